package com.quariza.frostrune;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebViewHelper {
    private WebViewHelper() {
    }

    public static void detachWebView(Context context, WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
        } catch (Throwable ignore) {
        }
    }

    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        try {
            webView.removeAllViews();
            webView.destroy();
        } catch (Throwable ignore) {
        }
    }
}
