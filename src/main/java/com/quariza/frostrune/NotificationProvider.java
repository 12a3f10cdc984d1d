package com.quariza.frostrune;

import android.support.v4.app.NotificationCompat;

/**
 * 通知提供接口
 */
public interface NotificationProvider {
    /** 创建通知构建器 */
    NotificationCompat.Builder createNotification();
}
