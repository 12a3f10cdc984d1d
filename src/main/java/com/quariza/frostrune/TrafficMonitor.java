/*
 * Samples bytes received on a background HandlerThread and feeds each delta, with the time since
 * the previous sample, to NetworkSpeedMonitor. While polling runs, the singleton's handler
 * re-posts message 1 every 1000 ms. refCount counts holders, and release stops polling when it
 * reaches zero.
 */
package com.quariza.frostrune;

import android.net.TrafficStats;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.concurrent.atomic.AtomicInteger;

public class TrafficMonitor {

    public static final String TAG = "و";
    /**
     * -1 means there is no baseline yet, so the next sample only records a starting byte count.
     */
    private static long lastRxBytes = -1;
    private static volatile TrafficMonitor instance;
    private final NetworkSpeedMonitor speedMeter = NetworkSpeedMonitor.getInstance();
    public final AtomicInteger refCount = new AtomicInteger();
    public final TrafficHandler handler;
    public long lastSampleTime;

    private TrafficMonitor(){
        // Create a thread for polling
        HandlerThread thread = new HandlerThread(StringDecoder2.decode("", ""));
        thread.start();
        handler = new TrafficHandler(thread.getLooper());
    }

    /**
     * Double-checked creation on a volatile field, so the polling thread and handler are made
     * once.
     */
    public static TrafficMonitor getInstance(){
        if (instance == null) {
            synchronized (TrafficMonitor.class) {
                if (instance == null) instance = new TrafficMonitor();
            }
        }
        return instance;
    }



    public final void release(){
        try {
            //stop polling once the last holder has released
            if (refCount.decrementAndGet() == 0) {
                if (Logger2.isLoggable()) Logger2.log(TAG, StringDecoder2.decode("", ""));
                handler.removeMessages(1); //Remove all extra messages from handler
                updateTrafficStats(); //Read traffic data for the last time
                lastRxBytes = -1;     //Reset the byte count baseline
            }
        } catch (Throwable ignored) {}
    }


    //Record the bytes received since the last sample
    protected final void updateTrafficStats() {
        try {
            long total;
            // On Wi-Fi, mobile bytes are subtracted from the total; otherwise only mobile bytes
            // count. A baseline of 5000 and a new total of 8000 record 3000 bytes.
            if (DownloadUtils2.isWifiConnected(DownloadCenter.getAppContext())) {
                total = TrafficStats.getTotalRxBytes()- TrafficStats.getMobileRxBytes();
            } else {
                total = TrafficStats.getMobileRxBytes();
            }

            long l = total - lastRxBytes;

            //If this is not the first time you have read data
            if (lastRxBytes >= 0) {
                // Locked so the recorded interval and the stored sample time update together.
                synchronized (this) {
                    long sampleTime = SystemClock.uptimeMillis();

                    speedMeter.record(l, sampleTime - lastSampleTime);
                    lastSampleTime = sampleTime;
                }
            }
            lastRxBytes = total;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final class TrafficHandler extends Handler
    {
        public TrafficHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public final void handleMessage(Message message)
        {
            if (message.what == 1)
            {
                updateTrafficStats();
                // Re-posting keeps the poll running once a second until release removes message 1.
                sendEmptyMessageDelayed(1, 1000L);
            }
        }
    }


}
