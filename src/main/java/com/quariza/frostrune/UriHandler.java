package com.quariza.frostrune;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

public final class UriHandler {

    public static String buildUserAgent(WebView webView, int adType) {
        if (webView == null) {
            return "";
        }
        String userAgent = webView.getSettings().getUserAgentString();
        if (TextUtils.isEmpty(userAgent)) {
            return "";
        }
        StringBuilder builder = new StringBuilder(userAgent);
        builder.append(StringDecoder2.decode("", "")).append(StringDecoder2.decode("", "")).append(adType);
        return builder.toString();
    }

    public static void handleUri(Uri uri, JsBridge jsBridge) {
        if (jsBridge != null && JsBridge.isAllowedHost(uri)) {
            try {
                jsBridge.handleDeepLink(uri);
            } catch (Exception e) {
                StringDecoder2.decode("", "");
                DebugLog.logError(StringDecoder2.decode("", "") + e);
            }
        }
    }
}
