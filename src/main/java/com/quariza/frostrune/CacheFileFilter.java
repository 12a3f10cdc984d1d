package com.quariza.frostrune;

import java.io.File;
import java.io.FileFilter;

final class CacheFileFilter implements FileFilter {

    final AssetCache cache;

    CacheFileFilter(AssetCache cache) {
        this.cache = cache;
    }

    @Override
    public final boolean accept(File file) {
        if (file != null) {
            return file.getName().contains(StringDecoder2.decode("", ""));
        }
        return false;
    }
}
