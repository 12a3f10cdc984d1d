package com.quariza.frostrune;

import android.util.Base64;

import java.nio.charset.Charset;

public final class Base64Codec2 {

    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encode(String text) {
        return text == null ? null : Base64.encodeToString(text.getBytes(UTF_8), FLAGS);
    }

    public static String decode(String text) {
        try {
            return new String(Base64.decode(text, FLAGS), UTF_8);
        } catch (Throwable e) {
            return null;
        }
    }

}
