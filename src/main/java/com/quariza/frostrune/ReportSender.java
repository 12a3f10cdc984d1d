/*
 * Turns load-callback events into calls to ContentResolver.getType on URIs built from
 * ContentProviderImpl's base URI, so the event data travels in the URI and the returned type is
 * ignored. Errors send the given uri; successes send the data URI, an encoded id list and the
 * playback flag. Every failure is swallowed, so the callback never throws to its caller, and
 * onStart does nothing.
 */
package com.quariza.frostrune;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/**
 * 统计上报
 */
public final class ReportSender implements LoadCallback {

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(String uri) {
        // Null or empty input sends nothing.
        if (!TextUtils.isEmpty(uri)) {
            try {
                ContentResolver resolver = ContentProviderImpl.getResolver();
                // Without a resolver the event is dropped.
                if (resolver != null) {
                    resolver.getType(Uri.parse(ContentProviderImpl.getBaseUri() + StringDecoder2.decode("", "")
                            + StringDecoder2.decode("", "") + uri));
                }
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public final void onSuccess(String dataUri, List<String> ids, boolean playback) {
        // Needs a non-empty data URI and at least one id; otherwise nothing is sent.
        if (!TextUtils.isEmpty(dataUri) && ids != null && !ids.isEmpty()) {
            try {
                // Each id is Base64-encoded and followed by a decoded constant, then the joined
                // string is Base64-encoded again, so ["a","b"] becomes one encoded value covering
                // both encoded ids.
                StringBuilder builder = new StringBuilder();
                for (String id : ids) {
                    builder.append(Base64Codec2.encode(id));
                    builder.append(StringDecoder2.decode("", ""));
                }
                String encodedPath = Base64Codec2.encode(builder.toString());
                // The boolean is appended as the text true or false.
                String query = StringDecoder2.decode("", "") + dataUri + StringDecoder2.decode("", "") + encodedPath
                        + StringDecoder2.decode("", "") + String.valueOf(playback);
                ContentResolver resolver = ContentProviderImpl.getResolver();
                if (resolver != null) {
                    resolver.getType(Uri.parse(ContentProviderImpl.getBaseUri() + StringDecoder2.decode("", "") + query));
                }
            } catch (Throwable ignored) {
            }
        }
    }
}
