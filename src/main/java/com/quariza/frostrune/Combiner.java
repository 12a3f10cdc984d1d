package com.quariza.frostrune;

/** Delay before a delayed retry of a download. */
public interface Combiner {
    long calculateRetryDelay(int retried, int max);
}
