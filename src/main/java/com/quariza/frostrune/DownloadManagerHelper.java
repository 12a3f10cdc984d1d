package com.quariza.frostrune;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.sdk.android.socialbase.appdownloader.DownloadReceiver;
import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;
import com.sdk.android.socialbase.downloader.info.ChunkInfo;
import com.sdk.android.socialbase.downloader.network.NetworkQuality;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class DownloadManagerHelper {

    private static volatile DownloadManagerHelper instance = null;
    private static final String LOG_TAG = "\u09a3";
    public DownloadListener3 progressListener;
    public DownloadEventListener2 config;
    String baseDir;
    public boolean forceUpdate = false;
    public static boolean enabled;
    public String authority;
    public static boolean debugEnabled;
    public long maxCacheAgeMillis = 43200000L;
    public long checkIntervalMillis = 43200000L;
    public int maxRetryCount = 2;
    public int maxConcurrentTasks = 2;
    boolean wifiOnly = false;
    public DownloadReceiver downloadReceiver;
    public ServiceFactory serviceFactory;
    DownloadHelper helper;
    ContentUriProvider taskNotifier;

    private DownloadManagerHelper() {
    }

    public static DownloadManagerHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadManagerHelper.class) {
                if (instance == null) {
                    instance = new DownloadManagerHelper();
                }
            }
        }
        return instance;
    }

    public static DownloadInfo2 getTaskByUrl(Context context, String downloadKey) {
        if (!TextUtils.isEmpty(downloadKey) && context != null) {
            try {
                String downloadDir = ApkInstaller.getDownloadDir(context);
                if (TextUtils.isEmpty(downloadDir)) return null;

                DownloadFacade.initialize(context);
                return DownloadFacade.getTaskByUrl(downloadKey, downloadDir);
            } catch (Throwable e) {
                Logger2.log(LOG_TAG, String.format(StringDecoder.decode("", ""), e.getMessage()));
            }
        }
        return null;
    }

    public static List<DownloadInfo2> getTasks(Context context) {
        DownloadFacade.initialize(context);
        return DownloadFacade.getTasksByTag(StringDecoder.decode("", ""));
    }

    public static void handleTaskAction(Context context, int id, int action) {
        switch (action) {
            case -4:
            case -1:
                try {
                    DownloadFacade.initialize(context);
                    DownloadFacade.cancelTask(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case -3:
                try {
                    ApkInstaller.setTaskFlag(context, id, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case -2:
                try {
                    DownloadFacade.initialize(context);
                    DownloadFacade.resumeTask(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
                try {
                    DownloadFacade.initialize(context);
                    DownloadFacade.restartTask(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    public static boolean openTaskFile(Context context, int downloadId) {
        DownloadFacade.initialize(context);
        DownloadInfo2 task = DownloadFacade.getTask(downloadId);
        if (task == null) {
            return false;
        }

        if (!TextUtils.isEmpty(task.savePath) && !TextUtils.isEmpty(task.name)) {
            if (!ApkInstaller.fileExists(context, task.savePath, task.name)) {
                return false;
            }
        } else {
            return false;
        }

        File downloadFile = new File(task.savePath, task.name);
        String authority = DownloadManagerHelper.getInstance().authority;

        DownloadFacade.initialize(context);
        Uri fileUri = ApkInstaller.getFileUri(DownloadFacade.getTaskConfig(downloadId), context, authority, downloadFile);
        if (fileUri != null && downloadFile.exists()) {
            String mimeType = StringDecoder.decode("", "");
            Intent intent = new Intent(StringDecoder.decode("", ""));
            intent.setDataAndType(fileUri, mimeType);

            int flags = 268435456;
            ServiceFactory serviceFactory = DownloadManagerHelper.getInstance().serviceFactory;
            boolean enabled = true;
            if (serviceFactory != null && serviceFactory instanceof DefaultProvider) {
                DefaultProvider downloadProvider = (DefaultProvider)serviceFactory;
                enabled = downloadProvider.isEnabled();
            }

            if (enabled) {
                flags |= 268959744;
            }

            // grant read access to the content URI on newer platforms
            if (Build.VERSION.SDK_INT >= 24) {
                flags |= 1;
            }

            intent.addFlags(flags);
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    public static List<DownloadInfo2> getCompletedTasks(Context context) {
        DownloadFacade.initialize(context);
        return DownloadFacade.getTasksByName(StringDecoder.decode("", ""));
    }

    public final int startTask(DownloadTaskConfig config) {
        if (config.context == null) {
            return 0;
        } else {
            try {
                List<ChunkInfo> list = new ArrayList<>();
                List<ChunkInfo> heads = config.chunks;
                boolean flag = false;
                if (heads != null && heads.size() > 0) {
                    Iterator<ChunkInfo> iterator = heads.iterator();

                    while(iterator.hasNext()) {
                        ChunkInfo head = iterator.next();
                        if (head != null && !TextUtils.isEmpty(head.name) && !TextUtils.isEmpty(head.value)) {
                            if (head.name.equals(StringDecoder.decode("", "")) && !flag) {
                                flag = true;
                            }

                            list.add(new ChunkInfo(head.name, head.value));
                        }
                    }
                }

                // add the default header when the caller did not supply it
                if (!flag) {
                    list.add(new ChunkInfo(StringDecoder.decode("", ""), HeaderDefaults.DEFAULT_VALUE));
                }

                String url = config.taskKey;
                if (TextUtils.isEmpty(url)) {
                    return 0;
                } else {
                    String name = config.fileName;
                    String fullUrl = config.url;
                    if (TextUtils.isEmpty(name)) {
                        name = ApkInstaller.buildFileName(url, fullUrl, config.mimeType);
                    }

                    if (name.length() > 255) {
                        name = name.substring(name.length() - 255);
                    }

                    if (TextUtils.isEmpty(fullUrl)) {
                        fullUrl = name;
                    }

                    String cookie = config.mimeType;
                    if (name.endsWith(StringDecoder.decode("", "")) && !ApkInstaller.isExpectedValue(config.mimeType)) {
                        cookie = StringDecoder.decode("", "");
                    }

                    String eTag = config.savePath;
                    if (TextUtils.isEmpty(eTag)) {
                        eTag = ApkInstaller.getDownloadDir(config.context);
                    }

                    if (!TextUtils.isEmpty(eTag) && !TextUtils.isEmpty(name)) {
                        int urlList = DownloadCenter.lookupIndex(url, eTag);
                        boolean isPartial = config.resumeEnabled;
                        if (!isPartial && DownloadUtils2.isFileExists(eTag, name)) {
                            DownloadFacade.initialize(config.context);
                            DownloadInfo2 status = DownloadFacade.getTask(urlList);
                            if (status == null) {
                                isPartial = true;
                            }
                        }

                        DownloadEventListener resumeable = config.eventListener;
                        if (resumeable == null && (config.autoRetry || config.forceCallback)) {
                            if (config.existingHandler != null) {
                                resumeable = new DownloadEventHandler(config.existingHandler);
                            } else {
                                resumeable = new DownloadEventHandler(config.context, urlList, fullUrl, eTag, name, config.extraJson);
                            }
                        }

                        DownloadListener3 mUrl = config.progressCallback;
                        if (mUrl == null) {
                            mUrl = new DownloadListener3() {
                                public void onEvent(DownloadInfo2 info, DownloadException exception, int code) {
                                    if (progressListener != null) {
                                        progressListener.onEvent(info, exception, code);
                                    }

                                }
                            };
                        }

                        String status1 = config.extraJson;

                        JSONObject jsonObject;
                        try {
                            if (!TextUtils.isEmpty(status1)) {
                                jsonObject = new JSONObject(status1);
                            } else {
                                jsonObject = new JSONObject();
                            }

                            jsonObject.put(StringDecoder.decode("", ""), config.requestCode);
                            jsonObject.put(StringDecoder.decode("", ""), config.forceCallback);
                            status1 = jsonObject.toString();
                        } catch (Throwable ignored) {
                        }

                        final DownloadTaskHolder task = DownloadFacade.getHolder(config.context);
                        task.lock.url = url;
                        task.lock.name = name;
                        task.lock.title = fullUrl;
                        task.lock.savePath = eTag;
                        task.lock.tempName = config.overwrite;
                        task.lock.extraHeaders = list;
                        task.progressInfo = mUrl;
                        task.lock.retryCount = 5;
                        task.lock.showNotification = config.autoRetry || config.forceCallback;
                        task.lock.extra = status1;
                        task.lock.mimeType = cookie;
                        task.lock.isPartial = config.blockSize;
                        task.lock.urlList = config.userAgentIndex;
                        task.requestHeaders = config.requestHeaders;
                        task.extraHeaders = resumeable;
                        final DownloadUtils2Callback callback = config.callback;
                        DownloadCallback connectionInfo = null;
                        if (callback != null) {
                            connectionInfo = new DownloadCallback() {
                                public void onEvent(int eventType, DownloadInfo2 info, String message, String filePath) {
                                    switch (eventType) {
                                        case 1:
                                        case 3:
                                        case 5:
                                        case 6:
                                        case 7:
                                            info.getStatus();
                                            break;
                                        case 9:
                                            DownloadCenter.getAppContext();
                                            break;
                                        default:
                                            break;
                                    }

                                }

                                public String getKey() {
                                    return callback.getKey();
                                }

                                public boolean isValid(boolean callbackType) {
                                    return callback.validate();
                                }
                            };
                        }

                        task.connectionInfo = connectionInfo;
                        task.lock.resumeEnabled = isPartial;
                        task.lock.segmented = config.forceSegment;
                        task.lock.resumeable = config.skipChecks;
                        task.lock.redirectUrl = config.allowRedirect;
                        task.fileInfo = config.fileInfo;
                        task.lock.readTimeout = config.tag;
                        task.lock.status = config.groupName;
                        task.lock.needsRebuild = config.flagC;
                        task.lock.abortable = config.flagD;
                        task.lock.urlSwitched = config.priority;
                        task.lock.extraFlag = config.extraFlag;
                        task.lock.additionalFlag = config.additionalFlag;
                        NetworkQuality networkType = config.networkType;
                        task.lock.networkType = networkType;
                        task.errorInfo = config.retryTimes;
                        task.listener = config.taskListener;
                        task.lock.userAgent = config.userFlag;
                        task.stats = config.stats;
                        task.downloadInfo = task.lock.build();
                        SettingsStore controller = SettingsStore.getInstance();
                        final SpeedCalculator engine = controller.obtainEngine(task);
                        if (engine != null) {
                            if (task.finished) {
                                controller.handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        engine.enqueue(task);
                                    }
                                }, 500L);
                            } else {
                                engine.enqueue(task);
                            }
                        } else {
                            StatsReporter.report(task.errorInfo, task.downloadInfo, new DownloadException(1003, StringDecoder.decode("", "")), task.downloadInfo != null ? task.downloadInfo.getStatus() : 0);
                        }

                        if (task.downloadInfo != null) {
                            task.downloadInfo.getId();
                        }

                        if (Logger2.isLoggable()) {
                            Logger2.log(LOG_TAG, StringDecoder.decode("", "") + fullUrl);
                        }

                        return urlList;
                    } else {
                        return 0;
                    }
                }
            } catch (Throwable throwable) {
                Logger2.log(LOG_TAG, String.format(StringDecoder.decode("", ""), throwable.getMessage()));
                return 0;
            }
        }
    }
}
