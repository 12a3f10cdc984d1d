package com.quariza.frostrune;

import java.io.File;

public final class KeyHashProvider implements StringPairMapper {
    @Override
    public int apply(String url, String dir) {
        return (url + File.separator + dir).hashCode();
    }
}
