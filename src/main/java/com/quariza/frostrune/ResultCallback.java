package com.quariza.frostrune;

public interface ResultCallback {
    void onError(String message);

    void onComplete();
}
