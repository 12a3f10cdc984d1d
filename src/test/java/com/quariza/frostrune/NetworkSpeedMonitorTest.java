package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;

import com.sdk.android.socialbase.downloader.network.NetworkQuality;

import org.junit.Test;

public class NetworkSpeedMonitorTest {

    /** The speed class the engine picks its chunk count by reads unknown before any sample, then follows their moving average. */
    @Test
    public void theSpeedClassFollowsTheMovingAverageOfTheSamples() {
        NetworkSpeedMonitor monitor = NetworkSpeedMonitor.getInstance();
        assertEquals(NetworkQuality.UNKNOWN, monitor.classifyState());
        monitor.record(12500, 1000); // 100 kbit/s
        assertEquals(NetworkQuality.POOR, monitor.classifyState());
        for (int i = 0; i < 40; i++) {
            monitor.record(625000, 1000); // 5000 kbit/s
        }
        assertEquals(NetworkQuality.EXCELLENT, monitor.classifyState());
    }
}
