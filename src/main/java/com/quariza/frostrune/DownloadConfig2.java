package com.quariza.frostrune;

import android.media.MediaPlayer;

public class DownloadConfig2 {
    static final int IDLE = 0, PREPARING = 1, PREPARED = 2, PLAYING = 3, PAUSED = 4, COMPLETED = 5, ERROR = 6;

    final MediaPlayer player = new MediaPlayer();
    int state = IDLE;

    public MediaPlayer getPlayer() {
        return player;
    }

    /** A video has started and not ended. */
    public boolean isActive() {
        return state == PLAYING || state == PAUSED;
    }

    public boolean isPending() {
        return state == PREPARING;
    }

    /** The player may be paused or started. */
    public boolean isReady() {
        return state >= PREPARED && state <= COMPLETED;
    }

    public boolean isRetryable() {
        return state == ERROR;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public boolean isPaused() {
        return state == PAUSED;
    }

    /** Ready to start (again): prepared, or paused. */
    public boolean isPrepared() {
        return state == PREPARED || state == PAUSED;
    }

    public boolean isCompleted() {
        return state == COMPLETED;
    }
}
