// Stand-in for the SDK maker's Volley-shaped HTTP library (com.android.sdk.adnet), which is not served:
// its (obfuscated) error for a request that timed out.
package com.android.sdk.adnet.err;

public class a extends IntentAdError {
    public a(Throwable cause) {
        super(cause);
    }
}
