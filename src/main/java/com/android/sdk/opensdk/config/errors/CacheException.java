package com.android.sdk.opensdk.config.errors;

import java.io.IOException;

public class CacheException extends IOException {
    public CacheException(String message) {
        super(message);
    }
}
