package com.quariza.frostrune;

public interface StringCallback {
    void onError(String str);
}
