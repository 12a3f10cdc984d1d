package com.quariza.frostrune;

import org.json.JSONArray;

public interface ResultCallback3 {
    void onResult(boolean success, JSONArray data);
}
