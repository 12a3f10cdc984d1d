package com.quariza.frostrune;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.sdk.opensdk.core.video.nativevideo.NativeVideoTsView;

public class VideoAdClickListener extends BaseAdClickListener {

    // Looked up once from the ad's extra JSON; 0 until then
    private int cachedMode;
    public boolean forceReport = false;
    public AdEventHandler.ClickCallback clickCallback;
    public boolean reportEnabled = true;

    public VideoAdClickListener(AdData adData, String adKey, int slotType) {
        super(adData, adKey, slotType);
    }

    @Override
    public void handleClick(View view, int downX, int downY, int upX, int upY) {

        boolean isRewardVideo = false;
        if (adModel != null) {
            boolean isPlatformAd = adModel.layoutType == 5 || adModel.layoutType == 15;
            if (isPlatformAd) {
                if (cachedMode == 0) {
                    int mode = AppHelper.getJsonInt(adModel.extraData);
                    cachedMode = mode;
                }
                boolean platformVideo = cachedMode == 1
                        || cachedMode == 2
                        || cachedMode == 5;
                isRewardVideo = platformVideo;
            }
        }
        if (isRewardVideo && containsVideoView(view)) {
            super.handleClick(view, downX, downY, upX, upY);
            return;
        }
        if (context == null) {
            return;
        }
        clickInfo = buildClickInfo(downX, downY, upX, upY, downTime, upTime,
                (downView == null ? null : downView.get()),
                (upView == null ? null : upView.get()));

        // Passed to the result callback: the stage when handled here, -1 otherwise
        int stage = adModel.type;
        switch (stage) {
            case 2:
            case 3:
                if (adConfig != null || forceReport) {
                    AnalyticsReporter.sendStatsEvent(context, StringDecoder.decode("", ""), adModel, clickInfo, adKey, true, extraParams);
                }
                AdShowHelper.disableVideo();
                boolean shown = AdShowHelper.openAd(context, adModel, slotType, adConfig,
                        AppHelper.getTypeName(slotType), videoController, true);
                if (reportEnabled) {
                    AnalyticsReporter.sendStatsEvent(context, StringDecoder.decode("", ""),
                            adModel, clickInfo, adKey, shown, extraParams);
                }
                break;

            case 4:
                if (adModel.hasCustomKey) {
                    boolean shownWithKey = AdShowHelper.openAd(context, adModel, slotType, adConfig,
                            adKey, videoController, true);
                    if (reportEnabled) {
                        AnalyticsReporter.sendStatsEvent(context, StringDecoder.decode("", ""), adModel, clickInfo, adKey, shownWithKey, extraParams);
                    }
                } else if (videoController != null) {
                    videoController.onPause();
                    if (reportEnabled && videoController.isPlaying()) {
                        AnalyticsReporter.sendStatsEvent(context, StringDecoder.decode("", ""), adModel, clickInfo, adKey, true, extraParams);
                    }
                }
                break;

            case 5:
                String reportKey;
                if (adKey.equals(StringDecoder.decode("", ""))
                        || adKey.equals(StringDecoder.decode("", ""))) {
                    reportKey = StringDecoder.decode("", "");
                } else if (adKey.equals(StringDecoder.decode("", ""))
                        || adKey.equals(StringDecoder.decode("", ""))) {
                    reportKey = StringDecoder.decode("", "");
                } else if (adKey.equals(StringDecoder.decode("", ""))) {
                    reportKey = StringDecoder.decode("", "");
                } else if (adKey.equals(StringDecoder.decode("", ""))) {
                    reportKey = StringDecoder.decode("", "");
                } else {
                    reportKey = "";
                }
                if (!TextUtils.isEmpty(reportKey)) {
                    AnalyticsReporter.sendStatsEvent(context, StringDecoder.decode("", ""),
                            adModel, clickInfo, reportKey, true, extraParams);
                }
                boolean opened = AppHelper.openStoreUrl(view.getContext(), adModel.packageName);
                AnalyticsReporter.sendStatsEvent(context, StringDecoder.decode("", ""),
                        adModel, clickInfo, adKey, opened, extraParams);
                break;

            default:
                stage = -1;
                break;
        }

        if (resultCallback != null) {
            resultCallback.onResult(stage);
        }
        AppHelper.logAdShown(adModel);
    }

    private boolean containsVideoView(View view) {
        if (view == null) {
            return false;
        }
        if (view instanceof NativeVideoTsView) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsVideoView(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
