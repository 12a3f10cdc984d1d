/*
 * Hosts an ad video inside a FrameLayout: the constructor builds a hidden content layout with a
 * video container and an end-card stub, then creates a DelayedTask controller bound to that
 * container. Window attach, detach, focus and visibility callbacks refresh autoplay and mute
 * settings through applyConfig, then start, pause or restore the controller. Message 1 on the
 * WeakHandler is a self-rescheduling visibility poll: handleMessage measures how visible the view
 * is and passes the result to applyVisibilityState, which resumes or pauses playback. Flags stored
 * in ContentProviderStore let focus and visibility changes restore controller values and move the
 * player's root view back into this view. Hiding or detaching sets pauseRequested, and
 * restoreOnAttach consumes it later to restart playback or show the end card.
 */
package com.android.sdk.opensdk.core.video.nativevideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quariza.frostrune.AdData;
import com.quariza.frostrune.AdEventHandler;
import com.quariza.frostrune.AnalyticsReporter;
import com.quariza.frostrune.AppHelper;
import com.quariza.frostrune.AppState;
import com.quariza.frostrune.ContentProviderStore;
import com.quariza.frostrune.DebugLog;
import com.quariza.frostrune.DelayedTask;
import com.quariza.frostrune.DownloadState;
import com.quariza.frostrune.ImageLoader;
import com.quariza.frostrune.NetworkUtils2;
import com.quariza.frostrune.ResourceLookup;
import com.quariza.frostrune.SdkContext;
import com.quariza.frostrune.StringDecoder2;
import com.quariza.frostrune.VideoPlayerView;
import com.quariza.frostrune.ViewUtils;
import com.quariza.frostrune.ViewVisibility;
import com.quariza.frostrune.WeakHandler;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Receives the poll message through WeakHandler.MessageListener; the TaskListener and
 * DelayedTask.Callback methods near the end have empty bodies, so controller events registered in
 * configureController have no effect here.
 */
@SuppressLint("ViewConstructor")
public class NativeVideoTsView extends FrameLayout implements WeakHandler.MessageListener, DownloadState.TaskListener, DelayedTask.Callback {

    /**
     * Has no methods; a registered instance only gates the check in onInterceptTouchEvent, and
     * releaseOnDetach clears it.
     */
    public interface ControllerStatusCallback {
    }
    private final String deviceModel;
    protected final AdData adData;
    private final Context context;
    public ControllerStatusCallback controllerStatusCallback;
    protected DownloadState controller;
    /**
     * Set once updatePlayback has started a click-to-play load, so repeated calls do not start it
     * again; pauseController clears it.
     */
    private AtomicBoolean endCardPending;
    protected ImageView posterImage;
    protected ImageView drawImage;
    protected RelativeLayout endCardLayout;
    private ViewStub endCardStub;
    /**
     * Only a starting value; applyConfig overwrites it from settings before any load reads it.
     */
    protected boolean isQuiet = true;
    private boolean isAutoPlay = true;
    /**
     * The constructor sets this to true; while true, the stored playback flags are ignored,
     * isQuiet is forced to false and prepareVideo performs the load itself.
     */
    private boolean isSettingsOnly = false;
    protected String videoUrl = StringDecoder2.decode("","");
    protected int iconSizeDp = 50;
    /**
     * Lets onWindowVisibilityChanged start the autoplay load only on its first qualifying call.
     */
    private boolean startPending = true;
    /**
     * Ensures the logo is put into drawImage at most once across end-card inflations.
     */
    AtomicBoolean hasLoadedImage = new AtomicBoolean(false);
    /**
     * Message 1 is the visibility poll; it is sent on focus, visibility and attach events and
     * removed on detach or pause.
     */
    private final WeakHandler messageHandler = new WeakHandler(this);
    /**
     * Records whether a poll was queued at detach, so onAttachedToWindow can restart it.
     */
    private boolean pollOnAttach;
    private ViewGroup contentLayout;
    protected ImageView coverImage;
    /**
     * Makes setIsAutoPlay take effect only once; applyConfig can still change isAutoPlay later.
     */
    private boolean autoPlaySet = false;
    /**
     * Set when playback is paused by hiding or detaching; restoreOnAttach reacts only while it is
     * set and then clears it.
     */
    private final AtomicBoolean pauseRequested = new AtomicBoolean(false);
    /**
     * Cleared each time the player view is reattached after a stored-state restore.
     */
    private DownloadState.ResultTag videoAdInteractionListener;
    protected FrameLayout videoContainer;
    /**
     * Start offset remembered by prepareVideo and reused by the deferred loads in
     * onWindowVisibilityChanged and updatePlayback.
     */
    private long startPosition;
    /**
     * Stays true only while every window visibility change so far has been VISIBLE; the first
     * other value makes it false for good.
     */
    private boolean isFirstVisibility = true;

    public NativeVideoTsView(final Context context, final AdData adData) {
        super(context);
        this.deviceModel = Build.MODEL;
        this.endCardPending = new AtomicBoolean(false);
        this.context = context;
        this.adData = adData;
        this.isSettingsOnly = true;

        this.setContentDescription(StringDecoder2.decode("",""));
        // Runs before any controller exists, so only the flags change here; initController later
        // passes isAutoPlay to the controller through configureController.
        this.applyConfig();

        final Context context2 = this.context;
        final FrameLayout contentLayout = new FrameLayout(context2);
        final FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(-1, -1);
        contentLayout.setId(ResourceLookup.findResourceIdSecondary(this.context, StringDecoder2.decode("","")));
        contentParams.gravity = 17;
        // Stays GONE until prepareVideo makes it visible.
        contentLayout.setVisibility(View.GONE);
        this.contentLayout = contentLayout;

        final FrameLayout videoContainer = new FrameLayout(context2);
        final FrameLayout.LayoutParams videoParams = new FrameLayout.LayoutParams(-1, -1);
        videoContainer.setId(ResourceLookup.findResourceIdSecondary(this.context, StringDecoder2.decode("","")));
        videoParams.gravity = 17;
        videoContainer.setLayoutParams(videoParams);
        contentLayout.addView(videoContainer);
        this.videoContainer = videoContainer;

        // The end card is a stub so its layout is inflated only when inflateEndCard first needs
        // it.
        final ViewStub stub = new ViewStub(context2);
        final FrameLayout.LayoutParams endCardParams = new FrameLayout.LayoutParams(-1, -1);
        stub.setId(ResourceLookup.findResourceIdSecondary(this.context, StringDecoder2.decode("","")));
        stub.setLayoutResource(ResourceLookup.findResourceId(this.context, StringDecoder2.decode("","")));
        stub.setLayoutParams(endCardParams);
        contentLayout.addView(stub);
        this.endCardStub = stub;

        this.addView(contentLayout);

        // Must follow the view setup because the controller is bound to videoContainer.
        this.initController();
    }

    /**
     * Makes the content visible, creates a controller if none is set, and stores the start offset.
     * Only when isSettingsOnly is true does it load the video itself, with the controller disabled
     * and sized to the content layout, returning the load result; otherwise it returns true
     * without loading.
     */
    public final boolean prepareVideo(final long startPosition, final boolean b, final boolean b2) {
        this.contentLayout.setVisibility(View.VISIBLE);
        if (this.controller == null) {
            this.controller = new DelayedTask(this.context, this.videoContainer, this.adData, this.videoUrl);
            this.configureController();
        }
        this.startPosition = startPosition;
        if (!this.isSettingsOnly) {
            return true;
        }
        this.controller.setEnabled(false);
        final boolean load = this.controller.addTask(this.adData.video.url, this.contentLayout.getWidth(), this.contentLayout.getHeight(), startPosition, this.isQuiet);
        // Reports the timed event only when the start offset is positive and either b is true or
        // b2 is false. For example, offset 1000 with b false and b2 false reports; offset 1000
        // with b false and b2 true returns early; offset 0 never reports.
        if ((startPosition <= 0L || b || b2) && (startPosition <= 0L || !b)) {
            return load;
        }
        // Zero elapsed time and error code are used when no controller is present.
        int n = 0;
        long n2 = 0L;
        if (this.controller != null) {
            n2 = this.controller.getElapsedTime();
            n = this.controller.getErrorCode();
        }
        final Map<String, Object> buildEventParams = AppHelper.buildEventMap(this.controller.getStartTime(), this.adData, this.controller.getNetworkConfig());
        AnalyticsReporter.sendTimedEvent(this.context, this.adData, this.videoUrl, StringDecoder2.decode("","") , n2, n, buildEventParams);
        return load;
    }

    /**
     * b says whether enough of the view is on screen; the handler poll and updatePlayback supply
     * it.
     */
    private void applyVisibilityState(final boolean b) {
        if (this.adData != null && this.controller != null) {
            final boolean hasSavedPlaybackState = this.hasSavedPlaybackState();
            // The stored flags are cleared as soon as they are read, so a saved state triggers the
            // reattach at most once.
            this.clearSavedPlaybackState();
            if (hasSavedPlaybackState && this.controller.isTaskValid()) {
                StringDecoder2.decode("","");
                DebugLog.logInfo(StringDecoder2.decode("","") + hasSavedPlaybackState + StringDecoder2.decode("","") + this.controller.isTaskValid());
                this.addEndCardView();
                this.videoAdInteractionListener = null;
            }
            else if (b && !this.controller.isTaskValid() && !this.controller.isCompleted()) {
                if (this.controller.getNetworkConfig() != null && this.controller.getNetworkConfig().isPrepared()) {
                    // One particular device model resumes the task directly; all others go through
                    // the DelayedTask's scheduled start with the saved-state flag.
                    if (StringDecoder2.decode("","").equals(this.deviceModel)) {
                        this.controller.resumeTask();
                    }
                    else {
                        ((DelayedTask)this.controller).scheduleStart(hasSavedPlaybackState);
                    }
                    if (this.videoAdInteractionListener != null) {
                        return;
                    }
                }
            }
            else if (this.controller.getNetworkConfig() != null && this.controller.getNetworkConfig().isPlaying()) {
                this.controller.pauseTask();
            }
        }
    }

    /**
     * Creates the overlay image on first use and only toggles its visibility afterwards. It is a
     * square of iconSizeDp (50 dp by default) with 10 dp right and bottom margins, showing the app
     * logo when one is available and a fallback drawable otherwise.
     */
    private void setCoverVisible(final boolean b) {
        if (this.coverImage == null) {
            this.coverImage = new ImageView(this.getContext());
            if (AppState.getInstance().getLogo() != null) {
                this.coverImage.setImageBitmap(AppState.getInstance().getLogo());
            }
            else {
                this.coverImage.setImageResource(ResourceLookup.getDrawableId(SdkContext.getContext(), StringDecoder2.decode("","")));
            }
            this.coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
            final int pxInt = (int)ViewUtils.dpToPxInt(this.getContext(), iconSizeDp);
            final int pxInt2 = (int)ViewUtils.dpToPxInt(this.getContext(), 10.0f);
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(pxInt, pxInt);
            layoutParams.gravity = 17;
            layoutParams.rightMargin = pxInt2;
            layoutParams.bottomMargin = pxInt2;
            this.contentLayout.addView(this.coverImage, layoutParams);
        }
        this.coverImage.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Creates the controller, in settings-only mode when isSettingsOnly is false, and registers
     * this view with it. A one-shot layout listener copies the first measured content size into
     * the controller.
     */
    private void initController() {
        this.controller = new DelayedTask(this.context, this.videoContainer, this.adData, this.videoUrl, !this.isSettingsOnly);
        this.configureController();
        this.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                final DelayedTask callback = (DelayedTask)NativeVideoTsView.this.controller;
                final int width = NativeVideoTsView.this.contentLayout.getWidth();
                final int height = NativeVideoTsView.this.contentLayout.getHeight();
                // A zero width or height leaves the controller's size untouched, and the listener
                // is removed anyway, so later layouts never update it.
                if (width != 0 && height != 0) {
                    callback.viewWidth = width;
                    callback.viewHeight = height;
                    StringDecoder2.decode("","");
                    DebugLog.logInfo(StringDecoder2.decode("","") + width + StringDecoder2.decode("","") + height);
                }
                NativeVideoTsView.this.contentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * Applies isAutoPlay as the cancelable flag and registers this view as callback and task
     * listener; it has to run again whenever a new controller is created.
     */
    private void configureController() {
        if (this.controller == null) {
            return;
        }
        this.controller.setCancelable(this.isAutoPlay);
        ((DelayedTask)this.controller).setCallback((DelayedTask.Callback)this);
        this.controller.setTaskListener(this);
    }

    /**
     * Resumes after a pause caused by hiding or detaching. Autoplay restarts the load from offset
     * 0 with auto-retry off and hides the end card and cover. Without autoplay, a valid task gets
     * its player view reattached; otherwise the end card is inflated and shown.
     */
    private void restoreOnAttach() {
        if (this.controller == null) {
            this.initController();
        }
        // Does nothing unless pauseController ran since the last restore, so repeated attach
        // events do not reload.
        if (this.controller != null && this.pauseRequested.get()) {
            this.pauseRequested.set(false);
            this.applyConfig();
            if (this.isAutoPlay) {
                ViewUtils.setVisibilityIfChanged(this.endCardLayout, View.GONE);
                if (this.coverImage != null) {
                    ViewUtils.setVisibilityIfChanged(this.coverImage, View.GONE);
                }
                this.controller.addTask(this.adData.video.url, this.contentLayout.getWidth(), this.contentLayout.getHeight(), 0L, this.isQuiet);
                this.controller.setAutoRetry(false);
            }
            else if (this.controller.isTaskValid()) {
                StringDecoder2.decode("","");
                DebugLog.logInfo(StringDecoder2.decode("","") + this.controller.isTaskValid());
                this.addEndCardView();
            }
            else {
                StringDecoder2.decode("","");
                DebugLog.logWarn(StringDecoder2.decode("",""));
                this.inflateEndCard();
                ViewUtils.setVisibilityIfChanged(this.endCardLayout, View.VISIBLE);
            }
        }
    }

    /**
     * Drops the status callback, takes the player view out of its parent and pauses the
     * controller.
     */
    private void releaseOnDetach() {
        this.controllerStatusCallback = null;
        this.removeEndCardView();
        this.pauseController();
    }

    /**
     * Only the first call after a restore sets pauseRequested and switches the controller to
     * overwrite mode. Clearing endCardPending on every call lets updatePlayback start a load again
     * afterwards.
     */
    private void pauseController() {
        if (!this.pauseRequested.get()) {
            this.pauseRequested.set(true);
            if (this.controller != null) {
                this.controller.setOverwrite(true);
            }
        }
        this.endCardPending.set(false);
    }

    /**
     * Returns true if either of the two stored flags is set, and always false in settings-only
     * mode.
     */
    private boolean hasSavedPlaybackState() {
        if (this.isSettingsOnly) {
            return false;
        }
        final boolean saved = ContentProviderStore.getBoolean(StringDecoder2.decode("",""), StringDecoder2.decode("",""), false);
        return ContentProviderStore.getBoolean(StringDecoder2.decode("",""), StringDecoder2.decode("",""), false) || saved;
    }

    /**
     * Resets both flags read by hasSavedPlaybackState.
     */
    private void clearSavedPlaybackState() {
        if (this.isSettingsOnly) {
            return;
        }
        ContentProviderStore.putBoolean(StringDecoder2.decode("",""), StringDecoder2.decode("",""), Boolean.FALSE);
        ContentProviderStore.putBoolean(StringDecoder2.decode("",""), StringDecoder2.decode("",""), Boolean.FALSE);
    }

    /**
     * Runs only with a controller, outside settings-only mode, and while the stored restore flag
     * is true. The four stored values are applied to the controller; missing entries for retry
     * delay and file size fall back to the controller's current elapsed time and downloaded bytes.
     * The flag is then cleared so the restore runs once.
     */
    private void restorePlaybackState() {
        if (!(this.controller != null && !this.isSettingsOnly && ContentProviderStore.getBoolean(StringDecoder2.decode("",""), StringDecoder2.decode("",""), false))) {
            return;
        }
        final boolean savedAutoRetry = ContentProviderStore.getBoolean(StringDecoder2.decode("",""), StringDecoder2.decode("",""), false);
        final long savedDownloadedBytes = ContentProviderStore.getLong(StringDecoder2.decode("",""), StringDecoder2.decode("",""), 0L);
        final long savedRetryDelay = ContentProviderStore.getLong(StringDecoder2.decode("",""), StringDecoder2.decode("",""), this.controller.getElapsedTime());
        final long savedFileSize = ContentProviderStore.getLong(StringDecoder2.decode("",""), StringDecoder2.decode("",""), this.controller.getDownloadedBytes());
        this.controller.setAutoRetry(savedAutoRetry);
        this.controller.setMaxSpeed(savedDownloadedBytes);
        this.controller.setRetryDelay(savedRetryDelay);
        this.controller.setFileSize(savedFileSize);
        ContentProviderStore.putBoolean(StringDecoder2.decode("",""), StringDecoder2.decode("",""), Boolean.FALSE);
        StringDecoder2.decode("","");
        DebugLog.logVerbose(StringDecoder2.decode("","") + savedAutoRetry + StringDecoder2.decode("","") + savedDownloadedBytes + StringDecoder2.decode("","") + savedRetryDelay + StringDecoder2.decode("","") + savedFileSize);
    }

    /**
     * Hides the player's overlays and takes its root view out of whatever parent holds it, leaving
     * it free for addEndCardView to add back.
     */
    private void removeEndCardView() {
        if (this.controller == null) {
            return;
        }
        final VideoPlayerView connection = this.controller.getConnection();
        if (connection == null) {
            return;
        }
        connection.hideAll();
        final View rootView = connection.rootView;
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);
        if (rootView.getParent() != null) {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
    }

    public DownloadState getNativeVideoController() {
        return this.controller;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts a poll that was queued when the view was detached.
        if (this.pollOnAttach) {
            this.pollOnAttach = false;
            this.messageHandler.sendEmptyMessage(1);
        }
        this.restoreOnAttach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The handler would otherwise keep polling a detached view, so the pending state is
        // recorded before the message is removed.
        this.pollOnAttach = this.messageHandler.hasMessages(1);
        this.messageHandler.removeMessages(1);
        this.releaseOnDetach();
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        this.restoreOnAttach();
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent motionEvent) {
        if (!this.isSettingsOnly && this.controllerStatusCallback != null && this.controller != null) {
            this.controller.getElapsedTime();
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        this.releaseOnDetach();
    }

    /**
     * A stored state with a valid task takes priority: the player view is reattached and nothing
     * else runs. Otherwise, with autoplay on, gaining focus with an invalid task starts the poll,
     * and any other change stops it and pauses. Without autoplay, losing focus while playing
     * pauses, and gaining focus starts the poll.
     */
    @Override
    public void onWindowFocusChanged(final boolean b) {
        super.onWindowFocusChanged(b);
        this.restorePlaybackState();
        final boolean hasSavedPlaybackState = this.hasSavedPlaybackState();
        if (hasSavedPlaybackState && this.controller != null && this.controller.isTaskValid()) {
            this.clearSavedPlaybackState();
            ViewUtils.setVisibilityIfChanged(this.endCardLayout, View.GONE);
            this.addEndCardView();
            this.videoAdInteractionListener = null;
            return;
        }
        this.applyConfig();
        // Settings-only mode or a completed task with autoplay on matches neither branch, so focus
        // changes then only refresh the config.
        if (!this.isSettingsOnly && this.isAutoPlay && this.controller != null && !this.controller.isCompleted()) {
            if (this.messageHandler != null) {
                if (b && this.controller != null && !this.controller.isTaskValid()) {
                    this.messageHandler.obtainMessage(1).sendToTarget();
                    return;
                }
                this.messageHandler.removeMessages(1);
                this.applyVisibilityState(false);
                return;
            }
        }
        else if (!this.isAutoPlay) {
            if (!b && this.controller != null && this.controller.getNetworkConfig() != null && this.controller.getNetworkConfig().isPlaying()) {
                this.messageHandler.removeMessages(1);
                this.applyVisibilityState(false);
                return;
            }
            if (b) {
                this.messageHandler.obtainMessage(1).sendToTarget();
            }
        }
    }

    @Override
    protected void onWindowVisibilityChanged(final int n) {
        super.onWindowVisibilityChanged(n);
        this.restorePlaybackState();
        if (this.isFirstVisibility) {
            this.isFirstVisibility = (n == View.VISIBLE);
        }
        final boolean hasSavedPlaybackState = this.hasSavedPlaybackState();
        if (hasSavedPlaybackState && this.controller != null && this.controller.isTaskValid()) {
            this.clearSavedPlaybackState();
            ViewUtils.setVisibilityIfChanged(this.endCardLayout, View.GONE);
            this.addEndCardView();
            this.videoAdInteractionListener = null;
            return;
        }
        this.applyConfig();
        if (!this.isSettingsOnly && this.isAutoPlay && this.controller != null && !this.controller.isCompleted()) {
            if (this.startPending) {
                this.controller.addTask(this.adData.video.url, this.contentLayout.getWidth(), this.contentLayout.getHeight(), this.startPosition, this.isQuiet);
                this.startPending = false;
                ViewUtils.setVisibilityIfChanged(this.endCardLayout, View.GONE);
            }
            if (n == View.VISIBLE && this.messageHandler != null && this.controller != null && !this.controller.isTaskValid()) {
                this.messageHandler.obtainMessage(1).sendToTarget();
            }
        }
    }

    public void setControllerStatusCallBack(final ControllerStatusCallback controllerStatusCallback) {
        this.controllerStatusCallback = controllerStatusCallback;
    }

    /**
     * Does nothing until the controller has created its video player; the callback is also given
     * to the player's playback controller when one exists.
     */
    public void setDrawVideoListener(final AdEventHandler.ClickCallback callback) {
        if (this.controller != null) {
            final DelayedTask delayedTask = (DelayedTask)this.controller;
            if (delayedTask.videoPlayer != null) {
                final VideoPlayerView videoPlayerView = delayedTask.videoPlayer;
                videoPlayerView.stateListener = callback;
                if (videoPlayerView.playbackController != null) {
                    videoPlayerView.playbackController.clickCallback = callback;
                }
            }
        }
    }

    /**
     * Only the first call counts. A request for autoplay is kept on mobile data only when the ad
     * mode for this ad's type is 2, and otherwise only on Wi-Fi. For example, true on mobile with
     * mode 1 becomes false, and false always stays false.
     */
    public void setIsAutoPlay(final boolean b) {
        if (this.autoPlaySet) {
            return;
        }
        boolean b2 = b;
        if (b) {
            if (NetworkUtils2.isMobile(this.context)) {
                b2 = ((2 == SdkContext.getSettings().getAdMode(AppHelper.getJsonType(this.adData.extraData))) ? true : false);
            }
            else {
                b2 = NetworkUtils2.isWifi(this.context);
            }
        }
        this.isAutoPlay = b2;
        if (this.controller != null) {
            this.controller.setCancelable(this.isAutoPlay);
        }
        // Without autoplay, the end card is shown with the cover image loaded into the poster;
        // with autoplay it is hidden.
        if (!this.isAutoPlay) {
            this.inflateEndCard();
            if (this.endCardLayout != null) {
                ViewUtils.setVisibilityIfChanged(this.endCardLayout, View.VISIBLE);
                ImageLoader.getInstance(this.context).load(this.adData.video.coverUrl, this.posterImage);
            }
        }
        else {
            ViewUtils.setVisibilityIfChanged(this.endCardLayout, View.GONE);
        }
        this.autoPlaySet = true;
    }

    /**
     * Stored for later loads and passed to the controller's foreground setting.
     */
    public void setIsQuiet(final boolean isQuiet) {
        this.isQuiet = isQuiet;
        if (this.controller != null) {
            this.controller.setForeground(isQuiet);
        }
    }

    /**
     * Does not call configureController, so a controller set here gets no callback, listener or
     * cancelable flag from this view.
     */
    public void setNativeVideoController(final DownloadState controller) {
        this.controller = controller;
    }

    public void setVideoAdInteractionListener(final DownloadState.ResultTag videoAdInteractionListener) {
        this.videoAdInteractionListener = videoAdInteractionListener;
    }

    public void setVideoAdLoadListener(final DownloadState.ExtraTag loadListener) {
        if (this.controller != null) {
            this.controller.setExtra(loadListener);
        }
    }

    /**
     * INVISIBLE (4) and GONE pause playback; becoming VISIBLE again does not resume here, which is
     * left to attach, focus and the poll.
     */
    @Override
    public void setVisibility(final int n) {
        super.setVisibility(n);
        if (n == 4 || n == View.GONE) {
            this.pauseController();
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onProgress(long currentPosition, long totalDuration) {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onFinish() {
    }

    @Override
    public final void handleMessage(final Message message) {
        // Only message 1, the visibility poll, is handled.
        if (message.what != 1) {
            return;
        }
        // Re-check on-screen visibility and poll again in 500 ms
        this.applyVisibilityState(ViewVisibility.isViewVisible(this, 50, 5));
        // Reschedules whatever the result, so the chain runs until removeMessages(1) is called on
        // detach, pause or focus loss.
        this.messageHandler.sendEmptyMessageDelayed(1, 500L);
    }

    /**
     * Ad mode 1 allows autoplay only on Wi-Fi, mode 2 on mobile or Wi-Fi, and mode 3 never; other
     * modes leave isAutoPlay unchanged. Mute comes from this ad type's settings entry (mode 1
     * means quiet), except in settings-only mode where it is always off.
     */
    protected void applyConfig() {
        if (this.adData == null) {
            return;
        }
        final int jsonType = AppHelper.getJsonType(this.adData.extraData);
        switch (SdkContext.getSettings().getAdMode(jsonType)) {
            case 1: {
                this.isAutoPlay = NetworkUtils2.isWifi(this.context);
                break;
            }
            case 2: {
                this.isAutoPlay = (NetworkUtils2.isMobile(this.context) || NetworkUtils2.isWifi(this.context));
                break;
            }
            case 3: {
                this.isAutoPlay = false;
                break;
            }
        }
        if (!this.isSettingsOnly) {
            this.isQuiet = (SdkContext.getSettings().find(String.valueOf(jsonType)).mode == 1);
        }
        else {
            this.isQuiet = false;
        }
        if (this.controller != null) {
            this.controller.setCancelable(this.isAutoPlay);
        }
    }

    /**
     * Acts as a play/pause toggle and does nothing without a network. A playing video is paused,
     * the poll stops and the cover is shown; a prepared one is resumed, the poll starts and the
     * cover is hidden.
     */
    protected void updatePlayback() {
        if (NetworkUtils2.getNetworkType2(SdkContext.getContext()) == 0) {
            return;
        }
        if (this.controller.getNetworkConfig() != null) {
            if (this.controller.getNetworkConfig().isPlaying()) {
                this.applyVisibilityState(false);
                if (this.messageHandler != null) {
                    this.messageHandler.removeMessages(1);
                }
                this.setCoverVisible(true);
                return;
            }
            if (this.controller.getNetworkConfig().isPrepared()) {
                this.applyVisibilityState(true);
                if (this.messageHandler != null) {
                    this.messageHandler.sendEmptyMessageDelayed(1, 500L);
                }
                this.setCoverVisible(false);
                return;
            }
        }
        // With neither state reported and autoplay off, the first call starts the load at
        // startPosition, fades out the cover and end card, and starts the poll; endCardPending
        // blocks repeats until pauseController clears it.
        if (!this.isAutoPlay && !this.endCardPending.get()) {
            this.endCardPending.set(true);
            ViewUtils.fadeOut(this.coverImage);
            ViewUtils.fadeOut(this.endCardLayout);
            this.controller.addTask(this.adData.video.url, this.contentLayout.getWidth(), this.contentLayout.getHeight(), this.startPosition, this.isQuiet);
            if (this.messageHandler != null) {
                this.messageHandler.sendEmptyMessageDelayed(1, 500L);
            }
            this.setCoverVisible(false);
        }
    }

    /**
     * Inflates at most once, because inflating takes the stub out of its parent and sets
     * endCardLayout. Views are then looked up in this view, and the cover URL is loaded into the
     * poster when present.
     */
    final void inflateEndCard() {
        if (this.context != null && this.endCardStub != null && this.endCardStub.getParent() != null && this.adData != null) {
            if (this.endCardLayout != null) {
                return;
            }
            this.endCardLayout = (RelativeLayout)this.endCardStub.inflate();
            this.posterImage = (ImageView)this.findViewById(ResourceLookup.findResourceIdSecondary(this.context, StringDecoder2.decode("","")));
            if (this.adData.video != null && this.adData.video.coverUrl != null) {
                final ImageLoader loadInto = ImageLoader.getInstance(this.context);
                loadInto.load(this.adData.video.coverUrl, this.posterImage);
            }
            this.drawImage = (ImageView)this.findViewById(ResourceLookup.findResourceIdSecondary(this.context, StringDecoder2.decode("","")));
            // Only the NativeDrawVideoTsView subclass puts the app logo into drawImage, sized to
            // an iconSizeDp square, and only once.
            if (this instanceof NativeDrawVideoTsView && !this.hasLoadedImage.get() && AppState.getInstance().getLogo() != null) {
                this.drawImage.setImageBitmap(AppState.getInstance().getLogo());
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)this.drawImage.getLayoutParams();
                final int n = layoutParams.width = (int)ViewUtils.dpToPxInt(this.getContext(), iconSizeDp);
                layoutParams.height = n;
                this.drawImage.setLayoutParams(layoutParams);
                this.hasLoadedImage.set(true);
            }
        }
    }

    /**
     * Turns auto-retry on, hides the player's overlay and moves the player's root view into this
     * view, then binds the ad data to the player.
     */
    public final void addEndCardView() {
        if (this.controller != null) {
            this.controller.setAutoRetry(true);
            final VideoPlayerView connection = this.controller.getConnection();
            if (connection == null) {
                return;
            }
            connection.hideOverlay();
            final View rootView = connection.rootView;
            if (rootView == null) {
                return;
            }
            // A View can have only one parent, and addView throws if it still has one, so the root
            // view is detached first.
            if (rootView.getParent() != null) {
                ((ViewGroup)rootView.getParent()).removeView(rootView);
            }
            rootView.setVisibility(View.VISIBLE);
            this.addView(rootView);
            final AdData data = this.adData;
            new WeakReference<Context>(this.context);
            connection.bindAd(data);
        }
    }
}
