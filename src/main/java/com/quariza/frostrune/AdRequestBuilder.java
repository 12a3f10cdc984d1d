package com.quariza.frostrune;

import org.json.JSONObject;

/*
 *   Builds the AdConfig.Builder for an ad.
 */
public final class AdRequestBuilder {

    public static AdConfig.Builder buildConfig(String key, AdData data) {
        if (data != null && data.payload != null) {
            ReportPayload2 info = data.payload;
            JSONObject extra = new JSONObject();
            try {
                ParsedResult body = new ParsedResult();
                body.title = key;
                body.adData = data;
                extra.put(StringDecoder2.decode("", ""), body.toJson());
            } catch (Exception e) {
            }

            AdConfig.Builder adb = new AdConfig.Builder();
            adb.expireTime = Long.valueOf(data.adKey);
            adb.id = info.tag;
            adb.url = data.task == null ? null : data.task.url;
            adb.iconUrl = info.identifier;
            adb.token = AppState.getInstance().isAutoUpdate();
            adb.description = info.description;
            adb.title = data.title;
            adb.extras = extra;
            adb.buttonText = AdSdkHolder.DEFAULT_SDK;

            if (SettingCache.isEnabled()) {
                adb.closable = true;
            }

            if (data.reward != null) {
                LogRecord pendingReward = new LogRecord();
                pendingReward.adId = Long.valueOf(data.adKey);
                pendingReward.key = data.title;
                pendingReward.title = data.reward.name;
                pendingReward.source = data.source;

                if (data.reward.kind != 2 || data.layoutType == 5 || data.layoutType == 15) {
                    pendingReward.value = String.valueOf(data.reward.kind == 1 ? data.reward.amount : data.rewardValue);
                }

                adb.reward = pendingReward;
            }
            return adb;
        } else {
            return new AdConfig.Builder();
        }
    }
}
