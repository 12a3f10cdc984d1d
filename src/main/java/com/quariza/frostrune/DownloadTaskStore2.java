package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.info.c;

import java.util.List;

public interface DownloadTaskStore2 {
    void saveAll(List<c> downloadInfoList);
    List<String> getKeys();
}
