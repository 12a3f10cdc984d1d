package com.android.sdk.opensdk.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.quariza.frostrune.ActivityObserver;
import com.quariza.frostrune.AdController;
import com.quariza.frostrune.AdData;
import com.quariza.frostrune.AdFactory;
import com.quariza.frostrune.AdInfo;
import com.quariza.frostrune.AnalyticsReporter;
import com.quariza.frostrune.CacheManager;
import com.quariza.frostrune.ConfigParser;
import com.quariza.frostrune.AppHelper;
import com.quariza.frostrune.DownloadState;
import com.quariza.frostrune.SettingCache;
import com.quariza.frostrune.DebugLog;
import com.quariza.frostrune.OfflineCache;
import com.quariza.frostrune.PageEventWebViewClient;
import com.quariza.frostrune.RemoteConfig;
import com.quariza.frostrune.RemoteFileLoader;
import com.quariza.frostrune.ReportingAdView;
import com.quariza.frostrune.ImageLoader;
import com.quariza.frostrune.ResourceLookup;
import com.quariza.frostrune.SessionState;
import com.quariza.frostrune.SdkContext;
import com.quariza.frostrune.StringDecoder;
import com.quariza.frostrune.UriHandler;
import com.quariza.frostrune.ViewUtils;
import com.quariza.frostrune.WebChromeHandler;
import com.quariza.frostrune.WebPageTracker;
import com.quariza.frostrune.WebViewConfigurator;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TTFullScreenVideoActivity extends TTBaseVideoActivity {

    final Map<String, AdController> downloadTasks = Collections.synchronizedMap(new HashMap<String, AdController>());
    ActivityObserver.LifecycleCallbacks listener;
    private static ActivityObserver.LifecycleCallbacks savedListener;

    private void reportAsync(final String state) {
        // A helper function to dispatch the reporting call to a background thread 
        // and wrap any potential exceptions in a safe block.
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    getAdService(1).dispatch(mediaExtra, state);
                } catch (Throwable e) {
                    String tag = StringDecoder.decode("", "");
                    String msg = StringDecoder.decode("", "");
                    DebugLog.flushNow();
                }
            }
        });
    }

    static void reportLabeledEvent(TTFullScreenVideoActivity activity) {
        AnalyticsReporter.sendEvent(activity.context, activity.adModel,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""));
    }

    /** Click on the end card's close area (overlayLayout): reports it and closes the screen. */
    static final class OverlayClickListener implements View.OnClickListener {
        private final TTFullScreenVideoActivity activity;

        OverlayClickListener(TTFullScreenVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            reportLabeledEvent(activity);
            activity.finish();
        }
    }

    private void saveAdRecord() {
        // Puts the countdown view back to its compact width and makes it clickable.
        ViewGroup.LayoutParams lp = countdownText.getLayoutParams();
        lp.width = (int) ViewUtils.dpToPxInt(this, 53.0F);
        countdownText.setLayoutParams(lp);
        countdownText.setText(StringDecoder.decode("", ""));
        countdownText.setClickable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intentExtras = getIntent();
        if (intentExtras != null) {
            bottomVisible = intentExtras.getBooleanExtra(StringDecoder.decode("", ""), true);
            sessionId = intentExtras.getStringExtra(StringDecoder.decode("", ""));
            playCount = intentExtras.getIntExtra(StringDecoder.decode("", ""), 2);
            extraValue = intentExtras.getStringExtra(StringDecoder.decode("", ""));
        }

        if (SettingCache.isEnabled()) {
            Intent intent = getIntent();
            if (intent != null) {
                String adJson = intent.getStringExtra(StringDecoder.decode("", ""));
                mediaExtra = intent.getStringExtra(StringDecoder.decode("", ""));
                if (adJson != null) {
                    try {
                        adModel = ConfigParser.parse(new JSONObject(adJson));
                    } catch (Exception e) {
                        String tag = StringDecoder.decode("", "");
                        String msg = StringDecoder.decode("", "");
                        DebugLog.flushNow();
                    }
                }
            }
            if (adModel != null && adModel.type == 4) {
                String judasTag = StringDecoder.decode("", "");
                eventDispatcher = AdFactory.create(context, adModel, judasTag);
            }
        } else {
            adModel = SessionState.getInstance().primaryTask;
            listener = SessionState.getInstance().handler;
            eventDispatcher = SessionState.getInstance().dispatcher;
            SessionState.getInstance().reset();
        }
        
        if (savedInstanceState != null) {
            if (listener == null) {
                listener = savedListener;
                savedListener = null;
            }
            try {
                String json = savedInstanceState.getString(StringDecoder.decode("", ""));
                mediaExtra = savedInstanceState.getString(StringDecoder.decode("", ""));
                sessionId = savedInstanceState.getString(StringDecoder.decode("", ""));
                playCount = savedInstanceState.getInt(StringDecoder.decode("", ""), 2);
                autoPlay = savedInstanceState.getBoolean(StringDecoder.decode("", ""));
                extraValue = savedInstanceState.getString(StringDecoder.decode("", ""));
                adModel = ConfigParser.parse(new JSONObject(json));

                pausedFlag.set(savedInstanceState.getBoolean(StringDecoder.decode("", "")));
            } catch (Throwable e) {
            }

            if (eventDispatcher == null) {
                String judasTag = StringDecoder.decode("", "");
                eventDispatcher = AdFactory.create(context, adModel, judasTag);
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
            int layoutResId;
            if (adModel.layoutType == 0) {
                layoutResId = ResourceLookup.findResourceId(this, StringDecoder.decode("", ""));
            } else if (adModel.layoutType == 1) {
                layoutResId = ResourceLookup.findResourceId(this, StringDecoder.decode("", ""));
            } else if (adModel.layoutType == 3) {
                layoutResId = ResourceLookup.findResourceId(this, StringDecoder.decode("", ""));
            } else {
                layoutResId = ResourceLookup.findResourceId(this, StringDecoder.decode("", ""));
            }
            
            setContentView(layoutResId);

            String tag = StringDecoder.decode("", "");
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode("", ""));
            sb.append(adModel.layoutType);
            DebugLog.i(sb.toString());
        }

        bindViews();

        if (adModel == null) {
            String tag = StringDecoder.decode("", "");
            String msg = StringDecoder.decode("", "");
            DebugLog.v(msg);
            finish();
            setupClickListeners();
            setupGradientBackground();
            return;
        }

        if (pausedFlag.get()) {
            countdownText.setVisibility(View.VISIBLE);
            saveAdRecord();
        }

        remainingSeconds = 8;
        rewardSlot = AppHelper.getJsonType(adModel.extraData);
        SdkContext.getSettings();
        autoPlay = SdkContext.getSettings().isAutoPlay(rewardSlot);

        String iconName = autoPlay ? StringDecoder.decode("", "") : StringDecoder.decode("", "");
        int drawableId = ResourceLookup.getDrawableId(this, iconName);
        if (logoImage != null) {
            logoImage.setImageResource(drawableId);
        }

        orientation = adModel.layoutType;
        if (adModel.stats != null) {
            starCount = adModel.stats.starCount;
            downloadCount = adModel.stats.downloadCount;
        }

        templateName = adModel.title;
        templateVersion = adModel.extraData;
        if (adModel.video != null) {
            remainingSeconds = (int) adModel.video.durationSec;
        }
        templateType = 5;

        initWebView();

        String videoUrl = adModel.video != null ? adModel.video.url : null;
        webUrl = videoUrl;
        String logTag = StringDecoder.decode("", "");
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append(StringDecoder.decode("", ""));
        logBuilder.append(webUrl);
        if (orientation == 15) {
            videoUrl = webUrl + StringDecoder.decode("", "");
            webUrl = videoUrl;
        }

        String imgUrl = adModel.logo != null ? adModel.logo.url : null;
        if (adModel.logo != null && !TextUtils.isEmpty(imgUrl)) {
            ImageLoader.getInstance(context).load(imgUrl, appIcon);
        } else {
            int defaultIconId = ResourceLookup.getDrawableId(this, StringDecoder.decode("", ""));
            appIcon.setImageResource(defaultIconId);
        }

        if (orientation == 15 && adModel.stats != null && !TextUtils.isEmpty(adModel.stats.title)) {
            titleText.setText(adModel.stats.title);
        } else {
            titleText.setText(adModel.title);
        }

        String ctaText = showGradient ? getLocalizedTitle() : getDescriptionText();
        ctaButton.setText(ctaText);

        String downloadsFormat = ResourceLookup.getString(this, StringDecoder.decode("", ""));
        String downloadValue;
        if (downloadCount > 10000) {
            int inWan = downloadCount / 10000;
            StringBuilder wanBuilder = new StringBuilder();
            wanBuilder.append(inWan);
            wanBuilder.append(StringDecoder.decode("", ""));
            downloadValue = wanBuilder.toString();
        } else {
            StringBuilder numBuilder = new StringBuilder();
            numBuilder.append(downloadCount);
            downloadValue = numBuilder.toString();
        }
        String downloadsText = String.format(downloadsFormat, downloadValue);
        descriptionText.setText(downloadsText);

        unusedCounter = 2305;
        WebViewConfigurator configurator = WebViewConfigurator.create(context);
        configurator.hardwareAccelerated = false;
        configurator.cacheEnabled = false;
        configurator.configure(webView);

        WebPageTracker pageTracker = new WebPageTracker(this, adModel, webView);
        pageTracker.reportEnabled = true;
        countdownTimer = pageTracker;
        countdownTimer.resetCount(StringDecoder.decode("", ""));

        webView.setWebViewClient(new PageEventWebViewClient(context, webInjector, templateName, countdownTimer) {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                try {
                    return shouldInterceptRequest(view, request.getUrl().toString());
                } catch (Throwable e) {
                    String tag = StringDecoder.decode("", "");
                    String msg = StringDecoder.decode("", "");
                    DebugLog.flushNow();
                    return super.shouldInterceptRequest(view, request);
                }
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (adModel.isCached) {
                    String videoUrl = adModel.video.url;
                    String cacheKey = adModel.video.cacheKey;
                    return OfflineCache.getInstance().getCachedResponse(cacheKey, videoUrl, url);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                isFirstPlay.set(false);
                clickCount = errorCode;
                clickArea = description;
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @TargetApi(23)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                isFirstPlay.set(false);
                if (error != null && error.getDescription() != null) {
                    clickCount = error.getErrorCode();
                    clickArea = error.getDescription().toString();
                }
                super.onReceivedError(view, request, error);
            }

            @TargetApi(21)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                if (request != null && request.getUrl() != null && webUrl.equals(request.getUrl().toString())) {
                    isFirstPlay.set(false);
                    if (errorResponse != null) {
                        clickCount = errorResponse.getStatusCode();
                        clickArea = StringDecoder.decode("", "");
                    }
                }
                super.onReceivedHttpError(view, request, errorResponse);
            }
        });
        
        WebSettings webSettings = webView.getSettings();
        String ua = UriHandler.buildUserAgent(webView, unusedCounter);
        webSettings.setUserAgentString(ua);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(0);
        }
        webView.loadUrl(webUrl);
        webView.setWebChromeClient(new WebChromeHandler(webInjector, countdownTimer));
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                if (downloadTasks.containsKey(url)) {
                    AdController existingTask = downloadTasks.get(url);
                    if (existingTask != null) {
                        existingTask.onResume();
                    }
                } else {
                    String iconUrl = null;
                    if (adModel != null && adModel.logo != null) {
                        iconUrl = adModel.logo.url;
                    }
                    AdController newTask = AdFactory.create(TTFullScreenVideoActivity.this, url, iconUrl);
                    downloadTasks.put(url, newTask);
                    newTask.onResume();
                }
                onPlayComplete();
            }
        });

        overlayLayout.setOnClickListener(new OverlayClickListener(this));

        if (logoImage != null) {
            logoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int newIconRes;
                    if (autoPlay) {
                        String name = StringDecoder.decode("", "");
                        newIconRes = ResourceLookup.getDrawableId(TTFullScreenVideoActivity.this, name);
                    } else {
                        String name = StringDecoder.decode("", "");
                        newIconRes = ResourceLookup.getDrawableId(TTFullScreenVideoActivity.this, name);
                    }
                    logoImage.setImageResource(newIconRes);
                    autoPlay = !autoPlay;
                    videoController.setForeground(autoPlay);
                }
            });
        }

        countdownText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> extras = new HashMap<>();
                if (!TextUtils.isEmpty(extraValue)) {
                    extras.put(StringDecoder.decode("", ""), extraValue);
                }
                extras.put(StringDecoder.decode("", ""), AppHelper.getDownloadStatus(videoController, muted));
                String judasTag = StringDecoder.decode("", "");
                sendTrackedEvent(judasTag, StringDecoder.decode("", ""), extras);
                sendTrackedEvent(judasTag, StringDecoder.decode("", ""), null);

                if (SettingCache.isEnabled()) {
                    reportAsync(StringDecoder.decode("", ""));
                } else if (listener != null) {
                    ActivityObserver.LifecycleCallbacks callbacks = listener;
                }

                if (SdkContext.getSettings().find(String.valueOf(String.valueOf(rewardSlot))).status == 2) {
                    showEndCardPage();
                } else {
                    finish();
                }
            }
        });

        boolean startedFromResume = onProgress(playedPosition, false);
        resumeHandled.set(true);

        if (!startedFromResume) {
            dismissDialogAndShowEndCard();

            Map<String, Object> clickAreaMap = new HashMap<>();
            clickAreaMap.put(StringDecoder.decode("", ""), 1);
            String judasTag = StringDecoder.decode("", "");
            sendMapEvent(judasTag, clickAreaMap);
        }

        bindAdInfo();
        adjustLayoutForOrientation();
        setupClickListeners();
        setupGradientBackground();

        if (adModel != null) {
            rewardSlot = AppHelper.getJsonType(adModel.extraData);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (outState == null) {
            outState = new Bundle();
        }
        savedListener = listener;
        try {
            String modelJson = adModel != null ? adModel.toJson().toString() : null;
            outState.putString(StringDecoder.decode("", ""), modelJson);
            outState.putString(StringDecoder.decode("", ""), mediaExtra);
            long position = videoController == null ? playedPosition : videoController.getTotalBytes();
            outState.putLong(StringDecoder.decode("", ""), position);
            outState.putString(StringDecoder.decode("", ""), sessionId);
            outState.putInt(StringDecoder.decode("", ""), playCount);
            outState.putBoolean(StringDecoder.decode("", ""), autoPlay);
            outState.putString(StringDecoder.decode("", ""), extraValue);
            outState.putBoolean(StringDecoder.decode("", ""), pausedFlag.get());
        } catch (Throwable e) {
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    protected final boolean onProgress(long startPosition, boolean isResume) {
        Map<String, Object> clickAreaMap = null;
        if (videoController == null) {
            videoController = new ReportingAdView(context, topFrame, adModel);
        }

        if (TextUtils.isEmpty(extraValue) == false) {
            clickAreaMap = new HashMap<>();
            clickAreaMap.put(StringDecoder.decode("", ""), extraValue);
        }
        videoController.setParams(clickAreaMap);

        videoController.setTaskListener(new DownloadState.TaskListener() {
            @Override
            public void onStart() {
                if (SettingCache.isEnabled()) {
                    reportAsync(StringDecoder.decode("", ""));
                } else if (listener != null) {
                    listener.onResume();
                }
                String tag = StringDecoder.decode("", "");
                String msg = StringDecoder.decode("", "");
                DebugLog.i(msg);

                if (SdkContext.getSettings().find(String.valueOf(String.valueOf(rewardSlot))).status == 2) {
                    dismissDialogAndShowEndCard();
                } else {
                    finish();
                }
            }

            @Override
            public void onProgress(long position, long duration) {
                remainingSeconds = (int) ((double) adModel.video.durationSec - (double) (position / 1000L));
                int elapsed = (int) (position / 1000L);

                boolean isCountdown = SdkContext.getSettings().find(String.valueOf(String.valueOf(rewardSlot))).mode == 1;

                if (!isCountdown) {
                    if (elapsed == 5) {
                        if (!pausedFlag.getAndSet(true)) {
                            countdownText.setVisibility(View.VISIBLE);
                        }
                        saveAdRecord();
                    }
                } else {
                    if (!pausedFlag.getAndSet(true)) {
                        countdownText.setVisibility(View.VISIBLE);
                    }
                    if (elapsed <= 5) {
                        int remaining = 5 - elapsed;
                        String prefix = StringDecoder.decode("", "");
                        SpannableStringBuilder ssb = new SpannableStringBuilder(remaining + prefix);
                        ViewGroup.LayoutParams lp = countdownText.getLayoutParams();
                        lp.width = (int) ViewUtils.dpToPxInt(TTFullScreenVideoActivity.this, 96.0F);
                        countdownText.setLayoutParams(lp);
                        countdownText.setText(ssb);
                        countdownText.setClickable(false);
                    } else {
                        saveAdRecord();
                    }
                }

                if (remainingSeconds >= 0) {
                    ViewUtils.setVisibilityIfChanged(footerText, View.VISIBLE);
                    footerText.setText(String.valueOf(remainingSeconds));
                }
                if (remainingSeconds == 0) {
                    String tag = StringDecoder.decode("", "");
                    String msg = StringDecoder.decode("", "");
                    DebugLog.i(msg);

                    if (SdkContext.getSettings().find(String.valueOf(String.valueOf(rewardSlot))).status == 2) {
                        dismissDialogAndShowEndCard();
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onPause() {
                if (isVideoPlayable()) {
                    return;
                }
                if (videoController != null) {
                    videoController.startTask();
                }
                
                String tag = StringDecoder.decode("", "");
                String msg = StringDecoder.decode("", "");
                DebugLog.v(msg);

                if (SdkContext.getSettings().find(String.valueOf(String.valueOf(rewardSlot))).status == 2) {
                    dismissDialogAndShowEndCard();
                } else {
                    finish();
                }
            }

            @Override
            public void onFinish() {
                String tag = StringDecoder.decode("", "");
                String msg = StringDecoder.decode("", "");
                DebugLog.i(msg);

                if (SdkContext.getSettings().find(String.valueOf(String.valueOf(rewardSlot))).status == 2) {
                    dismissDialogAndShowEndCard();
                } else {
                    finish();
                }

                Map<String, Object> clickArea = new HashMap<>();
                String clickSource = StringDecoder.decode("", "");
                clickArea.put(clickSource, 0);
                String judasTag = StringDecoder.decode("", "");
                sendMapEvent(judasTag, clickArea);
                if (videoController != null) {
                    videoController.startTask();
                }
            }
        });

        String videoPath = adModel.video != null ? adModel.video.localPath : null;
        if (sessionId != null) {
            File file = new File(sessionId);
            if (file.exists() && file.length() > 0) {
                videoPath = sessionId;
                muted = true;
            }
        }

        String debugTag = StringDecoder.decode("", "");
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("", ""));
        sb.append(videoPath);
        DebugLog.v(sb.toString());

        boolean played = videoController.addTask(videoPath, topFrame.getWidth(), topFrame.getHeight(), startPosition, autoPlay);
        if (played && !isResume) {
            String judasTag = StringDecoder.decode("", "");
            AnalyticsReporter.sendDeviceEvent(context, adModel, judasTag, clickAreaMap);

            if (SettingCache.isEnabled()) {
                reportAsync(StringDecoder.decode("", ""));
            } else if (listener != null) {
                listener.onShow();
            }
        }
        return played;
    }

    @Override
    public final void onPlayComplete() {
        if (SettingCache.isEnabled()) {
            reportAsync(StringDecoder.decode("", ""));
        } else if (listener != null) {
            listener.onExit();
        }
    }

    @Override protected final void onAdClicked() {
        if (SettingCache.isEnabled()) {
            reportAsync(StringDecoder.decode("", ""));
        } else if (listener != null) {
            listener.onExit();
        }
    }

    @Override protected void onDestroy() {
    	super.onDestroy();
        if (SettingCache.isEnabled()) {
            reportAsync(StringDecoder.decode("", ""));
        }

        if (downloadTasks != null) {
            for (Map.Entry entry : downloadTasks.entrySet()) {
                if (entry.getValue() != null) {
                    AdController task = (AdController) entry.getValue();
                    task.destroy();
                }
            }
        }

        String adId = sessionId;
        if (TextUtils.isEmpty(adId)) {
            CacheManager manager = CacheManager.getInstance(SdkContext.getContext());

            AdInfo oldestAd = RemoteFileLoader.getInstance(manager.context).store.getSlotInfo();

            boolean hasOldAd = (oldestAd != null && !TextUtils.isEmpty(oldestAd.name));
            
            if (hasOldAd) {
                AdData cachedInfo = RemoteFileLoader.getInstance(manager.context).getCachedAd(oldestAd.name);
                if (cachedInfo == null) {
                    manager.show(oldestAd);
                }
            }
        }
    }

    @Override protected void onPause() {
        super.onPause();
        if (downloadTasks != null) {
            for (Map.Entry entry : downloadTasks.entrySet()) {
                if (entry.getValue() != null) {
                    AdController task = (AdController) entry.getValue();
                    task.onHide();
                }
            }
        }
    }

    @Override protected void onResume() {
        super.onResume();
        if (downloadTasks != null) {
            for (Map.Entry entry : downloadTasks.entrySet()) {
                if (entry.getValue() != null) {
                    AdController task = (AdController) entry.getValue();
                    task.onResume();
                }
            }
        }
    }

    @Override public void finish() {
        if (SettingCache.isEnabled()) {
            reportAsync(StringDecoder.decode("", ""));
        } else if (listener != null) {
            listener.onPause();
        }
        super.finish();
    }
}
