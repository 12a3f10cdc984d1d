package com.quariza.frostrune;

/** The host app's keys for the SDK: hidden strings like every other, so they read as "". */
final class StringKeys {
    static final String tokenKey = StringDecoder.decode("", "");
    static final String appKey = StringDecoder.decode("", "");
}
