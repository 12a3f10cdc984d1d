package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.info.ChunkInfo;

import java.io.IOException;
import java.util.List;

public interface DownloadConnector {
    StreamProvider connect(final String id, final List<ChunkInfo> sources) throws IOException;
}
