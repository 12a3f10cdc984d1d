package com.quariza.frostrune;

import android.content.Context;
import android.text.TextUtils;

import com.android.sdk.adnet.core.HttpClient;
import com.android.sdk.adnet.core.HttpRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class EventTracker implements EventListener {
    private final WeakReference<Context> context;

    public EventTracker(Context context) {
        this.context = new WeakReference<>(context);
    }

    @Override
    public final void onEvent(String method, String url, Map<String, Object> map) {
        Response2 httpResponse;
        String errorMessage;
        int hashCode = method.hashCode();
        int requestMethod = hashCode != 70454 ? hashCode != 2461856 ? -1 : !method.equals(StringDecoder2.decode("", "")) ? -1 : 1 : !method.equals(StringDecoder2.decode("", "")) ? -1 : 0;
        int hasError = 1;
        if (requestMethod != 1) {
            requestMethod = 0;
        }
        HttpClient instance = HttpClient.getInstance();
        new HttpRequest(requestMethod, url, instance) {
            @Override
            public final Map<String, String> getParams() {
                HashMap hashMap = new HashMap();
                for (Map.Entry entry : map.entrySet()) {
                    hashMap.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
                return hashMap;
            }
        }.send(ImageLoader.getInstance(SdkContext.getAppContext()).getSecondaryRequestManager());
        try {
            httpResponse = instance.execute();
        } catch (Throwable ignored) {
            httpResponse = null;
        }
        if (httpResponse != null && httpResponse.isSuccessful()) {
            return;
        }
        if (httpResponse == null || httpResponse.error == null) {
            hasError = 0;
        }
        if (hasError != 0) {
            errorMessage = httpResponse.error.getMessage();
        } else {
            errorMessage = null;
        }
        TextUtils.isEmpty(errorMessage);
    }
}
