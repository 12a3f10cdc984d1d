package com.quariza.frostrune;

public final class StringDecoder {

    public static String decode(String w) {
        return StringObfuscator.decode(w, "gh66^tuk*8");
    }

}
