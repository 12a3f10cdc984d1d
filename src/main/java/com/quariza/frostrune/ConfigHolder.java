package com.quariza.frostrune;

import com.android.sdk.adnet.core.Request;
import com.android.sdk.adnet.err.IntentAdError;
import com.android.sdk.adnet.err.VAdError;
import com.android.sdk.adnet.err.a;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

public final class ConfigHolder {
    private final ImageConfig stack;

    public ConfigHolder(ImageConfig stack) {
        this.stack = stack;
    }

    /** The response for a 2xx status; otherwise throws a {@link VAdError} ({@link a} on a timeout). */
    NetworkResponse performRequest(Request<?> request) {
        RawResponse raw;
        try {
            raw = stack.execute(request, new HashMap<String, String>());
        } catch (SocketTimeoutException e) {
            throw new a(e);
        } catch (IOException e) {
            throw new IntentAdError(e);
        }
        Map<String, String> headers = new HashMap<>();
        for (com.android.sdk.opensdk.config.LinkConfig.LinkParam p : raw.headers) {
            headers.put(p.name, p.value);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = raw.body;
        try {
            if (in != null) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
        } catch (IOException e) {
            throw new IntentAdError(e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ignored) {
            }
        }
        NetworkResponse response = new NetworkResponse(raw.statusCode, headers, out.toByteArray());
        if (raw.statusCode < 200 || raw.statusCode > 299) {
            throw new VAdError(String.valueOf(raw.statusCode), null, response);
        }
        return response;
    }
}
