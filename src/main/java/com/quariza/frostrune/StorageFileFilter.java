package com.quariza.frostrune;

import java.io.File;
import java.io.FileFilter;

final class StorageFileFilter implements FileFilter {

    final AssetCache cache;

    StorageFileFilter(AssetCache cache) {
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
