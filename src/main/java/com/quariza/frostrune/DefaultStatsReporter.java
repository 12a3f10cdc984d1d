package com.quariza.frostrune;

/** Default retry delay: one more second for each retry made. */
public final class DefaultStatsReporter implements Combiner {
    @Override
    public long calculateRetryDelay(int retried, int max) {
        return (retried + 1) * 1000L;
    }
}
