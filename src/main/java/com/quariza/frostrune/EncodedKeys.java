package com.quariza.frostrune;

/** Column lists of the two download tables: empty, as their column names are hidden strings. */
public final class EncodedKeys {
    public static final String[] infoColumns = new String[0];
    public static final String[] infoKeyColumns = new String[0];
    public static final String[] segmentColumns = new String[0];
    public static final String[] segmentKeyColumns = new String[0];
}
