package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

public final class DownloadTaskHolder {

	public DownloadInfo2 downloadInfo;
	public DownloadInfo2.Builder lock = new DownloadInfo2.Builder();

	public UriResolver stats;
	public Combiner listener;
	public ReadyCheck retryPolicy;
	public IndexResolver fileInfo;
	public JsonHandler errorInfo;
	public boolean finished = false;
    public DownloadCallback connectionInfo;
    public DownloadEventListener requestHeaders;
    public DownloadEventListener responseHeaders;
    public DownloadEventListener extraHeaders;
	public DownloadListener3 progressInfo;

	public DownloadTaskHolder() {}

	public DownloadTaskHolder(DownloadInfo2 download) {
		downloadInfo = download;
	}

	public final int getTaskId() {
        return downloadInfo != null ? downloadInfo.getId() : -1;
    }
}
