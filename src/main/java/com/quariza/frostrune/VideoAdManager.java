package com.quariza.frostrune;

import android.content.Context;
import android.text.TextUtils;

import com.android.sdk.opensdk.activity.TTBaseVideoActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class VideoAdManager implements AdListener {
    final JsonResultCallback2 callback;
    private final Map<String, Observable> adControllers = new HashMap<>();
    private final AdData currentAd;

    public VideoAdManager(JsonResultCallback2 callback, AdData adData) {
        this.callback = callback;
        this.currentAd = adData;
    }

    private AdData parseAd(JSONObject json, String sourceTag) {
        if (json == null)
            return null;
        AdData adData = new AdData();
        if (json != null) {
            adData.type = 4;
            adData.title = json.optString(StringDecoder.decode("", ""));
            adData.actionUrl = json.optString(StringDecoder.decode("", ""));
            adData.payload = new ReportPayload2();
            adData.payload.description = json.optString(StringDecoder.decode("", ""));
            adData.payload.identifier = json.optString(StringDecoder.decode("", ""));
            adData.payload.tag = json.optString(StringDecoder.decode("", ""));
        }
        if (!TextUtils.isEmpty(sourceTag)) {
            adData.sourceTag = sourceTag;
        }
        if (this.currentAd == null)
            return adData;
        String reportKey = adData.payload != null ? adData.payload.tag : null;
        if (TextUtils.isEmpty(reportKey))
            return this.currentAd;
        if (this.currentAd.payload != null && reportKey.equals(this.currentAd.payload.tag))
            return this.currentAd;
        else
            return adData;
    }

    @Override
    public final void onShow() {
        Iterator<Observable> iterator = this.adControllers.values().iterator();
        while (iterator.hasNext()) {
            Observable observable = iterator.next();
            if (observable != null) {
                AdController adController = (AdController) observable;
                adController.onHide();
            }
        }
    }

    @Override
    public final void onLoad(Context context, JSONObject json) {
        if (context == null || json == null) {
            return;
        }
        JSONObject adJson = json.optJSONObject(StringDecoder.decode("", ""));
        if (adJson == null) {
            return;
        }
        AdData adData = parseAd(adJson, null);
        if (context == null || adData == null || adData.payload == null) {
            return;
        }
        Observable observable = this.adControllers.get(adData.payload.tag);
        if (observable != null) {
            observable.onPause();
        }
        if (context instanceof TTBaseVideoActivity) {
            TTBaseVideoActivity ttBaseVideoActivity = (TTBaseVideoActivity) context;
            ttBaseVideoActivity.onPlayComplete();
        }
    }

    @Override
    public final void onReward(Context context, JSONObject json, String sourceTag, int i, boolean showEndCard) {
        if (context == null || json == null) {
            return;
        }
        JSONObject adJson = json.optJSONObject(StringDecoder.decode("", ""));
        if (adJson == null) {
            return;
        }
        AdData adData = parseAd(adJson, sourceTag);
        if (context == null || adData == null || adData.payload == null) {
            return;
        }
        if (adJson == null || callback == null) {
            return;
        }
        String key = adData.payload.tag;
        if (this.adControllers.get(key) != null) {
            return;
        }
        String name = AppHelper.getTypeName(i);
        if (TextUtils.isEmpty(name)) {
            return;
        }
        Observable observable = new ObservableAdLoader(context, adData, name);
        observable.setRequestListener(new AdEventListener(this, adJson));
        observable.setListener(new ObservableListener(this, adJson));
        observable.addEventListener(3, new ControllerEventListener(this, showEndCard, context, adData));
        this.adControllers.put(key, observable);
    }

    @Override
    public final void onComplete(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONObject adJson = json.optJSONObject(StringDecoder.decode("", ""));
        if (adJson == null) {
            return;
        }
        AdData adData = parseAd(adJson, null);
        if (callback == null || adData == null || adData.payload == null) {
            return;
        }
        String key = adData.payload.tag;
        if (!this.adControllers.containsKey(key)) {
            return;
        }
            this.adControllers.remove(key);

            try {
                JSONObject eventObj = new JSONObject();
                eventObj.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                eventObj.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                eventObj.put(StringDecoder.decode("", ""), adJson);
                callback.onJsonResult(StringDecoder.decode("", ""), eventObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    @Override
    public final void onClick() {
        for (Observable view : this.adControllers.values()) {
            if (view != null) {
                AdController videoController = (AdController) view;
                videoController.onResume();
            }
        }
    }

    @Override
    public final void onFail(JSONObject json) {
        if (json == null || callback == null) {
            return;
        }
        JSONObject adJson = json.optJSONObject(StringDecoder.decode("", ""));
        if (adJson == null) {
            return;
        }
        AdData adData = parseAd(adJson, null);
        Observable observable = this.adControllers.get(adData.payload.tag);
        if (observable != null) {
            observable.onResume();
        }
    }

    @Override
    public final void onClose() {
        onClick();
        for (Observable observable : this.adControllers.values()) {
            if (observable != null) {
                AdController adController = (AdController) observable;
                adController.destroy();
            }
        }
        this.adControllers.clear();
    }
}
