package com.quariza.frostrune;

/** Called when the task store's start-up load is done. */
public interface Callback2 {
    void onLoaded();
}
