/*
 * Turns the state of one download (status, byte counts, title and start time held by
 * DownloadTask2) into an Android notification and posts it. showNotification is the entry point.
 * It calls buildNotification, which maps the status to an action type through
 * ApkInstaller.getActionType, picks an icon and wires PendingIntents to DownloadHandlerService. It
 * then either fills a custom RemoteViews layout (API above 8) or sets the standard title, text and
 * progress. The result is posted through DownloadNotificationManager under the download's
 * notification id, and updateFromInfo refreshes the file fields so the next build sees them.
 */
package com.quariza.frostrune;

import android.view.View;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.sdk.android.socialbase.appdownloader.DownloadHandlerService;
import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

/**
 * DownloadTask2 supplies the status, notificationId, title, startTime, downloadedBytes and
 * totalBytes fields that buildNotification reads.
 */
public final class DownloadNotifier extends DownloadTask2 {
    /**
     * fileName and filePath are passed to ApkInstaller.isInstallable for status -3. mimeType is
     * passed to ApkInstaller.isPreviewable to decide whether a button view is shown.
     * updateFromInfo can replace all three.
     */
    private String fileName;
    private String filePath;
    private String mimeType;
    private Context context;
    private Resources resources;

    public DownloadNotifier(Context context, int notificationId, String title, String fileName, String filePath, String mimeType) {
        super(notificationId, title);
        this.fileName = fileName;
        this.filePath = filePath;
        this.mimeType = mimeType;
        // Keeping the application context rather than the caller's means the notifier holds no
        // reference to a shorter-lived context such as an Activity; resources are cached from that
        // same context.
        this.context = context.getApplicationContext();
        this.resources = this.context.getResources();
    }

    /**
     * Builds the notification for the current download status, or returns null when none is shown.
     */
    private Notification buildNotification(DownloadException exception, boolean isSmall) {
        NotificationCompat.Builder builder;
        // The channel id comes from DownloadManagerHelper's baseDir field and matters only on API
        // 26 and above, where an empty value makes ApkInstaller create a channel first.
        String channelId = DownloadManagerHelper.getInstance().baseDir;
        if (Build.VERSION.SDK_INT < 26) {
            builder = new NotificationCompat.Builder(context);
        } else {
            if (TextUtils.isEmpty(channelId)) {
                channelId = ApkInstaller.createNotificationChannel2(context);
            }
            // If the two-argument Builder constructor or createBuilder is missing at runtime,
            // NoSuchMethodError is caught and the channel-less constructor is used, so a
            // notification can still be built.
            try {
                if (DownloadManagerHelper.getInstance().helper != null) {
                    builder = DownloadManagerHelper.getInstance().helper.createBuilder();
                } else {
                    builder = new NotificationCompat.Builder(context, channelId);
                }
            } catch (NoSuchMethodError error) {
                builder = new NotificationCompat.Builder(context);
            }
        }
        // startTime is stamped only on the first build and reused afterwards, so the
        // notification's time stays fixed across progress refreshes instead of moving on each
        // update.
        if (this.startTime == 0) {
            this.startTime = System.currentTimeMillis();
        }
        builder.setWhen(this.startTime);
        int status = this.status;
        // Action type 0 means this status gets no notification: null is returned and
        // showNotification posts nothing. Types 1 and 4 are handled together as an ongoing
        // download with progress, 2 is tappable but not ongoing, and 3 is auto-cancelled with a
        // delete intent.
        int notificationActionType = ApkInstaller.getActionType(status);
        if (notificationActionType == 0) {
            return null;
        }
        int notificationId = this.notificationId;
        int statusIconRes = 0;
        // Types 1 and 4 share one icon resource, and 2 and 3 each look up their own; if the lookup
        // yields 0 no small icon is set.
        if (notificationActionType != 1 && notificationActionType != 4) {
            if (notificationActionType == 2) {
                statusIconRes = ResourceLookup.getIdentifier(this.context, StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
            } else if (notificationActionType == 3) {
                statusIconRes = ResourceLookup.getIdentifier(this.context, StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
            }
        } else {
            statusIconRes = ResourceLookup.getIdentifier(this.context, StringDecoder2.decode("", ""), StringDecoder2.decode("", ""));
        }
        if (statusIconRes != 0) {
            builder.setSmallIcon(statusIconRes);
        }
        // Types 1, 4 and 2 get one tap intent to DownloadHandlerService carrying the notification
        // id. Only 1 and 4 are made ongoing, so an active download cannot be swiped away, and none
        // of them auto-cancel.
        if (notificationActionType == 1 || notificationActionType == 4 || notificationActionType == 2) {
            Intent actionIntent = new Intent(this.context, DownloadHandlerService.class);
            actionIntent.setAction(StringDecoder2.decode("", ""));
            actionIntent.putExtra(StringDecoder2.decode("", ""), notificationId);
            // Using notificationId as the request code keeps the pending intents of different
            // downloads apart, since the system matches pending intents on request code as well as
            // intent.
            builder.setContentIntent(PendingIntent.getService(this.context, notificationId, actionIntent, 134217728));
            builder.setOngoing(notificationActionType == 1 || notificationActionType == 4);
            builder.setAutoCancel(false);
        } else if (notificationActionType == 3) {
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            // The action string is chosen by whether status is -1 or -4.
            String actionType = StringDecoder2.decode(status != -1 && status != -4 ? "" : "", "");
            Intent openIntent = new Intent(this.context, DownloadHandlerService.class);
            openIntent.setAction(actionType);
            openIntent.putExtra(StringDecoder2.decode("", ""), notificationId);
            builder.setContentIntent(PendingIntent.getService(this.context, notificationId, openIntent, 134217728));
            Intent dismissIntent = new Intent(this.context, DownloadHandlerService.class);
            dismissIntent.setAction(StringDecoder2.decode("", ""));
            dismissIntent.putExtra(StringDecoder2.decode("", ""), notificationId);
            builder.setDeleteIntent(PendingIntent.getService(this.context, notificationId, dismissIntent, 134217728));
        }
        String contentText = null;
        long downloadedBytes = this.downloadedBytes;
        long totalBytes = this.totalBytes;
        int progress = 0;
        // The percentage is computed only for types 1 and 4 with a positive total, which also
        // rules out division by zero. The product is taken in long before the cast, e.g. 512 of
        // 2048 bytes gives 51200 / 2048 = 25.
        if ((notificationActionType == 1 || notificationActionType == 4) && totalBytes > 0) {
            progress = (int) (downloadedBytes * 100 / totalBytes);
            int stringRes = ResourceLookup.getStringId(this.context, StringDecoder2.decode("", ""));
            if (stringRes != 0) {
                contentText = this.resources.getString(stringRes, progress);
            }
        }
        String title = this.title;
        // An empty title falls back to a string resource; if that lookup fails the title stays as
        // it was.
        if (TextUtils.isEmpty(title)) {
            int titleRes = ResourceLookup.getStringId(this.context, StringDecoder2.decode("", ""));
            if (titleRes != 0) {
                title = this.resources.getString(titleRes);
            }
        }
        RemoteViews contentViews;
        // If the custom layout resource cannot be found, the method returns null rather than
        // falling back to the plain builder, so nothing is posted.
        if (Build.VERSION.SDK_INT > 8) {
            int layoutId = ResourceLookup.findResourceId(context, StringDecoder2.decode("", ""));
            if (layoutId != 0) {
                contentViews = new RemoteViews(context.getPackageName(), layoutId);
                // On API above 20, and only when ApkInstaller.isThemeColorDefault holds, a color
                // is applied to one view via setInt. Any failure is swallowed, leaving the layout
                // untinted.
                if (Build.VERSION.SDK_INT > 20) {
                    try {
                        if (ApkInstaller.isThemeColorDefault(context)) {
                            int defaultLayoutId = ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""));
                            int colorRes = ResourceLookup.getColorId(context, StringDecoder2.decode("", ""));
                            if (defaultLayoutId != 0 && colorRes != 0) {
                                contentViews.setInt(defaultLayoutId, StringDecoder2.decode("", ""), context.getResources().getColor(colorRes));
                            }
                        }
                    } catch (Throwable throwable) {
                    }
                }
                Intent toggleIntent = new Intent(context, DownloadHandlerService.class);
                toggleIntent.setAction(StringDecoder2.decode("", ""));
                // The extra carries the raw title field, not the resource fallback computed above.
                toggleIntent.putExtra(StringDecoder2.decode("", ""), this.title);
                toggleIntent.putExtra(StringDecoder2.decode("", ""), notificationId);
                int viewId = ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""));
                if (viewId != 0) {
                    contentViews.setOnClickPendingIntent(viewId, PendingIntent.getService(context, notificationId, toggleIntent, 134217728));
                }
                viewId = ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""));
                if (viewId != 0) {
                    contentViews.setTextViewText(viewId, title);
                }
                viewId = ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""));
                if (viewId != 0) {
                    // The bar has a maximum of 100 and shows the percentage computed earlier;
                    // isSmall is passed as the indeterminate flag.
                    contentViews.setProgressBar(viewId, 100, progress, isSmall);
                }
                viewId = ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""));
                if (viewId != 0) {
                    // The image view gets the same status icon as the small icon, even when that
                    // lookup returned 0.
                    contentViews.setImageViewResource(viewId, statusIconRes);
                }
                // The three text slots start empty. Each case fills some of them, and after the
                // switch they are written into the layout's text views; a slot left untouched
                // shows an empty string.
                String text1 = "";
                String text2 = "";
                String text3 = "";
                switch (notificationActionType) {
                    case 1:
                    case 4:
                    {
                        // text1 reads downloaded size, separator, total size, formatted by
                        // ApkInstaller.formatSize. Types 1 and 4 differ only in the string chosen
                        // for text2.
                        text1 = ApkInstaller.formatSize(downloadedBytes) + StringDecoder2.decode("", "") + ApkInstaller.formatSize(totalBytes);
                        int resId;
                        if (notificationActionType == 1) {
                            resId = ResourceLookup.getStringId(context, StringDecoder2.decode("", ""));
                        } else {
                            resId = ResourceLookup.getStringId(context, StringDecoder2.decode("", ""));
                        }
                        if (resId != 0) text2 = context.getResources().getString(resId);
                        resId = ResourceLookup.getStringId(context, StringDecoder2.decode("", ""));
                        if (resId != 0) text3 = context.getResources().getString(resId);
                        viewId = ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""));
                        if (viewId != 0) contentViews.setViewVisibility(viewId, View.VISIBLE);
                        viewId = ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""));
                        if (viewId != 0) contentViews.setViewVisibility(viewId, View.GONE);
                        viewId = ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""));
                        if (viewId != 0) contentViews.setViewVisibility(viewId, View.VISIBLE);
                        viewId = ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""));
                        if (viewId != 0) {
                            // The button view is shown only on API 11 or later and when
                            // ApkInstaller.isPreviewable rejects mimeType; otherwise it is removed
                            // from the layout.
                            boolean showButton = Build.VERSION.SDK_INT >= 11 && !ApkInstaller.isPreviewable(mimeType);
                            contentViews.setViewVisibility(viewId, showButton ? View.VISIBLE : View.GONE);
                        }
                        break;
                    }
                    case 2:
                    {
                        // Type 2 fills the texts like 1 and 4 but hides the first toggled view
                        // instead of showing it.
                        text1 = ApkInstaller.formatSize(downloadedBytes) + StringDecoder2.decode("", "") + ApkInstaller.formatSize(totalBytes);
                        int resId = ResourceLookup.getStringId(context, StringDecoder2.decode("", ""));
                        if (resId != 0) text2 = context.getResources().getString(resId);
                        resId = ResourceLookup.getStringId(context, StringDecoder2.decode("", ""));
                        if (resId != 0) text3 = context.getResources().getString(resId);
                        viewId = ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""));
                        if (viewId != 0) contentViews.setViewVisibility(viewId, View.GONE);
                        viewId = ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""));
                        if (viewId != 0) contentViews.setViewVisibility(viewId, View.GONE);
                        viewId = ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""));
                        if (viewId != 0) contentViews.setViewVisibility(viewId, View.VISIBLE);
                        viewId = ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""));
                        if (viewId != 0) {
                            boolean showButton = Build.VERSION.SDK_INT >= 11 && !ApkInstaller.isPreviewable(mimeType);
                            contentViews.setViewVisibility(viewId, showButton ? View.VISIBLE : View.GONE);
                        }
                        break;
                    }
                    case 3:
                        // For statuses -1 and -4, text1 stays empty. text2 takes one string when
                        // the exception's code is 0x3ee and another for any other code or a null
                        // exception.
                        if (status == -1 || status == -4) {
                            viewId = ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""));
                            if (viewId != 0) contentViews.setViewVisibility(viewId, View.GONE);
                            int resId;
                            if (exception != null && exception.code == 0x3ee) {
                                resId = ResourceLookup.getStringId(context, StringDecoder2.decode("", ""));
                                if (resId != 0) text2 = context.getResources().getString(resId);
                            } else {
                                resId = ResourceLookup.getStringId(context, StringDecoder2.decode("", ""));
                                if (resId != 0) text2 = context.getResources().getString(resId);
                            }
                            resId = ResourceLookup.getStringId(context, StringDecoder2.decode("", ""));
                            if (resId != 0) text3 = context.getResources().getString(resId);
                        } else if (status == -3) {
                            text1 = ApkInstaller.formatSize(totalBytes);
                            DownloadFacade.initialize(DownloadCenter.getAppContext());
                            DownloadInfo2 downloadTask = DownloadFacade.getTask(notificationId);
                            // This holds only for a non-null task whose mimeType is non-empty and
                            // equal to one fixed string; any other task takes the else branch.
                            boolean isApkUpToDate = downloadTask != null && !TextUtils.isEmpty(downloadTask.mimeType) && downloadTask.mimeType.equals(StringDecoder2.decode("", ""));
                            if (isApkUpToDate) {
                                boolean isInstallable = ApkInstaller.isInstallable(context, fileName, filePath);
                                int resId;
                                // When the file is not installable, the chosen string is also set
                                // as the builder's content text, and text2 gets the same string.
                                if (!isInstallable) {
                                    resId = ResourceLookup.getStringId(context, StringDecoder2.decode("", ""));
                                    if (resId != 0) {
                                        builder.setContentText(resources.getString(resId));
                                    }
                                } else {
                                    resId = ResourceLookup.getStringId(context, StringDecoder2.decode("", ""));
                                }
                                if (resId != 0) {
                                    text2 = context.getResources().getString(resId);
                                }
                            } else {
                                int resId = ResourceLookup.getStringId(context, StringDecoder2.decode("", ""));
                                if (resId != 0) {
                                    text2 = context.getResources().getString(resId);
                                }
                            }
                            int resId = ResourceLookup.getStringId(context, StringDecoder2.decode("", ""));
                            if (resId != 0) {
                                text3 = context.getResources().getString(resId);
                            }
                        }
                        // Whatever the status, type 3 ends by hiding three views and showing one.
                        // Statuses other than -1, -4 and -3 leave every text slot empty.
                        viewId = ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""));
                        if (viewId != 0) contentViews.setViewVisibility(viewId, View.GONE);
                        viewId = ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""));
                        if (viewId != 0) contentViews.setViewVisibility(viewId, View.VISIBLE);
                        viewId = ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""));
                        if (viewId != 0) contentViews.setViewVisibility(viewId, View.GONE);
                        viewId = ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""));
                        if (viewId != 0) contentViews.setViewVisibility(viewId, View.GONE);
                        break;
                }
                // text1 and text2 are each written to two different views, and text3 to one.
                viewId = ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""));
                if (viewId != 0) contentViews.setTextViewText(viewId, text1);
                viewId = ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""));
                if (viewId != 0) contentViews.setTextViewText(viewId, text2);
                viewId = ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""));
                if (viewId != 0) contentViews.setTextViewText(viewId, text1);
                viewId = ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""));
                if (viewId != 0) contentViews.setTextViewText(viewId, text2);
                viewId = ResourceLookup.findResourceIdSecondary(context, StringDecoder2.decode("", ""));
                if (viewId != 0) contentViews.setTextViewText(viewId, text3);
            } else {
                return null;
            }
        } else {
            // Legacy path for API 8 and below: no RemoteViews are built, so the standard title,
            // text and progress fields carry everything.
            contentViews = null;
            builder.setContentTitle(title);
            builder.setContentText(contentText);
            // The percentage text set above remains only for types 1 and 4; types 2 and 3 replace
            // it when their string resource is found.
            if (notificationActionType != 1 && notificationActionType != 4) {
                if (notificationActionType == 2) {
                    int stringRes = ResourceLookup.getStringId(context, StringDecoder2.decode("", ""));
                    if (stringRes != 0) {
                        builder.setContentText(resources.getString(stringRes));
                    }
                } else if (notificationActionType == 3) {
                    if (status == -1 || status == -4) {
                        if (exception != null && exception.code == 0x3ee) {
                            int stringRes = ResourceLookup.getStringId(context, StringDecoder2.decode("", ""));
                            if (stringRes != 0) {
                                builder.setContentText(resources.getString(stringRes));
                            }
                        } else {
                            int stringRes = ResourceLookup.getStringId(context, StringDecoder2.decode("", ""));
                            if (stringRes != 0) {
                                builder.setContentText(resources.getString(stringRes));
                            }
                        }
                    } else if (status == -3) {
                        DownloadFacade.initialize(DownloadCenter.getAppContext());
                        DownloadInfo2 downloadTask = DownloadFacade.getTask(notificationId);
                        boolean isApkUpToDate = downloadTask != null && !TextUtils.isEmpty(downloadTask.mimeType) && downloadTask.mimeType.equals(StringDecoder2.decode("", ""));
                        if (isApkUpToDate) {
                            boolean isInstallable = ApkInstaller.isInstallable(this.context, this.fileName, this.filePath);
                            if (isInstallable) {
                                int stringRes = ResourceLookup.getStringId(this.context, StringDecoder2.decode("", ""));
                                if (stringRes != 0) {
                                    builder.setContentText(resources.getString(stringRes));
                                }
                            } else {
                                int stringRes = ResourceLookup.getStringId(this.context, StringDecoder2.decode("", ""));
                                if (stringRes != 0) {
                                    builder.setContentText(resources.getString(stringRes));
                                }
                            }
                        } else {
                            int stringRes = ResourceLookup.getStringId(context, StringDecoder2.decode("", ""));
                            if (stringRes != 0) {
                                builder.setContentText(resources.getString(stringRes));
                            }
                        }
                    }
                }
            } else {
                // Types 1 and 4 get a determinate bar out of 100 at the computed percentage, e.g.
                // 25.
                builder.setContentInfo(null);
                builder.setProgress(100, progress, false);
            }
        }
        Notification notification = builder.build();
        if (notificationActionType == 1 || notificationActionType == 4) {
            // Bit 2 is set on the built notification's flags for types 1 and 4 only, after build,
            // because the flags live on the Notification object.
            notification.flags |= 2;
        }
        // The custom layout replaces the built notification's contentView only when one was
        // created, so the legacy path keeps the builder's own view.
        if (Build.VERSION.SDK_INT > 8 && contentViews != null) {
            notification.contentView = contentViews;
        }
        return notification;
    }

    @Override
    public void showNotification(DownloadException exception, boolean isSmall) {
        Context context = this.context;
        Notification notification;
        if (context == null) return;
        try {
            notification = buildNotification(exception, isSmall);
            if (this.notificationId == 0 || notification == null) return;
            DownloadNotificationManager.getInstance();
            DownloadNotificationManager.showNotification(this.notificationId, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateFromInfo(DownloadInfo2 info2) {
        super.updateFromInfo(info2);
        this.fileName = info2.savePath;
        this.filePath = info2.name;
        this.mimeType = info2.extra;
    }
}
