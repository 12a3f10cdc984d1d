package com.android.sdk.opensdk.config.errors;

import java.io.IOException;

/** Writing to the player's socket failed. */
public class WriteException extends Exception {
    public WriteException(IOException cause) {
        super(cause);
    }
}
