package com.quariza.frostrune;

import android.content.Context;
import android.os.SystemClock;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class WebPageTracker {
    private final Context context;
    private final AdData adData;
    private final WeakReference<WebView> webViewRef;
    public boolean reportEnabled;
    private String tag = "";
    private long loadStart;
    private long loadTime;
    private long shownSince;
    private long shownTime;
    private int errorCount;
    private int progress;
    private boolean closed;

    public WebPageTracker(Context context, AdData adData, WebView webView) {
        this.context = context;
        this.adData = adData;
        this.webViewRef = new WeakReference<>(webView);
    }

    /** Sets the event tag of this page and clears what was counted. */
    public void resetCount(String tag) {
        this.tag = tag == null ? "" : tag;
        loadStart = 0;
        loadTime = 0;
        shownTime = 0;
        errorCount = 0;
        progress = 0;
    }

    /** The screen is (again) in front: time on screen counts from now. */
    public void startTracking() {
        if (!closed && shownSince == 0) {
            shownSince = SystemClock.elapsedRealtime();
        }
    }

    final void onPageStarted() {
        if (loadStart == 0) {
            loadStart = SystemClock.elapsedRealtime();
        }
    }

    final void onPageFinished() {
        if (loadStart > 0 && loadTime == 0) {
            loadTime = SystemClock.elapsedRealtime() - loadStart;
        }
    }

    final void onError() {
        errorCount++;
    }

    final void onProgress(int newProgress) {
        progress = newProgress;
    }

    /** Sends the counted load time and errors (when reportEnabled) and stops the on-screen clock. */
    public void reportStats() {
        if (shownSince > 0) {
            shownTime += SystemClock.elapsedRealtime() - shownSince;
            shownSince = 0;
        }
        if (reportEnabled && loadStart > 0) {
            AnalyticsReporter.sendTimedEvent(context, adData, tag, "", loadTime, errorCount, null);
            loadStart = 0;
        }
    }

    public void close() {
        closed = true;
        shownSince = 0;
        webViewRef.clear();
    }
}
