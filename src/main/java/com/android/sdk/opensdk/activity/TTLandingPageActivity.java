package com.android.sdk.opensdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebViewClient;

import com.android.sdk.opensdk.core.widget.webview.SSWebView;
import com.quariza.frostrune.AdData;
import com.quariza.frostrune.ConfigParser;
import com.quariza.frostrune.SessionState;
import com.quariza.frostrune.SettingCache;
import com.quariza.frostrune.StringDecoder2;

import org.json.JSONObject;

/** Landing page of an ad: its web page in a WebView (AdShowHelper starts it). */
public class TTLandingPageActivity extends Activity {
    protected SSWebView webView;
    protected AdData adData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (SettingCache.isEnabled()) {
            try {
                adData = ConfigParser.parse(new JSONObject(intent.getStringExtra(StringDecoder2.decode("", ""))));
            } catch (Exception ignored) {
                // no ad JSON in the intent
            }
        } else {
            adData = SessionState.getInstance().primaryTask;
            SessionState.getInstance().reset();
        }
        webView = new SSWebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = intent.getStringExtra(StringDecoder2.decode("", ""));
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
