package com.quariza.frostrune;

public final class DefaultStatsReporter implements Combiner {
    @Override
    public long calculateRetryDelay(int retried, int max) {
        return (retried + 1) * 1000L;
    }
}
