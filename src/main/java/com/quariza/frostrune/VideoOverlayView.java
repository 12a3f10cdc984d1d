/*
 * Drives an in-feed video player overlay: it finds its control views in a supplied root layout,
 * forwards user input to a presenter, and switches between an inline layout and a fullscreen
 * layout. moveTo expands the root view and a host group to fill the screen, saving their original
 * layout params and restyling the controls; onDetachedGroup puts back what moveTo saved. Playback
 * callbacks such as setProgress, onBufferUpdate and onPositionChanged update the seek bar,
 * progress bar and time labels. A delayed handler message hides the controls two seconds after
 * onStop, and a touch listener on the seek bar keeps parents from taking drag gestures and flags
 * short taps.
 */
package com.quariza.frostrune;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.sdk.opensdk.core.video.nativevideo.VideoPlayerUi;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.EnumSet;
import java.util.Locale;

public final class VideoOverlayView extends VideoPlayerView {
    private TextView skipButton;
    private ImageView closeButton;
    private View bottomPanel;
    private ImageView playButton2;
    private TextView titleView;
    private TextView subtitleView;
    private TextView dateView;
    View replayView;
    private ImageView replayButton;
    private TextView progressLabel;
    private SeekBar seekBar;
    private TextView totalTimeView;
    private TextView currentTimeView;
    private View loadingView;
    private ImageView muteButton;

    /**
     * Receives message 1, posted by onStop and cancelled by onComplete; handleMessage turns it
     * into setControlsState(true, false).
     */
    private final WeakHandler hideHandler = new WeakHandler(this);

    /**
     * True between moveTo and onDetachedGroup; it selects screen-sized bounds in onStart and the
     * fullscreen styling in applyStyle.
     */
    boolean inFullscreen = false;
    private boolean unusedFlag = false;
    /**
     * Root view geometry captured by moveTo and written back by onDetachedGroup; until moveTo runs
     * these stay 0.
     */
    private int savedTopMargin = 0;
    private int savedLeftMargin = 0;
    private int savedWidth = 0;
    private int savedHeight = 0;
    /**
     * Anchor id of the host group's RelativeLayout BELOW rule, saved so it can be re-added after
     * fullscreen clears it.
     */
    private int savedBelowRule = 0;
    private final Rect savedGroupMargins = new Rect();
    private final Rect savedSubtitleMargins = new Rect();
    private int savedBottomPanelHeight = 0;
    /**
     * Screen size in pixels, read once in the constructor and used as the fit bounds while in
     * fullscreen.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    private SwipeTouchHelper seekController = null;
    private boolean wasPlaying;

    /**
     * Text colour, alpha, size and margins captured by addTouchOverlay before it restyles the
     * labels, so initOverlayWidget can restore them.
     */
    private float savedTitleAlpha;
    private ColorStateList savedTitleColors;
    private float savedCurrentTimeAlpha;
    private float savedCurrentTimeSize;
    private ColorStateList savedCurrentTimeColors;
    private final Rect savedCurrentTimeMargins = new Rect();
    private float savedTotalTimeAlpha;
    private float savedTotalTimeSize;
    private ColorStateList savedTotalTimeColors;
    private final Rect savedTotalTimeMargins = new Rect();
    private final Rect savedMuteMargins = new Rect();
    private boolean compactMode;

    /**
     * Cleared whenever the view is hidden; set again on show only if wasPlaying is true.
     */
    private boolean resumeOnShow;
    /**
     * Set by the seek bar touch listener on each finger release: true when the finger moved less
     * than 10 px.
     */
    boolean tapPending = false;

    /**
     * Attached to the seek bar in bindClickListener. It always returns false, so the SeekBar still
     * receives and handles every event.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        private float downX;

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public final boolean onTouch(View view, MotionEvent event) {
            float currentX = event.getX();
            int action = event.getActionMasked();
            switch (action) {
                // ACTION_CANCEL hands interception back to the parent after an aborted gesture.
                case 3:
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case 1:
                    // A release close to the press point counts as a tap.
                    float diff = Math.abs(downX - currentX);
                    // Example: down at x=100 and up at x=106 gives diff 6, so tapPending is true;
                    // up at x=112 gives 12, so it is false.
                    VideoOverlayView.this.tapPending = diff < 10.0F;
                    break;
                case 0:
                    this.downX = currentX;
                    break;
                // ACTION_MOVE stops scrolling parents from stealing the drag while the user
                // scrubs.
                case 2:
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                default:
                    break;
            }

            return false;
        }
    };

    /**
     * Order matters: the seek helper must exist before bindClickListener attaches it to rootView,
     * and initViews must find the views before bindClickListener registers listeners on them.
     */
    public VideoOverlayView(Context context, View rootView, EnumSet<VideoPlayerUi.Option> options, AdData params, DownloadState callback) {
        super(context, rootView, options, params, callback, false);
        this.appContext = SdkContext.getContext().getApplicationContext();

        this.setAutoPlay(false);
        this.rootView = rootView;
        this.controlsVisible = true;
        this.seekController = new SwipeTouchHelper(this);
        // The helper only intercepts touches while controlsVisible is true, which the constructor
        // sets just above.
        this.seekController.interceptTouch = this.controlsVisible;
        DisplayMetrics metrics = this.appContext.getResources().getDisplayMetrics();
        this.screenWidth = metrics.widthPixels;
        this.screenHeight = metrics.heightPixels;
        // A null option set becomes an empty set, so later contains() checks never see null.
        if (options == null) {
            options = EnumSet.noneOf(VideoPlayerUi.Option.class);
        }
        this.options = options;
        this.playerCallback = callback;
        this.videoInfo = params;
        // 8 is View.GONE, so the root stays hidden until a caller makes it visible.
        this.setVisibilityMode(8);
        this.initViews(context, this.rootView);

        this.bindClickListener();
        this.setupPlayback();
    }

    /**
     * Picks the fullscreen styling or the inline restore; callers set inFullscreen before calling
     * this.
     */
    private void applyStyle(boolean fullscreen) {
        if (fullscreen) {
            this.addTouchOverlay();
        } else this.initOverlayWidget();
    }

    /**
     * Restyles the time labels, subtitle, mute icon and bottom panel for fullscreen, saving each
     * original value before changing it. Margins are saved only when the view's params are
     * MarginLayoutParams; otherwise the saved Rect keeps its earlier contents.
     */
    private void addTouchOverlay() {
        DisplayMetrics dm = this.appContext.getResources().getDisplayMetrics();
        ViewGroup.LayoutParams params;
        if (this.currentTimeView != null) {
            // getTextSize returns pixels, while the new size is set in sp (unit 2), so the restore
            // in initOverlayWidget has to use the pixel unit.
            this.savedCurrentTimeSize = this.currentTimeView.getTextSize();
            this.currentTimeView.setTextSize(2, 14.0F);
            this.savedCurrentTimeColors = this.currentTimeView.getTextColors();
            if (this.savedCurrentTimeColors != null) {
                this.currentTimeView.setTextColor(ResourceLookup.getColor(this.appContext, StringDecoder2.decode("", "")));
            }

            this.savedCurrentTimeAlpha = this.currentTimeView.getAlpha();
            this.currentTimeView.setAlpha(0.85F);
            // A drop shadow offset 0.5 dp right and down with zero blur; the inline style instead
            // uses a 1 dp blur with no offset.
            this.currentTimeView.setShadowLayer(0.0F, ViewUtils.dpToPx(this.appContext, 0.5F), ViewUtils.dpToPx(this.appContext, 0.5F),
                    ResourceLookup.getColor(this.appContext, StringDecoder2.decode("", "")));
            params = this.currentTimeView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                this.savedCurrentTimeMargins.set(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
                // Unit 1 is dp. At density 2.0, left 16 dp becomes 32 px and right 14 dp becomes
                // 28 px; top and bottom keep their saved values.
                ViewUtils.setMargins(this.currentTimeView, (int) TypedValue.applyDimension(1, 16.0F, dm), this.savedCurrentTimeMargins.top,
                        (int) TypedValue.applyDimension(1, 14.0F, dm), this.savedCurrentTimeMargins.bottom);
            }
        }

        if (this.totalTimeView != null) {
            this.savedTotalTimeSize = this.totalTimeView.getTextSize();
            this.totalTimeView.setTextSize(2, 14.0F);
            this.savedTotalTimeColors = this.totalTimeView.getTextColors();
            if (this.savedTotalTimeColors != null) {
                this.totalTimeView.setTextColor(ResourceLookup.getColor(this.appContext, StringDecoder2.decode("", "")));
            }

            this.savedTotalTimeAlpha = this.totalTimeView.getAlpha();
            this.totalTimeView.setAlpha(0.85F);
            this.totalTimeView.setShadowLayer(0.0F, ViewUtils.dpToPx(this.appContext, 0.5F), ViewUtils.dpToPx(this.appContext, 0.5F),
                    ResourceLookup.getColor(this.appContext, StringDecoder2.decode("", "")));
            params = this.totalTimeView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                this.savedTotalTimeMargins.set(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
                ViewUtils.setMargins(this.totalTimeView, (int) TypedValue.applyDimension(1, 14.0F, dm), this.savedTotalTimeMargins.top,
                        this.savedTotalTimeMargins.right, this.savedTotalTimeMargins.bottom);
            }
        }

        if (this.muteButton != null) {
            params = this.muteButton.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                this.savedMuteMargins.set(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
                ViewUtils.setMargins(this.muteButton, this.savedMuteMargins.left, this.savedMuteMargins.top,
                        (int) TypedValue.applyDimension(1, 16.0F, dm), this.savedMuteMargins.bottom);
            }
        }

        if (this.muteButton != null) {
            this.muteButton.setImageDrawable(ResourceLookup.getDrawable(this.appContext, StringDecoder2.decode("", "")));
        }

        if (this.subtitleView != null) {
            this.savedTitleColors = this.subtitleView.getTextColors();
            if (this.savedTitleColors != null) {
                this.subtitleView.setTextColor(ResourceLookup.getColor(this.appContext, StringDecoder2.decode("", "")));
            }

            this.savedTitleAlpha = this.subtitleView.getAlpha();
            this.subtitleView.setAlpha(0.85F);
            params = this.subtitleView.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
                this.savedSubtitleMargins.set(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
                ViewUtils.setMargins(this.subtitleView, (int) TypedValue.applyDimension(1, 1.0F, dm), this.savedSubtitleMargins.top,
                        this.savedSubtitleMargins.right, this.savedSubtitleMargins.bottom);
            }
        }

        if (this.bottomPanel != null) {
            params = this.bottomPanel.getLayoutParams();
            this.savedBottomPanelHeight = params.height;
            // 49 dp fixed height; at density 3.0 that is 147 px. The previous height, which may be
            // a MATCH_PARENT or WRAP_CONTENT constant, is kept for the restore.
            params.height = (int) TypedValue.applyDimension(1, 49.0F, dm);
            this.bottomPanel.setLayoutParams(params);
            this.bottomPanel.setBackgroundResource(ResourceLookup.getDrawableId(this.appContext, StringDecoder2.decode("", "")));
        }

        this.setPlayIcon(this.compactMode);
    }

    /**
     * Undoes addTouchOverlay from the saved fields. It relies on addTouchOverlay having run first:
     * before that the saved sizes and alphas are 0, so restoring would shrink the labels to zero
     * size and make them transparent.
     */
    private void initOverlayWidget() {
        if (this.currentTimeView != null) {
            // Unit 0 is pixels, matching the pixel value that getTextSize saved.
            this.currentTimeView.setTextSize(0, this.savedCurrentTimeSize);
            // Colours are saved only when getTextColors was non-null, so a null check skips
            // restoring what was never captured.
            if (this.savedCurrentTimeColors != null) {
                this.currentTimeView.setTextColor(this.savedCurrentTimeColors);
            }

            this.currentTimeView.setAlpha(this.savedCurrentTimeAlpha);
            this.currentTimeView.setShadowLayer(ViewUtils.dpToPx(this.appContext, 1.0F), 0.0F, 0.0F,
                    ResourceLookup.getColor(this.appContext, StringDecoder2.decode("", "")));
            ViewUtils.setMargins(this.currentTimeView, this.savedCurrentTimeMargins.left, this.savedCurrentTimeMargins.top, this.savedCurrentTimeMargins.right, this.savedCurrentTimeMargins.bottom);
        }

        if (this.totalTimeView != null) {
            this.totalTimeView.setTextSize(0, this.savedTotalTimeSize);
            if (this.savedTotalTimeColors != null) {
                this.totalTimeView.setTextColor(this.savedTotalTimeColors);
            }

            this.totalTimeView.setAlpha(this.savedTotalTimeAlpha);
            this.totalTimeView.setShadowLayer(ViewUtils.dpToPx(this.appContext, 1.0F), 0.0F, 0.0F,
                    ResourceLookup.getColor(this.appContext, StringDecoder2.decode("", "")));
            ViewUtils.setMargins(this.totalTimeView, this.savedTotalTimeMargins.left, this.savedTotalTimeMargins.top, this.savedTotalTimeMargins.right, this.savedTotalTimeMargins.bottom);
        }

        if (this.muteButton != null) {
            ViewUtils.setMargins(this.muteButton, this.savedMuteMargins.left, this.savedMuteMargins.top, this.savedMuteMargins.right, this.savedMuteMargins.bottom);
        }

        if (this.muteButton != null) {
            this.muteButton.setImageDrawable(ResourceLookup.getDrawable(this.appContext, StringDecoder2.decode("", "")));
        }

        if (this.subtitleView != null) {
            if (this.savedTitleColors != null) {
                this.subtitleView.setTextColor(this.savedTitleColors);
            }

            this.subtitleView.setAlpha(this.savedTitleAlpha);
            ViewUtils.setMargins(this.subtitleView, this.savedSubtitleMargins.left, this.savedSubtitleMargins.top, this.savedSubtitleMargins.right, this.savedSubtitleMargins.bottom);
        }

        if (this.bottomPanel != null) {
            ViewGroup.LayoutParams params = this.bottomPanel.getLayoutParams();
            params.height = this.savedBottomPanelHeight;
            this.bottomPanel.setLayoutParams(params);
            this.bottomPanel.setBackgroundResource(ResourceLookup.getDrawableId(this.appContext, StringDecoder2.decode("", "")));
        }

        this.setPlayIcon(this.compactMode);
    }

    @Override
    protected final void bindClickListener() {
        super.bindClickListener();
        this.seekController.attachTo(this.rootView);

        ImageView closeButton = this.closeButton;
        // The close button starts visible only when controls are hidden and the ֏ option is
        // absent; the skip button below starts visible when controls are hidden or the ؠ option is
        // present.
        ViewUtils.setVisibilityIfChanged(closeButton, !this.controlsVisible && !this.options.contains(VideoPlayerUi.Option.֏) ? View.VISIBLE : View.GONE);
        closeButton.setOnClickListener(new View.OnClickListener() {
            // Each button listener does nothing when no presenter is attached, so taps before a
            // presenter is set are dropped.
            @Override
            public final void onClick(View view) {
                if (VideoOverlayView.this.hasPresenter()) {
                    VideoOverlayView.this.presenter.onError();
                }

            }
        });
        TextView skipButton = this.skipButton;
        ViewUtils.setVisibilityIfChanged(skipButton, !this.controlsVisible || this.options.contains(VideoPlayerUi.Option.ؠ) ? View.VISIBLE : View.GONE);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (VideoOverlayView.this.hasPresenter()) {
                    VideoOverlayView.this.presenter.onSeekComplete();
                }

            }
        });
        this.playButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (VideoOverlayView.this.hasPresenter()) {
                    VideoOverlayView.this.presenter.onResume();
                }

            }
        });
        this.replayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Resets the play icon, fades out the bottom bar and replay panel, then resetViews
                // fades the bars back in and shows the cover image again.
                VideoOverlayView.this.setPlayIcon(false);
                ViewUtils.fadeOut(VideoOverlayView.this.bottomBar);
                ViewUtils.fadeOut(VideoOverlayView.this.replayView);
                VideoOverlayView.this.resetViews();
                VideoOverlayView.this.hasPresenter();
            }
        });
        this.muteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (VideoOverlayView.this.hasPresenter()) {
                    VideoOverlayView.this.presenter.onPrepared();
                }

            }
        });
        this.seekBar.setThumbOffset(0);
        this.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // SeekBar also fires this for programmatic setProgress calls, so updates from
            // setProgress and onBufferUpdate reach the presenter too, with fromUser ignored.
            @Override
            public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (VideoOverlayView.this.hasPresenter()) {
                    VideoOverlayView.this.presenter.onProgress(progress);
                }

            }

            @Override
            public final void onStartTrackingTouch(SeekBar bar) {
                // Outside fullscreen the thumb drawable is swapped while dragging and swapped
                // again on release; in fullscreen moveTo already set its own thumb.
                if (!VideoOverlayView.this.inFullscreen && VideoOverlayView.this.appContext != null) {
                    bar.setThumb(ResourceLookup.getDrawable(SdkContext.getContext(), StringDecoder2.decode("", "")));
                }

                if (VideoOverlayView.this.hasPresenter()) {
                    // The thumb offset is reset to 0 after each thumb change so the thumb stays
                    // level with the track ends.
                    bar.setThumbOffset(0);
                    VideoSurfaceListener listener = VideoOverlayView.this.presenter;
                    bar.getProgress();
                    listener.onPause();
                }

            }

            @Override
            public final void onStopTrackingTouch(SeekBar bar) {
                if (!VideoOverlayView.this.inFullscreen && VideoOverlayView.this.appContext != null) {
                    bar.setThumb(ResourceLookup.getDrawable(SdkContext.getContext(), StringDecoder2.decode("", "")));
                }

                if (VideoOverlayView.this.hasPresenter()) {
                    bar.setThumbOffset(0);
                    // On release the presenter receives the final progress through
                    // onVideoModeChanged.
                    VideoOverlayView.this.presenter.onVideoModeChanged(bar.getProgress());
                }

            }
        });
        this.seekBar.setOnTouchListener(this.touchListener);
    }

    @Override
    public final void setProgress(int progress) {
        // While the loading view is showing, the progress bar is hidden and this progress value is
        // dropped rather than applied.
        if (this.loadingView != null && this.loadingView.getVisibility() == View.VISIBLE) {
            ViewUtils.setVisibilityIfChanged(this.progressBar, View.GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(this.progressBar, View.VISIBLE);
            this.seekBar.setProgress(progress);
            this.progressBar.setProgress(progress);
        }

    }

    @Override
    public final void onPositionChanged(long time) {
        this.currentTimeView.setText(PlaybackUtils.formatTime(time));
    }

    @Override
    public final void onBufferUpdate(long currentTime, long totalTime) {
        // Both labels and the seek bar are refreshed together; calcProgress turns the two times
        // into the seek bar's progress value.
        this.totalTimeView.setText(PlaybackUtils.formatTime(totalTime));
        this.currentTimeView.setText(PlaybackUtils.formatTime(currentTime));
        int progress = PlaybackUtils.calcProgress(currentTime, totalTime);
        this.seekBar.setProgress(progress);
    }

    @Override
    protected final void initViews(Context context, View rootView) {
        // The parent's views are found first; each lookup here resolves a resource id by name and
        // may return null if the layout lacks that id.
        super.initViews(context, rootView);
        this.skipButton = (TextView) rootView.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", "")));
        this.closeButton = (ImageView) rootView.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", "")));
        this.bottomPanel = rootView.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", "")));
        this.playButton2 = (ImageView) rootView.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", "")));
        this.titleView = (TextView) rootView.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", "")));
        this.subtitleView = (TextView) rootView.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", "")));
        this.dateView = (TextView) rootView.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", "")));
        this.replayView = rootView.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", "")));
        this.replayButton = (ImageView) rootView.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", "")));
        this.progressLabel = (TextView) rootView.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", "")));
        this.seekBar = (SeekBar) rootView.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", "")));
        this.totalTimeView = (TextView) rootView.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", "")));
        this.currentTimeView = (TextView) rootView.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", "")));
        this.loadingView = rootView.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", "")));
        this.muteButton = (ImageView) rootView.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", "")));
        this.adStub = (ViewStub) rootView.findViewById(ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", "")));
    }

    @Override
    public final void handleMessage(Message msg) {
        // Only message 1 is handled; it is the delayed hide posted by onStop.
        if (msg.what == 1) {
            this.setControlsState(true, false);
        }

    }

    @Override
    public final void moveTo(ViewGroup group) {
        // Both early returns leave inFullscreen false and nothing saved, so a later
        // onDetachedGroup restores the earlier saved values.
        if (group == null) {
            return;
        }
        if (!(rootView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }

        this.inFullscreen = true;
        // The current margins and size are saved before being overwritten; -1 is MATCH_PARENT, so
        // the root fills its parent with no offset.
        ViewGroup.MarginLayoutParams videoParams = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        this.savedLeftMargin = videoParams.leftMargin;
        this.savedTopMargin = videoParams.topMargin;
        this.savedWidth = videoParams.width;
        this.savedHeight = videoParams.height;
        videoParams.width = -1;
        videoParams.height = -1;
        videoParams.topMargin = 0;
        videoParams.leftMargin = 0;
        rootView.setLayoutParams(videoParams);
        ViewGroup.LayoutParams groupParams = group.getLayoutParams();
        if (groupParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) groupParams;
            int[] rules = rlParams.getRules();
            // Index 3 of the rules array is RelativeLayout.BELOW; the anchor is saved, then a
            // value of 0 removes the rule so the group is not pushed below its sibling.
            this.savedBelowRule = rules.length > 0 ? rules[3] : 0;
            rlParams.addRule(RelativeLayout.BELOW, 0);
            group.setLayoutParams(rlParams);
        }

        if (groupParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams groupMargins = (ViewGroup.MarginLayoutParams) groupParams;
            savedGroupMargins.set(groupMargins.leftMargin,
                    groupMargins.topMargin,
                    groupMargins.rightMargin,
                    groupMargins.bottomMargin);
            // The group's margins are saved just above and cleared here so fullscreen reaches the
            // screen edges.
            ViewUtils.setMargins(group, 0, 0, 0, 0);
        }

        // Runs after inFullscreen is set, so the render view is sized against the screen
        // dimensions rather than the inline bounds.
        this.onStart();
        this.muteButton.setImageDrawable(ResourceLookup.getDrawable(this.appContext, StringDecoder2.decode("", "")));
        this.seekBar.setThumb(ResourceLookup.getDrawable(this.appContext, StringDecoder2.decode("", "")));
        this.seekBar.setThumbOffset(0);
        PlaybackUtils.setRootActivated(this.rootView, false);
        this.applyStyle(this.inFullscreen);
        // The bottom panel starts hidden; showProgress makes it visible again while in fullscreen.
        ViewUtils.setVisibilityIfChanged(this.bottomPanel, View.GONE);

        if (!this.controlsVisible) {
            ViewUtils.setVisibilityIfChanged(this.closeButton, View.GONE);
            ViewUtils.setVisibilityIfChanged(this.skipButton, View.GONE);
        } else {
            if (this.options.contains(VideoPlayerUi.Option.֏)) {
                ViewUtils.setVisibilityIfChanged(this.closeButton, View.GONE);
            }
        }

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public final void bindAd(AdData data) {
        // A null ad leaves every view unchanged.
        if (data == null) return;

        this.initAdViews(this.rootView, SdkContext.getContext());
        // Hides loading, panel and play controls first; passing controlsVisible as isInline also
        // hides close and skip when controls are visible.
        this.setControlsState(false, this.controlsVisible);
        ViewUtils.setVisibilityIfChanged(this.adView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(this.adImage, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(this.adOverlay, View.VISIBLE);
        if (this.adImage != null && this.videoInfo != null && this.videoInfo.video != null &&
                this.videoInfo.video.coverUrl != null) {
            ImageLoader.getInstance(this.appContext).load(this.videoInfo.video.coverUrl, this.adImage);
        }

        // The label is the first non-empty of source, title and label. For example, an empty
        // source and a title of "Foo" give the label "Foo" and the initial "F".
        String label = "";
        if (!TextUtils.isEmpty(data.source)) {
            label = data.source;
        } else if (!TextUtils.isEmpty(data.title)) {
            label = data.title;
        } else if (!TextUtils.isEmpty(data.label)) {
            label = data.label;
        }

        // A logo URL takes precedence: the avatar image is shown and the initial text hidden.
        // Otherwise the first character of the label stands in, and if the label is empty neither
        // view is changed.
        if (this.videoInfo != null && this.videoInfo.logo != null && this.videoInfo.logo.url != null) {
            ViewUtils.setVisibilityIfChanged(this.avatarImage, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(this.initialText, View.INVISIBLE);
            if (this.avatarImage != null) {
                ImageLoader.getInstance(this.appContext).load(this.videoInfo.logo.url, this.avatarImage);
                this.avatarImage.setOnClickListener(this.playbackController);
                this.avatarImage.setOnTouchListener(this.playbackController);
            }
        } else if (!TextUtils.isEmpty(label)) {
            ViewUtils.setVisibilityIfChanged(this.avatarImage, View.INVISIBLE);
            ViewUtils.setVisibilityIfChanged(this.initialText, View.VISIBLE);
            if (this.initialText != null) {
                // substring(0, 1) is safe here because the branch runs only when the label is
                // non-empty.
                this.initialText.setText(label.substring(0, 1));
                this.initialText.setOnClickListener(this.playbackController);
                this.initialText.setOnTouchListener(this.playbackController);
            }
        }

        if (this.titleText != null && !TextUtils.isEmpty(label)) {
            this.titleText.setText(label);
        }

        ViewUtils.setVisibilityIfChanged(this.titleText, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(this.actionText, View.VISIBLE);

        String action = "";
        // Type 4, type 5 and every other type each pick a different action string resource for the
        // button text.
        switch (data.type) {
            case 4:
                action = ResourceLookup.getString(this.appContext, StringDecoder2.decode("", ""));
                break;

            case 5:
                action = ResourceLookup.getString(this.appContext, StringDecoder2.decode("", ""));
                break;

            default:
                action = ResourceLookup.getString(this.appContext, StringDecoder2.decode("", ""));
                break;
        }

        if (this.actionText != null) {
            this.actionText.setText(action);
            this.actionText.setOnClickListener(this.playbackController);
            this.actionText.setOnTouchListener(this.playbackController);
        }
    }

    @Override
    public final void onStatusText(String title) {
        // The same text goes into both title and subtitle; either view may be absent.
        if (this.titleView != null) {
            this.titleView.setText(title);
        }

        if (this.subtitleView != null) {
            this.subtitleView.setText(title);
        }

    }

    @Override
    public final void showProgress(boolean show) {
        // The show flag affects only the centre play button: it becomes visible only when show is
        // true and the bottom bar is not visible.
        ViewUtils.setVisibilityIfChanged(this.loadingView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(this.progressBar, View.VISIBLE);
        if (this.inFullscreen) {
            ViewUtils.setVisibilityIfChanged(this.bottomPanel, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(this.subtitleView, View.VISIBLE);
        }

        ViewUtils.setVisibilityIfChanged(this.playButton, show && this.bottomBar.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        // Close and skip reappear only inline with controls hidden; the close button still stays
        // hidden when the ֏ option is set.
        if (!this.controlsVisible && !this.inFullscreen) {
            if (!this.options.contains(VideoPlayerUi.Option.֏)) {
                ViewUtils.setVisibilityIfChanged(this.closeButton, View.VISIBLE);
            }

            ViewUtils.setVisibilityIfChanged(this.skipButton, View.VISIBLE);
        }

        ViewUtils.setVisibilityIfChanged(this.totalTimeView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(this.currentTimeView, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(this.seekBar, View.VISIBLE);
    }

    @Override
    public final void setControlsState(boolean isBuffering, boolean isInline) {
        ViewUtils.setVisibilityIfChanged(this.loadingView, View.GONE);
        ViewUtils.setVisibilityIfChanged(this.bottomPanel, View.GONE);
        ViewUtils.setVisibilityIfChanged(this.progressBar, isBuffering ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(this.playButton, View.GONE);
        // Inline with controls hidden, close is hidden and skip is hidden unless ؠ is set;
        // otherwise only the ֏ option hides close.
        if (!this.controlsVisible && !this.inFullscreen) {
            ViewUtils.setVisibilityIfChanged(this.closeButton, View.GONE);
            if (!this.options.contains(VideoPlayerUi.Option.ؠ)) {
                ViewUtils.setVisibilityIfChanged(this.skipButton, View.GONE);
            }
        } else {
            if (this.options.contains(VideoPlayerUi.Option.֏)) {
                ViewUtils.setVisibilityIfChanged(this.closeButton, View.GONE);
            }
        }

        // Applied last, so isInline hides close and skip whatever the branch above decided.
        if (isInline) {
            ViewUtils.setVisibilityIfChanged(this.closeButton, View.GONE);
            ViewUtils.setVisibilityIfChanged(this.skipButton, View.GONE);
        }

        // With false this always hides the title view.
        this.onFullscreenChanged(false);
    }

    @Override
    public final void onStop() {
        // Hide the controls two seconds from now.
        this.hideHandler.removeMessages(1);
        Message msg = this.hideHandler.obtainMessage(1);
        this.hideHandler.sendMessageDelayed(msg, 2000L);
    }

    @Override
    public final void onDetachedGroup(ViewGroup group) {
        StringDecoder2.decode("", "");
        DebugLog.logVerbose(StringDecoder2.decode("", ""));
        if (group == null) {
            return;
        }

        // Nothing is restored, and inFullscreen stays set, when the root is null or its params are
        // not margin params.
        if (this.rootView != null && this.rootView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            this.inFullscreen = false;
            ViewGroup.MarginLayoutParams videoParams = (ViewGroup.MarginLayoutParams) this.rootView.getLayoutParams();
            videoParams.width = this.savedWidth;
            videoParams.height = this.savedHeight;
            videoParams.leftMargin = this.savedLeftMargin;
            videoParams.topMargin = this.savedTopMargin;
            this.rootView.setLayoutParams(videoParams);
            ViewGroup.LayoutParams groupParams = group.getLayoutParams();
            if (groupParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) groupParams;
                // Re-adds the saved anchor; if the saved value is 0, this call just leaves the
                // rule cleared.
                rlParams.addRule(RelativeLayout.BELOW, this.savedBelowRule);
                group.setLayoutParams(rlParams);
            }

            if (groupParams instanceof ViewGroup.MarginLayoutParams) {
                ViewUtils.setMargins(group, this.savedGroupMargins.left, this.savedGroupMargins.top, this.savedGroupMargins.right, this.savedGroupMargins.bottom);
            }

            // inFullscreen is already false here, so onStart uses the inline bounds and applyStyle
            // below restores the inline styling.
            this.onStart();
            this.muteButton.setImageDrawable(ResourceLookup.getDrawable(this.appContext, StringDecoder2.decode("", "")));
            this.seekBar.setThumb(ResourceLookup.getDrawable(this.appContext, StringDecoder2.decode("", "")));
            this.seekBar.setThumbOffset(0);
            PlaybackUtils.setRootActivated(this.rootView, true);
            this.applyStyle(this.inFullscreen);
            ViewUtils.setVisibilityIfChanged(this.bottomPanel, View.GONE);
            // Returning inline shows skip again when the ؠ option is set.
            if (this.options.contains(VideoPlayerUi.Option.ؠ)) {
                ViewUtils.setVisibilityIfChanged(this.skipButton, View.VISIBLE);
            }
        }

    }

    @Override
    public final void onFullscreenChanged(boolean fullscreen) {
        // Title shows (0, VISIBLE) only when controls are hidden and fullscreen is true; every
        // other case gives 8, GONE.
        if (this.titleView != null) {
            int visibility;
            if (this.controlsVisible) {
                visibility = 8;
            } else {
                if (fullscreen) {
                    visibility = 0;
                } else {
                    visibility = 8;
                }
            }

            ViewUtils.setVisibilityIfChanged(this.titleView, visibility);
        }
    }

    @Override
    public final boolean onKeyEvent(int seconds) {
        // False when there is no seek bar; otherwise true only when the value is larger than the
        // seek bar's secondary progress.
        return this.seekBar != null && seconds > this.seekBar.getSecondaryProgress();
    }

    @Override
    public final void onComplete() {
        // Cancels any hide that onStop queued, so the controls stay as they are.
        this.hideHandler.removeMessages(1);
    }

    @Override
    public final void setVisibilityMode(int mode) {
        this.visibilityMode = mode;
        ViewUtils.setVisibilityIfChanged(this.rootView, mode);
        // 0 is VISIBLE; any other mode clears resumeOnShow, and becoming visible sets it only if
        // wasPlaying, leaving it unchanged otherwise.
        if (mode != 0) {
            this.resumeOnShow = false;
        } else if (this.wasPlaying) {
            this.resumeOnShow = true;
        }

    }

    @Override
    public final void onStart() {
        // Fit the video into the available bounds while keeping its aspect ratio.
        int boundsHeight = this.inFullscreen ? this.screenHeight : this.pendingState;
        int boundsWidth = this.inFullscreen ? this.screenWidth : this.pendingFlags;
        // Sizing is skipped until the video dimensions are known (both positive) and when the
        // height bound is not positive.
        if (this.viewHeight > 0 && this.viewWidth > 0) {
            if (boundsHeight <= 0) {
                return;
            }

            // Inline with controls hidden, the width bound is replaced by a dimension resource
            // unless the ށ option is set.
            if (!this.controlsVisible && !this.inFullscreen && !this.options.contains(VideoPlayerUi.Option.ށ)) {
                boundsWidth = this.appContext.getResources().getDimensionPixelSize(ResourceLookup.getDimenId(this.appContext, StringDecoder2.decode("", "")));
            }

            float intrinsicRatio = (float) boundsHeight * 1.0F / (float) this.viewWidth;
            int heightFirst = (int) ((float) this.viewHeight * intrinsicRatio);
            int computedWidth;
            int computedHeight;
            if (heightFirst > boundsWidth) {
                float scaledWidthRatio = (float) boundsWidth * 1.0F / (float) this.viewHeight;
                computedWidth = (int) ((float) this.viewWidth * scaledWidthRatio);
                computedHeight = boundsWidth;
            } else {
                computedWidth = boundsHeight;
                computedHeight = heightFirst;
            }

            this.renderView.setSize(computedWidth, computedHeight);
        }

    }

    @Override
    public final void resetViews() {
        // Brings back both bars and hides the replay panel. The cover image is reloaded only when
        // a background view and a cover URL both exist.
        ViewUtils.fadeIn(this.bottomBar);
        ViewUtils.fadeIn(this.topBar);
        ViewUtils.fadeOut(this.replayView);
        if (this.backgroundImage != null && this.videoInfo != null && this.videoInfo.video != null && this.videoInfo.video.coverUrl != null) {
            ViewUtils.fadeIn(this.backgroundImage);
            ImageLoader.getInstance(this.appContext).load(this.videoInfo.video.coverUrl, this.backgroundImage);
        }

        if (this.playButton.getVisibility() == View.VISIBLE) {
            ViewUtils.setVisibilityIfChanged(this.playButton, View.GONE);
        }

    }

    @Override
    public final void hideAll() {
        // Passes controlsVisible as isInline, so close and skip are also hidden when controls are
        // visible.
        this.setControlsState(false, this.controlsVisible);
        this.hideOverlay();
    }

    @Override
    public final void release() {
        // Zeroes both the primary and secondary progress of both bars, and sets the time labels to
        // a resource string.
        this.seekBar.setProgress(0);
        this.seekBar.setSecondaryProgress(0);
        this.progressBar.setProgress(0);
        this.progressBar.setSecondaryProgress(0);
        this.totalTimeView.setText(ResourceLookup.getStringId(this.appContext, StringDecoder2.decode("", "")));
        this.currentTimeView.setText(ResourceLookup.getStringId(this.appContext, StringDecoder2.decode("", "")));

        this.setVisibilityMode(8);
        // The render view is hidden only when shouldShowControls reports true.
        if (this.shouldShowControls()) {
            this.renderView.setVisibility(View.GONE);
        }

        if (this.backgroundImage != null) {
            // Clears the cover image so a later bind starts without the previous picture.
            this.backgroundImage.setImageDrawable(null);
        }

        this.setVisibilityMode(8);
        ViewUtils.setVisibilityIfChanged(this.loadingView, View.GONE);
        ViewUtils.setVisibilityIfChanged(this.adView, View.GONE);
        ViewUtils.setVisibilityIfChanged(this.adImage, View.GONE);
        ViewUtils.setVisibilityIfChanged(this.adOverlay, View.GONE);
        ViewUtils.setVisibilityIfChanged(this.avatarImage, View.GONE);
        ViewUtils.setVisibilityIfChanged(this.initialText, View.GONE);
        ViewUtils.setVisibilityIfChanged(this.titleText, View.GONE);
        // The overlay widget is hidden through hide(true) only when one exists.
        if (this.overlayWidget != null) {
            this.overlayWidget.hide(true);
        }

    }

    @Override
    public final boolean isMuted() {
        return this.inFullscreen;
    }

    @Override
    public final boolean getControlsVisible() {
        return this.controlsVisible;
    }

    @Override
    public final void onBuffering() {
        // Same as onDrag without its second title update.
        this.setControlsState(true, false);
    }

    @Override
    public final boolean isSurfaceReady() {
        return this.surfaceReady;
    }

    @Override
    public final void onPress() {
        if (this.inFullscreen) {
            // In fullscreen the status line shows the video title (when non-empty) and the current
            // time, formatted with a pattern from a resource in the default locale; inline both
            // are cleared.
            SimpleDateFormat format = new SimpleDateFormat(StringDecoder2.decode("", ""), Locale.getDefault());
            String date = format.format(new Date());
            if (this.videoInfo != null && !TextUtils.isEmpty(this.videoInfo.title)) {
                String title = this.videoInfo.title;
                this.onStatusText(title);
            }

            this.dateView.setText(date);
        } else {
            this.onStatusText("");
            this.dateView.setText("");
        }

        if (!this.autoPlay) {
            // The rest runs only when autoPlay is off.
            this.onFullscreenChanged(this.controlsVisible && !this.inFullscreen);
            if (this.hasPresenter()) {
                VideoSurfaceListener listener = this.presenter;
                // Passes true when the bottom bar is not visible.
                boolean controlsShown = this.bottomBar.getVisibility() != View.VISIBLE;
                listener.setMuted(controlsShown);
            }
        }

    }

    @Override
    public final void onDrag() {
        // setControlsState already hides the title, so the following call repeats that.
        this.setControlsState(true, false);
        this.onFullscreenChanged(false);
    }

    @Override
    public final boolean isInterceptDisabled() {
        // True only while an overlay widget exists and reports that it is showing.
        return this.overlayWidget != null && this.overlayWidget.isShowing();
    }
}
