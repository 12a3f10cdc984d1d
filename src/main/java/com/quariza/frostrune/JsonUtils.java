package com.quariza.frostrune;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.sdk.android.downloadlib.core.error.ActionException;
import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.error.SizeMismatchException;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/** JSON and app-opening helpers of the download layer. The open helpers throw their outcome. */
public final class JsonUtils {
    public static long getLong(JSONObject json, String key) {
        return json == null ? 0L : json.optLong(key);
    }

    public static String truncate(String text, int max) {
        return text != null && text.length() > max ? text.substring(0, max) : text;
    }

    /** A failure for lack of space: freeing space and trying again may help. */
    public static boolean isRetryable(DownloadException e) {
        return e instanceof SizeMismatchException || e.code == 1041;
    }

    /** Copies the keys of source into target. */
    public static void mergeJson(JSONObject source, JSONObject target) throws JSONException {
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            target.put(key, source.get(key));
        }
    }

    /** The ad's app (its package, getToken()) is installed. */
    public static boolean isApkTask(DownloadTaskInfo2 info) {
        return info != null && packageInfo(AppConfig.getContext(), info.getToken()) != null;
    }

    public static boolean isDeepLinkScheme(String url) {
        return !TextUtils.isEmpty(url) && Uri.parse(url).getScheme() != null;
    }

    /** The APK at path is the package of that name. */
    public static boolean isFileMatching(Context context, String path, String packageName) {
        PackageInfo archive = context.getPackageManager().getPackageArchiveInfo(path, 0);
        return archive != null && TextUtils.equals(archive.packageName, packageName);
    }

    /** The APK at path is not newer than the installed app of its package. */
    public static boolean isApkNotNewer(Context context, String path) {
        PackageInfo archive = context.getPackageManager().getPackageArchiveInfo(path, 0);
        PackageInfo installed = archive == null ? null : packageInfo(context, archive.packageName);
        return installed != null && installed.versionCode >= archive.versionCode;
    }

    public static void openMarketPage(Context context, String uri) throws ActionException {
        if (start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uri)))) {
            throw new ActionException(3, 0L, null);
        }
    }

    /** Opens the installed app of the ad. */
    public static void installApk(Context context, DownloadTaskInfo2 info) throws ActionException {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(info.getToken());
        if (launch != null && start(context, launch)) {
            throw new ActionException(2, info.getSize(), info.getToken());
        }
    }

    public static void openWithTask(Context context, String uri, DownloadTaskInfo2 info) throws ActionException {
        if (!TextUtils.isEmpty(uri)) {
            openDeepLink(context, uri, info.getToken());
        }
        if (isApkTask(info)) {
            installApk(context, info);
        }
    }

    public static void openDeepLink(Context context, String uri, String packageName) throws ActionException {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (!TextUtils.isEmpty(packageName) && packageInfo(context, packageName) != null) {
            intent.setPackage(packageName);
        }
        if (start(context, intent)) {
            throw new ActionException(1, 0L, packageName);
        }
    }

    /** After an install: opens the ad's deep link, else the app. */
    public static void openPackage(Context context, String uri, String packageName) throws ActionException {
        if (!TextUtils.isEmpty(uri)) {
            openDeepLink(context, uri, packageName);
        }
        Intent launch = TextUtils.isEmpty(packageName) ? null : context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launch != null && start(context, launch)) {
            throw new ActionException(2, 0L, packageName);
        }
    }

    private static PackageInfo packageInfo(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static boolean start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
