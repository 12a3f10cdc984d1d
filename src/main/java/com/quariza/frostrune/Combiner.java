package com.quariza.frostrune;

public interface Combiner {
    long calculateRetryDelay(int retried, int max);
}
