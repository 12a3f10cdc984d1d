package com.quariza.frostrune;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * The AdController AdFactory makes for an ad (AdSlot2 is the one for a bare URL). Stand-in: it holds the ad
 * and answers "nothing to do" to every call; the ad's app download is not wired to it yet.
 */
public class AdLoader implements AdController {
    protected final Context context;
    protected final AdData adData;
    protected final String tag;
    /** Set by ObservableAdLoader. */
    protected boolean active;

    public AdLoader(Context context, AdData adData, String tag) {
        this.context = context;
        this.adData = adData;
        this.tag = tag;
    }

    @Override public void attachView(View view) { }
    @Override public void addEventListener(int type, EventListener eventListener) { }
    @Override public void attachActivity(Activity activity) { }
    @Override public void setRequestListener(RequestListener requestListener) { }
    @Override public boolean handleBackPressed(boolean allowPlayable) { return false; }
    @Override public void onRefresh() { }
    @Override public void onShow() { }
    @Override public void onResume() { }
    @Override public void onHide() { }
    @Override public void onPause() { }
    @Override public void onDetach() { }
    @Override public void destroy() { }
    @Override public boolean isLoaded() { return false; }
    @Override public boolean isClosed() { return false; }
    @Override public boolean isExpired() { return false; }
    @Override public boolean isVideo() { return false; }
    @Override public boolean isPlaying() { return false; }
}
