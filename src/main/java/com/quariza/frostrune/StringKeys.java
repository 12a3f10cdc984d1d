package com.quariza.frostrune;

final class StringKeys {
    static final String tokenKey = StringDecoder.decode("", "");
    static final String appKey = StringDecoder.decode("", "");
}
