package com.android.sdk.opensdk.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.sdk.opensdk.core.widget.TTRatingBar;
import com.android.sdk.opensdk.core.widget.TTRoundRectImageView;
import com.android.sdk.opensdk.core.widget.webview.SSWebView;
import com.quariza.frostrune.AdController;
import com.quariza.frostrune.AdData;
import com.quariza.frostrune.AdInfoParcel;
import com.quariza.frostrune.AdServiceApi;
import com.quariza.frostrune.AdTracker;
import com.quariza.frostrune.AnalyticsReporter;
import com.quariza.frostrune.BaseCallbackStub;
import com.quariza.frostrune.BaseRequest;
import com.quariza.frostrune.BinderPoolClient;
import com.quariza.frostrune.ConfirmDialog;
import com.quariza.frostrune.AppHelper;
import com.quariza.frostrune.DownloadConfig2;
import com.quariza.frostrune.DownloadState;
import com.quariza.frostrune.SettingCache;
import com.quariza.frostrune.JsBridge;
import com.quariza.frostrune.DebugLog;
import com.quariza.frostrune.RemoteConfig;
import com.quariza.frostrune.ReportSender2;
import com.quariza.frostrune.ImageLoader;
import com.quariza.frostrune.ResourceLookup;
import com.quariza.frostrune.ShadowGradientDrawable;
import com.quariza.frostrune.SdkContext;
import com.quariza.frostrune.StringDecoder;
import com.quariza.frostrune.AppState;
import com.quariza.frostrune.ViewLayoutAdapter;
import com.quariza.frostrune.ViewUtils;
import com.quariza.frostrune.WebPageTracker;
import com.quariza.frostrune.WebViewHelper;
import com.quariza.frostrune.WeakHandler;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public abstract class TTBaseVideoActivity extends Activity implements WeakHandler.MessageListener {

    protected static RemoteCallbackList<AdInfoParcel> callbackList;

    RelativeLayout bottomLayout;
    Context context;
    SSWebView webView;
    ImageView coverImage;
    RelativeLayout overlayLayout;
    TextView countdownText;
    ImageView logoImage;
    TTRoundRectImageView appIcon;
    TextView titleText;
    TextView descriptionText;
    TextView footerText;
    TextView ctaButton;
    FrameLayout topFrame;
    FrameLayout leftClickFrame;
    FrameLayout rightClickFrame;
    TTRatingBar ratingBar;
    AdData adModel;
    WebPageTracker countdownTimer;
    String mediaExtra;
    long playedPosition;
    String sessionId;
    int playCount;
    DownloadState videoController;
    AdController eventDispatcher;
    JsBridge webInjector;
    String templateName;
    String templateVersion;
    int templateType;
    int unusedCounter;
    String webUrl;
    int remainingSeconds;
    int rewardSlot;
    protected ConfirmDialog confirmDialog;
    protected AdServiceApi adService;
    protected String extraValue;
    LinearLayout endCardContainer;
    TTRoundRectImageView endCardIcon;
    TextView endCardTitle;
    TTRatingBar endCardRatingBar;
    TextView downloadCountText;
    TextView endCardDescription;
    private ViewLayoutAdapter clickListener;
    private boolean isVideoClosed;
    private ExecutorService executor;
    boolean bottomVisible = true;
    boolean muted = false;
    final WeakHandler handler = new WeakHandler(
            Looper.getMainLooper(), this);
    boolean autoPlay = false;
    int starCount = 4;
    int downloadCount = 6870;
    int orientation = 5;
    int reserveLevel = 3;
    final AtomicBoolean hasShown = new AtomicBoolean(false);
    final AtomicBoolean resumeHandled = new AtomicBoolean(false);
    final AtomicBoolean pausedFlag = new AtomicBoolean(false);
    final AtomicBoolean endCardReady = new AtomicBoolean(false);
    protected final AtomicBoolean canClose = new AtomicBoolean(false);
    private final String deviceModel = Build.MODEL;
    protected boolean isSplitLayout = false;
    protected boolean showGradient = false;
    protected int topOffset = 0;
    AtomicBoolean isFirstPlay = new AtomicBoolean(true);
    int clickCount = 0;
    String clickArea = "";
    int recordCount = 7;
    View lastClickedView = null;
    private View.OnClickListener defaultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            handleDefaultClick(v);
        }
    };
    private boolean wasPlaying = false;

    private String getDisplayText(boolean cn) {
        if (adModel == null) return null;
        return StringDecoder.decode(cn ? (adModel.type == 4 ? "" : "") : (adModel.type == 4 ? "" : ""), "");
    }

    protected abstract boolean onProgress(long currentPos, boolean saveState);

    public abstract void onPlayComplete();

    private void reportEvent(String action, JSONObject extra) {
        if (this instanceof TTFullScreenVideoActivity) {
            AnalyticsReporter.sendJsonEvent(context, adModel, StringDecoder.decode("", ""), action, null);
        }
        if (this instanceof TTRewardVideoActivity) {
            AnalyticsReporter.sendJsonEvent(context, adModel, StringDecoder.decode("", ""), action, extra);
        }
    }

    private void sendWebState(boolean inView, boolean playing) {
        try {
            JSONObject state = new JSONObject();
            state.put(StringDecoder.decode("", ""), inView);
            state.put(StringDecoder.decode("", ""), playing);
            webInjector.sendEvent(StringDecoder.decode("", ""), state);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleDefaultClick(View v) {
        if (v != null) {
            if (v.getId() == ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", ""))) {
                reportEvent(StringDecoder.decode("", ""), null);
            } else if (v.getId() == ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", ""))) {
                reportEvent(StringDecoder.decode("", ""), null);
            } else if (v.getId() == ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", ""))) {
                reportEvent(StringDecoder.decode("", ""), null);
            } else if (v.getId() == ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", ""))) {
                reportEvent(StringDecoder.decode("", ""), null);
            } else if (v.getId() == ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", ""))
                    || v.getId() == ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", ""))
                    || v.getId() == ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", ""))) {
                reportEvent(StringDecoder.decode("", ""), buildProgressJson());
            } else if (v.getId() == ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", ""))) {
                reportEvent(StringDecoder.decode("", ""), buildProgressJson());
            } else if (v.getId() == ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", ""))) {
                reportEvent(StringDecoder.decode("", ""), buildProgressJson());
            } else if (v.getId() == ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", ""))) {
                reportEvent(StringDecoder.decode("", ""), buildProgressJson());
            }
        }
    }

    private JSONObject buildProgressJson() {
        JSONObject json = null;
        try {
            long progress = 0;
            int errCode = 0;
            if (videoController != null) {
                progress = videoController.getSpeed();
                errCode = videoController.getErrorCode();
            }
            json = new JSONObject();
            json.put(StringDecoder.decode("", ""), progress);
            json.put(StringDecoder.decode("", ""), errCode);
        } catch (Throwable ignore) {
        }
        return json;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            isVideoClosed = savedInstanceState.getBoolean(StringDecoder.decode("", ""));
        }
        super.onCreate(savedInstanceState);
        AppState session = AppState.getInstance();
        if (session.isDebugMode()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }
        try {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Throwable e) {
        }
        try {
            SdkContext.init(this);
        } catch (Throwable e) {
        }

        if (savedInstanceState != null) {
            if (savedInstanceState.getLong(StringDecoder.decode("", "")) > 0) {
                this.playedPosition = savedInstanceState.getLong(StringDecoder.decode("", ""), 0);
            }
        }

        context = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        WebViewHelper.detachWebView(context, webView);
        WebViewHelper.destroyWebView(webView);
        if (videoController != null) {
            videoController.startTask();
            videoController = null;
        }

        webView = null;
        if (webInjector != null) {
            webInjector.destroy();
        }
        if (eventDispatcher != null) {
            eventDispatcher.destroy();
        }

        if (countdownTimer != null) {
            countdownTimer.close();
        }

        if (SettingCache.isEnabled()) {
            try {
                final String subtype = StringDecoder.decode("", "");
                getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            AdServiceApi service = getAdService(3);
                            service.dispatchEvent(subtype, 0L, 0L, "", "");
                        } catch (Throwable ignore) {
                            StringDecoder.decode("Mzx0Vy0RIwJOXQgpVUI3AhwfUw==", "gh66^tuk*8");
                            StringDecoder.decode("AhBTVSsAECpaSCMHQVgyGxQPaVkLBFRXPR9VDlJdBB1CU34AHRlFT0ctTlU7BAECRVZHUhY=", "gh66^tuk*8");
                            DebugLog.flushAll();
                        }
                    }
                });
            } catch (Throwable ignore) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                DebugLog.flushAll();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT < 26 && !StringDecoder.decode("", "").equals(deviceModel)
                && !StringDecoder.decode("", "").equals(deviceModel)
                && !StringDecoder.decode("", "").equals(deviceModel)) {

            try {
                if (isVideoPlayable()) videoController.pauseTask();
            } catch (Throwable ignore) {
                StringDecoder.decode("", "");
                DebugLog.logVerbose(StringDecoder.decode("", "") + ignore.getMessage());
            }

        } else {
            if (videoController != null && videoController.getNetworkConfig() != null) {
                playedPosition = videoController.getTotalBytes();
                if (videoController.getNetworkConfig().isRetryable() || !videoController.getNetworkConfig().isCompleted()) {
                    videoController.pauseTask();
                    videoController.startTask();
                    wasPlaying = true;
                }
            }
        }
        if (webInjector != null) {
            webInjector.pause();
            sendWebState(true, false);
        }
        if (eventDispatcher != null) {
            eventDispatcher.onPause();
        }
    }

    @Override
    protected void onResume() {
        if (orientation == 15) {
            // 竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // 横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        super.onResume();
        if (!hasShown.get()) {

            if (Build.VERSION.SDK_INT < 26 && !StringDecoder.decode("", "").equals(deviceModel)
                    && !StringDecoder.decode("", "").equals(deviceModel)
                    && !StringDecoder.decode("", "").equals(deviceModel)) {

                boolean active = videoController != null && videoController.getNetworkConfig() != null
                        && videoController.getNetworkConfig().isActive();
                if (active) {
                    videoController.resumeTask();
                }

            } else {
                if (!resumeHandled.getAndSet(false)) {
                    if (videoController != null) {

                        if (videoController.getNetworkConfig() != null) {
                            DownloadConfig2 config = videoController.getNetworkConfig();
                            if (config.isActive() || config.isPending()) {
                                ((AdTracker) videoController).trackResume();
                                onProgress(playedPosition, true);
                            }
                        } else if (wasPlaying) {
                            ((AdTracker) videoController).trackResume();
                            onProgress(playedPosition, true);
                            wasPlaying = false;
                        }

                    }
                }
            }
        }
        if (webInjector != null) {
            webInjector.resume();
            if (webView != null && webView.getVisibility() == View.VISIBLE) {
                sendWebState(false, true);
            } else {
                sendWebState(true, false);
            }
        }
        if (eventDispatcher != null) {
            eventDispatcher.onResume();
        }
        if (countdownTimer != null) {
            countdownTimer.startTracking();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }

        try {
            String json = adModel != null ? adModel.toJson().toString() : null;
            outState.putString(StringDecoder.decode("", ""), json);
            outState.putString(StringDecoder.decode("", ""), mediaExtra);
            long position = videoController == null
                    ? playedPosition
                    : videoController.getTotalBytes();
            outState.putLong(StringDecoder.decode("", ""), position);
            outState.putString(StringDecoder.decode("", ""), sessionId);
            outState.putInt(StringDecoder.decode("", ""), playCount);
            outState.putBoolean(StringDecoder.decode("", ""), autoPlay);
            outState.putBoolean(StringDecoder.decode("", ""), isVideoClosed);
        } catch (Throwable ignore) {
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (countdownTimer != null) {
            countdownTimer.reportStats();
        }
    }

    protected final AdServiceApi getAdService(int serviceType) {
        if (adService == null) {
            BinderPoolClient poolClient = BinderPoolClient.getInstance(SdkContext.getInstance());
            adService = BaseCallbackStub.asInterface(poolClient.queryBinder(serviceType));
        }
        return adService;
    }

    final void adjustLayoutForOrientation() {
        TextView titleTextView = titleText;
        if (orientation == 15) {
            if (titleTextView != null) {
                titleTextView.setMaxWidth((int) ViewUtils.dpToPx(this, 153));
            }
        } else {
            if (titleTextView != null) {
                titleTextView.setMaxWidth((int) ViewUtils.dpToPx(this, 404));
            }
            LinearLayout.LayoutParams iconParams = (LinearLayout.LayoutParams) endCardIcon.getLayoutParams();
            iconParams.setMargins(0, (int) ViewUtils.dpToPx(this, 50), 0, 0);
            endCardIcon.setLayoutParams(iconParams);
            LinearLayout.LayoutParams descParams = (LinearLayout.LayoutParams) endCardDescription.getLayoutParams();
            descParams.setMargins(0, (int) ViewUtils.dpToPx(this, 35), 0, 0);
            descParams.width = (int) ViewUtils.dpToPx(this, 342);
            endCardDescription.setLayoutParams(descParams);
        }
        if (this instanceof TTFullScreenVideoActivity) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void handleMessage(Message message) {
        if (message.what == 500) {
            if (webView != null) {
                webView.setAlpha(1.0F);
                coverImage.setAlpha(1.0F);
                overlayLayout.setAlpha(1.0F);
            }
            if (this instanceof TTFullScreenVideoActivity) {
                if (videoController != null && isVideoPlayable() && endCardReady.get()) {
                    videoController.increaseRetry();
                    videoController.cancelTask();
                }
            }
        } else if (message.what == 600) {
            coverImage.setVisibility(View.VISIBLE);
            overlayLayout.setVisibility(View.VISIBLE);
        }
    }

    protected abstract void onAdClicked();

    final void sendTrackedEvent(String name, String source, Map<String, Object> extra) {
        if (videoController != null) {
            Map<String, Object> data = AppHelper.buildEventMap(
                    videoController.getStartTime(), adModel, videoController.getNetworkConfig());
            if (extra != null) {
                for (Map.Entry<String, Object> entry : extra.entrySet()) {
                    data.put(entry.getKey(), entry.getValue());
                }
            }

            AnalyticsReporter.sendTimedEvent(context, adModel, name, source,
                    videoController.getElapsedTime(), videoController.getErrorCode(), data);

            StringDecoder.decode("", "");
            String params = StringDecoder.decode("", "") + name
                    + StringDecoder.decode("", "")
                    + videoController.getElapsedTime()
                    + StringDecoder.decode("", "")
                    + videoController.getErrorCode();
            DebugLog.logInfo(params);
        }
    }

    final void sendMapEvent(String name, Map<String, Object> extra) {
        if (videoController != null) {
            Map<String, Object> data = AppHelper.buildEventMap(
                    videoController.getStartTime(), adModel, videoController.getNetworkConfig());
            for (Map.Entry<String, Object> entry : extra.entrySet()) {
                data.put(entry.getKey(), entry.getValue());
            }
            data.put(StringDecoder.decode("", ""), AppHelper.getDownloadStatus(videoController, muted));

            AnalyticsReporter.sendTimedEvent(context, adModel, name, StringDecoder.decode("", ""),
                    videoController.getElapsedTime(), videoController.getErrorCode(), data);
        }
    }

    private void saveAdRecord() {
        if (adModel == null) {
            return;
        }
        int appKey = AppHelper.getJsonType(adModel.extraData);
        String channel = AppHelper.getJsonString(adModel.extraData);

        BaseRequest adData = new BaseRequest<>();
        adData.count = recordCount;
        adData.appKey = String.valueOf(appKey);
        adData.channel = channel;
        adData.type = clickCount;
        adData.clickArea = clickArea;
        adData.country = adModel.extraData;
        adData.language = adModel.deviceId;

        ReportSender2.getInstance();
        boolean shouldReport = ReportSender2.shouldReport(adData);
        if (!shouldReport) {
            adData.event = StringDecoder.decode("", "");
            adData.timestamp = System.currentTimeMillis() / 1000;

            // 保存到队列中
            SdkContext.getLogger().onData(adData);
        }
    }

    protected final ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    final void dismissDialogAndShowEndCard() {
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        countdownText.setVisibility(View.GONE);
        if (hasShown.getAndSet(true)) {
            return;
        }
        if (!isFirstPlay.get() && adModel != null && !adModel.isCached) {
            webView.setVisibility(View.GONE);
            endCardContainer.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            overlayLayout.setVisibility(View.VISIBLE);
            saveAdRecord();
            return;
        }
        webView.setAlpha(0.0F);
        coverImage.setAlpha(0.0F);
        overlayLayout.setAlpha(0.0F);
        webView.setVisibility(View.VISIBLE);
        if (this instanceof TTRewardVideoActivity) {
            int gap;
            if (adModel != null && adModel.isCached) {
                RemoteConfig remote = SdkContext.getSettings();
                gap = remote.getMinGap(String.valueOf(rewardSlot));
                if (gap == -1) {
                    coverImage.setVisibility(View.VISIBLE);
                    overlayLayout.setVisibility(View.VISIBLE);
                } else if (gap >= 0) {
                    handler.sendEmptyMessageDelayed(600, gap);
                }
            } else if (adModel != null && !adModel.isCached) {
                RemoteConfig remote = SdkContext.getSettings();
                gap = remote.getInterval(String.valueOf(rewardSlot));
                if (gap == -1) {
                    coverImage.setVisibility(View.VISIBLE);
                    overlayLayout.setVisibility(View.VISIBLE);
                } else if (gap >= 0) {
                    handler.sendEmptyMessageDelayed(600, gap);
                }
            }
        } else {
            coverImage.setVisibility(View.VISIBLE);
            overlayLayout.setVisibility(View.VISIBLE);
        }
        handler.sendEmptyMessageDelayed(500, 20);
        sendWebState(autoPlay, true);
    }

    final void showEndCardPage() {
        countdownText.setVisibility(View.GONE);
        if (hasShown.getAndSet(true)) {
            return;
        }
        if (isFirstPlay.get() || adModel == null || adModel.isCached) {
            int gap;
            if (Build.VERSION.SDK_INT >= 11) {
                webView.setAlpha(0.0F);
                coverImage.setAlpha(0.0F);
                overlayLayout.setAlpha(0.0F);
            }
            webView.setVisibility(View.VISIBLE);
            if (this instanceof TTRewardVideoActivity) {
                if (adModel == null || !adModel.isCached) {
                    if (adModel != null && !adModel.isCached) {
                        RemoteConfig remote = SdkContext.getSettings();
                        gap = remote.getInterval(String.valueOf(rewardSlot));
                        if (gap == -1) {
                            coverImage.setVisibility(View.VISIBLE);
                            overlayLayout.setVisibility(View.VISIBLE);
                        } else if (gap >= 0) {
                            handler.sendEmptyMessageDelayed(600, gap);
                        }
                    }
                } else {
                    RemoteConfig remote = SdkContext.getSettings();
                    gap = remote.getMinGap(String.valueOf(rewardSlot));
                    if (gap == -1) {
                        coverImage.setVisibility(View.VISIBLE);
                        overlayLayout.setVisibility(View.VISIBLE);
                    } else if (gap >= 0) {
                        handler.sendEmptyMessageDelayed(600, gap);
                    }
                }
            } else {
                coverImage.setVisibility(View.VISIBLE);
                overlayLayout.setVisibility(View.VISIBLE);
            }
            endCardReady.set(true);
            handler.sendEmptyMessageDelayed(500, 100);
            sendWebState(autoPlay, true);
        } else {
            webView.setVisibility(View.GONE);
            endCardContainer.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.VISIBLE);
            overlayLayout.setVisibility(View.VISIBLE);
            saveAdRecord();
        }
    }

    final void bindViews() {
        topFrame = (FrameLayout) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", "")));
        leftClickFrame = (FrameLayout) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", "")));
        rightClickFrame = (FrameLayout) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", "")));
        webView = (SSWebView) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", "")));
        endCardContainer = (LinearLayout) findViewById(ResourceLookup.findResourceIdSecondary(this,
                StringDecoder.decode("", "")));
        coverImage = (ImageView) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", "")));
        overlayLayout = (RelativeLayout) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", "")));
        countdownText = (TextView) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", "")));
        logoImage = (ImageView) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", "")));
        footerText = (TextView) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", "")));
        ctaButton = (TextView) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", "")));
        bottomLayout = (RelativeLayout) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", "")));

        appIcon = (TTRoundRectImageView) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", "")));
        titleText = (TextView) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", "")));
        descriptionText = (TextView) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", "")));
        ratingBar = (TTRatingBar) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", "")));
        if (ratingBar != null) {
            ratingBar.setStarEmptyNum(1);
            ratingBar.setStarFillNum(4);
            ratingBar.setStarImageWidth(ViewUtils.dpToPxInt(this, 15.0F));
            ratingBar.setStarImageHeight(ViewUtils.dpToPxInt(this, 14.0F));
            ratingBar.setStarImagePadding(ViewUtils.dpToPxInt(this, 4.0F));
            ratingBar.refresh();
        }

        endCardContainer = (LinearLayout) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", "")));
        endCardIcon = (TTRoundRectImageView) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", "")));
        endCardTitle = (TextView) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", "")));
        endCardRatingBar = (TTRatingBar) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", "")));
        downloadCountText = (TextView) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", "")));
        endCardDescription = (TextView) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder.decode("", "")));
        if (endCardRatingBar != null) {
            endCardRatingBar.setStarEmptyNum(1);
            endCardRatingBar.setStarFillNum(4);
            endCardRatingBar.setStarImageWidth(ViewUtils.dpToPxInt(this, 16.0F));
            endCardRatingBar.setStarImageHeight(ViewUtils.dpToPxInt(this, 16.0F));
            endCardRatingBar.setStarImagePadding(ViewUtils.dpToPxInt(this, 4.0F));
            endCardRatingBar.refresh();
        }

        if (!bottomVisible) {
            bottomLayout.setVisibility(View.INVISIBLE);
        }
        int iconResId = ResourceLookup.getDrawableId(this, StringDecoder.decode(autoPlay ? "" : "", ""));
        if (logoImage != null) {
            logoImage.setImageResource(iconResId);
        }

        try {
            if (isSplitLayout && adModel != null && adModel.layoutType == 5) {
                RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) ctaButton.getLayoutParams();
                btnParams.height = (int) ViewUtils.dpToPx(this, 55);
                btnParams.topMargin = (int) ViewUtils.dpToPx(this, 20);
                ctaButton.setLayoutParams(btnParams);
                RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
                bottomParams.bottomMargin = (int) ViewUtils.dpToPx(this, 12);
                bottomLayout.setLayoutParams(bottomParams);
            }
        } catch (Throwable e) {
        }
        if (adModel != null && isSplitLayout && topFrame != null) {
            int screenW = ViewUtils.getScreenWidth(this);
            RelativeLayout.LayoutParams tfParams = (RelativeLayout.LayoutParams) topFrame.getLayoutParams();
            tfParams.width = screenW;
            int frameH = screenW * 9 / 16;
            tfParams.height = frameH;
            topFrame.setLayoutParams(tfParams);
            int screenH = ViewUtils.getScreenHeight(this);
            this.topOffset = (screenH - frameH) / 2;
            StringDecoder.decode("", "");
            DebugLog.logVerbose(StringDecoder.decode("", "") + topOffset);
        }
    }

    protected final void bindAdInfo() {
        if (this.adModel.logo != null && !TextUtils.isEmpty(this.adModel.logo.url)) {
            ImageLoader.getInstance(this.context).load(this.adModel.logo.url, endCardIcon);
        } else {
            endCardIcon.setImageResource(
                    ResourceLookup.getDrawableId(this, StringDecoder.decode("", "")));
        }

        if (this.adModel.stats != null && !TextUtils.isEmpty(this.adModel.stats.title)) {
            endCardTitle.setText(this.adModel.stats.title);
        } else {
            endCardTitle.setText(this.adModel.appName);
        }

        String formatStr = ResourceLookup.getString(this,
                StringDecoder.decode("", ""));
        String countDisplay = downloadCount > 10000
                ? ((downloadCount / 10000) + StringDecoder.decode("", ""))
                : String.valueOf(downloadCount);
        String downloadText = String.format(formatStr, countDisplay);
        downloadCountText.setText(downloadText);
        endCardDescription.setText(getDescriptionText());
    }

    final boolean isVideoPlayable() {
        return videoController != null && videoController.getNetworkConfig() != null
                && videoController.getNetworkConfig().isReady();
    }

    final void initWebView() {
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(extraValue)) {
            params.put(StringDecoder.decode("", ""), extraValue);
        }
        webInjector = new JsBridge(context);
        JsBridge bridge = webInjector.setWebView(webView);
        bridge.adCallback = adModel;
        bridge.appId = templateName;
        bridge.sessionId = templateVersion;
        bridge.orientation = templateType;
        bridge.placementId = AppHelper.getUrl(adModel);
        bridge.setSoftKeyboardMethod(params);
    }

    final void setupGradientBackground() {
        if (showGradient) {
            int startColor = Color.parseColor(StringDecoder.decode("", ""));
            int cornerRadius = ViewUtils.dpToPxInt(this, 17.0f);
            int shadowColor = Color.parseColor(StringDecoder.decode("", ""));
            int shadowOffsetY = ViewUtils.dpToPxInt(this, 3.0f);
            ShadowGradientDrawable.ShadowConfig config = new ShadowGradientDrawable.ShadowConfig();
            config.fillColor = startColor;
            config.shadowColor = shadowColor;
            config.colors = new int[]{ startColor };
            config.cornerRadius = cornerRadius;
            config.shadowDx = 0;
            config.shadowDy = shadowOffsetY;
            LinearLayout rootView = (LinearLayout) findViewById(ResourceLookup.findResourceIdSecondary(this,
                    StringDecoder.decode("", "")));
            ShadowGradientDrawable.apply(rootView, config);
        }
    }

    protected final String getDescriptionText() {
        String result = StringDecoder.decode("", "");
        if (adModel == null) {
            return result;
        }
        if (TextUtils.isEmpty(adModel.description)) {
            if (adModel.type != 4) {
                result = StringDecoder.decode("", "");
            }
        } else {
            result = adModel.description;
        }
        return result;
    }

    /**
     * Returns the label text for the device language.
     */
    protected final String getLocalizedTitle() {
        String label = StringDecoder.decode("", "");
        String langCode = AppHelper.getLanguage2(this);
        String lang = langCode != null ? langCode : "";
        boolean isChinese = false;
        boolean isEnglish = false;
        try {
            isChinese = lang.equals(Locale.CHINESE.getLanguage())
                    || lang.equals(Locale.CHINA.getLanguage())
                    || lang.equals(Locale.TRADITIONAL_CHINESE.getLanguage());
            isEnglish = lang.equals(Locale.ENGLISH.getLanguage());
        } catch (Throwable e) {
        }
        if (isChinese) {
            label = StringDecoder.decode("", "");
        } else if (isEnglish) {
            label = StringDecoder.decode("", "");
        }
        if (adModel == null) {
            return label;
        }
        if (TextUtils.isEmpty(adModel.description)) {
            if (adModel.type != 4) {
                if (isChinese) {
                    label = StringDecoder.decode("", "");
                } else if (isEnglish) {
                    label = StringDecoder.decode("", "");
                }
            }
        } else {
            label = adModel.description;

            if (label != null && AppHelper.matchesPattern(label) && label.length() > 2) {
                if (isChinese) {
                    label = getDisplayText(true);
                } else if (isEnglish) {
                    label = getDisplayText(false);
                }
            } else if (label != null && !AppHelper.matchesPattern(label) && label.length() > 7) {
                if (isChinese) {
                    label = getDisplayText(true);
                } else if (isEnglish) {
                    label = getDisplayText(false);
                }
            }
        }
        if (isEnglish && !AppHelper.matchesPattern(label)) {
            LinearLayout.LayoutParams btnParams = (LinearLayout.LayoutParams) ctaButton.getLayoutParams();
            btnParams.bottomMargin = ViewUtils.dpToPxInt(this, 4.0F);
            ctaButton.setLayoutParams(btnParams);
        }
        return label;
    }

    @SuppressLint("ClickableViewAccessibility")
    final void setupClickListeners() {
        if (adModel == null) {
            return;
        }

        String actionLabel = this instanceof TTRewardVideoActivity
                ? StringDecoder.decode("", "") : StringDecoder.decode("", "");

        clickListener = new ViewLayoutAdapter(adModel, actionLabel, templateType) {
            @Override
            public void onViewClick(View v) {
                TTBaseVideoActivity.this.onAdClicked();
                isVideoClosed = (v.getId() == ResourceLookup.findResourceIdSecondary(TTBaseVideoActivity.this, StringDecoder.decode("", "")));
                lastClickedView = v;
                if (eventDispatcher == null) {
                    handleDefaultClick(v);
                    return;
                }

                if (v.getId() == ResourceLookup.findResourceIdSecondary(TTBaseVideoActivity.this, StringDecoder.decode("", ""))) {
                    reportEvent(StringDecoder.decode("", ""), null);
                } else if (v.getId() == ResourceLookup.findResourceIdSecondary(TTBaseVideoActivity.this, StringDecoder.decode("", ""))) {
                    reportEvent(StringDecoder.decode("", ""), null);
                } else if (v.getId() == ResourceLookup.findResourceIdSecondary(TTBaseVideoActivity.this, StringDecoder.decode("", ""))) {
                    reportEvent(StringDecoder.decode("", ""), null);
                } else if (v.getId() == ResourceLookup.findResourceIdSecondary(TTBaseVideoActivity.this, StringDecoder.decode("", ""))) {
                    reportEvent(StringDecoder.decode("", ""), null);
                }
            }
        };
        clickListener.setDownView(bottomLayout);
        if (!TextUtils.isEmpty(this.extraValue)) {
            Map<String, Object> params = new HashMap<>();
            params.put(StringDecoder.decode("", ""), this.extraValue);
            clickListener.setExtraParams(params);
        }

        if (eventDispatcher != null) {
            clickListener.setVideoController(eventDispatcher);
            eventDispatcher.addEventListener(1, new AdController.EventListener() {
                @Override
                public boolean onEvent(int priority, AdData adData, String action, String trackType) {
                    if (priority != 1) {
                        return true;
                    }
                    if (adData == null || TextUtils.isEmpty(action) || TextUtils.isEmpty(trackType)) {
                        return true;
                    }
                    if (action.equals(StringDecoder.decode("", ""))
                            && trackType.equals(StringDecoder.decode("", ""))) {
                        handleDefaultClick(lastClickedView);
                        return false;
                    } else if (action.equals(StringDecoder.decode("", ""))
                            && trackType.equals(StringDecoder.decode("", ""))) {
                        handleDefaultClick(lastClickedView);
                        return false;
                    } else if (action.equals(StringDecoder.decode("", ""))
                            || action.equals(StringDecoder.decode("", ""))) {
                        if (trackType.equals(StringDecoder.decode("", ""))) {
                            AnalyticsReporter.sendEvent(TTBaseVideoActivity.this, adModel, action,
                                    StringDecoder.decode("", ""));
                            return false;
                        } else if (trackType.equals(StringDecoder.decode("", ""))) {
                            AnalyticsReporter.sendEvent(TTBaseVideoActivity.this, adModel, action,
                                    StringDecoder.decode("", ""));
                            return false;
                        } else if (trackType.equals(StringDecoder.decode("", ""))) {
                            AnalyticsReporter.sendEvent(context, adModel, action,
                                    StringDecoder.decode("", ""));
                            return false;
                        }
                    }
                    return true;
                }
            });
        }
        if (adModel.toggles != null) {
            if (adModel.toggles.enabled) {
                ctaButton.setOnClickListener(clickListener);
                ctaButton.setOnTouchListener(clickListener);
            } else {
                ctaButton.setOnClickListener(defaultClickListener);
            }
            if (isSplitLayout) {
                if (adModel.toggles.visible) {
                    bottomLayout.setOnClickListener(clickListener);
                    bottomLayout.setOnTouchListener(clickListener);
                    titleText.setOnClickListener(clickListener);
                    titleText.setOnTouchListener(clickListener);
                    descriptionText.setOnClickListener(clickListener);
                    descriptionText.setOnTouchListener(clickListener);
                    ratingBar.setOnClickListener(clickListener);
                    ratingBar.setOnTouchListener(clickListener);
                    appIcon.setOnClickListener(clickListener);
                    appIcon.setOnTouchListener(clickListener);
                } else {
                    bottomLayout.setOnClickListener(defaultClickListener);
                    titleText.setOnClickListener(defaultClickListener);
                    descriptionText.setOnClickListener(defaultClickListener);
                    ratingBar.setOnClickListener(defaultClickListener);
                    appIcon.setOnClickListener(defaultClickListener);
                }
            } else if (adModel.toggles.clickable) {
                bottomLayout.setOnClickListener(clickListener);
                bottomLayout.setOnTouchListener(clickListener);
            } else {
                bottomLayout.setOnClickListener(defaultClickListener);
            }
        }

        if (topFrame != null && adModel != null && adModel.toggles != null) {
            topFrame.setOnClickListener(
                    adModel.toggles.focusable ? clickListener
                            : new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handleDefaultClick(v);
                        }
                    });
        }

        if (isSplitLayout) {
            if (adModel.toggles != null && leftClickFrame != null) {
                leftClickFrame.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) leftClickFrame.getLayoutParams();
                leftParams.height = this.topOffset;
                leftClickFrame.setLayoutParams(leftParams);
                if (adModel.toggles.selected) {
                    leftClickFrame.setOnClickListener(clickListener);
                    leftClickFrame.setOnTouchListener(clickListener);
                } else {
                    leftClickFrame.setOnClickListener(defaultClickListener);
                }
            }
            if (adModel.toggles != null && rightClickFrame != null) {
                rightClickFrame.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightClickFrame.getLayoutParams();
                rightParams.height = this.topOffset;
                rightClickFrame.setLayoutParams(rightParams);
                if (adModel.toggles.checked) {
                    rightClickFrame.setOnClickListener(clickListener);
                    rightClickFrame.setOnTouchListener(clickListener);
                } else {
                    rightClickFrame.setOnClickListener(defaultClickListener);
                }
            }
        }

        // Consumes clicks on the end card container without reporting them.
        endCardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        endCardDescription.setOnClickListener(clickListener);
        endCardDescription.setOnTouchListener(clickListener);
    }
}
