package com.quariza.frostrune;

import java.io.UnsupportedEncodingException;

public final class StringCipher {

    public static String decrypt(String w, String k) {
        String om;
        try {
            om = new String(xor(Base64Codec.decode(w), k), StringObfuscator.decode("", ""));
        } catch (UnsupportedEncodingException e) {
            om = new String(xor(Base64Codec.decode(w), k));
        }
        return om;
    }

    /** Hidden-string helper: hands back its first argument unchanged and decodes nothing. */
    public static String decode(String w, String k) {
        return w;
    }

    private static byte[] xor(byte[] w, String k) {
        int l = w.length;
        int kl = k.length();
        for (int x = 0, y = 0; x < l; x++, y++) {
            if (y >= kl) {
                y = 0;
            }
            w[x] = (byte) (w[x] ^ k.charAt(y));
        }
        return w;
    }

}
