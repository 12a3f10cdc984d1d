package com.quariza.frostrune;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.android.sdk.opensdk.core.video.renderview.SSRenderSurfaceView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Video controller of an ad: plays the ad's video with the MediaPlayer on a render view in the given container,
 * reports its progress to the TaskListener and calls the report hooks that subclasses fill in.
 */
public abstract class AdTracker implements DownloadState, VideoSurfaceListener, SurfaceCallback, WeakHandler.MessageListener {
    private static final int MSG_PROGRESS = 1;

    protected final WeakReference<Context> contextRef;
    protected final AdData adData;
    protected final ViewGroup container;
    /** Passed with every report: whether the video plays from a file of its own. */
    protected boolean sourceId;
    /** Position where the video started (ms). */
    protected long slotTag;
    /** Position where the video was closed (ms). */
    protected long payloadInfo;

    final DownloadConfig2 state = new DownloadConfig2();
    final WeakHandler handler = new WeakHandler(Looper.getMainLooper(), this);
    TaskListener taskListener;
    ExtraTag extraTag;
    StateListener stateListener;
    Map<String, Object> params;
    View renderView;
    boolean muted;
    boolean autoRetry, cancelable, overwrite, enabled = true;
    long lastPosition, duration, playedTime, startedAt, restoredPosition, restoredDuration, restoredPlayed;
    int errorCode;
    int retries;

    public AdTracker(Context context, ViewGroup container, AdData adData) {
        this.contextRef = new WeakReference<>(context);
        this.container = container;
        this.adData = adData;
        MediaPlayer player = state.player;
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                AdTracker.this.onPrepared();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                AdTracker.this.onCompletion();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                errorCode = what;
                AdTracker.this.onError();
                return true;
            }
        });
        player.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                onSizeChanged(width, height);
            }
        });
    }

    // ---- report hooks ----
    protected void onImpression() {
    }

    protected void onSizeChanged(int width, int height) {
    }

    protected void onClicked() {
    }

    protected void onClosed() {
    }

    protected void onLoaded() {
    }

    protected void onFailed() {
    }

    protected final Map<String, Object> getBaseParams() {
        Map<String, Object> map = AppHelper.buildEventMap(getStartTime(), adData, state);
        if (params != null) {
            map.putAll(params);
        }
        return map;
    }

    protected final Map<String, Object> getExtraParams() {
        Map<String, Object> map = AppHelper.buildDurationMap(adData, getElapsedTime(), state);
        if (params != null) {
            map.putAll(params);
        }
        return map;
    }

    /** The size report carries duration and position once the video has played. */
    protected final boolean shouldIncludeDetails() {
        return duration > 0;
    }

    protected final long getDuration() {
        return duration;
    }

    protected final int getSourceId() {
        return (int) (duration <= 0 ? 0 : lastPosition * 100 / duration);
    }

    protected final long getCreativeId() {
        return playedTime;
    }

    /** The screen came back while the video ran: counts it as shown again. */
    public final void trackResume() {
        onImpression();
    }

    // ---- DownloadState ----
    @Override
    public boolean addTask(String url, int width, int height, long position, boolean mute) {
        Context context = contextRef.get();
        if (context == null || url == null || url.length() == 0) {
            if (taskListener != null) taskListener.onFinish();
            onFailed();
            return false;
        }
        sourceId = !url.startsWith("http");
        slotTag = position;
        restoredPosition = position;
        setForeground(mute);
        try {
            state.player.reset();
            state.player.setDataSource(url);
            state.state = DownloadConfig2.PREPARING;
            state.player.prepareAsync();
        } catch (Exception e) {
            state.state = DownloadConfig2.ERROR;
            if (taskListener != null) taskListener.onFinish();
            onFailed();
            return false;
        }
        if (renderView == null && container != null) {
            SSRenderSurfaceView surface = new SSRenderSurfaceView(context);
            surface.setSurfaceCallback(this);
            container.addView(surface, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            renderView = surface;
        }
        return true;
    }

    @Override
    public void setAutoRetry(boolean enabled) {
        autoRetry = enabled;
    }

    @Override
    public void setTaskListener(TaskListener listener) {
        taskListener = listener;
    }

    @Override
    public void setExtra(ExtraTag tag) {
        extraTag = tag;
    }

    @Override
    public void setStateListener(StateListener listener) {
        stateListener = listener;
    }

    @Override
    public void setCancelable(boolean enabled) {
        cancelable = enabled;
    }

    @Override
    public void setParams(Map<String, Object> params) {
        this.params = params == null ? null : new HashMap<>(params);
    }

    /** Mutes the video. */
    @Override
    public void setForeground(boolean mute) {
        muted = mute;
        float volume = mute ? 0f : 1f;
        state.player.setVolume(volume, volume);
    }

    @Override
    public void setOverwrite(boolean overwrite) {
        this.overwrite = overwrite;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Duration restored from an earlier player. */
    @Override
    public void setMaxSpeed(long duration) {
        restoredDuration = duration;
    }

    /** Played time restored from an earlier player. */
    @Override
    public void setFileSize(long played) {
        restoredPlayed = played;
    }

    /** Position restored from an earlier player. */
    @Override
    public void setRetryDelay(long position) {
        restoredPosition = position;
    }

    /** Current position (ms). */
    @Override
    public long getTotalBytes() {
        return state.isReady() ? state.player.getCurrentPosition() : lastPosition;
    }

    /** Releases the player. */
    @Override
    public void startTask() {
        handler.removeMessages(MSG_PROGRESS);
        if (state.isActive()) {
            payloadInfo = getTotalBytes();
            onClosed();
        }
        state.player.reset();
        state.state = DownloadConfig2.IDLE;
    }

    @Override
    public void pauseTask() {
        if (state.isPlaying()) {
            state.player.pause();
            state.state = DownloadConfig2.PAUSED;
            playedTime += System.currentTimeMillis() - startedAt;
            handler.removeMessages(MSG_PROGRESS);
        }
    }

    @Override
    public void resumeTask() {
        if (state.isPaused() || state.isPrepared()) {
            start();
        }
    }

    /** Whether the video is playing. */
    @Override
    public boolean isTaskValid() {
        return state.isPlaying();
    }

    /** Stops the video where it is, counted as closed. */
    @Override
    public void cancelTask() {
        if (state.isReady()) {
            lastPosition = getTotalBytes();
            pauseTask();
            payloadInfo = lastPosition;
            onClosed();
        }
    }

    /** Played time (ms). */
    @Override
    public long getStartTime() {
        return playedTime + restoredPlayed + (state.isPlaying() ? System.currentTimeMillis() - startedAt : 0);
    }

    @Override
    public void increaseRetry() {
        retries++;
    }

    @Override
    public boolean isCompleted() {
        return state.isCompleted();
    }

    /** Played percent. */
    @Override
    public long getSpeed() {
        return getSourceId();
    }

    @Override
    public VideoPlayerView getConnection() {
        return null;
    }

    /** Position (ms). */
    @Override
    public long getElapsedTime() {
        return getTotalBytes();
    }

    /** Duration (ms). */
    @Override
    public long getDownloadedBytes() {
        return duration > 0 ? duration : restoredDuration;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public DownloadConfig2 getNetworkConfig() {
        return state;
    }

    void start() {
        state.player.start();
        state.state = DownloadConfig2.PLAYING;
        startedAt = System.currentTimeMillis();
        handler.sendEmptyMessage(MSG_PROGRESS);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_PROGRESS && state.isPlaying()) {
            lastPosition = state.player.getCurrentPosition();
            if (taskListener != null) taskListener.onProgress(lastPosition, duration);
            handler.sendEmptyMessageDelayed(MSG_PROGRESS, 200);
        }
    }

    // ---- player events (VideoSurfaceListener) ----
    @Override
    public void onPrepared() {
        if (state.state != DownloadConfig2.PREPARING) {
            return;
        }
        state.state = DownloadConfig2.PREPARED;
        duration = state.player.getDuration();
        if (restoredPosition > 0) {
            state.player.seekTo((int) restoredPosition);
        }
        onLoaded();
        start();
        onImpression();
    }

    @Override
    public void onCompletion() {
        handler.removeMessages(MSG_PROGRESS);
        if (state.isPlaying()) playedTime += System.currentTimeMillis() - startedAt;
        state.state = DownloadConfig2.COMPLETED;
        lastPosition = duration;
        if (taskListener != null) {
            taskListener.onProgress(duration, duration);
            taskListener.onStart();
        }
    }

    @Override
    public void onError() {
        handler.removeMessages(MSG_PROGRESS);
        state.state = DownloadConfig2.ERROR;
        onFailed();
        if (taskListener != null) taskListener.onPause();
    }

    @Override
    public void onPause() {
        pauseTask();
    }

    @Override
    public void onResume() {
        if (state.isPlaying()) pauseTask(); else resumeTask();
    }

    @Override
    public void onStart() {
        resumeTask();
    }

    @Override
    public void onStop() {
        onRelease();
    }

    @Override
    public void onRelease() {
        state.player.setDisplay(null);
    }

    @Override
    public void onSeekComplete() {
        onCompletion();
    }

    @Override
    public void onProgress(int percent) {
    }

    @Override
    public void onVideoModeChanged(int percent) {
        if (state.isReady() && duration > 0) {
            state.player.seekTo((int) (duration * percent / 100));
        }
        resumeTask();
    }

    @Override
    public void setMuted(boolean controlsShown) {
    }

    @Override
    public void setSurfaceHolder(SurfaceHolder holder) {
        state.player.setDisplay(holder);
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture texture) {
        state.player.setSurface(new Surface(texture));
    }

    // ---- SurfaceCallback of the render view ----
    @Override
    public void onTextureAvailable(SurfaceTexture surface) {
        setSurfaceTexture(surface);
    }

    @Override
    public void onHolderCreated(SurfaceHolder holder) {
        setSurfaceHolder(holder);
    }

    @Override
    public void onHolderChanged(SurfaceHolder holder) {
    }

    @Override
    public void onHolderDestroyed(SurfaceHolder holder) {
        onRelease();
    }

    @Override
    public boolean isSurfaceValid() {
        onRelease();
        return true;
    }
}
