package com.quariza.frostrune;

import org.json.JSONObject;

public interface JsonProvider2 {
    JSONObject toJson();
}
