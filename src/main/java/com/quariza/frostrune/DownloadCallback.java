package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

/** Host callback of an app download: status events and the process it belongs to. */
public interface DownloadCallback {
    void onEvent(int event, DownloadInfo2 info, String packageName, String extra);

    String getKey();

    boolean isValid(boolean flag);
}
