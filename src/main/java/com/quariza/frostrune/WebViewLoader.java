package com.quariza.frostrune;

import android.webkit.WebView;

/** Runs the JS bridge's reply scripts in its WebView. */
final class WebViewLoader {
    static void evaluate(WebView webView, String script) {
        webView.evaluateJavascript(script, null);
    }
}
