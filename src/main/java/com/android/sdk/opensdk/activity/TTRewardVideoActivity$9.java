package com.android.sdk.opensdk.activity;

import com.quariza.frostrune.DataStore;
import com.quariza.frostrune.RequestClient;
import com.quariza.frostrune.SettingCache;
import com.quariza.frostrune.SplashAdHost;
import com.quariza.frostrune.StringDecoder2;

final class TTRewardVideoActivity$9 implements DataStore.LoadListener {
    final TTRewardVideoActivity activity;

    TTRewardVideoActivity$9(TTRewardVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadSuccess(RequestClient.ConfigResult bundle) {
        int errorCode = bundle.data.errorCode;
        String errorMessage = bundle.data.errorMessage;
        if (SettingCache.isEnabled()) {
            activity.reportEventAsync(
                    StringDecoder2.decode("", ""),
                    bundle.success,
                    errorCode,
                    errorMessage
            );
        } else if (activity.listener != null) {
            // The listener is read but not notified here.
            SplashAdHost.SplashAdListener callback = activity.listener;
        }
    }

    @Override
    public final void onLoadFailed() {
        if (SettingCache.isEnabled()) {
            activity.reportEventAsync(
                    StringDecoder2.decode("", ""),
                    false,
                    0,
                    ""
            );
        } else if (activity.listener != null) {
            // The listener is read but not notified here.
            SplashAdHost.SplashAdListener callback = activity.listener;
        }
    }
}
