package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.info.c;

public final class DownloadTaskHolder {

	public c downloadInfo;
	public c.u58f lock = new c.u58f();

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
	public DownloadListener2 progressInfo;

	public DownloadTaskHolder() {}

	public DownloadTaskHolder(c download) {
		downloadInfo = download;
	}

	public final int getTaskId() {
        return downloadInfo != null ? downloadInfo.ؠ() : -1;
    }
}
