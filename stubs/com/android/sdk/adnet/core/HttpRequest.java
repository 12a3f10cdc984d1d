// Stand-in for the SDK maker's Volley-shaped HTTP library (com.android.sdk.adnet), which is not served:
// a request whose answer is the body as text (method 0 GET, 1 POST with getParams() as a form).
package com.android.sdk.adnet.core;

import com.quariza.frostrune.NetworkResponse;
import com.quariza.frostrune.RequestManager;
import com.quariza.frostrune.Response2;
import com.quariza.frostrune.ResponseDelivery;

import java.nio.charset.StandardCharsets;

public class HttpRequest extends Request<String> {

    public HttpRequest(int method, String url, ResponseDelivery listener) {
        super(method, url, listener);
    }

    /** Puts the request on the queue. */
    public HttpRequest send(RequestManager queue) {
        queue.submit(this);
        return this;
    }

    @Override
    public Response2<String> ֏(NetworkResponse response) {
        return Response2.success(new String(response.data, StandardCharsets.UTF_8), null);
    }

    @Override
    public void ֏(Response2<String> response) {
    }

    @Override
    public int compareTo(Request<String> other) {
        return 0;
    }
}
