package com.quariza.frostrune;

public interface StringCallback {
    void onResult(String str);
}
