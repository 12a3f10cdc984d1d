package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

public interface DownloadEventCallback {
  void onEvent(DownloadInfo2 downloadInfo, String msg);
}
