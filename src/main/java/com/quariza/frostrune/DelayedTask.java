package com.quariza.frostrune;

import android.content.Context;
import android.view.ViewGroup;

public class DelayedTask extends AdTracker {
    /** Receives the controller's state (NativeVideoTsView); no member is called. */
    public interface Callback {
    }

    public int viewWidth;
    public int viewHeight;
    /** Position to resume at (ms). */
    public long playPosition;
    /** Paused by a network change. */
    public boolean wasPlaying;
    /** Player UI; none when its layout is not found. */
    public VideoPlayerView videoPlayer;
    final String tag;
    Callback callback;
    private String url;

    public DelayedTask(Context context, ViewGroup container, AdData adData, String tag) {
        this(context, container, adData, tag, true);
    }

    public DelayedTask(Context context, ViewGroup container, AdData adData, String tag, boolean inline) {
        super(context, container, adData);
        this.tag = tag;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public boolean addTask(String url, int width, int height, long position, boolean mute) {
        this.url = url;
        return super.addTask(url, width, height, position, mute);
    }

    /** Starts the video again, at the saved position when restoring. */
    public void scheduleStart(boolean restore) {
        if (url != null && !state.isReady() && !state.isPending()) {
            addTask(url, viewWidth, viewHeight, restore ? playPosition : 0, muted);
        } else {
            resumeTask();
        }
    }

    /** Pauses when the network is gone. */
    public void onNetworkChanged(Context context, int networkType) {
        if (networkType == 0 && state.isPlaying()) {
            wasPlaying = true;
            pauseTask();
        }
    }

    /** Resumes unless the video is held by a network change. */
    public void resumePlayback() {
        if (!wasPlaying) {
            resumeTask();
        }
    }

    @Override
    public VideoPlayerView getConnection() {
        return videoPlayer;
    }
}
