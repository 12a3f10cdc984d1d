package com.quariza.frostrune;

import com.android.sdk.adnet.err.VAdError;

/**
 * Retry policy for a request.
 */
public interface RetryPolicy {

    /**
     * Checked before each retry.
     *
     * @param error
     * @throws VAdError
     */
    public void retry(VAdError error) throws VAdError;

    /**
     * Returns the current timeout.
     */
    public int getCurrentTimeout();

    /**
     * Returns the current retry count.
     */
    public int getCurrentRetryCount();

}
