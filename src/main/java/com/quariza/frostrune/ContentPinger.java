package com.quariza.frostrune;

import android.content.ContentResolver;
import android.net.Uri;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ContentPinger extends HandlerWorker {

    private AtomicBoolean started = new AtomicBoolean(false);

    public ContentPinger() {

    }

    @Override
    public final void start() {
        if (!started.getAndSet(true) && SdkContext.getInstance() != null) {
            try {
                final ContentResolver resolver = ContentProviderImpl.getResolver();
                if (null != resolver) {
                    resolver.getType(Uri.parse(ContentProviderImpl.getBaseUri() + StringDecoder2.decode("", "")));
                }
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public final void post(Object payload) {
        EventRecord event = (EventRecord) payload;
        if (started.get()) {
            String encodedString = event.toJson();
            if (TextUtils.isEmpty(encodedString)) {
                return;
            }

            try {
                final ContentResolver resolver = ContentProviderImpl.getResolver();
                if (null != resolver) {
                    encodedString = Base64Codec2.encode(encodedString);
                    resolver.getType(Uri.parse(ContentProviderImpl.getBaseUri() + StringDecoder2.decode("", "") + StringDecoder2.decode("", "") + encodedString));
                }
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public final void stop() {

    }
}
