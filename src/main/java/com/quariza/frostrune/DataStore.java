package com.quariza.frostrune;

import android.text.TextUtils;

import org.json.JSONArray;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The SDK's client of its servers. They are found at the host setting of AppState
 * (RequestBuilderImpl.setUrl).
 */
public class DataStore<T> {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private final OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS).build();

    /** Sends a batch of events as a JSON array of their payloads; true when the server took it. */
    public boolean uploadEvents(List<T> events) {
        String host = AppState.getInstance().getHost();
        if (TextUtils.isEmpty(host) || events == null || events.isEmpty()) {
            return false;
        }
        JSONArray batch = new JSONArray();
        for (T event : events) {
            batch.put(((EventRecord) event).payload);
        }
        Request request = new Request.Builder().url(host).post(RequestBody.create(JSON, batch.toString())).build();
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful();
        } catch (Throwable e) {
            return false;
        }
    }

    /** Sends the screenshot of an ad's view with the ad's type code, user id and key (AppHelper.reportView). */
    public void track(int typeCode, String uid, String adKey, android.graphics.Bitmap screenshot) {
        String host = AppState.getInstance().getHost();
        if (TextUtils.isEmpty(host) || screenshot == null) {
            return;
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        screenshot.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        org.json.JSONObject body = new org.json.JSONObject();
        try {
            body.put(StringDecoder2.decode("", ""), typeCode);
            body.put(StringDecoder2.decode("", ""), uid);
            body.put(StringDecoder2.decode("", ""), adKey);
            body.put(StringDecoder2.decode("", ""), android.util.Base64.encodeToString(png.toByteArray(), android.util.Base64.NO_WRAP));
        } catch (org.json.JSONException ignored) {
        }
        Request request = new Request.Builder().url(host).post(RequestBody.create(JSON, body.toString())).build();
        try (Response answer = client.newCall(request).execute()) {
            // the answer carries nothing the SDK reads
        } catch (Throwable ignored) {
        }
    }

    /** Sends the reasons a user picked for disliking an ad, with the ad (TTDislikeListView). */
    public void report(AdData adData, List<TreeNode> reasons) {
        String host = AppState.getInstance().getHost();
        if (TextUtils.isEmpty(host) || adData == null) {
            return;
        }
        JSONArray picked = new JSONArray();
        if (reasons != null) {
            for (TreeNode reason : reasons) {
                picked.put(reason.title);
            }
        }
        JSONArray body = new JSONArray().put(adData.toJson()).put(picked);
        Request request = new Request.Builder().url(host).post(RequestBody.create(JSON, body.toString())).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, java.io.IOException e) {
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                response.close();
            }
        });
    }

    /** Asks the ad server whether the reward of a watched reward video is granted (TTRewardVideoActivity). */
    public void loadReward(org.json.JSONObject json, final LoadListener listener) {
        String host = AppState.getInstance().getHost();
        if (TextUtils.isEmpty(host) || json == null) {
            listener.onLoadFailed();
            return;
        }
        Request request = new Request.Builder().url(host).post(RequestBody.create(JSON, json.toString())).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, java.io.IOException e) {
                listener.onLoadFailed();
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) {
                RequestClient.ConfigResult result = new RequestClient.ConfigResult();
                try {
                    result.success = response.isSuccessful();
                    org.json.JSONObject answer = new org.json.JSONObject(response.body().string());
                    result.data.errorCode = answer.optInt(StringDecoder2.decode("", ""));
                    result.data.errorMessage = answer.optString(StringDecoder2.decode("", ""));
                } catch (Throwable e) {
                    listener.onLoadFailed();
                    return;
                } finally {
                    response.close();
                }
                listener.onLoadSuccess(result);
            }
        });
    }

    /** Listener of loadReward. */
    public interface LoadListener {
        void onLoadSuccess(RequestClient.ConfigResult result);

        void onLoadFailed();
    }

}
