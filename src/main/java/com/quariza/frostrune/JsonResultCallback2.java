package com.quariza.frostrune;

import org.json.JSONObject;

public interface JsonResultCallback2 {
  void onJsonResult(String name, JSONObject jsonObject);
}
