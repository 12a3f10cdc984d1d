package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.info.e;

import java.util.List;

public interface DownloadTaskFactory {
    StreamBase create(String path, List<e> segments);
}
