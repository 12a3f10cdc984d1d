package com.quariza.frostrune;

import android.content.Context;

import com.sdk.android.socialbase.downloader.info.ChunkInfo;
import com.sdk.android.socialbase.downloader.network.NetworkQuality;

import java.util.List;

public class DownloadTaskConfig {
    public DownloadTaskConfig() {
    }

    public DownloadTaskConfig(Context context, String taskKey) {
        this.context = context;
        this.taskKey = taskKey;
    }

    /** Set by the ad download button; startTask does not read these. */
    public boolean needWifi;
    public String md5;
    public boolean autoInstall;
    public String token;
    public Context context;
    public List<ChunkInfo> chunks;
    public String taskKey;
    public String fileName;
    /** The notification title. */
    public String url;
    public String mimeType;
    public String savePath;
    public boolean resumeEnabled;
    public DownloadEventListener eventListener;
    public boolean autoRetry;
    public boolean forceCallback;
    public DownloadTask2 existingHandler;
    public String extraJson;
    public DownloadListener3 progressCallback;
    public int requestCode;
    public String overwrite;
    public boolean blockSize;
    public List<String> userAgentIndex;
    public DownloadEventListener requestHeaders;
    public DownloadUtils2Callback callback;
    public boolean forceSegment;
    public boolean skipChecks;
    public String allowRedirect;
    public IndexResolver fileInfo;
    public int tag;
    public int groupName;
    public boolean flagC;
    public boolean flagD;
    public boolean priority;
    public boolean extraFlag;
    public boolean additionalFlag;
    public NetworkQuality networkType;
    public JsonHandler retryTimes;
    public Combiner taskListener;
    public String userFlag;
    public UriResolver stats;
}
