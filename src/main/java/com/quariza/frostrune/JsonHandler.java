package com.quariza.frostrune;

import org.json.JSONObject;

public interface JsonHandler {
    String getName();

    void onResult(JSONObject json);
}
