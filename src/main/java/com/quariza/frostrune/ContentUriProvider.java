package com.quariza.frostrune;

/** Host hook DownloadManagerHelper holds. */
public interface ContentUriProvider {
}
