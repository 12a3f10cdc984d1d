package com.quariza.frostrune;

/** State of NetworkSpeedMonitor's moving average of the download speed. */
public final class RetryBackoff {
    public int retryCount;
    public int maxDelay;
    public double weight;
    public double currentDelay;
}
