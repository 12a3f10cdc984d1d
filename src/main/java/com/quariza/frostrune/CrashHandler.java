package com.quariza.frostrune;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    private Thread.UncaughtExceptionHandler defaultHandler;
    private String logDir;

    private CrashHandler() {
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        prepareLogDir();
    }

    public static CrashHandler install() {
        return new CrashHandler();
    }

    private void prepareLogDir() {
        Context sAppContext = SdkContext.getAppContext();
        if (sAppContext == null)
            return;
        try {
            String state = Environment.getExternalStorageState();
            if (StringDecoder.decode("", "").equals(state)) {
                File dir = sAppContext.getExternalFilesDir(StringDecoder.decode("", ""));
                if (dir != null) {
                    dir.mkdirs();
                    logDir = dir.getPath();
                }
            }
            if (TextUtils.isEmpty(logDir)) {
                File root = sAppContext.getFilesDir();
                File file = new File(root, StringDecoder.decode("", ""));
                file.mkdirs();
                logDir = file.getPath();
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable e) {
        boolean shouldClearCache = false;
        boolean isOurException = false;
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            String stackTrace = sw.toString();
            if (stackTrace != null) {
                String appPackage = CrashHandler.class.getPackage().getName();
                isOurException = stackTrace.contains(appPackage);
            }
        } catch (Throwable ignored) {
        }

        if (isOurException) {
            FileInputStream in = null;
            FileOutputStream out = null;
            try {
                if (TextUtils.isEmpty(logDir)) {
                    prepareLogDir();
                }
                if (!TextUtils.isEmpty(logDir)) {
                    File flagFile = new File(logDir,
                            StringDecoder.decode("", ""));
                    try {
                        if (flagFile.exists() && flagFile.isFile() && flagFile.canRead()) {
                            Properties props = new Properties();
                            in = new FileInputStream(flagFile);
                            props.load(in);
                            String countStr = props.getProperty(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                            String tsStr = props.getProperty(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", ""));
                            int retryCount = Integer.valueOf(countStr);
                            long lastTime = Long.valueOf(tsStr);
                            long now = System.currentTimeMillis();
                            long diff = now - lastTime;
                            boolean isWithinFiveMinutes = diff < 5 * 60 * 1000;
                            int newCount = isWithinFiveMinutes ? retryCount + 1 : 1;
                            boolean shouldUpdateCount = newCount < 3;
                            shouldClearCache = !shouldUpdateCount;
                            StringDecoder.decode("", "");
                            String _msg = StringDecoder.decode("", "") + (shouldUpdateCount ? newCount : 0) + StringDecoder.decode("", "") + shouldClearCache + StringDecoder.decode("", "") + !isWithinFiveMinutes;
                            if (shouldUpdateCount) {
                                props.setProperty(
                                        StringDecoder.decode("", ""),
                                        String.valueOf(newCount));
                                if (!isWithinFiveMinutes) {
                                    props.setProperty(
                                            StringDecoder.decode("", ""),
                                            String.valueOf(System.currentTimeMillis()));
                                }
                                out = new FileOutputStream(flagFile);
                                props.store(out, StringDecoder.decode("", ""));
                            } else {
                                try {
                                    flagFile.delete();
                                } catch (Throwable ignored) {
                                }
                            }
                        } else {
                            // 文件不存在或不可读：新建文件并写入初始数据
                            Properties props = new Properties();
                            props.setProperty(
                                    StringDecoder.decode("", ""),
                                    "1");
                            props.setProperty(
                                    StringDecoder.decode("", ""),
                                    String.valueOf(System.currentTimeMillis()));
                            out = new FileOutputStream(flagFile);
                            props.store(out, StringDecoder.decode("", ""));
                            StringDecoder.decode("", "");
                            String _msg = StringDecoder.decode("", "");
                        }

                        if (shouldClearCache) {
                            try {
                                AdManager.getInstance(SdkContext.getAppContext()).clearCache();
                            } catch (Throwable ignored) {}
                            try {
                                DownloadManager.getInstance(SdkContext.getAppContext()).clearCache();
                            } catch (Throwable ignored) {
                            }
                            try {
                                CacheManager.getInstance(SdkContext.getAppContext()).clear();
                            } catch (Throwable ignored) {}
                            try {
                                AdStatsReporter.reportNow();
                            } catch (Throwable ignored) {}
                            try {
                                StorageManager.trimCache();
                            } catch (Throwable ignored) {}
                            try {
                                String path = DiskCacheHelper.getCacheDir(SdkContext.getAppContext());
                                if (!TextUtils.isEmpty(path)) {
                                    File dir = new File(path);
                                    if (dir.exists()) {
                                        FileUtils2.deleteRecursively(dir);
                                    }
                                }
                            } catch (Throwable ignored) {}
                        }
                    } catch (Throwable ignored) {
                        StringDecoder.decode("", "");
                        String _msg = StringDecoder.decode("", "");
                    } finally {
                        if (in != null) try {
                            in.close();
                        } catch (Throwable ignored) {
                        }
                        if (out != null) try {
                            out.close();
                        } catch (Throwable ignored) {
                        }
                    }
                }
            } catch (Throwable ignored) {
            }
        }

        if (defaultHandler != null && defaultHandler != this) {
            defaultHandler.uncaughtException(thread, e);
        }
    }
}
