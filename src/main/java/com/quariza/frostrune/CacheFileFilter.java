package com.quariza.frostrune;

import java.io.File;
import java.io.FileFilter;

final class CacheFileFilter implements FileFilter {

    final AssetCache cache;

    CacheFileFilter(AssetCache cache) {
        this.cache = cache;
    }

    /** AdManager.clearCache's filter over the splash cache (ConfigManager); the same name test. */
    CacheFileFilter(ConfigManager configManager) {
        this.cache = null;
    }

    @Override
    public final boolean accept(File file) {
        if (file != null) {
            return file.getName().contains(StringDecoder2.decode("", ""));
        }
        return false;
    }
}
