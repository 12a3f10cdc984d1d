/*
 * Handles a tap on the landing page's close control. When a video view exists, it reports a timed
 * event carrying the video controller's elapsed time, error code and a parameter map. It then
 * finishes the owning activity.
 */
package com.android.sdk.opensdk.activity;

import android.view.View;

import com.quariza.frostrune.AnalyticsReporter;
import com.quariza.frostrune.AppHelper;
import com.quariza.frostrune.StringDecoder2;

import java.util.Map;

final class CloseButtonListener implements View.OnClickListener {
    final TTVideoLandingPageActivity owner;

    CloseButtonListener(TTVideoLandingPageActivity activity) {
        owner = activity;
    }

    @Override
    public final void onClick(View v) {
        if (owner.videoView != null) {
            Map<String, Object> params = null;
            // Without a controller, the map stays null while the event is still sent with 0 for
            // time and code.
            if (owner.videoView.getNativeVideoController() != null) {
                long videoId = owner.videoView.getNativeVideoController().getStartTime();
                params = AppHelper.buildEventMap(videoId, owner.adData, owner.videoView.getNativeVideoController().getNetworkConfig());
            }
            AnalyticsReporter.sendTimedEvent(owner, owner.adData, StringDecoder2.decode("AgVUUzoRETRLXA==", "gh66^tuk*8"), StringDecoder2.decode("Aw1CVzcYKhhBURc=", "gh66^tuk*8"), owner.videoView != null && owner.videoView.getNativeVideoController() != null ? owner.videoView.getNativeVideoController().getElapsedTime() : 0L, owner.videoView != null && owner.videoView.getNativeVideoController() != null ? owner.videoView.getNativeVideoController().getErrorCode() : 0, params);
        }
        // Finishing sits outside the video check, so the page closes whether or not an event was
        // reported.
        owner.finish();
    }
}
