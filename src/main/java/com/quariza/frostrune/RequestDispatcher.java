package com.quariza.frostrune;

import android.content.Context;
import android.text.TextUtils;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

final class RequestDispatcher implements LoadCallback {

    private static final int MAX_RETRIES = 3;
    private final SqlRecordStore store;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS).build();

    RequestDispatcher(Context context, SqlRecordStore store) {
        this.store = store;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(String type, List<String> urls, boolean retry) {
        if (TextUtils.isEmpty(type) || urls == null) {
            return;
        }
        executor.execute(() -> {
            for (QueuedItem item : store.getItems()) {
                if (fire(item.url)) {
                    store.removeItem(item);
                } else if (++item.retries >= MAX_RETRIES) {
                    store.removeItem(item);
                } else {
                    store.updateItem(item);
                }
            }
            for (String url : urls) {
                if (NetworkUtils2.isValidUrl(url) && !fire(url) && retry) {
                    store.addItem(new QueuedItem(UUID.randomUUID().toString(), type, url, 0));
                }
            }
        });
    }

    @Override
    public void onError(String type) {
        executor.execute(() -> store.removeType(type));
    }

    private boolean fire(String url) {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.isSuccessful();
        } catch (Throwable e) {
            return false;
        }
    }

}
