package com.quariza.frostrune;

import java.io.InputStream;

public interface StreamProvider extends StreamBase {
    InputStream getStream();

    void cancel();
}
