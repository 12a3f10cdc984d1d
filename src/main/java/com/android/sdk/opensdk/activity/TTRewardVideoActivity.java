package com.android.sdk.opensdk.activity;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quariza.frostrune.AdController;
import com.quariza.frostrune.AdFactory;
import com.quariza.frostrune.AdInfo;
import com.quariza.frostrune.AppHelper;
import com.quariza.frostrune.AppInfo;
import com.quariza.frostrune.AnalyticsReporter;
import com.quariza.frostrune.AssetCache;
import com.quariza.frostrune.ConfigParser;
import com.quariza.frostrune.ConfirmDialog;
import com.quariza.frostrune.DataStore;
import com.quariza.frostrune.DebugLog;
import com.quariza.frostrune.DownloadManager;
import com.quariza.frostrune.DownloadState;
import com.quariza.frostrune.ImageLoader;
import com.quariza.frostrune.ReportingAdView;
import com.quariza.frostrune.LocationUtils;
import com.quariza.frostrune.NetworkUtils2;
import com.quariza.frostrune.OfflineCache;
import com.quariza.frostrune.PageEventWebViewClient;
import com.quariza.frostrune.RemoteConfig;
import com.quariza.frostrune.RequestClient;
import com.quariza.frostrune.ResourceLookup;
import com.quariza.frostrune.SdkContext;
import com.quariza.frostrune.SessionState;
import com.quariza.frostrune.SettingCache;
import com.quariza.frostrune.SplashAdHost;
import com.quariza.frostrune.StringDecoder2;
import com.quariza.frostrune.WebChromeHandler;
import com.quariza.frostrune.UriHandler;
import com.quariza.frostrune.ViewUtils;
import com.quariza.frostrune.WebPageTracker;
import com.quariza.frostrune.WebViewConfigurator;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class TTRewardVideoActivity extends TTBaseVideoActivity {
    private int adType2;
    private String requestId;

    private String extraData;
    private String logId;

    private int closeTime;
    private int playStartTime;
    SplashAdHost.SplashAdListener listener;
    private DataStore rewardLoader;

    private static SplashAdHost.SplashAdListener savedCallback;
    final Map<String, AdController> downloaders = Collections.synchronizedMap(new HashMap());
    AtomicBoolean rewardEarned = new AtomicBoolean(false);

    private final AtomicBoolean endButtonShown = new AtomicBoolean(false);
    int bottomBarSecond;
    final AtomicBoolean dialogShowing = new AtomicBoolean(false);

    static final class SkipConfirmListener implements ConfirmDialog.ConfirmDialogListener {
        final TTRewardVideoActivity activity;
        SkipConfirmListener(TTRewardVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onConfirm() {
            if (activity.videoController != null) {
                activity.videoController.resumeTask();
            }
            activity.confirmDialog.dismiss();
            activity.dialogShowing.set(false);
        }

        @Override
        public final void onCancel() {
            activity.skipVideo();
            activity.confirmDialog.dismiss();
            activity.dialogShowing.set(false);
        }
    }

    static final class RewardCheckListener implements DataStore.LoadListener {
        final TTRewardVideoActivity activity;

        RewardCheckListener(TTRewardVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onLoadSuccess(RequestClient.ConfigResult bundle) {
            int errorCode = bundle.data.errorCode;
            String errorMessage = bundle.data.errorMessage;
            if (SettingCache.isEnabled()) {
                activity.reportEventAsync(
                        StringDecoder2.decode("", ""),
                        bundle.success,
                        errorCode,
                        errorMessage
                );
            } else if (activity.listener != null) {
                SplashAdHost.SplashAdListener callback = activity.listener;
            }
        }

        @Override
        public final void onLoadFailed() {
            if (SettingCache.isEnabled()) {
                activity.reportEventAsync(
                        StringDecoder2.decode("", ""),
                        false,
                        0,
                        ""
                );
            } else if (activity.listener != null) {
                SplashAdHost.SplashAdListener callback = activity.listener;
            }
        }
    }

    static final class OverlayClickListener implements View.OnClickListener {
        private final TTRewardVideoActivity activity;

        OverlayClickListener(TTRewardVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            reportCloseClick(activity);
            activity.finish();
        }
    }

    static final class SkipClickListener implements View.OnClickListener {
        private final TTRewardVideoActivity activity;

        SkipClickListener(TTRewardVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            onCloseClicked(activity);
        }
    }

    private void reportEvent(String eventName) {
        reportEventAsync(eventName, false, 0, "");
    }


    final void reportEventAsync(final String eventName, final boolean success,
                                final int errorCode, final String errorMessage) {
        getExecutor().execute(new Runnable() {
            @Override
            public final void run() {
                try {
                    getAdService(0).sendEvent(mediaExtra, eventName, success, errorCode, errorMessage);
                } catch (Throwable ignored) {
                    StringDecoder2.decode("", "");
                    StringDecoder2.decode("", "");
                    DebugLog.flushAll();
                }
            }
        });
    }

    static void reportCloseClick(TTRewardVideoActivity activity) {
        AnalyticsReporter.sendEvent(activity.context, activity.adModel,
                StringDecoder2.decode("", ""),
                StringDecoder2.decode("", ""));
    }

    // Skips directly, or asks for confirmation while the reward is still pending.
    static void onCloseClicked(TTRewardVideoActivity activity) {
        SdkContext.getSettings();
        if (!SdkContext.getSettings().isUnrestricted(String.valueOf(activity.rewardSlot))) {
            activity.skipVideo();
            return;
        }
        if (activity.rewardEarned.get()) {
            activity.skipVideo();
            return;
        }
        activity.dialogShowing.set(true);
        if (activity.videoController != null) {
            activity.videoController.pauseTask();
        }
        activity.confirmDialog = new ConfirmDialog(activity);
        ConfirmDialog dialog = activity.confirmDialog;
        dialog.message = StringDecoder2.decode("", "");
        dialog.firstButtonText = StringDecoder2.decode("", "");
        dialog.secondButtonText = StringDecoder2.decode("", "");
        dialog.listener = new SkipConfirmListener(activity);
        dialog.show();
    }

    final void skipVideo() {
        if (videoController != null) {
            videoController.startTask();
        }
        sendTrackedEvent(StringDecoder2.decode("", ""),
                StringDecoder2.decode("", ""), null);
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(extraValue)) {
            params.put(StringDecoder2.decode("", ""), extraValue);
        }
        params.put(StringDecoder2.decode("", ""), AppHelper.getDownloadStatus(videoController, muted));
        sendTrackedEvent(StringDecoder2.decode("", ""),
                StringDecoder2.decode("", ""), params);
        exitPlayback();
        if (SettingCache.isEnabled()) {
            reportEvent(StringDecoder2.decode("", ""));
        }
    }

    private void exitPlayback() {
        if (SdkContext.getSettings().find(String.valueOf(rewardSlot)).status == 2) {
            showEndCardPage();
        } else {
            finish();
        }
    }

    private JSONObject buildProgressJson() {
        JSONObject json = new JSONObject();
        float x = 0, y = 0;

        if (LocationUtils.fetchLocation(context) != null)
            x = LocationUtils.fetchLocation(context).scaleX;
        if (LocationUtils.fetchLocation(context) != null)
            y = LocationUtils.fetchLocation(context).scaleY;

        int duration = (int) videoController.getDownloadedBytes();

        try {
            json.put(StringDecoder2.decode("", ""), requestId);
            json.put(StringDecoder2.decode("", ""), adType2);
            json.put(StringDecoder2.decode("", ""), NetworkUtils2.getNetworkType2(context));
            json.put(StringDecoder2.decode("", ""), x);
            json.put(StringDecoder2.decode("", ""), y);
            json.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
            json.put(StringDecoder2.decode("", ""), AppInfo.info);
            json.put(StringDecoder2.decode("", ""), new JSONObject(templateVersion));

            json.put(StringDecoder2.decode("", ""), extraData);
            json.put(StringDecoder2.decode("", ""), adModel.video.durationSec);
            json.put(StringDecoder2.decode("", ""), playStartTime);
            json.put(StringDecoder2.decode("", ""), closeTime);
            json.put(StringDecoder2.decode("", ""), duration);
            json.put(StringDecoder2.decode("", ""), logId);
            json.put(StringDecoder2.decode("", ""),
                    UUID.randomUUID().toString().replace(StringDecoder2.decode("", ""), ""));
        } catch (Throwable ignored) {
            return null;
        }
        return json;
    }

    @Override
    public void finish() {
        if (SettingCache.isEnabled())
            reportEvent(StringDecoder2.decode("", ""));
        else if (listener != null)
            listener.onAdSkip();
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent callIntent = getIntent();
        if (callIntent != null) {
            requestId = callIntent.getStringExtra(StringDecoder2.decode("", ""));
            adType2 = callIntent.getIntExtra(StringDecoder2.decode("", ""), 0);
            extraData = callIntent.getStringExtra(StringDecoder2.decode("", ""));
            logId = callIntent.getStringExtra(StringDecoder2.decode("", ""));
            bottomVisible = callIntent.getBooleanExtra(StringDecoder2.decode("", ""), true);
            sessionId = callIntent.getStringExtra(StringDecoder2.decode("", ""));
            playCount = callIntent.getIntExtra(StringDecoder2.decode("", ""), 2);
            extraValue = callIntent.getStringExtra(StringDecoder2.decode("", ""));
        }
        if (SettingCache.isEnabled()) {
            Intent launchIntent = getIntent();
            if (launchIntent != null) {
                String stringExtra = launchIntent.getStringExtra(StringDecoder2.decode("", ""));
                mediaExtra = launchIntent.getStringExtra(StringDecoder2.decode("", ""));
                if (stringExtra != null) {
                    try {
                        adModel = ConfigParser.parse(new JSONObject(stringExtra));
                    } catch (Exception e) {
                        StringDecoder2.decode("", "");
                        StringDecoder2.decode("", "");
                        DebugLog.flushAll();
                    }
                }
            }
            if (adModel != null && adModel.type == 4) {
                eventDispatcher = AdFactory.create(context, adModel, StringDecoder2.decode("", ""));
            }
        } else {
            SessionState instance = SessionState.getInstance();
            adModel = instance.primaryTask;
            listener = instance.listener;
            eventDispatcher = instance.dispatcher;
            instance.reset();
        }

        if (savedInstanceState != null) {
            if (this.listener == null) {
                this.listener = savedCallback;
                savedCallback = null;
            }
            try {
                String modelJson = savedInstanceState.getString(StringDecoder2.decode("", ""));
                mediaExtra = savedInstanceState.getString(StringDecoder2.decode("", ""));
                sessionId = savedInstanceState.getString(StringDecoder2.decode("", ""));
                playCount = savedInstanceState.getInt(StringDecoder2.decode("", ""), 2);
                autoPlay = savedInstanceState.getBoolean(StringDecoder2.decode("", ""));
                extraValue = savedInstanceState.getString(StringDecoder2.decode("", ""));
                adModel = ConfigParser.parse(new JSONObject(modelJson));
                pausedFlag.set(savedInstanceState.getBoolean(StringDecoder2.decode("", "")));
            } catch (Throwable ignored) {
            }
            if (eventDispatcher == null) {
                eventDispatcher = AdFactory.create(context, adModel, StringDecoder2.decode("", ""));
            }
        }

        if (adModel != null) {
            isSplitLayout = adModel.layoutType == 1;
            showGradient = adModel.layoutType == 3;
        }

        if (adModel == null) {
            finish();
            return;
        } else {
            // Select layout resource based on layoutType
            int layout;
            if (adModel.layoutType == 0) {
                layout = ResourceLookup.findResourceId(this, StringDecoder2.decode("", ""));
            } else if (adModel.layoutType == 1) {
                layout = ResourceLookup.findResourceId(this, StringDecoder2.decode("", ""));
            } else if (adModel.layoutType == 3) {
                layout = ResourceLookup.findResourceId(this, StringDecoder2.decode("", ""));
            } else {
                layout = ResourceLookup.findResourceId(this, StringDecoder2.decode("", ""));
            }
            setContentView(layout);
        }

        bindViews();
        rewardLoader = SdkContext.getDataStore();

        if (adModel == null) {
            StringDecoder2.decode("", "");
            DebugLog.logVerbose(
                    StringDecoder2.decode("", "")
            );
            finish();
        } else {
            if (pausedFlag.get()) {
                countdownText.setVisibility(View.VISIBLE);
                countdownText.setText(StringDecoder2.decode("", ""));
                countdownText.setClickable(true);
            }
            recordCount = 7;

            rewardSlot = AppHelper.getJsonType(adModel.extraData);

            SdkContext.getSettings();
            autoPlay = SdkContext.getSettings().isAutoPlay(rewardSlot);

            int logoRes = ResourceLookup.getDrawableId(this, StringDecoder2.decode(autoPlay ? "" : "", ""));
            if (logoImage != null) {
                logoImage.setImageResource(logoRes);
            }

            bottomBarSecond = adModel.errorCode;
            if (bottomBarSecond == -200) {
                bottomBarSecond = SdkContext.getSettings().find(rewardSlot+"").bottomBarSecond;
            }

            if (bottomBarSecond == -1 && bottomVisible) {
                bottomLayout.setVisibility(View.VISIBLE);
            }

            orientation = adModel.layoutType;

            if (adModel.stats != null) {
                starCount = adModel.stats.starCount;
                downloadCount = adModel.stats.downloadCount;
            }

            templateName = adModel.title;
            templateVersion = adModel.extraData;
            if (adModel.video != null) remainingSeconds = (int) adModel.video.durationSec;
            templateType = 7;
            initWebView();

            {
                webUrl = (adModel.video != null) ? adModel.video.url : null;
                if (orientation == 15 && !TextUtils.isEmpty(webUrl)) {
                    if (webUrl.contains(StringDecoder2.decode("", ""))) {
                        webUrl += StringDecoder2.decode("", "");
                    } else {
                        webUrl += StringDecoder2.decode("", "");
                    }
                }
                if (adModel.logo != null && !TextUtils.isEmpty(adModel.logo.url)) {
                    ImageLoader.getInstance(context).load(adModel.logo.url, appIcon);
                } else {
                    appIcon.setImageResource(ResourceLookup.getDrawableId(this, StringDecoder2.decode("", "")));
                }
                titleText.setText((orientation==15 && adModel.stats!=null && !TextUtils.isEmpty(adModel.stats.title)) ?
                        adModel.stats.title : adModel.title);
                ctaButton.setText(
                        showGradient ? getLocalizedTitle() : getDescriptionText());
                String tpl = ResourceLookup.getString(this, StringDecoder2.decode("", ""));
                String countStr = downloadCount > 10000 ? downloadCount / 10000 + StringDecoder2.decode("", "") : downloadCount + "";

                descriptionText.setText(String.format(tpl, countStr));

                unusedCounter = 2305;

                WebViewConfigurator conf = WebViewConfigurator.create(context);
                conf.hardwareAccelerated = false;
                conf.cacheEnabled = false;
                conf.configure(webView);
                countdownTimer = new WebPageTracker(this, adModel, webView);
                countdownTimer.reportEnabled = true;
                countdownTimer.resetCount(StringDecoder2.decode("", ""));

                webView.setWebViewClient(new PageEventWebViewClient(context, webInjector, templateName, countdownTimer) {
                    @Override
                    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                        isFirstPlay.set(false);
                        clickCount = errorCode;
                        clickArea = description;
                        super.onReceivedError(webView, errorCode, description, failingUrl);
                    }

                    @TargetApi(Build.VERSION_CODES.M)
                    @Override
                    public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                        isFirstPlay.set(false);
                        if (error != null && error.getDescription() != null) {
                            clickCount = error.getErrorCode();
                            clickArea = error.getDescription().toString();
                        }
                        super.onReceivedError(webView, request, error);
                    }

                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public final void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
                        if (request != null
                                && request.getUrl() != null
                                && webUrl.equals(request.getUrl().toString())) {
                            isFirstPlay.set(false);
                            if (errorResponse != null) {
                                clickCount = errorResponse.getStatusCode();
                                clickArea = StringDecoder2.decode("", "");
                            }
                        }
                        super.onReceivedHttpError(webView, request, errorResponse);
                    }

                    @Override
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                        try {
                            return shouldInterceptRequest(view, request.getUrl().toString());
                        } catch (Throwable ignored) {
                            StringDecoder2.decode("", "");
                            StringDecoder2.decode("", "");
                            DebugLog.flushAll();
                        }
                        return super.shouldInterceptRequest(view, request);
                    }

                    @Override
                    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                        if (adModel.isCached) {
                            String videoUrl = adModel.video.url;
                            String cacheKey = adModel.video.cacheKey;
                            return OfflineCache.getInstance().getCachedResponse(cacheKey, videoUrl, url);
                        }
                        return super.shouldInterceptRequest(view, url);
                    }
                });
                webView.getSettings().setUserAgentString(UriHandler.buildUserAgent(webView, unusedCounter));
                if (Build.VERSION.SDK_INT >= 21) {
                    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                }

                webView.loadUrl(webUrl);
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                webView.setBackgroundColor(Color.WHITE);
                webView.getSettings().setDisplayZoomControls(false);

                // 设置 Chrome 客户端
                webView.setWebChromeClient(new WebChromeHandler(webInjector, countdownTimer));

                // 设置下载监听
                webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
                    if (downloaders.containsKey(url)) {
                        AdController downloader = downloaders.get(url);
                        if (downloader != null) {
                            downloader.onResume();
                        }
                    } else {
                        String iconUrl = (adModel != null && adModel.logo != null) ? adModel.logo.url : null;
                        AdController newDownloader = AdFactory.create(this, url, iconUrl);
                        downloaders.put(url, newDownloader);
                        newDownloader.onResume();
                    }
                    onPlayComplete();
                });
            }

            // 设置 overlayLayout 的 OnClickListener
            overlayLayout.setOnClickListener(new OverlayClickListener(this));

            // 设置 logoImage 的 OnClickListener
            if (logoImage != null) {
                logoImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        int rawLogo = ResourceLookup.getDrawableId(TTRewardVideoActivity.this, StringDecoder2.decode(autoPlay ? "" : "", ""));
                        logoImage.setImageResource(rawLogo);
                        autoPlay = !autoPlay;
                        videoController.setForeground(autoPlay);
                    }
                });
            }

            // 设置 countdownText 的 OnClickListener
            countdownText.setOnClickListener(new SkipClickListener(this));
            boolean success = onProgress(playedPosition, false);
            canClose.set(true);
            if (!success) {
                dismissDialogAndShowEndCard();
                Map<String, Object> params = new HashMap<>();
                params.put(StringDecoder2.decode("", ""), 1);
                sendMapEvent(StringDecoder2.decode("", ""), params);
            }
            showEndCardPage();
        }
        adjustLayoutForOrientation();
        setupClickListeners();
        setupGradientBackground();
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (SettingCache.isEnabled()) {
            reportEvent(StringDecoder2.decode("", ""));
        }

        if (downloaders != null) {
            for (Map.Entry<String, AdController> downloaderEntry : downloaders.entrySet()) {
                if (downloaderEntry.getValue() != null) {
                    downloaderEntry.getValue().destroy();
                }
            }
        }

        if (TextUtils.isEmpty(sessionId)) {
            // Start the next pending download if needed.
            DownloadManager downloadManager = DownloadManager.getInstance(SdkContext.getInstance());
            AssetCache assetCache = AssetCache.getInstance(downloadManager.context);
            AdInfo pending = assetCache.store.getSlotInfo();
            if (pending != null && !TextUtils.isEmpty(pending.name)) {
                if (AssetCache.getInstance(downloadManager.context).getCachedAd(pending.name) == null) {
                    downloadManager.enqueue(pending);
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (downloaders != null) {
            for (Map.Entry<String, AdController> downloaderEntry : downloaders.entrySet()) {
                if (downloaderEntry.getValue() != null) {
                    downloaderEntry.getValue().onHide();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (downloaders != null) {
            for (Map.Entry<String, AdController> downloaderEntry : downloaders.entrySet()) {
                if (downloaderEntry.getValue() != null) {
                    downloaderEntry.getValue().onResume();
                }
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        savedCallback = listener;
        try {
            outState.putString(StringDecoder2.decode("", ""), adModel != null ? adModel.toJson().toString() : null);
            outState.putString(StringDecoder2.decode("", ""), mediaExtra);
            outState.putLong(StringDecoder2.decode("", ""), videoController == null ? playedPosition : videoController.getTotalBytes());
            outState.putString(StringDecoder2.decode("", ""), sessionId);
            outState.putInt(StringDecoder2.decode("", ""), playCount);
            outState.putBoolean(StringDecoder2.decode("", ""), autoPlay);
            outState.putBoolean(StringDecoder2.decode("", ""), pausedFlag.get());
            outState.putString(StringDecoder2.decode("", ""), extraValue);
        } catch (Throwable ignored) {
        }
        super.onSaveInstanceState(outState);
    }



    @Override
    protected final boolean onProgress(final long startTime, final boolean autoplay) {
        if (videoController == null) {
            videoController = new ReportingAdView(context, topFrame, adModel);
        }

        Map<String, Object> params = null;
        if (!TextUtils.isEmpty(extraValue)) {
            params = new HashMap<>();
            params.put(StringDecoder2.decode("", ""), extraValue);
        }
        videoController.setParams(params);

        videoController.setTaskListener(new DownloadState.TaskListener() {
            @Override
            public final void onStart() {
                if (SettingCache.isEnabled()) {
                    reportEvent(StringDecoder2.decode("", ""));
                } else if (listener != null) {
                    listener.onAdTimeOver();
                }
                dismissDialogAndShowEndCard();
                closeTime = (int) (System.currentTimeMillis() / 1000);
                if (!rewardEarned.get()) {
                    rewardEarned.set(true);
                    JSONObject json = buildProgressJson();
                    rewardLoader.loadReward(json, new RewardCheckListener(TTRewardVideoActivity.this));
                }
            }

            @Override
            public final void onProgress(long current, long duration) {
                int rewardPercentage = SdkContext.getSettings().find(String.valueOf(rewardSlot)).rewardPercent;
                if (duration > 0 && (float) (current * 100) / duration >= rewardPercentage) {
                    if (!rewardEarned.get()) {
                        rewardEarned.set(true);
                        JSONObject json = buildProgressJson();
                        rewardLoader.loadReward(json, new RewardCheckListener(TTRewardVideoActivity.this));
                    }
                }
                // Update remaining time display.
                remainingSeconds = (int) (adModel.video.durationSec - (current / 1000));
                if (remainingSeconds >= 0) {
                    ViewUtils.setVisibilityIfChanged(footerText, View.VISIBLE);
                    footerText.setText(String.valueOf(remainingSeconds));
                }

                // Show the skip button when the specified time is reached.
                if (bottomBarSecond != -1 && (int)(current / 1000) == bottomBarSecond && !endButtonShown.get()) {
                    endButtonShown.set(true);
                    if (bottomLayout != null) {
                        bottomLayout.setVisibility(View.VISIBLE);
                        Keyframe start = Keyframe.ofFloat(0.0F, 0.0F);
                        Keyframe rise = Keyframe.ofFloat(0.65F, 1.0F);
                        Keyframe dip = Keyframe.ofFloat(0.765F, 0.9F);
                        Keyframe recover = Keyframe.ofFloat(0.88F, 1.0F);
                        Keyframe settle = Keyframe.ofFloat(0.95F, 0.95F);
                        Keyframe end = Keyframe.ofFloat(1.0F, 1.0F);
                        PropertyValuesHolder firstPropertyHolder = PropertyValuesHolder.ofKeyframe(StringDecoder2.decode("", ""),
                                start, rise, dip, recover, settle, end);
                        PropertyValuesHolder secondPropertyHolder = PropertyValuesHolder.ofKeyframe(StringDecoder2.decode("", ""),
                                start, rise, dip, recover, settle, end);
                        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(bottomLayout, firstPropertyHolder, secondPropertyHolder);
                        animator.setDuration(1000L);
                        animator.start();
                    }
                }
                SdkContext.getSettings();
                int clickableDelay = SdkContext.getSettings().getClickableDelay(String.valueOf(rewardSlot));
                boolean hasDelay = (clickableDelay != -1 && clickableDelay >= 0);
                if (hasDelay && (int)(current / 1000) == clickableDelay) {
                    if (!pausedFlag.getAndSet(true)) {
                        countdownText.setVisibility(View.VISIBLE);
                    }
                    countdownText.setText(StringDecoder2.decode("", ""));
                    countdownText.setClickable(true);
                }
                if (remainingSeconds == 0) {
                    dismissDialogAndShowEndCard();
                }
                // 如果正在展示确认对话框（dialogShowing为true），暂停播放
                if (dialogShowing.get() && videoController != null && videoController.getNetworkConfig() != null && videoController.getNetworkConfig().isPlaying()) {
                    videoController.pauseTask();
                }
            }

            @Override
            public final void onPause() {
                if (SettingCache.isEnabled()) {
                    reportEvent(StringDecoder2.decode("", ""));
                } else if (listener != null) {
                    listener.onAdError();
                }
                if (!isVideoPlayable()) {
                    if (videoController != null) {
                        videoController.startTask();
                    }
                    dismissDialogAndShowEndCard();
                }
            }

            @Override
            public final void onFinish() {
                dismissDialogAndShowEndCard();
                Map<String, Object> params = new HashMap<>();
                params.put(StringDecoder2.decode("", ""), 0);
                sendMapEvent(StringDecoder2.decode("", ""), params);
                if (videoController != null) {
                    videoController.startTask();
                }
            }
        });

        String videoPath = (adModel.video != null) ? adModel.video.localPath : null;
        if (sessionId != null) {
            File file = new File(sessionId);
            if (file.exists() && file.length() > 0) {
                videoPath = sessionId;
                muted = true;
            }
        }

        StringDecoder2.decode("", "");
        DebugLog.logVerbose(StringDecoder2.decode("", "") + videoPath);

        boolean success = videoController.addTask(videoPath, topFrame.getWidth(), topFrame.getHeight(), startTime, autoPlay);
        if (success && !autoplay) {
            AnalyticsReporter.sendDeviceEvent(context, adModel, StringDecoder2.decode("", ""), params);
            if (SettingCache.isEnabled()) {
                reportEvent(StringDecoder2.decode("", ""));
            } else if (listener != null) {
                listener.onAdShow();
            }
            playStartTime = (int) (System.currentTimeMillis() / 1000);
        }
        return success;
    }
    @Override
    public final void onPlayComplete() {
        if (SettingCache.isEnabled()) {
            reportEvent(StringDecoder2.decode("", ""));
        } else if (listener != null) {
            listener.onAdClick();
        }
    }

    @Override
    protected final void onAdClicked() {
        if (SettingCache.isEnabled()) {
            reportEvent(StringDecoder2.decode("", ""));
        } else if (listener != null) {
            listener.onAdClick();
        }
    }
}
