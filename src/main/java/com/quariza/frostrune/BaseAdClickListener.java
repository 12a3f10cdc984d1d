package com.quariza.frostrune;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;

public class BaseAdClickListener extends TouchTrackingClickListener {

    protected boolean finished = false;
    protected final Context context = SdkContext.getContext();
    protected final String adKey;
    protected StatsReport clickInfo;
    protected final AdData adModel;
    protected final int slotType;
    protected AdController videoController;
    protected Map<String, Object> extraParams;
    protected ResultCallback resultCallback;
    protected WeakReference<View> downView;
    protected WeakReference<View> upView;
    protected DownloadState viewInfo;
    protected ExpressAd adConfig;

    public BaseAdClickListener(AdData adData, String key, int position) {
        this.adModel = adData;
        this.adKey = key;
        this.slotType = position;
    }

    public final void markFinished() {
        this.finished = true;
    }

    @Override
    public void handleClick(View view, int downX, int downY, int upX, int upY) {
        if (context == null) {
            return;
        }
        clickInfo = buildClickInfo(downX, downY, upX, upY, downTime, upTime,
            downView == null ? null : downView.get(),
            upView == null ? null : upView.get());

        if (resultCallback != null) {
            resultCallback.onResult(-1);
        }

        boolean useCustomKey = adModel.hasCustomKey;
        String key = useCustomKey ? adKey : AppHelper.getTypeName(slotType);
        boolean shown = AdShowHelper.openAd(context, adModel, slotType, adConfig, key, videoController, useCustomKey);

        if (shown || (adModel == null || adModel.session == null || adModel.session.type != 2)) {
            AnalyticsReporter.sendStatsEvent(context, StringDecoder.decode("", ""),
                adModel, clickInfo, adKey, shown, extraParams);
        }
    }

    protected StatsReport buildClickInfo(int downX, int downY, int upX, int upY,
                                          long downTime, long upTime,
                                          View downV, View upV) {
        StatsReport.StatsBuilder builder = new StatsReport.StatsBuilder();
        builder.downX = downX;
        builder.downY = downY;
        builder.upX = upX;
        builder.upY = upY;
        builder.downTime = downTime;
        builder.upTime = upTime;
        builder.downLocation = ViewUtils.getScreenLocation(downV);
        builder.upLocation = ViewUtils.getScreenLocation(upV);
        builder.downSize = ViewUtils.getViewSize(downV);
        builder.upSize = ViewUtils.getViewSize(upV);
        builder.toolType = toolType;
        builder.deviceId = deviceId;
        builder.source = source;
        return builder.build();
    }

    public final void setDownView(View view) {
        downView = new WeakReference<>(view);
    }

    public final void setUpView(View view) {
        upView = new WeakReference<>(view);
    }

    public final void setViewInfo(DownloadState viewInfo) {
        this.viewInfo = viewInfo;
    }

    public final void setVideoController(AdController videoController) {
        this.videoController = videoController;
    }

    public final void setAdConfig(ExpressAd adConfig) {
        this.adConfig = adConfig;
    }

    public final void setResultCallback(ResultCallback callback) {
        this.resultCallback = callback;
    }

    public final void setExtraParams(Map<String, Object> params) {
        this.extraParams = params;
    }

    public interface ResultCallback {
        void onResult(int resultCode);
    }
}
