package com.quariza.frostrune;

/** Receives the click snapshot and the render state a web page reports through the JS bridge. */
public interface StatusListener {
    void updateSnapshot(int mode, FrozenSnapshot snapshot);

    void updateState(boolean ok, double width, double height, int code);
}
