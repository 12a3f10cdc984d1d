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

}
