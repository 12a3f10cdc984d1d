package com.quariza.frostrune;

import android.os.Handler;
import android.os.Looper;

import com.android.sdk.adnet.core.Request;
import com.android.sdk.adnet.err.VAdError;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RequestManager {
    private final FileCache cache;
    private final ConfigHolder network;
    private final ResponseDelivery delivery = new MainThreadDelivery();
    private ExecutorService dispatcher;

    public RequestManager(FileCache cache, ConfigHolder network) {
        this.cache = cache;
        this.network = network;
    }

    public void init() {
        cache.initialize();
        dispatcher = Executors.newFixedThreadPool(4, new NamedThreadFactory(StringDecoder.decode("", "")));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void submit(final Request request) {
        dispatcher.execute(new Runnable() {
            @Override
            public void run() {
                ResponseDelivery out = request.listener != null ? request.listener : delivery;
                if (request.isCanceled()) {
                    return;
                }
                try {
                    NetworkResponse response = network.performRequest(request);
                    out.onResponse(request, request.֏(response));
                } catch (VAdError error) {
                    out.onError(request, error);
                }
            }
        });
    }

    /** Delivers on the main thread, through the request's own deliver method. */
    static final class MainThreadDelivery implements ResponseDelivery {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onResponse(final Request<?> request, final Response2<?> response, final Runnable command) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ((Request) request).֏((Response2) response);
                    if (command != null) {
                        command.run();
                    }
                }
            });
        }

        @Override
        public void onResponse(Request<?> request, Response2<?> response) {
            onResponse(request, response, null);
        }

        @Override
        public void onError(Request<?> request, VAdError error) {
            onResponse(request, Response2.error(error), null);
        }

        @Override
        public void onProgress(Request<?> request, long offerSize, long totalSize) {
        }
    }
}
