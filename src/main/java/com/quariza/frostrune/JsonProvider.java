package com.quariza.frostrune;

import org.json.JSONObject;

public interface JsonProvider {
  JSONObject toJson();
}
