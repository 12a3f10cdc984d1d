package com.quariza.frostrune;

/**
 * Column lists of the two download tables. The column names are among the code's hidden strings and the
 * first commit holds none of them, so the lists stay empty.
 */
public final class EncodedKeys {
    public static final String[] infoColumns = new String[0];
    public static final String[] infoKeyColumns = new String[0];
    public static final String[] segmentColumns = new String[0];
    public static final String[] segmentKeyColumns = new String[0];
}
