package com.quariza.frostrune;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class WebChromeHandler extends WebChromeClient {
    protected final JsBridge jsBridge;
    protected final WebPageTracker tracker;

    public WebChromeHandler(JsBridge jsBridge, WebPageTracker tracker) {
        this.jsBridge = jsBridge;
        this.tracker = tracker;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (tracker != null) {
            tracker.onProgress(newProgress);
        }
    }
}
