package com.quariza.frostrune;

/** Per-request options of the request queue: {@code offset} is the timeout in milliseconds. */
public final class RequestBuilder2 {
    public int offset;
}
