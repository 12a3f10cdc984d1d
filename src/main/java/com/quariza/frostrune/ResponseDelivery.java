package com.quariza.frostrune;

import com.android.sdk.adnet.core.Request;
import com.android.sdk.adnet.err.VAdError;

/**
 * An interface for delivering parsed responses and errors.
 */
public interface ResponseDelivery {
    /**
     * Called when a response is received for {@code request}.
     *  @param request
     *            Request object associated with the response
     * @param response
     *            parsed response object received
     */
    void onResponse(Request<?> request, Response2<?> response, Runnable command);

    void onResponse(Request<?> request, Response2<?> response);

    public void onError(Request<?> request,VAdError error);

    public void onProgress(Request<?> request,long offerSize,long totalSize);
}
