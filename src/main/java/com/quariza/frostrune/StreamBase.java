package com.quariza.frostrune;

/** An HTTP response as the download engine reads it. */
public interface StreamBase {
    String getHeader(String name);

    int getStatusCode();

    void close();
}
