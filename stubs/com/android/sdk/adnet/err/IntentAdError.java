// Stand-in for the SDK maker's Volley-shaped HTTP library (com.android.sdk.adnet), which is not served:
// the error raised when the connection itself fails (no response).
package com.android.sdk.adnet.err;

public class IntentAdError extends VAdError {
    public IntentAdError(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause, null);
    }
}
