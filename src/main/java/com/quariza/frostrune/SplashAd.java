package com.quariza.frostrune;

public interface SplashAd {
    interface SplashAdListener {
        void onPause();

        void onResume();

        void onFlush();

        void onClose();

        void onClear();
    }
}
