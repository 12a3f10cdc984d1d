package com.quariza.frostrune;

import com.android.sdk.adnet.core.Request;

import java.io.IOException;
import java.util.Map;

public interface ImageConfig {
    RawResponse execute(Request request, Map<String, String> headers) throws IOException;
}
