package com.quariza.frostrune;

import android.webkit.MimeTypeMap;

/** The MIME type of a URL from its file extension (the offline cache's WebView responses). */
public final class MimeTypes {
    public static String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        return extension == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
}
