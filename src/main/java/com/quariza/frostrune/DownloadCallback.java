package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

public interface DownloadCallback {
    void onEvent(int event, DownloadInfo2 info, String packageName, String extra);

    String getKey();

    boolean isValid(boolean flag);
}
