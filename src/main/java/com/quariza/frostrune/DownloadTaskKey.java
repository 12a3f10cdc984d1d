package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.io.File;

public final class DownloadTaskKey {
    public int id;
    public int status;
    public long currentBytes;
    public long totalBytes;
    public String filePath;

    public void update(DownloadInfo2 info) {
        id = info.getId();
        status = info.getStatus();
        currentBytes = info.getCurBytes();
        totalBytes = info.totalBytes;
        filePath = new File(info.savePath, info.name).getPath();
    }
}
