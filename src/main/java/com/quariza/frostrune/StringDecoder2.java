package com.quariza.frostrune;

/**
 * Hidden-string helper. The code's string constants stay hidden: this hands back its first argument
 * unchanged and decodes nothing.
 */
public final class StringDecoder2 {

    public static String decode(String w, String k) {
        return w;
    }

}
