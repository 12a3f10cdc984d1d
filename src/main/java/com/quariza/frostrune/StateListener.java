package com.quariza.frostrune;

public interface StateListener {
    void onStateChanged(boolean b);
}
