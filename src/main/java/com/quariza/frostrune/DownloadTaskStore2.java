package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.util.List;

public interface DownloadTaskStore2 {
    void saveAll(List<DownloadInfo2> downloadInfoList);
    List<String> getKeys();
}
