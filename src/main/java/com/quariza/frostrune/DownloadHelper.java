package com.quariza.frostrune;

import android.support.v4.app.NotificationCompat;

public interface DownloadHelper {
    NotificationCompat.Builder createBuilder();
}
