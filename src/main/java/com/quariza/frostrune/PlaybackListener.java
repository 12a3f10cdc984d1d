package com.quariza.frostrune;

/** Playback events of a JS-bridge video ad (AdEventListener turns them into JSON events). */
public interface PlaybackListener extends Observable.Listener {
    void onStart();

    void onProgress(long position, long duration, String s2, String s3);

    void onDuration(long duration, String s2, String s3);

    void onFinish(String s1, String s2);

    void onBuffering(long position, long duration, String s3, String s4);

    void onStall(long position, long duration, String s3, String s4);
}
