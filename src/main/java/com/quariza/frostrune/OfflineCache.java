package com.quariza.frostrune;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public class OfflineCache {

    private String cacheDir;
    private static volatile OfflineCache instance;

    public Executor executor = Executors.newFixedThreadPool(2);

    private Map<AdData, Timing> timings = Collections.synchronizedMap(new HashMap<AdData, Timing>());

    private Map<String, JSONObject> manifests = Collections.synchronizedMap(new HashMap<String, JSONObject>());
    public AtomicBoolean ready = new AtomicBoolean(false);
    private Set<String> inFlight = Collections.synchronizedSet(new HashSet<String>());

    private OfflineCache() {
    }

    public static OfflineCache getInstance() {
        if (instance == null) {
            synchronized (OfflineCache.class) {
                if (instance == null) {
                    OfflineCache created = new OfflineCache();
                    instance = created;
                    created.executor.execute(new CacheScanTask(created));
                }
            }
        }

        return instance;
    }

    // Decrypts the manifest file and remembers it under the name of its directory.
    JSONObject readManifest(File manifestFile) {
        try {
            if (manifestFile != null && manifestFile.exists() && manifestFile.isFile() && manifestFile.canRead()) {
                byte[] fileBytes = FileUtils2.readFileBytes(manifestFile);
                if (fileBytes != null && fileBytes.length > 0) {
                    String contentStr = new String(fileBytes);
                    String jsonStr = AesUtil.decrypt(contentStr, StringCipher.decode("", ""));
                    if (!TextUtils.isEmpty(jsonStr)) {
                        JSONObject json = new JSONObject(jsonStr);
                        if (json.length() > 0) {
                            manifests.put(manifestFile.getParentFile().getName(),json);
                        }
                        return json;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    final String getRootDir() {
        File cacheRoot = new File(getCacheBaseDir(), StringCipher.decode("", ""));
        if (!cacheRoot.exists()) {
            cacheRoot.mkdirs();
        }
        return cacheRoot.getAbsolutePath();
    }

    private String getCacheBaseDir() {
        if (TextUtils.isEmpty(cacheDir)) {
            try {
                File base = null;
                String stateMounted = StringCipher.decode("", "");
                String currentState = Environment.getExternalStorageState();
                Context ctx = SdkContext.getInstance();
                if (!stateMounted.equals(currentState) && Environment.isExternalStorageRemovable()
                        || ctx.getExternalCacheDir() == null) {
                    base = ctx.getCacheDir();
                } else {
                    base = ctx.getExternalCacheDir();
                }
                File cacheDirFile = new File(base, StringCipher.decode("", ""));
                if (!cacheDirFile.exists()) {
                    cacheDirFile.mkdirs();
                }
                cacheDir = cacheDirFile.getAbsolutePath();
            } catch (Throwable ex) {
                String logTag = StringCipher.decode("", "");
                DebugLog.logWarn(StringCipher.decode("", "") + ex);
            }
        }
        return cacheDir;
    }

    // Updates the last-modified time; falls back to renameTo when setLastModified fails.
    private static void touchFile(File file) {
        try {
            if (file.exists()) {
                long currentTime = System.currentTimeMillis();
                if (!file.setLastModified(currentTime)) {
                    file.renameTo(file);
                    if (file.lastModified() < currentTime) {
                        String logTag = StringCipher.decode("", "");
                        DebugLog.logError(StringCipher.decode("", "") + new Date(file.lastModified())
                                + StringCipher.decode("", "") + file.getAbsolutePath());
                    }
                }
            }
        } catch (final Throwable ignored) {
        }
    }


    final static class Timing {
        long downloadStartTime;
        long downloadEndTime;
        long unzipStartTime;
        long unzipEndTime;
    }

    private static boolean isInsideDir(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    private static boolean hasManifest(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null && children.length > 0) {
                return Arrays.asList(children).contains(StringCipher.decode("", ""));
            }
        }
        return false;
    }

    public final WebResourceResponse getCachedResponse(final String remoteUrl, String resourceUrl,
                                                       String resourceEndUrl) {
        try {

            if (!ready.get()) {
                return null;
            }

            if (TextUtils.isEmpty(remoteUrl) || TextUtils.isEmpty(resourceUrl) || TextUtils.isEmpty(resourceEndUrl)) {
                return null;
            }

            try {
                String url0 = StringCipher.decode("", "");
                String url1 = StringCipher.decode("", "");
                if (resourceEndUrl.startsWith(url0)) {
                    if (resourceEndUrl.contains(url1)) {
                        String separator = StringCipher.decode("", "");
                        String[] parts = resourceEndUrl.split(separator);
                        String url = parts[0];
                        String url2 = StringCipher.decode("", "");
                        if (url.endsWith(url2)) {
                            url = url.substring(0, url.length() - 1);
                        }
                        resourceEndUrl = url;
                    }
                }
            } catch (Throwable t) {
            }


            String mimeType = MimeTypes.getMimeType(resourceEndUrl);
            if (TextUtils.isEmpty(mimeType)) {
                return null;
            }

            String md5 = HashUtils.hash(remoteUrl);
            if (TextUtils.isEmpty(md5)) {
                return null;
            }

            File manifestDir = new File(getRootDir(), md5);
            if (!hasManifest(manifestDir)) {
                return null;
            }

            String keyString = null;
            if (!TextUtils.isEmpty(resourceUrl)) {
                String[] segs = resourceUrl.split(StringCipher.decode("", ""));
                if (segs != null && segs.length == 2) {
                    String seg0 = segs[0];
                    String url2 = StringCipher.decode("", "");
                    if (seg0 != null && seg0.endsWith(url2)) {
                        resourceUrl = seg0.substring(0, seg0.length() - 1);
                    }
                    String at2 = StringCipher.decode("", "");
                    if (segs[0] != null && segs[0].endsWith(at2)) {
                        resourceUrl = segs[0];
                    }
                }
                keyString = resourceUrl.replace(StringCipher.decode("", ""), "");
            }

            if (TextUtils.isEmpty(keyString)) {
                return null;
            }

            String fileUrl = resourceEndUrl.replace(keyString,
                    "");
            if (TextUtils.isEmpty(fileUrl)) {
                return null;
            }

            // The file is served only when its hash matches the manifest entry.
            File cachedFile = new File(manifestDir, fileUrl);
            boolean fileValid = false;
            if (isInsideDir(manifestDir, cachedFile) && cachedFile.exists()) {
                JSONObject manifestJson = manifests.get(md5);
                if (manifestJson != null) {
                    String expectedMd5 = manifestJson.optString(fileUrl);
                    if (expectedMd5 != null && expectedMd5.equalsIgnoreCase(HashUtils.hash(cachedFile))) {
                        fileValid = true;
                    }
                }
            }
            if (fileValid) {
                return new WebResourceResponse(mimeType, StringCipher.decode("", ""), new FileInputStream(cachedFile));
            }

        } catch (final Throwable t) {
            String ts = StringCipher.decode("", "");
            String failMsg = StringCipher.decode("", "");
            DebugLog.flushAll();
        }
        return null;
    }

    public final boolean isCached(AdData adData) {
        if (!ready.get()) {
            return false;
        }

        if (adData == null || adData.itemBuilder == null || adData.itemBuilder.url == null) {
            return false;
        }

        try {
            String key = HashUtils.hash(adData.itemBuilder.url);
            JSONObject json = manifests.get(key);
            if (json == null){
                return false;
            }
            File directory = new File(getRootDir(), key);
            return hasManifest(directory);
        } catch (Throwable e) {}

        return false;
    }

    public final void download(final AdData adData) {
        if (adData == null || adData.itemBuilder == null || TextUtils.isEmpty(adData.itemBuilder.url)) {
            StatusReporter.report(SdkContext.getInstance(), adData, -701, null);
            return;
        }

        final String url = adData.itemBuilder.url;
        if (inFlight.contains(url)) {
            return;
        }

        Timing timing = new Timing();
        timing.downloadStartTime = System.currentTimeMillis();

        timings.put(adData, timing);
        AnalyticsReporter.logNestedEvent(SdkContext.getInstance(), adData,
                StringCipher.decode("", ""),
                StringCipher.decode("", ""), null);

        final String md5 = HashUtils.hash(url);
        File targetDirectory = new File(getRootDir(), md5);
        if (hasManifest(targetDirectory)) {
            StatusReporter.report(SdkContext.getInstance(), adData, -702, null);
            OfflineCache.touchFile(targetDirectory);
            timings.remove(adData);
            return;
        }

        try {
            FileUtils2.deleteRecursively(targetDirectory);

        } catch (Throwable ignore) {

        }
        inFlight.add(url);
        ImageLoader.getInstance(SdkContext.getInstance()).load(url, new ImageLoader3.LoadCallback() {
            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public File getCachedFile() {

                return null;
            }

            @Override
            public File getTargetFile() {
                return new File(getCacheBaseDir(), md5 + StringCipher.decode("", ""));
            }

            @Override
            public void onLoaded(File targetFile) {

            }

            @Override
            public void onSuccess(Response2<File> resp) {
                inFlight.remove(url);
                final Timing timing = timings.remove(adData);
                if (timing != null) {
                    timing.downloadEndTime = System.currentTimeMillis();
                }

                if (resp == null || resp.result == null) {
                    int error = -700;
                    if (resp != null) {
                        if (resp.code != 0L) {
                            error = Long.valueOf(resp.code).intValue();
                        }
                    }
                    StatusReporter.report(SdkContext.getInstance(), adData, error, null);
                    return;
                }


                final Response2<File> finalResp = resp;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            if (timing != null) {
                                timing.unzipStartTime = System.currentTimeMillis();
                            }

                            File zipFile = finalResp.result;
                            String sourcePath = zipFile.getAbsolutePath();
                            String targetPath = getRootDir();

                            File sourceFile = ZipUtils.toFileOrNull(sourcePath);
                            File targetFile = ZipUtils.toFileOrNull(targetPath);
                            ZipUtils.unzip(sourceFile, targetFile);

                            if (timing != null) {
                                timing.unzipEndTime = System.currentTimeMillis();
                            }

                            long downloadCost = 0;
                            long unzipCost = 0;
                            if (timing != null) {
                                downloadCost = timing.downloadEndTime - timing.downloadStartTime;
                                unzipCost = timing.unzipEndTime - timing.unzipStartTime;
                            }
                            Context context = SdkContext.getInstance();
                            AdData data = adData;
                            String eventType = StringCipher.decode("", "");
                            String subEvent = StringCipher.decode("", "");

                            Map<String, Object> dataMap = new HashMap<>();
                            dataMap.put(StringCipher.decode("", ""), downloadCost);
                            dataMap.put(StringCipher.decode("", ""), unzipCost);
                            AnalyticsReporter.logNestedEvent(context, data, eventType, subEvent, dataMap);
                            OfflineCache.touchFile(targetDirectory);

                            try {
                                AppState monitor = AppState.getInstance();
                                if (monitor.profile == null) {
                                    monitor.profile = new FileEvictor();
                                }
                                monitor.profile.onResult(targetDirectory);
                            } catch (Throwable ignoreSuccess) {

                            }

                            try {
                                File manifestFile = new File(targetDirectory,
                                        StringCipher.decode("", ""));
                                readManifest(manifestFile);
                            } catch (Throwable t) {

                            }

                        } catch (Throwable e) {
                            String logTag = StringCipher.decode("", "");
                            String unzipFail = StringCipher.decode("", "");
                            DebugLog.flushAll();

                            StatusReporter.report(SdkContext.getInstance(), adData, -704, e.getMessage());
                        }

                        // The downloaded archive is removed whether or not unpacking succeeded.
                        try {
                            finalResp.result.delete();
                        } catch (Throwable ignored) {

                        }
                    }
                });


            }

            @Override
            public void onFailure(Response2<File> resp) {
                inFlight.remove(url);
                timings.remove(adData);
                int error = -700;
                String errMsg = null;
                if (resp != null) {
                    if (resp.code != 0L) {
                        error = Long.valueOf(resp.code).intValue();
                    } else if (resp.error != null && resp.error.networkResponse != null && resp.error.networkResponse.statusCode != 0) {
                        error = resp.error.networkResponse.statusCode;
                    }
                    if (resp.error != null) {
                        errMsg = resp.error.getMessage();
                    }
                }
                StatusReporter.report(SdkContext.getInstance(), adData, error, errMsg);
            }
        });

    }
}
