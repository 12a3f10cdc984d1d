package com.quariza.frostrune;

import android.webkit.MimeTypeMap;

public final class MimeTypes {
    public static String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        return extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
