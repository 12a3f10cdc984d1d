package com.quariza.frostrune;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.sdk.opensdk.activity.TTRewardVideoActivity;

final class RewardVideoAd implements SplashAdHost {
    private final AdData ad;
    private AdController controller;
    private SplashAdListener listener;
    private InteractionListener interactionListener;
    private String localPath;

    RewardVideoAd(Context context, AdData ad, AdInfo adInfo) {
        this.ad = ad;
        if (!SettingCache.isEnabled() && ad != null && ad.type == 4) {
            controller = AdFactory.create(context, ad, StringDecoder2.decode("", ""));
        }
    }

    /** The video file AssetCache already holds for the ad. */
    void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void setSplashListener(SplashAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void attach(Activity activity) {
        Intent intent = new Intent(activity, TTRewardVideoActivity.class);
        if (!TextUtils.isEmpty(localPath)) {
            intent.putExtra(StringDecoder2.decode("", ""), localPath);
        }
        if (SettingCache.isEnabled()) {
            intent.putExtra(StringDecoder2.decode("", ""), ad.toJson().toString());
        } else {
            SessionState.getInstance().reset();
            SessionState.getInstance().primaryTask = ad;
            SessionState.getInstance().listener = listener;
            SessionState.getInstance().dispatcher = controller;
        }
        activity.startActivity(intent);
    }
}
