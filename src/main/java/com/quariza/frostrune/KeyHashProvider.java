package com.quariza.frostrune;

import java.io.File;

/** Default task id: a hash of the URL and the save directory. */
public final class KeyHashProvider implements StringPairMapper {
    @Override
    public int apply(String url, String dir) {
        return (url + File.separator + dir).hashCode();
    }
}
