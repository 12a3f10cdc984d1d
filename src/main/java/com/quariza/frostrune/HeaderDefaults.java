package com.quariza.frostrune;

/** The value of the default request header a download gets when the caller sets none. */
public final class HeaderDefaults {
    public static final String DEFAULT_VALUE = StringDecoder.decode("", "");
}
