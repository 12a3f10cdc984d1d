package com.quariza.frostrune;

import android.content.Context;

import org.json.JSONObject;

/**
 * Ad event callbacks.
 */
public interface AdListener {

    void onShow();

    void onComplete(JSONObject adData);

    void onLoad(Context context, JSONObject adData);

    void onReward(Context context, JSONObject adData, String rewardName, int rewardValue, boolean inspire);

    void onClose();

    void onFail(JSONObject failureInfo);

    void onClick();
}
