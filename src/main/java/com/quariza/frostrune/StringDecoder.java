package com.quariza.frostrune;

public final class StringDecoder {

    public static String decode(String w) {
        return StringObfuscator.decode(w, "gh66^tuk*8");
    }

    /** Hidden-string helper: hands back its first argument unchanged and decodes nothing. */
    public static String decode(String w, String k) {
        return w;
    }

}
