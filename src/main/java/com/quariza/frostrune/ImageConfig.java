package com.quariza.frostrune;

import com.android.sdk.adnet.core.Request;

import java.io.IOException;
import java.util.Map;

/** The HTTP stack of the request queue: runs one request with extra headers. */
public interface ImageConfig {
    RawResponse execute(Request request, Map<String, String> headers) throws IOException;
}
