// Stand-in for the SDK maker's Volley-shaped HTTP library (com.android.sdk.adnet), which is not served:
// the blocking result of one request (the library's request future, called HttpClient by the SDK).
package com.android.sdk.adnet.core;

import com.android.sdk.adnet.err.VAdError;
import com.quariza.frostrune.Response2;
import com.quariza.frostrune.ResponseDelivery;

public final class HttpClient implements ResponseDelivery {
    private Response2<?> response;

    public static HttpClient getInstance() {
        return new HttpClient();
    }

    /** Waits for the request this is the listener of and gives its response. */
    public synchronized Response2<?> execute() throws InterruptedException {
        while (response == null) {
            wait();
        }
        return response;
    }

    @Override
    public void onResponse(Request<?> request, Response2<?> response, Runnable command) {
        onResponse(request, response);
    }

    @Override
    public synchronized void onResponse(Request<?> request, Response2<?> response) {
        this.response = response;
        notifyAll();
    }

    @Override
    public synchronized void onError(Request<?> request, VAdError error) {
        this.response = Response2.error(error);
        notifyAll();
    }

    @Override
    public void onProgress(Request<?> request, long offerSize, long totalSize) {
    }
}
