package com.quariza.frostrune;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PageEventWebViewClient extends WebViewClient {
    protected final Context context;
    protected final JsBridge jsBridge;
    protected final String tag;
    protected final WebPageTracker tracker;

    public PageEventWebViewClient(Context context, JsBridge jsBridge, String tag, WebPageTracker tracker) {
        this.context = context;
        this.jsBridge = jsBridge;
        this.tag = tag;
        this.tracker = tracker;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            Uri uri = Uri.parse(url);
            if (jsBridge != null && JsBridge.isAllowedHost(uri)) {
                UriHandler.handleUri(uri, jsBridge);
                return true;
            }
        } catch (Throwable ignore) {
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (tracker != null) {
            tracker.onPageStarted();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (tracker != null) {
            tracker.onPageFinished();
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (tracker != null) {
            tracker.onError();
        }
    }
}
