package com.quariza.frostrune;

public interface Callback2 {
    void onLoaded();
}
