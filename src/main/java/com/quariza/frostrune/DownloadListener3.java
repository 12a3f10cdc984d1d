package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

public interface DownloadListener3
{
	public void onEvent(DownloadInfo2 info, DownloadException error, int code);
}
