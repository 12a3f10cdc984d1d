package com.quariza.frostrune;

import org.json.JSONObject;

public interface JsonResultCallback {
    void onFailure();

    void onSuccess(JSONObject data);
}
