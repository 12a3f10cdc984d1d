package com.quariza.frostrune;

/** Timeout of the proxy's n-th attempt at a URL. */
public interface BackoffPolicy {
    long nextDelay(int attempt);
}
