package com.quariza.frostrune;

import android.app.Activity;

public interface SplashAdHost {
    void setInteractionListener(InteractionListener adSlotListener);
    void setSplashListener(SplashAdListener splashListener);
    void attach(Activity activity);

    public interface SplashAdListener {
        void onAdShow();
        void onAdClick();
        void onAdSkip();
        void onAdTimeOver();
        void onAdError();
    }
}
