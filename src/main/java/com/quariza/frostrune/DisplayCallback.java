package com.quariza.frostrune;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class DisplayCallback implements AdManager.ResultListener {

    final DataBundle bundle;
    final SplashAdView view;
    final ConfigLoadCallback outer;

    DisplayCallback(ConfigLoadCallback outer, DataBundle bundle, SplashAdView view) {
        this.outer = outer;
        this.bundle = bundle;
        this.view = view;
    }

    @Override
    public void onResult(boolean successful, long loadTime, long adId) {
        this.outer.adManager.reportAdResult(successful, loadTime, adId);

        this.outer.adManager.stats.type = 7;
        this.outer.adManager.stats.addTimestamp(7);
        // 广告上报成功
        if (successful && !this.outer.adManager.busy.get()) {
            String channel = this.outer.adManager.request.id;
            String adID = this.bundle.ad.adKey;
            String adName = this.bundle.ad.extraData;
            if (!TextUtils.isEmpty(this.bundle.ad.extraData)) {
                try {
                    final JSONObject o = new JSONObject(this.bundle.ad.extraData);
                    channel = o.getString(StringDecoder2.decode("", ""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // 上报展示信息
            ReportSender2.ensureInstance();

            BaseRequest baseReq = new BaseRequest();
            baseReq.ref = adID;
            baseReq.count = 4;
            baseReq.appKey = this.outer.adManager.adInfo.name;
            baseReq.channel = channel;
            baseReq.language = adName;
            ReportSender2.reportStart(baseReq);

            // 展示广告并预加载下一波广告
            this.outer.adManager.handleCommand(this.outer.adManager.new Command(1, 0, null, view));
            this.outer.adManager.reload();
            StringDecoder2.decode("", "");
            DebugLog.logInfo(StringDecoder2.decode("", ""));
        } else {
            StringDecoder2.decode("", "");
            DebugLog.logInfo(StringDecoder2.decode("", ""));
            AdInfo info = this.outer.adManager.adInfo;
            this.outer.adManager.loadAd(info, false, false);
        }


        this.outer.configManager.clearPrefs();
    }
}
