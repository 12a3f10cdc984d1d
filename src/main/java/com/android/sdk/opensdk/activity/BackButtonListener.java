/*
 * Handles a tap on the landing page's back control. The tap first walks back through the web
 * history, then falls to the activity's deep-link back handling, and only otherwise reports a
 * timed event and finishes the activity. It reads the owner's package-visible webView, videoView
 * and adData fields directly, so it only behaves fully once the activity's onCreate has assigned
 * them.
 */
package com.android.sdk.opensdk.activity;

import android.view.View;

import com.quariza.frostrune.AnalyticsReporter;
import com.quariza.frostrune.AppHelper;
import com.quariza.frostrune.StringDecoder2;

import java.util.Map;

final class BackButtonListener implements View.OnClickListener {
    final TTVideoLandingPageActivity owner;

    BackButtonListener(TTVideoLandingPageActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(View v) {
        // Nothing happens when the web view is null, which is the state after onDestroy clears it.
        if (owner.webView != null) {
            if (owner.webView.canGoBack()) {
                owner.webView.goBack();
            } else if (owner.hasDeepLink()) {
                owner.onBackPressed();
            } else {
                // Parameters stay null without a video controller, and the elapsed time and error
                // code then fall back to 0.
                Map<String, Object> params = null;
                if (owner.videoView != null && owner.videoView.getNativeVideoController() != null) {
                    long videoId = owner.videoView.getNativeVideoController().getStartTime();
                    params = AppHelper.buildEventMap(videoId, owner.adData, owner.videoView.getNativeVideoController().getNetworkConfig());
                }
                AnalyticsReporter.sendTimedEvent(owner, owner.adData, StringDecoder2.decode("AgVUUzoRETRLXA==", "gh66^tuk*8"), StringDecoder2.decode("Aw1CVzcYKglLWww=", "gh66^tuk*8"), owner.videoView != null && owner.videoView.getNativeVideoController() != null ? owner.videoView.getNativeVideoController().getElapsedTime() : 0L, owner.videoView != null && owner.videoView.getNativeVideoController() != null ? owner.videoView.getNativeVideoController().getErrorCode() : 0, params);
                owner.finish();
            }
        }
    }
}
