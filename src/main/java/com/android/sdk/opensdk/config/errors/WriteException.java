package com.android.sdk.opensdk.config.errors;

import java.io.IOException;

public class WriteException extends Exception {
    public WriteException(IOException cause) {
        super(cause);
    }
}
