package com.quariza.frostrune;

/** Host hook of DownloadManagerHelper (held, not called yet). */
public interface ContentUriProvider {
}
