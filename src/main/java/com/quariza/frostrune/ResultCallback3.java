package com.quariza.frostrune;

import org.json.JSONArray;

/** Receives the JSON array a web page hands to the JS bridge (JsBridge.arrayCallback). */
public interface ResultCallback3 {
    void onResult(boolean success, JSONArray data);
}
