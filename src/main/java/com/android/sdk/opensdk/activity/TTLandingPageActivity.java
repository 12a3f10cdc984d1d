package com.android.sdk.opensdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.sdk.opensdk.core.widget.webview.SSWebView;
import com.quariza.frostrune.AdData;
import com.quariza.frostrune.AnalyticsReporter;
import com.quariza.frostrune.ConfigParser;
import com.quariza.frostrune.JsBridge;
import com.quariza.frostrune.PageEventWebViewClient;
import com.quariza.frostrune.SessionState;
import com.quariza.frostrune.SettingCache;
import com.quariza.frostrune.StringDecoder2;

import org.json.JSONObject;

public class TTLandingPageActivity extends Activity {
    protected SSWebView webView;
    protected AdData adData;
    protected JsBridge jsBridge;
    protected ImageView closeButton;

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
        jsBridge = new JsBridge(this).setWebView(webView);
        jsBridge.adCallback = adData;
        webView.setWebViewClient(new PageEventWebViewClient(this, jsBridge, null, null));
        setContentView(webView);
        closeButton = new ImageView(this);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsReporter.sendTimedEvent(TTLandingPageActivity.this, adData, StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), 0L, 0, null);
                finish();
            }
        });
        addContentView(closeButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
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
            AnalyticsReporter.sendTimedEvent(this, adData, StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), 0L, 0, null);
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        if (jsBridge != null) {
            jsBridge.destroy();
        }
        super.onDestroy();
    }
}
