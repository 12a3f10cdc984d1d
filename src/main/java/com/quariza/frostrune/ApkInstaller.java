package com.quariza.frostrune;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import org.json.JSONObject;

import java.io.File;

public final class ApkInstaller {
    private ApkInstaller() {
    }

    public static String getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir != null ? dir.getPath() : null;
    }

    /** File name from the URL's last path segment, else from the title. */
    public static String buildFileName(String url, String title, String mimeType) {
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) {
            name = TextUtils.isEmpty(title) ? String.valueOf(url.hashCode()) : title;
        }
        return name;
    }

    /** Whether the caller gave a MIME type. */
    public static boolean isExpectedValue(String mimeType) {
        return !TextUtils.isEmpty(mimeType);
    }

    public static boolean fileExists(Context context, String dir, String name) {
        return new File(dir, name).exists();
    }

    public static Uri getFileUri(UriResolver resolver, Context context, String authority, File file) {
        if (Build.VERSION.SDK_INT >= 24 && !TextUtils.isEmpty(authority)) {
            return FileProvider.getUriForFile(context, authority, file);
        }
        return Uri.fromFile(file);
    }

    /** Opens the finished task's APK for installing; 1 when it was opened. */
    public static int setTaskFlag(Context context, int id, boolean fromNotification) {
        return DownloadManagerHelper.openTaskFile(context, id) ? 1 : 0;
    }

    private static JSONObject json(String extra) {
        try {
            return new JSONObject(extra);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public static boolean isFlagTrueAlt(String extra) {
        return json(extra).optInt(StringDecoder.decode("", ""), 0) == 1;
    }

    public static boolean isDisabledFlagNotSet(String extra) {
        return json(extra).optInt(StringDecoder.decode("", ""), 0) == 0;
    }

    /** 1 when the task's APK is there and can be read as a package. */
    public static int checkInstallFlag(Context context, int id, boolean unused) {
        DownloadInfo2 info = DownloadFacade.getTask(id);
        return info != null && isInstallable(context, info.savePath, info.name) ? 1 : 0;
    }

    public static int getArchiveFlags() {
        return 0;
    }

    public static String createNotificationChannel2(Context context) {
        String id = context.getPackageName();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null && manager.getNotificationChannel(id) == null) {
            manager.createNotificationChannel(new NotificationChannel(id, id, NotificationManager.IMPORTANCE_LOW));
        }
        return id;
    }

    /** Notification kind of a status: 0 none, 1 running, 2 paused, 3 ended, 4 waiting. */
    public static int getActionType(int status) {
        switch (status) {
            case 2: case 3: case 4: case 6: return 1;
            case -2: return 2;
            case -1: case -3: case -4: return 3;
            case 1: case 5: case 7: case 8: return 4;
            default: return 0;
        }
    }

    public static boolean isThemeColorDefault(Context context) {
        return false;
    }

    public static String formatSize(long bytes) {
        if (bytes < 1024L) return bytes + "B";
        if (bytes < 1048576L) return String.format("%.1fK", bytes / 1024.0);
        return String.format("%.1fM", bytes / 1048576.0);
    }

    public static boolean isPreviewable(String mimeType) {
        return false;
    }

    public static boolean isInstallable(Context context, String dir, String name) {
        File apk = new File(dir, name);
        return apk.exists() && context.getPackageManager().getPackageArchiveInfo(apk.getPath(), getArchiveFlags()) != null;
    }

    public static boolean matchesPackage(DownloadInfo2 info, String packageName) {
        if (TextUtils.isEmpty(packageName)) return false;
        if (packageName.equals(info.packageName)) return true;
        PackageInfo pkg = DownloadCenter.getAppContext().getPackageManager()
                .getPackageArchiveInfo(new File(info.savePath, info.name).getPath(), getArchiveFlags());
        return pkg != null && packageName.equals(pkg.packageName);
    }
}
