package com.quariza.frostrune;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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

    /** Answer of an ad request: onSuccess gets the ads (TaskInfo.entries), onFailure a code and message. */
    public interface UploadCallback {
        void onFailure(int code, String message);

        void onSuccess(TaskInfo taskInfo);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Asks the ad server for ads of a slot (type: the kind of ad); the answer comes on the main thread. */
    public void upload(AdInfo adInfo, PendingRequest request, int type, final UploadCallback callback) {
        JSONObject body = adInfo.toJson();
        try {
            body.put(StringDecoder2.decode("", ""), type);
            if (request != null) {
                body.put(StringDecoder2.decode("", ""), request.id);
                body.put(StringDecoder2.decode("", ""), request.items);
            }
        } catch (Exception ignored) {
        }
        post(body, new Answer() {
            @Override
            public void onAnswer(boolean ok, int code, JSONObject json) {
                if (!ok) {
                    callback.onFailure(code, ErrorMessages.getMessage(code));
                    return;
                }
                TaskInfo taskInfo = new TaskInfo();
                taskInfo.id = json.optString(StringDecoder2.decode("", ""));
                JSONArray ads = json.optJSONArray(StringDecoder2.decode("", ""));
                for (int i = 0; ads != null && i < ads.length(); i++) {
                    JSONObject ad = ads.optJSONObject(i);
                    if (ad != null) {
                        taskInfo.entries.add(ConfigParser.parse(ad));
                    }
                }
                callback.onSuccess(taskInfo);
            }
        });
    }

    /** Reports a shown splash ad; the listener gets success, the time taken and the id the server gives. */
    public void store(String meta, String json, final AdManager.ResultListener listener) {
        final long start = System.currentTimeMillis();
        JSONObject body = new JSONObject();
        try {
            body.put(StringDecoder2.decode("", ""), meta);
            body.put(StringDecoder2.decode("", ""), json);
        } catch (Exception ignored) {
        }
        post(body, new Answer() {
            @Override
            public void onAnswer(boolean ok, int code, JSONObject answer) {
                listener.onResult(ok, System.currentTimeMillis() - start,
                        ok ? answer.optLong(StringDecoder2.decode("", "")) : 0L);
            }
        });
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

    private interface Answer {
        void onAnswer(boolean ok, int code, JSONObject json);
    }

    private void post(JSONObject body, final Answer answer) {
        String host = AppState.getInstance().getHost();
        if (TextUtils.isEmpty(host)) {
            deliver(answer, false, -1, null);
            return;
        }
        Request request = new Request.Builder().url(host).post(RequestBody.create(JSON, body.toString())).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(answer, false, -2, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    deliver(answer, response.isSuccessful(), response.code(), json);
                } catch (Throwable e) {
                    deliver(answer, false, response.code(), null);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final Answer answer, final boolean ok, final int code, final JSONObject json) {
        if (answer == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                answer.onAnswer(ok, code, json);
            }
        });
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
