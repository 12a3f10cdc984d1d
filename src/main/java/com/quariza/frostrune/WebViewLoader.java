package com.quariza.frostrune;

import android.webkit.WebView;

final class WebViewLoader {
    static void evaluate(WebView webView, String script) {
        webView.evaluateJavascript(script, null);
    }
}
