package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.error.a;
import com.sdk.android.socialbase.downloader.info.c;

public interface DownloadListener3
{
	public void onEvent(c info, a error, int code);
}
