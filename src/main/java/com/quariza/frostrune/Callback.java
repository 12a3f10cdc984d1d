package com.quariza.frostrune;

public interface Callback {
    void run();
}
