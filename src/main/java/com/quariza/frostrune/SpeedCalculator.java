package com.quariza.frostrune;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

public abstract class SpeedCalculator {
    protected final Handler handler = new Handler(Looper.getMainLooper());

    public abstract List<Integer> getRunningTaskIds();

    public abstract void enqueue(DownloadTaskHolder holder);

    public abstract boolean isRunning(int id);

    public abstract void pause(int id);

    protected abstract void cancel(int id);
}
