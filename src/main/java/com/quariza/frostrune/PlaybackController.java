package com.quariza.frostrune;

public interface PlaybackController {
    PlaybackController setListener(int playableIndex, TaskListener listener);

    PlaybackController setMetrics(ViewMetrics metrics);

    PlaybackController setInfo(DownloadTaskInfo info);

    PlaybackController setInfo2(DownloadTaskInfo2 info2);

    void start();

    long getPosition();

    boolean seek(int pos);

    boolean isPlaying();

    void pause();

    void release();
}
