package com.quariza.frostrune;

public final class HeaderDefaults {
    public static final String DEFAULT_VALUE = StringDecoder.decode("", "");
}
