// Stand-in for the SDK maker's Volley-shaped HTTP library (com.android.sdk.adnet), which is not served:
// the error of a request, with the network response when there was one.
package com.android.sdk.adnet.err;

import com.quariza.frostrune.NetworkResponse;

public class VAdError extends RuntimeException {
    public final NetworkResponse networkResponse;

    public VAdError(String message, Throwable cause, NetworkResponse networkResponse) {
        super(message, cause);
        this.networkResponse = networkResponse;
    }
}
