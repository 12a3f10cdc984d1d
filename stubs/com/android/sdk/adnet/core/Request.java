// Stand-in for the SDK maker's Volley-shaped HTTP library (com.android.sdk.adnet), which is not served:
// the request base class of its queue. Only the members the SDK calls; the HTTP work is done by okhttp.
package com.android.sdk.adnet.core;

import com.quariza.frostrune.NetworkResponse;
import com.quariza.frostrune.RequestBuilder2;
import com.quariza.frostrune.Response2;
import com.quariza.frostrune.ResponseDelivery;

import java.util.Map;

public abstract class Request<T> implements Comparable<Request<T>> {
    private final int method;
    private final String url;
    /** Delivers this request's result; the queue's own delivery when null. */
    public final ResponseDelivery listener;
    /** Per-request options (the timeout in {@code offset}). */
    public RequestBuilder2 ވ;
    private volatile boolean canceled;

    public Request(int method, String url, ResponseDelivery listener) {
        this.method = method;
        this.url = url;
        this.listener = listener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** The form parameters a POST request sends; none by default. */
    public Map<String, String> getParams() {
        return null;
    }

    /** Parses the network response. */
    public abstract Response2<T> ֏(NetworkResponse response);

    /** Delivers the parsed response. */
    public abstract void ֏(Response2<T> response);
}
