package com.quariza.frostrune;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdSlot2 implements AdController {
    private AtomicBoolean                              loading = new AtomicBoolean(false);
    private WeakReference<Context>    contextRef;
    private String                                                                 placement;
    private String         adUnitId;
    private DownloadTaskInfo2                                                              request;

    public AdSlot2(Context context, String placement, String adUnitId) {
        contextRef = new WeakReference<>(context);
        this.placement = placement;
        this.adUnitId = adUnitId;
        TaskInfoImpl.Builder builder = new TaskInfoImpl.Builder();
        builder.placement = placement;
        builder.resumable = true;
        builder.autoUpdate = AppState.getInstance().isAutoUpdate();
        builder.sdk = AdSdkHolder.DEFAULT_SDK;
        if (SettingCache.isEnabled()) {
            builder.enabled = true;
        }
        request = new TaskInfoImpl(builder, (byte) 0);
        startLoading();
    }

    @Override
    public final void attachView(View view) {
    }

    @Override
    public final void addEventListener(int i, AdController.EventListener eventListener) {
    }

    @Override
    public final void attachActivity(Activity activity) {
    }

    private synchronized void stopLoading() {
        if (loading.get()) {
            loading.set(false);
            AdSdkHolder.getInitializer().sessionManager.cancel(placement);
        }
    }

    @Override
    public final void setRequestListener(RequestListener requestListener) {
    }

    private synchronized void startLoading() {
        loading.get();
        loading.set(true);
        AppInitializer initializer = AdSdkHolder.getInitializer();
        if (contextRef != null && contextRef.get() != null) {
            contextRef.get();
        } else {
            SdkContext.getContext();
        }
        AdRequestHandler sessionManager = initializer.sessionManager;
        DownloadTaskInfo2 taskInfo = request;
        sessionManager.start(taskInfo);
    }

    @Override
    public final boolean handleBackPressed(boolean z) {
        return false;
    }

    @Override
    public final void onRefresh() {
    }

    @Override
    public final void onShow() {
        AdSdkHolder.getInitializer().remove(placement);
    }

    @Override
    public final void onResume() {
        startLoading();
    }

    @Override
    public final void onHide() {
        AdSdkHolder.getInitializer().sessionManager.pause(placement);
    }

    @Override
    public final void onPause() {
        startLoading();
    }

    @Override
    public final void onDetach() {
    }

    @Override
    public final void destroy() {
        stopLoading();
        if (contextRef != null) {
            contextRef.clear();
            contextRef = null;
        }
    }

    @Override
    public final boolean isLoaded() {
        return false;
    }

    @Override
    public final boolean isClosed() {
        return false;
    }

    @Override
    public final boolean isExpired() {
        return false;
    }

    @Override
    public final boolean isVideo() {
        return false;
    }

    @Override
    public final boolean isPlaying() {
        return loading.get();
    }
}
