package com.quariza.frostrune;

import android.app.Activity;
import android.view.View;

public interface AdController {
    void attachView(View view);

    void addEventListener(int type, EventListener eventListener);

    void attachActivity(Activity activity);

    void setRequestListener(RequestListener requestListener);

    boolean handleBackPressed(boolean allowPlayable);

    void onRefresh();

    void onShow();

    void onResume();

    void onHide();

    void onPause();

    void onDetach();

    void destroy();

    boolean isLoaded();

    boolean isClosed();

    boolean isExpired();

    boolean isVideo();

    /** True while the ad's download runs (VideoAdClickListener). */
    boolean isPlaying();

    /** The deep-link click's checks (AdShowHelper), the splash view's attach/detach and the native ad's bind: false, nothing done. */
    default boolean isLocked() { return false; }

    default boolean isReady() { return false; }

    default boolean showAd(boolean allowPlayable) { return false; }

    default boolean isFallbackAvailable() { return false; }

    default void onSkip() { }

    default void onFinish() { }

    default void prepare() { }

    /** Listener AdSlot2.addEventListener takes. */
    interface EventListener {
        boolean onEvent(int type, AdData adData, String tag, String action);
    }
}
