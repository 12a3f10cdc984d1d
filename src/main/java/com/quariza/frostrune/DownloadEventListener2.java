/*
 * Callback contract for one download: completion, errors as two ints and a string, int events and
 * info updates, plus cancelled and paused polls the receiver answers.
 */
package com.quariza.frostrune;

import android.content.Context;

import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

public interface DownloadEventListener2 {
    public void onComplete(Context context, String str);

    public void onError(int i, int i2, String str);

    public void onEvent(int i);

    public void onInfoUpdated(DownloadInfo2 downloadInfo2);

    public boolean isCancelled();

    public boolean isPaused();
}
