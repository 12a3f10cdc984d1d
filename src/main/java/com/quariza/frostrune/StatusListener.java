package com.quariza.frostrune;

public interface StatusListener {
    void updateSnapshot(int mode, FrozenSnapshot snapshot);

    void updateState(boolean ok, double width, double height, int code);
}
