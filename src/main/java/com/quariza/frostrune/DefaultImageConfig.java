package com.quariza.frostrune;

import com.android.sdk.adnet.core.Request;
import com.android.sdk.opensdk.config.LinkConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public final class DefaultImageConfig implements ImageConfig {
    private final OkHttpClient client = new OkHttpClient();

    @Override
    public RawResponse execute(Request request, Map<String, String> headers) throws IOException {
        OkHttpClient c = client;
        if (request.ވ != null && request.ވ.offset > 0) {
            c = client.newBuilder().connectTimeout(request.ވ.offset, TimeUnit.MILLISECONDS)
                    .readTimeout(request.ވ.offset, TimeUnit.MILLISECONDS).build();
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        if (request.getMethod() == 4) {
            builder.head();
        } else if (request.getMethod() == 1) {
            FormBody.Builder form = new FormBody.Builder();
            Map<String, String> params = request.getParams();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue());
                }
            }
            builder.post(form.build());
        }
        Response response = c.newCall(builder.build()).execute();
        Headers h = response.headers();
        List<LinkConfig.LinkParam> list = new ArrayList<>(h.size());
        for (int i = 0; i < h.size(); i++) {
            list.add(new LinkConfig.LinkParam(h.name(i), h.value(i)));
        }
        return new RawResponse(response.code(), response.message(), response.protocol().toString(), list,
                response.body() == null ? null : response.body().byteStream());
    }
}
