package com.quariza.frostrune;

public final class RetryBackoff {
    public int retryCount; // samples taken
    public int maxDelay = 20; // samples after which each new one weighs only weight
    public double weight = 0.05; // weight of a new sample in the moving average
    public double currentDelay = -1; // the average in kbit/s; below 0 before any sample
}
