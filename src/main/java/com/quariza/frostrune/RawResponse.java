package com.quariza.frostrune;

import com.android.sdk.opensdk.config.LinkConfig;

import java.io.InputStream;
import java.util.List;

public final class RawResponse {
    public final int statusCode;
    public final String message;
    public final String protocol;
    public final List<LinkConfig.LinkParam> headers;
    public final InputStream body;

    public RawResponse(int statusCode, String message, String protocol,
                       List<LinkConfig.LinkParam> headers, InputStream body) {
        this.statusCode = statusCode;
        this.message = message;
        this.protocol = protocol;
        this.headers = headers;
        this.body = body;
    }
}
