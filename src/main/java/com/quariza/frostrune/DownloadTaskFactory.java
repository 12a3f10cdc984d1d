package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.info.ChunkInfo;

import java.io.IOException;

import java.util.List;

public interface DownloadTaskFactory {
    StreamBase createStream(String path, List<ChunkInfo> segments) throws IOException;
}
