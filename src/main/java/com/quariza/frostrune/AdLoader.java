package com.quariza.frostrune;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.concurrent.atomic.AtomicBoolean;

public class AdLoader implements AdController {
    protected final Context context;
    protected final AdData adData;
    protected final String tag;
    /** Set by ObservableAdLoader. */
    protected boolean active;
    private final AtomicBoolean loading = new AtomicBoolean(false);
    private final DownloadTaskInfo2 request;

    public AdLoader(Context context, AdData adData, String tag) {
        this.context = context;
        this.adData = adData;
        this.tag = tag;
        request = AdRequestBuilder.buildConfig(tag, adData).build();
        startLoading();
    }

    private synchronized void startLoading() {
        loading.set(true);
        AdSdkHolder.getInitializer().sessionManager.start(request);
    }

    private synchronized void stopLoading() {
        if (loading.get()) {
            loading.set(false);
            AdSdkHolder.getInitializer().sessionManager.cancel(request.getUrlString());
        }
    }

    @Override public void attachView(View view) { }
    @Override public void addEventListener(int type, EventListener eventListener) { }
    @Override public void attachActivity(Activity activity) { }
    @Override public void setRequestListener(RequestListener requestListener) { }
    @Override public boolean handleBackPressed(boolean allowPlayable) { return false; }
    @Override public void onRefresh() { }
    @Override public void onShow() { AdSdkHolder.getInitializer().remove(request.getUrlString()); }
    @Override public void onResume() { startLoading(); }
    @Override public void onHide() { AdSdkHolder.getInitializer().sessionManager.pause(request.getUrlString()); }
    @Override public void onPause() { startLoading(); }
    @Override public void onDetach() { }
    @Override public void destroy() { stopLoading(); }
    @Override public boolean isLoaded() { return false; }
    @Override public boolean isClosed() { return false; }
    @Override public boolean isExpired() { return false; }
    @Override public boolean isVideo() { return false; }
    @Override public boolean isPlaying() { return loading.get(); }
}
