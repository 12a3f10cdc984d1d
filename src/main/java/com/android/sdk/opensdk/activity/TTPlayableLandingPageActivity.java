package com.android.sdk.opensdk.activity;

import android.os.Bundle;

/** Landing page of a playable ad: the landing page with JavaScript on for the playable page. */
public class TTPlayableLandingPageActivity extends TTLandingPageActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView.getSettings().setJavaScriptEnabled(true);
    }
}
