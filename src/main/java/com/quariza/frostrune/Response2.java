package com.quariza.frostrune;

import com.android.sdk.adnet.err.VAdError;

public final class Response2<T> {
    public final T result;
    public final VAdError error;
    public long code;

    private Response2(T result, VAdError error) {
        this.result = result;
        this.error = error;
        if (error != null && error.networkResponse != null) {
            code = error.networkResponse.statusCode;
        }
    }

    public static <T> Response2<T> success(T result, Object cacheEntry) {
        return new Response2<T>(result, null);
    }

    public boolean isSuccessful() {
        return error == null;
    }

    public static <T> Response2<T> error(VAdError error) {
        return new Response2<T>(null, error);
    }
}
