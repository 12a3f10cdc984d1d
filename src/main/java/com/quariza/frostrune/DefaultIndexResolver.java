package com.quariza.frostrune;

/** Default chunk count for a download of the given length. */
public final class DefaultIndexResolver implements IndexResolver {
    @Override
    public int resolve(long length) {
        return 1;
    }
}
