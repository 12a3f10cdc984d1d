package com.quariza.frostrune;

/** Hidden-string helper: hands back the string's bytes unchanged and decodes nothing. */
public final class Base64Codec {

    public static byte[] decode(String w) {
        return w.getBytes();
    }

}
