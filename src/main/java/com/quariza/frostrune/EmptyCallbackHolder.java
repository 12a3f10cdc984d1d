package com.quariza.frostrune;

public interface EmptyCallbackHolder {
    public interface EmptyCallback {
    }
}
