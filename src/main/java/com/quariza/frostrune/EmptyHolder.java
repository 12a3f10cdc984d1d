package com.quariza.frostrune;

public interface EmptyHolder {
    public interface EmptyListener {
    }
}
