package com.quariza.frostrune;

/** Holder of the ad-session listener that MainThreadCallback3 relays to. */
public interface SplashAd {
    interface SplashAdListener {
        void onPause();

        void onResume();

        void onFlush();

        void onClose();

        void onClear();
    }
}
