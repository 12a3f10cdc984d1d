package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.util.Collections;
import java.util.List;

public final class EventRegistrar implements DownloadTaskStore2 {
    @Override
    public void saveAll(List<DownloadInfo2> unfinished) {
        for (DownloadInfo2 info : unfinished) {
            DownloadRecordStore.recordResult(DownloadUtils.getTotalLengthFromEtag(info), info.getStatus(), null, info.costTime);
        }
    }

    @Override
    public List<String> getKeys() {
        return Collections.singletonList(StringDecoder.decode("", ""));
    }
}
