package com.quariza.frostrune;

public interface StreamBase {
    String getHeader(String name);

    int getStatusCode();

    void close();
}
