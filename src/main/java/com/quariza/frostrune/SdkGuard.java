/*
 * Returns the shared RequestBuilder3 only once the public initialized flag is true; before that,
 * getRequestBuilder throws a RuntimeException.
 */
package com.quariza.frostrune;

public final class SdkGuard {
    public static boolean initialized;

    public static RequestBuilder3 getRequestBuilder() {
        if (!initialized) {
            throw new RuntimeException(ComponentId.format(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""))) ;
        }
        return DownloadManagerFacade.getBuilder();
    }
}
