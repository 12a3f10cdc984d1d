package com.quariza.frostrune;

/** Host callback of one download request. */
public interface DownloadUtils2Callback {
    String getKey();

    boolean validate();
}
