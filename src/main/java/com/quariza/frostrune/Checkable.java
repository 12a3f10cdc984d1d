package com.quariza.frostrune;

public interface Checkable {
    boolean isAvailable();
}
