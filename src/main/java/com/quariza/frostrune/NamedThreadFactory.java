package com.quariza.frostrune;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    private String prefix;
    private boolean useDefaults;
    private AtomicInteger counter = new AtomicInteger();

    public NamedThreadFactory(String prefix) {
        this.prefix = prefix;
        this.useDefaults = true;
    }

    @Override
    public final Thread newThread(Runnable r) {
        final Thread thread = new Thread(r, prefix + StringDecoder2.decode("Sg==", "gh66^tuk*8") + counter.incrementAndGet());
        if (!useDefaults) {
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
        }
        return thread;
    }
}
