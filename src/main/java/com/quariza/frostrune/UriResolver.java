package com.quariza.frostrune;

/** Stats hook of a download request (DownloadTaskHolder.stats). */
public interface UriResolver {
}
