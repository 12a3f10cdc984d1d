package com.quariza.frostrune;

public interface ResultCallback2 {
    void onFailure();

    void onSuccess();
}
