package com.quariza.frostrune;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;

public interface PlayerInterface {

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(PlayerInterface player, int percent);
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    public interface OnErrorListener {
        boolean onError(PlayerInterface player, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(int what, int extra);
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    long getCurrentPosition();

    long getDuration();

    void pause();

    void prepare();

    void release();

    void reset();

    void seekTo(long position);

    @Deprecated
    void setDataSource(Context context);

    void setDataSource(FileDescriptor fileDescriptor) throws IOException;

    void setDataSource(String path) throws IOException;

    void setDisplay(SurfaceHolder surfaceHolder);

    void setLooping(boolean looping);

    void setOnBufferingUpdateListener(OnBufferingUpdateListener onBufferingUpdateListener);

    void setOnCompletionListener(OnCompletionListener onCompletionListener);

    void setOnErrorListener(OnErrorListener onErrorListener);

    void setOnInfoListener(OnInfoListener onInfoListener);

    void setOnPreparedListener(OnPreparedListener onPreparedListener);

    void setOnSeekCompleteListener(OnSeekCompleteListener onSeekCompleteListener);

    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener onVideoSizeChangedListener);

    void setSurface(Surface surface);

    void setVolume(float left, float right);

    void start();

    void stop();
}
