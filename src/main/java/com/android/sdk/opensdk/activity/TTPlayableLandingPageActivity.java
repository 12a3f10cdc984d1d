package com.android.sdk.opensdk.activity;

import android.os.Bundle;

public class TTPlayableLandingPageActivity extends TTLandingPageActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.getSettings().setJavaScriptEnabled(true);
    }
}
