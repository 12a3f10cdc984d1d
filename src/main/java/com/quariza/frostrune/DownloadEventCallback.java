package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.info.c;

public interface DownloadEventCallback {
  void onEvent(c downloadInfo, String msg);
}
