/*
 * Shows an ad's landing page in a web view, optionally with a native video player above it and an
 * app-info bar with an action button. onCreate takes the ad from an intent JSON extra or a shared
 * session singleton, restores the play position from a state snapshot and the saved bundle, wires
 * views and listeners, and loads the landing URL. The lifecycle callbacks pass pause, resume and
 * destroy on to the JS bridge, the video controller, the main ad controller and one controller per
 * downloaded URL. On deep-link pages a successful upload routes one back press to the JS bridge,
 * and the close control stays hidden until that fails or is used.
 */
package com.android.sdk.opensdk.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.sdk.opensdk.core.video.nativevideo.NativeVideoTsView;
import com.android.sdk.opensdk.core.widget.RoundImageView;
import com.android.sdk.opensdk.core.widget.webview.SSWebView;
import com.quariza.frostrune.AdData;
import com.quariza.frostrune.AdFactory;
import com.quariza.frostrune.AdController;
import com.quariza.frostrune.AdInfo;
import com.quariza.frostrune.AppHelper;
import com.quariza.frostrune.AppState;
import com.quariza.frostrune.BoundTarget;
import com.quariza.frostrune.ConfigParser;
import com.quariza.frostrune.ContentProviderStore;
import com.quariza.frostrune.DataStore;
import com.quariza.frostrune.DebugLog;
import com.quariza.frostrune.DelayedTask;
import com.quariza.frostrune.DownloadConfig2;
import com.quariza.frostrune.DownloadState;
import com.quariza.frostrune.EventRecord;
import com.quariza.frostrune.ImageLoader;
import com.quariza.frostrune.JsBridge;
import com.quariza.frostrune.NetworkUtils2;
import com.quariza.frostrune.PageEventWebViewClient;
import com.quariza.frostrune.PendingRequest;
import com.quariza.frostrune.RequestListener;
import com.quariza.frostrune.ResourceLookup;
import com.quariza.frostrune.ResultCallback3;
import com.quariza.frostrune.SdkContext;
import com.quariza.frostrune.SessionState;
import com.quariza.frostrune.SettingCache;
import com.quariza.frostrune.StateListener;
import com.quariza.frostrune.StateSnapshot;
import com.quariza.frostrune.StringDecoder2;
import com.quariza.frostrune.TaskInfo;
import com.quariza.frostrune.UriHandler;
import com.quariza.frostrune.VideoAdClickListener;
import com.quariza.frostrune.VideoSurfaceListener;
import com.quariza.frostrune.ViewUtils;
import com.quariza.frostrune.WebChromeHandler;
import com.quariza.frostrune.WebPageTracker;
import com.quariza.frostrune.WebViewConfigurator;
import com.quariza.frostrune.WebViewHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements ResultCallback3 so a caller can hand in a URL array through onResult, which then
 * takes priority over the URL parsed from the landing page address.
 */
public class TTVideoLandingPageActivity extends Activity implements ResultCallback3 {
    private String sourceName;
    private String landingUrl;
    private String pageTag;
    private int networkType;
    private int adSlot;
    private int sourceType;
    /**
     * Position passed to prepareVideo; it is taken from the bundle, then from the snapshot's
     * updatedAt, and zeroed in onCreate when keepPosition is false and playback is not being
     * restored.
     */
    private long playPosition;
    private String sessionKey;

    private BoundTarget boundTarget;
    AdData adData;
    /**
     * Stays -1 until an ad is loaded; only the value 5 builds the video player.
     */
    private int materialType = -1;
    private boolean fullscreen = false;
    /**
     * True only for the prepareVideo call in onCreate, because onResume clears it before any later
     * prepare.
     */
    private boolean shouldAutoPlay = true;
    /**
     * Once true, onCreate attaches the video view without preparing it, onPause writes its fixed
     * flag set, and network changes stop touching the video controller.
     */
    private boolean restoredPlaying = false;
    /**
     * Starts true so back presses go to the system; a successful upload sets it false, and
     * getAndSet(true) in onBackPressed lets exactly one back press go to the page before normal
     * handling returns.
     */
    private AtomicBoolean backHandled = new AtomicBoolean(true);
    private boolean keepPosition = false;
    /**
     * Set by onResult; when non-empty it replaces whatever extractUrlArray would parse from the
     * landing URL.
     */
    private JSONArray pendingUrls = null;
    private VideoAdClickListener clickListener = null;

    /**
     * The video container's layout is saved here on entering fullscreen and written back on
     * leaving it.
     */
    private int savedTopMargin = 0;
    private int savedLeftMargin = 0;
    private int savedHeight = 0;
    private int savedWidth = 0;

    private Button actionButton;

    /**
     * One controller per web download URL, keyed by URL so that downloading the same URL again
     * resumes the existing controller instead of creating another.
     */
    private final Map<String, AdController> downloadControllers = Collections.synchronizedMap(new HashMap<String, AdController>());

    private ImageView backButton;
    private TextView titleView;
    private ImageView closeButton;

    private FrameLayout videoContainer;
    private RelativeLayout bottomBar;
    private RelativeLayout appInfoLayout;
    private TextView avatarText;
    private TextView appNameText;
    private TextView ctaView;
    private RoundImageView avatarImage;
    private ProgressBar progressBar;
    private ViewStub endCardStub;

    /**
     * Package-visible so the back and close listeners can read them; webView is set to null in
     * onDestroy.
     */
    SSWebView webView;
    NativeVideoTsView videoView;
    private JsBridge jsBridge;
    private AdController adController;

    /**
     * Fallback label that resolveButtonText returns when the ad has no button text; once the ad
     * supplies one, it is stored here and kept.
     */
    private String buttonText = StringDecoder2.decode("", "");

    private Context context;
    private WebPageTracker pageTracker;

    private StateSnapshot stateSnapshot;

    /**
     * Attached to the ad controller in bindEndCard; each callback replaces the action button's
     * label, and setButtonText drops any empty label.
     */
    private RequestListener loadCallback = new RequestListener() {
        @Override
        public final void onStart() {
            setButtonText(resolveButtonText());
        }

        @Override
        public final void onProgress(long total, long current, String name, String app) {
            setButtonText(StringDecoder2.decode("", ""));
        }

        @Override
        public final void onStatus(long total, String name, String app) {
            setButtonText(StringDecoder2.decode("", ""));
        }

        @Override
        public final void onError(String name, String app) {
            setButtonText(StringDecoder2.decode("", ""));
        }

        @Override
        public final void onRequestComplete(long total, long current, String name, String app) {
            setButtonText(StringDecoder2.decode("", ""));
        }

        @Override
        public final void onRequestCancelled(long total, long current, String name, String app) {
            setButtonText(StringDecoder2.decode("", ""));
        }
    };

    /**
     * Acts only for ads of type 4: it shows the stub, finds the action button, labels it and
     * attaches the shared click listener. It runs at the end of onCreate and again on each
     * configuration change, so the listeners are re-attached every time.
     */
    private void bindEndCard() {
        if (adData != null && adData.type == 4) {
            endCardStub.setVisibility(View.VISIBLE);
            int endCardId = ResourceLookup.findResourceIdSecondary(this, StringDecoder2.decode("", ""));
            actionButton = (Button) findViewById(endCardId);
            if (actionButton != null) {
                setButtonText(resolveButtonText());

                // sourceName falls back to the name derived from adSlot when the intent supplied
                // none.
                if (adController != null) {
                    if (TextUtils.isEmpty(sourceName)) {
                        sourceName = AppHelper.getTypeName(adSlot);
                    }
                    adController.setRequestListener(loadCallback);
                }

                actionButton.setOnClickListener(clickListener);
                actionButton.setOnTouchListener(clickListener);
            }
        }
    }

    /**
     * Changes the close control only on deep-link pages; on other pages it keeps the visibility
     * the layout gave it.
     */
    private void setCloseVisibility(int visibility) {
        if (closeButton != null && hasDeepLink()) {
            ViewUtils.setVisibilityIfChanged(closeButton, visibility);
        }
    }

    /**
     * Posts to the button's message queue so callbacks on any thread update it on the UI thread;
     * the runnable re-checks isFinishing because the activity may close before it runs.
     */
    private void setButtonText(final String text) {
        if (TextUtils.isEmpty(text)) return;
        if (actionButton != null) {
            actionButton.post(new Runnable() {
                @Override
                public final void run() {
                    if (actionButton != null && !isFinishing()) {
                        actionButton.setText(text);
                    }
                }
            });
        }
    }

    private String resolveButtonText() {
        if (adData != null && !TextUtils.isEmpty(adData.buttonText)) {
            buttonText = adData.buttonText;
        }
        return buttonText;
    }

    /**
     * Returns pendingUrls when it is non-empty. Otherwise it takes the text between two markers,
     * skipping 4 characters after the first marker's index. For example, start 10 and end 20 yield
     * a one-element array holding characters 14 to 19, while start 10 and end 14, or a missing
     * marker, yield null.
     */
    private JSONArray extractUrlArray(String str) {
        if (pendingUrls != null && pendingUrls.length() > 0) {
            return pendingUrls;
        }
        if (TextUtils.isEmpty(str)) return null;
        int start = str.indexOf(StringDecoder2.decode("", ""));
        int end = str.indexOf(StringDecoder2.decode("", ""));
        if (start == -1 || end == -1 || start + 4 >= end) {
            return null;
        }
        String val = str.substring(start + 4, end);
        if (TextUtils.isEmpty(val)) return null;
        JSONArray arr = new JSONArray();
        arr.put(val);
        return arr;
    }

    /**
     * True only when the landing URL is non-empty and contains the marker string; back-press
     * routing and close visibility both depend on it.
     */
    final boolean hasDeepLink() {
        if (TextUtils.isEmpty(landingUrl)) {
            return false;
        }
        return landingUrl.contains(StringDecoder2.decode("", ""));
    }

    /**
     * Called on every onResume and from onResult. It returns early unless a URL array, the data
     * store and a positive type and count from sessionKey are all present. It then marks the ad
     * info as kind 6 and uploads it with the URL array.
     */
    private void requestDeepLink() {
        if (adData == null) return;
        final JSONArray urlArray = extractUrlArray(landingUrl);
        int jsonType = AppHelper.getJsonType(sessionKey);
        int jsonInt = AppHelper.getJsonInt(sessionKey);
        DataStore<EventRecord> eventData = SdkContext.getDataStore();
        if (urlArray == null || eventData == null || jsonType <= 0 || jsonInt <= 0) {
            return;
        }
        PendingRequest pendingRequest = new PendingRequest();
        pendingRequest.items = urlArray;
        AdInfo adInfo = adData.adInfo;
        if (adInfo == null) return;
        adInfo.kind = 6;
        // Failure makes the close control visible so the page can still be left.
        eventData.upload(adInfo, pendingRequest, jsonInt, new DataStore.UploadCallback() {
            @Override
            public final void onFailure(int code, String msg) {
                setCloseVisibility(View.VISIBLE);
            }

            @Override
            public final void onSuccess(TaskInfo taskInfo) {
                if (taskInfo != null) {
                    try {
                        // The flag is cleared before parsing, so even when the JSON is malformed
                        // the next back press on a deep-link page goes to the bridge.
                        backHandled.set(false);
                        JSONObject jsColor = new JSONObject(taskInfo.path);
                        jsBridge.configParams = jsColor;
                    } catch (Exception e) {
                        setCloseVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * Checks run in order: leave fullscreen video first; then, on a deep-link page with the flag
     * armed, send one event to the bridge; otherwise use the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (fullscreen) {
            // With fullscreen set but no controller, the press falls through to the later checks
            // and fullscreen stays true.
            if (videoView != null && videoView.getNativeVideoController() != null) {
                ((VideoSurfaceListener) videoView.getNativeVideoController()).onRelease();
                fullscreen = false;
                return;
            }
        }
        if (hasDeepLink() && !backHandled.getAndSet(true)) {
            try {
                JSONObject evtData = new JSONObject();
                evtData.put(StringDecoder2.decode("", ""), true);

                jsBridge.sendEvent(StringDecoder2.decode("", ""), evtData);
            } catch (Exception e) {}
            // Bridge errors are swallowed, and the close control is shown either way.
            setCloseVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Looks up and labels the end-card button again after the configuration change.
        bindEndCard();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // In debug mode the page shows over the lock screen and turns the screen on.
        if (AppState.getInstance().isDebugMode()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        } catch (Throwable t) {
        }

        try {
            SdkContext.init(this);
        } catch (Throwable t) {
        }

        // Starting network type; networkReceiver compares each broadcast against it to detect
        // reconnection.
        networkType = NetworkUtils2.getNetworkType2(getApplicationContext());

        int layoutId = ResourceLookup.findResourceId(this, StringDecoder2.decode("", ""));
        setContentView(layoutId);

        context = this;

        Intent intent = getIntent();
        // Defaults when extras are missing: sourceType 1, adSlot -1 and keepPosition true.
        sourceType = intent.getIntExtra(StringDecoder2.decode("", ""), 1);
        pageTag = intent.getStringExtra(StringDecoder2.decode("", ""));
        sessionKey = intent.getStringExtra(StringDecoder2.decode("", ""));
        adSlot = intent.getIntExtra(StringDecoder2.decode("", ""), -1);
        landingUrl = intent.getStringExtra(StringDecoder2.decode("", ""));
        String title = intent.getStringExtra(StringDecoder2.decode("", ""));
        sourceName = intent.getStringExtra(StringDecoder2.decode("", ""));
        keepPosition = intent.getBooleanExtra(StringDecoder2.decode("", ""), true);

        // Play position is assigned three times: this bundle value, then the snapshot's updatedAt,
        // then a positive value read from the bundle further down, and the last applied wins.
        if (bundle != null) {
            long p = bundle.getLong(StringDecoder2.decode("", ""));
            if (p > 0) {
                playPosition = bundle.getLong(StringDecoder2.decode("", ""), 0);
            }
        }

        String snapshotStr = intent.getStringExtra(StringDecoder2.decode("", ""));

        // With the setting enabled, the ad is parsed from a JSON intent extra; otherwise it is
        // taken from the session singleton, which is reset after reading.
        if (SettingCache.isEnabled()) {
            String adStr = intent.getStringExtra(StringDecoder2.decode("", ""));
            if (adStr != null) {
                try {
                    // A parse failure leaves adData null, and the saved bundle is tried later.
                    adData = ConfigParser.parse(new JSONObject(adStr));
                } catch (Exception e) {
                }
            }
            if (adData != null) {
                materialType = adData.layoutType;
            }
        } else {
            adData = SessionState.getInstance().primaryTask;
            if (adData != null) {
                materialType = adData.layoutType;
            }
            SessionState.getInstance().reset();
        }

        // Missing keys read as false or 0 through optBoolean and optLong; a malformed string
        // leaves stateSnapshot null and the position unchanged.
        if (snapshotStr != null) {
            try {
                JSONObject snapJson = new JSONObject(snapshotStr);
                StateSnapshot snapshot = new StateSnapshot();
                snapshot.resumable = snapJson.optBoolean(StringDecoder2.decode("", ""));
                snapshot.foreground = snapJson.optBoolean(StringDecoder2.decode("", ""));
                snapshot.notifyEnabled = snapJson.optBoolean(StringDecoder2.decode("", ""));
                snapshot.totalBytes = snapJson.optLong(StringDecoder2.decode("", ""));
                snapshot.downloadedBytes = snapJson.optLong(StringDecoder2.decode("", ""));
                snapshot.updatedAt = snapJson.optLong(StringDecoder2.decode("", ""));
                snapshot.completed = snapJson.optBoolean(StringDecoder2.decode("", ""));
                stateSnapshot = snapshot;
            } catch (Exception e) {}
            if (stateSnapshot != null) {
                playPosition = stateSnapshot.updatedAt;
                restoredPlaying = stateSnapshot.resumable;
            }
        }

        // The bundle supplies the ad only when neither earlier source did, but its position and
        // playing flag override earlier values whenever they are positive or true.
        if (bundle != null) {
            String adStr = bundle.getString(StringDecoder2.decode("", ""));

            if (adData == null) {
                try {
                    adData = ConfigParser.parse(new JSONObject(adStr));
                } catch (Throwable t) {}
            }

            long p = bundle.getLong(StringDecoder2.decode("", ""));
            boolean f = bundle.getBoolean(StringDecoder2.decode("", ""));
            if (p > 0) {
                playPosition = p;
            }
            if (f) {
                restoredPlaying = f;
            }
        }

        boundTarget = new BoundTarget(adData, sourceName);

        progressBar = (ProgressBar) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder2.decode("", "")));
        endCardStub = (ViewStub) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder2.decode("", "")));
        webView = (SSWebView) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder2.decode("", "")));
        backButton = (ImageView) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder2.decode("", "")));

        if (backButton != null) {
            backButton.setOnClickListener(new BackButtonListener(this));
        }

        closeButton = (ImageView) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder2.decode("", "")));
        if (closeButton != null) {
            closeButton.setOnClickListener(new CloseButtonListener(this));
        }

        titleView = (TextView) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder2.decode("", "")));

        videoContainer = (FrameLayout) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder2.decode("", "")));
        bottomBar = (RelativeLayout) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder2.decode("", "")));

        appInfoLayout = (RelativeLayout) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder2.decode("", "")));
        avatarText = (TextView) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder2.decode("", "")));
        appNameText = (TextView) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder2.decode("", "")));
        ctaView = (TextView) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder2.decode("", "")));
        avatarImage = (RoundImageView) findViewById(ResourceLookup.findResourceIdSecondary(this, StringDecoder2.decode("", "")));

        if (adData != null && adData.type == 4) {
            ViewUtils.setVisibilityIfChanged(appInfoLayout, View.VISIBLE);

            // The display name falls back from title to description to app name.
            String appName = "";
            if (!TextUtils.isEmpty(adData.title)) {
                appName = adData.title;
            } else if (!TextUtils.isEmpty(adData.description)) {
                appName = adData.description;
            } else if (!TextUtils.isEmpty(adData.appName)) {
                appName = adData.appName;
            }

            if (adData.logo != null && adData.logo.url != null) {
                ViewUtils.setVisibilityIfChanged(avatarImage, View.VISIBLE);
                ViewUtils.setVisibilityIfChanged(avatarText, View.INVISIBLE);

                ImageLoader.getInstance(context).load(adData.logo.url, avatarImage);
            } else if (!TextUtils.isEmpty(appName)) {
                ViewUtils.setVisibilityIfChanged(avatarImage, View.INVISIBLE);
                ViewUtils.setVisibilityIfChanged(avatarText, View.VISIBLE);

                // appName is non-empty on this branch, so substring(0, 1) takes its first
                // character as the avatar letter.
                avatarText.setText(appName.substring(0, 1));
            }

            if (!TextUtils.isEmpty(appName)) {
                appNameText.setText(appName);
            }

            ViewUtils.setVisibilityIfChanged(appNameText, View.VISIBLE);
            ViewUtils.setVisibilityIfChanged(ctaView, View.VISIBLE);
        }

        if (adData != null && adData.type == 4) {
            // The main controller and click listener exist only for type 4 ads; for other ads
            // adController and clickListener stay null.
            adController = AdFactory.create(this, adData, sourceName);
            adController.attachActivity(this);

            clickListener = new VideoAdClickListener(adData, sourceName, adSlot);

            // Reporting is turned off on this listener before it is attached to the call-to-action
            // view.
            clickListener.reportEnabled = false;
            ctaView.setOnClickListener(clickListener);
            ctaView.setOnTouchListener(clickListener);

            clickListener.setVideoController(adController);
        }

        jsBridge = new JsBridge(this);
        // setWebView returns the bridge handler, which is then given the ad, page tag, session
        // key, slot and URL.
        JsBridge jsHandler = jsBridge.setWebView(webView);
        jsHandler.adCallback = adData;
        jsHandler.appId = pageTag;
        jsHandler.sessionId = sessionKey;
        jsHandler.orientation = adSlot;
        jsHandler.placementId = AppHelper.getUrl(adData);

        // Hides the close control at start on deep-link pages until an upload fails or a back
        // press is consumed.
        setCloseVisibility(View.INVISIBLE);

        // Hardware acceleration is requested on API 16 and above; caching is off.
        boolean hw = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
        WebViewConfigurator wvc = WebViewConfigurator.create(context);
        wvc.hardwareAccelerated = hw;
        wvc.cacheEnabled = false;
        wvc.configure(webView);

        pageTracker = new WebPageTracker(this, adData, webView);
        pageTracker.reportEnabled = true;

        // The client hides the progress bar when a page finishes, unless the activity is
        // finishing.
        webView.setWebViewClient(new PageEventWebViewClient(context, jsBridge, pageTag, pageTracker) {
            @Override
            public final void onPageFinished(final WebView webView, final String title) {
                super.onPageFinished(webView, title);
                try {
                    if (progressBar != null && !isFinishing()) {
                        progressBar.setVisibility(View.GONE);
                    }
                } catch (final Throwable ignored) {}
            }
        });

        String newUA = UriHandler.buildUserAgent(webView, sourceType);
        webView.getSettings().setUserAgentString(newUA);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 0 is WebSettings.MIXED_CONTENT_ALWAYS_ALLOW.
            webView.getSettings().setMixedContentMode(0);
        }

        webView.loadUrl(landingUrl);

        webView.setWebChromeClient(new WebChromeHandler(jsBridge, pageTracker) {
            @Override
            public final void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                if (progressBar != null && !isFinishing()) {
                    // At 100 percent a visible bar is hidden; every other value only updates its
                    // progress.
                    if (progress == 100 && progressBar.isShown()) {
                        progressBar.setVisibility(View.GONE);
                    } else {
                        progressBar.setProgress(progress);
                    }
                }
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                // A URL already seen resumes its stored controller; a stored null entry is skipped
                // without creating a new one.
                if (downloadControllers.containsKey(url)) {
                    AdController tc = downloadControllers.get(url);
                    if (tc != null) {
                        tc.onResume();
                    }
                    return;
                }

                // The ad logo URL, when present, is passed as the fallback to the new download
                // controller.
                String fallbackUrl = null;
                if (adData != null && adData.logo != null) {
                    fallbackUrl = adData.logo.url;
                }
                AdController tc = AdFactory.create(TTVideoLandingPageActivity.this, url, fallbackUrl);
                downloadControllers.put(url, tc);
                tc.onResume();
            }
        });

        if (titleView != null) {
            // An empty title extra is replaced by a string resource.
            if (TextUtils.isEmpty(title)) {
                title = ResourceLookup.getString(this, StringDecoder2.decode("", ""));
            }
            titleView.setText(title);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder2.decode("", ""));
        try {
            // A registration failure is ignored, and the page then never reacts to network
            // changes.
            context.registerReceiver(networkReceiver, filter);
        } catch (Exception e) {}

        // Only material type 5 gets a video player; a failure while building it is printed and the
        // page continues without video setup.
        if (materialType == 5) {
            try {
                videoView = new NativeVideoTsView(context, adData);

                if (videoView.getNativeVideoController() != null) {
                    videoView.getNativeVideoController().setForeground(false);
                }

                // Restored playback attaches the view and the end card without preparing video,
                // and installs no fullscreen listener.
                if (restoredPlaying) {
                    videoContainer.setVisibility(View.VISIBLE);
                    videoContainer.removeAllViews();
                    videoContainer.addView(videoView);
                    videoView.addEndCardView();
                } else {
                    // Without keepPosition, a fresh start plays from 0.
                    if (!keepPosition) {
                        playPosition = 0;
                    }

                    // The snapshot's update time and total size are passed to the controller
                    // before preparing.
                    if (stateSnapshot != null && videoView.getNativeVideoController() != null) {
                        videoView.getNativeVideoController().setRetryDelay(stateSnapshot.updatedAt);
                        videoView.getNativeVideoController().setFileSize(stateSnapshot.totalBytes);
                    }

                    // The container is shown only when preparation succeeds.
                    if (videoView.prepareVideo(playPosition, shouldAutoPlay, restoredPlaying)) {
                        videoContainer.setVisibility(View.VISIBLE);
                        videoContainer.removeAllViews();
                        videoContainer.addView(videoView);
                    }
                    if (videoView.getNativeVideoController() != null) {
                        videoView.getNativeVideoController().setForeground(false);
                        videoView.getNativeVideoController().setStateListener(fullscreenListener);
                        videoView.setIsQuiet(false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            int netType = NetworkUtils2.getNetworkType2(this);
            // Network type 0 shows a toast after the video setup.
            if (netType == 0) {
                Toast.makeText(this, ResourceLookup.getStringId(this, StringDecoder2.decode("", "")), 0).show();
            }
        }

        // Runs last so that the clickListener and adController created above are available to the
        // end card.
        bindEndCard();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            // Unregistering can fail when registration did, so its exception is ignored.
            context.unregisterReceiver(networkReceiver);
        } catch (Exception e) {}

        try {
            if (getWindow() != null && (getWindow().getDecorView() instanceof ViewGroup)) {
                ((ViewGroup) getWindow().getDecorView()).removeAllViews();
            }
        } catch (Throwable t) {
        }

        // After detaching and destroying, webView is set to null, which makes BackButtonListener
        // do nothing.
        WebViewHelper.detachWebView(context, webView);
        WebViewHelper.destroyWebView(webView);
        webView = null;

        if (adController != null) {
            adController.destroy();
        }

        // Each download controller is destroyed and then the map is cleared.
        if (downloadControllers != null) {
            for (Map.Entry<String, AdController> entry : downloadControllers.entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().destroy();
                }
            }
            downloadControllers.clear();
        }
        if (jsBridge != null) {
            jsBridge.destroy();
        }

        // The pending video task is cancelled before the references to the video view and the ad
        // are dropped.
        if (videoView != null && videoView.getNativeVideoController() != null) {
            videoView.getNativeVideoController().cancelTask();
        }
        videoView = null;
        adData = null;

        if (pageTracker != null) {
            pageTracker.close();
        }
    }

    /**
     * Saves the elapsed time into the controller's playPosition when it is playing or not paused;
     * only the playing case sets resumeAfterPause for onResume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (jsBridge != null) {
            jsBridge.pause();
        }
        if (videoView != null) {
            DownloadConfig2 dc = videoView.getNativeVideoController().getNetworkConfig();

            if (dc != null && dc.isPlaying()) {
                resumeAfterPause = true;
                ((DelayedTask) videoView.getNativeVideoController()).playPosition = videoView.getNativeVideoController().getElapsedTime();
                videoView.getNativeVideoController().setOverwrite(false);
            } else if (dc != null && !dc.isPaused()) {
                ((DelayedTask) videoView.getNativeVideoController()).playPosition = videoView.getNativeVideoController().getElapsedTime();
                videoView.getNativeVideoController().setOverwrite(false);
            }
        }
        if (adController != null) {
            adController.onHide();
        }
        if (downloadControllers != null) {
            for (Map.Entry<String, AdController> entry : downloadControllers.entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().onHide();
                }
            }
        }

        // Once playback is restored or the controller reports a valid task, restoredPlaying
        // latches true and three flags are written to the content-provider store.
        if (restoredPlaying || (videoView != null && videoView.getNativeVideoController() != null && videoView.getNativeVideoController().isTaskValid())) {
            restoredPlaying = true;

            ContentProviderStore.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), Boolean.TRUE);
            ContentProviderStore.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), Boolean.TRUE);
            ContentProviderStore.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), Boolean.TRUE);
        }

        // Otherwise the controller's validity, total bytes, elapsed time and downloaded bytes are
        // logged and stored.
        if (!restoredPlaying && videoView != null && videoView.getNativeVideoController() != null) {
            DownloadState vc = videoView.getNativeVideoController();
            StringDecoder2.decode("", "");
            DebugLog.logVerbose(StringDecoder2.decode("", "") + vc.isTaskValid() + StringDecoder2.decode("", "") + vc.getTotalBytes() + StringDecoder2.decode("", "") + vc.getElapsedTime() + StringDecoder2.decode("", "") + vc.getDownloadedBytes());

            ContentProviderStore.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), Boolean.TRUE);
            ContentProviderStore.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), Boolean.TRUE);
            ContentProviderStore.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), Boolean.valueOf(vc.isTaskValid()));
            ContentProviderStore.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), Long.valueOf(vc.getTotalBytes()));
            ContentProviderStore.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), Long.valueOf(vc.getElapsedTime()));
            ContentProviderStore.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), Long.valueOf(vc.getDownloadedBytes()));
        }
    }

    /**
     * Installed only on the prepared path in onCreate. Entering fullscreen hides the web view and
     * bottom bar, saves the container's size and margins, and sets them to MATCH_PARENT (-1) with
     * zero margins. Leaving fullscreen shows both again and writes the saved values back.
     */
    private final StateListener fullscreenListener = new StateListener() {
        @Override
        public final void onStateChanged(boolean z) {
            fullscreen = z;
            // The flag is updated even while finishing; only the layout change is skipped.
            if (!isFinishing()) {
                if (fullscreen) {
                    ViewUtils.setVisibilityIfChanged(webView, View.GONE);
                    ViewUtils.setVisibilityIfChanged(bottomBar, View.GONE);
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)videoContainer.getLayoutParams();

                    savedLeftMargin = lp.leftMargin;
                    savedTopMargin = lp.topMargin;
                    savedWidth = lp.width;
                    savedHeight = lp.height;

                    lp.width = -1;
                    lp.height = -1;

                    lp.topMargin = 0;
                    lp.leftMargin = 0;

                    videoContainer.setLayoutParams(lp);
                } else {
                    ViewUtils.setVisibilityIfChanged(webView, View.VISIBLE);
                    ViewUtils.setVisibilityIfChanged(bottomBar, View.VISIBLE);

                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams)videoContainer.getLayoutParams();
                    lp.width = savedWidth;
                    lp.height = savedHeight;

                    lp.leftMargin = savedLeftMargin;
                    lp.topMargin = savedTopMargin;
                    videoContainer.setLayoutParams(lp);
                }
            }
        }
    };

    /**
     * Set in onPause when the video was playing, and cleared when onResume re-prepares through the
     * second branch.
     */
    private boolean resumeAfterPause = false;

    @Override
    protected void onResume() {
        super.onResume();

        // Later prepares must not autoplay, so the flag is cleared before any prepareVideo call
        // below.
        shouldAutoPlay = false;

        if (jsBridge != null) {
            jsBridge.resume();
        }
        if (videoView != null && videoView.getNativeVideoController() != null) {
            videoView.setIsQuiet(false);

            DownloadConfig2 dc = videoView.getNativeVideoController().getNetworkConfig();
            // && binds tighter than ||, so the second branch runs when the config is absent and a
            // pause was recorded, or when the config reports completion.
            if (dc != null && dc.isPrepared()) {
                videoView.prepareVideo(playPosition, shouldAutoPlay, restoredPlaying);
            } else if (dc == null && resumeAfterPause || (dc != null && dc.isCompleted())) {
                resumeAfterPause = false;
                videoView.prepareVideo(playPosition, shouldAutoPlay, restoredPlaying);
            }
        }
        if (adController != null) {
            adController.onResume();
        }
        if (downloadControllers != null) {
            for (Map.Entry<String, AdController> entry : downloadControllers.entrySet()) {
                if (entry.getValue() != null) {
                    entry.getValue().onResume();
                }
            }
        }
        if (pageTracker != null) {
            pageTracker.startTracking();
        }

        // Retried on every resume; it returns early until a URL array and positive session values
        // are available.
        requestDeepLink();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // A null bundle is replaced by a new one; the ad is saved as JSON so onCreate can parse it
        // back when no other source supplies it.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString(StringDecoder2.decode("", ""), adData != null ? adData.toJson().toString() : null);

        bundle.putLong(StringDecoder2.decode("", ""), playPosition);
        bundle.putBoolean(StringDecoder2.decode("", ""), restoredPlaying);

        // The last long holds the controller's total bytes when a video exists, otherwise the play
        // position.
        long p = playPosition;
        if (videoView != null && videoView.getNativeVideoController() != null) {
            p = videoView.getNativeVideoController().getTotalBytes();
        }

        bundle.putLong(StringDecoder2.decode("", ""), p);

        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (pageTracker != null) {
            // Statistics are reported each time the page stops, not only when it is destroyed.
            pageTracker.reportStats();
        }
    }

    @Override
    public final void onResult(boolean success, JSONArray data) {
        // Only a success with a non-empty array is stored, and it triggers an upload immediately.
        if (success && data != null && data.length() > 0) {
            pendingUrls = data;
            requestDeepLink();
        }
    }

    /**
     * Reloads the landing URL when connectivity returns, meaning the previous type was 0 and the
     * new one is not. Unless playback was restored, a change of type is passed to the video
     * controller. networkType is updated at the end, so the next broadcast compares against this
     * one.
     */
    private final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context ctx, Intent intent) {
            String action = intent.getAction();
            if (StringDecoder2.decode("", "").equals(action)) {
                int netType = NetworkUtils2.getNetworkType2(getApplicationContext());

                if (networkType == 0 && netType != 0) {
                    if (webView != null && landingUrl != null) {
                        webView.loadUrl(landingUrl);
                    }
                }

                if (!(videoView == null || videoView.getNativeVideoController() == null)) {
                    if (!restoredPlaying && networkType != netType) {
                        DelayedTask tc = (DelayedTask) videoView.getNativeVideoController();
                        // The type is read again from the broadcast context; when it is 4,
                        // wasPlaying is cleared and playback resumes.
                        int n = NetworkUtils2.getNetworkType2(ctx);
                        tc.onNetworkChanged(ctx, n);

                        if (n == 4) {
                            tc.wasPlaying = false;
                            tc.resumePlayback();
                        }
                    }
                }
                networkType = netType;
            }
        }
    };
}
