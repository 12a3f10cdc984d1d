package com.quariza.frostrune;

import java.io.InputStream;

/** An HTTP response with a body stream. */
public interface StreamProvider extends StreamBase {
    InputStream getStream();

    void cancel();
}
