package com.android.sdk.opensdk.config.errors;

import java.io.IOException;

public class ResponseException extends Exception {
    public ResponseException(String message) {
        super(message);
    }
}
