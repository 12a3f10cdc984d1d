package com.quariza.frostrune;

public interface ReadyCheck {
    boolean isReady();
}
