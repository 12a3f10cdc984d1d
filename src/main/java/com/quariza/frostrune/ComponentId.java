package com.quariza.frostrune;

/**
 * Hidden-string helper. The code's string constants stay hidden: each method hands back its first
 * argument unchanged and decodes nothing.
 */
public final class ComponentId {

    public static String build(String w, String k) {
        return w;
    }

    public static String of(String w, String k) {
        return w;
    }

    public static String format(String w, String k) {
        return w;
    }

}
