package com.quariza.frostrune;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

final class ControllerEventListener implements AdController.EventListener {
    final VideoAdManager outer;
    final boolean showEndCard;
    final Context context;
    final AdData adData;

    ControllerEventListener(VideoAdManager outer, boolean showEndCard, Context context, AdData adData) {
        this.outer = outer;
        this.showEndCard = showEndCard;
        this.context = context;
        this.adData = adData;
    }

    @Override
    public final boolean onEvent(int eventType, AdData data, String sourceTag, String action) {
        if (eventType != 3) return true;
        if (data != null && !TextUtils.isEmpty(sourceTag) && !TextUtils.isEmpty(action)) {
            if (!showEndCard) {
                if (action.equals(StringDecoder.decode("", "")) || action.equals(StringDecoder.decode("", "")) || action.equals(StringDecoder.decode("", "")) || action.equals(StringDecoder.decode("", "")) || action.equals(StringDecoder.decode("", ""))) return false;
                else return true;
            }
            if (action.equals(StringDecoder.decode("", ""))) {
                AnalyticsReporter.dispatchEvent(context, adData, sourceTag, StringDecoder.decode("", ""), (JSONObject) null);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }
    }
}
