package com.quariza.frostrune;

import java.io.File;
import java.io.FileFilter;

final class LoaderFileFilter implements FileFilter {

    final RemoteFileLoader loader;

    LoaderFileFilter(RemoteFileLoader loader) {
        this.loader = loader;
    }

    @Override
    public final boolean accept(File pathname) {
        if (pathname != null) {
            return pathname.getName().contains(StringDecoder.decode("", ""));
        }
        return false;
    }
}
