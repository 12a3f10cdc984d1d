package com.quariza.frostrune;

import android.support.v4.app.NotificationCompat;

/** Host hook that supplies the notification builder of the download notifications. */
public interface DownloadHelper {
    NotificationCompat.Builder createBuilder();
}
