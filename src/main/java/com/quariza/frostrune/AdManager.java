package com.quariza.frostrune;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.ImageView;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class AdManager implements WeakHandler.MessageListener {

    @SuppressLint("StaticFieldLeak")
    private static volatile AdManager instance;

    AdInfo adInfo;
    PendingRequest request;
    Context context;

    /**
     * 最近一次请求开始时间戳（毫秒），用于计算请求耗时
     */
    private long requestStartTime;
    /**
     * 最近一次图片请求开始时间戳（毫秒），用于计算图片耗时
     */
    private long imageStartTime;
    TimestampedJsonBuilder stats;
    TaskListener2.ErrorListener currentTask = null;
    final AtomicBoolean busy;

    // 消息处理器
    private final WeakHandler handler;

    // 记录各广告图片下载的开始时间，用于计算下载耗时
    private Map<AdData, Long> startTimes = Collections.synchronizedMap(new HashMap<>());
    /**
     * 数据存储器
     */
    final DataStore loader;

    /**
     * 单例模式，获取<code>AdManager</code>实例
     *
     * @param context 应用程序上下文
     * @return <code>AdManager</code>实例
     */
    public static AdManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager(context);
                }
            }
        }
        return instance;
    }

    private AdManager(Context context) {
        this.busy = new AtomicBoolean(false);
        this.loader = SdkContext.getDataStore();
        if (context != null) {
            this.context = context.getApplicationContext();
        }

        this.handler = new WeakHandler(Looper.myLooper(), this);
    }

    final void load(AdInfo adInfo, TaskListener2.ErrorListener listener, int timeout) {
        this.adInfo = adInfo;
        this.currentTask = listener;
        this.request = new PendingRequest();
        this.stats = new TimestampedJsonBuilder();
        busy.set(false);
        handleMessage(handler.obtainMessage(1));
        handler.sendEmptyMessageDelayed(2, timeout);
    }

    /**
     * 根据<code>AdInfo</code>请求广告
     *
     * @param adInfo        <code>AdInfo</code>对象
     * @param checkFlag     为 true 时图片只写入缓存，不展示
     * @param checkThrottle 为 true 时静默请求，不更新统计步骤也不回调结果
     */
    final void loadAd(AdInfo adInfo, boolean checkFlag, boolean checkThrottle) {
        final boolean silent = checkThrottle;
        final AdInfo ad = adInfo;
        final boolean fromCache = checkFlag;

        int count = silent ? 4 : 3;

        // 记录请求开始时间，用于计算请求耗时
        requestStartTime = System.currentTimeMillis();

        final BaseRequest baseReq = new BaseRequest();
        baseReq.count = 3;
        baseReq.appKey = this.adInfo.name;
        baseReq.channel = this.request.id;

        if (!silent) {
            stats.type = 8;
            stats.addTimestamp(8);
        }

        this.loader.upload(ad, this.request, count, new DataStore.UploadCallback() {
            @Override
            public void onFailure(int code, String message) {
                if (!silent) {
                    stats.type = 10;
                    stats.addTimestamp(10);

                    ReportSender2.ensureInstance();
                    baseReq.type = code;
                    baseReq.country = message;
                    ReportSender2.reportEnd(baseReq);
                    handleCommand(new Command(2, code, message, null));
                    reload();
                }
                StringDecoder2.decode("", "");
                DebugLog.logInfo(message + code);
            }

            @Override
            public void onSuccess(final TaskInfo taskInfo) {
                if (!silent) {
                    stats.type = 9;
                    stats.addTimestamp(9);
                    stats.channel = taskInfo.id;
                    baseReq.channel = taskInfo.id;
                }

                if (taskInfo != null && taskInfo.entries != null && !taskInfo.entries.isEmpty()) {

                    if (taskInfo.entries.get(0) != null && !TextUtils.isEmpty(taskInfo.entries.get(0).extraData)) {
                        stats.language = taskInfo.entries.get(0).extraData;
                        stats.ref = taskInfo.entries.get(0).adKey;

                        baseReq.language = taskInfo.entries.get(0).extraData;
                        baseReq.ref = taskInfo.entries.get(0).adKey;

                        try {
                            final JSONObject o = new JSONObject(taskInfo.entries.get(0).extraData);
                            String channel = o.getString(StringDecoder2.decode("", ""));
                            stats.channel = channel;
                            baseReq.channel = channel;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    final AdData adData = taskInfo.entries.get(0);

                    if (adData.isReady()) {

                        // 请求完成，上报请求耗时
                        AnalyticsReporter.sendLongValueEvent(adData, StringDecoder2.decode("", ""),
                                StringDecoder2.decode("", ""), System.currentTimeMillis() - requestStartTime);

                        requestStartTime = 0;

                        // 开始下载广告图片
                        CacheSpec item = adData.images.get(0);
                        String url = item.url;
                        int size = item.width;
                        imageStartTime = System.currentTimeMillis();

                        if (!silent) {
                            stats.type = 11;
                            stats.addTimestamp(11);
                        }

                        final Context context = AdManager.this.context;
                        DrawableDecoder.DecodeCallback callback = new DrawableDecoder.DecodeCallback() {
                            @Override
                            public void onFailed() {
                                cacheImage(taskInfo, adData);
                                if (!silent) {
                                    String message = ErrorMessages.getMessage(-7);
                                    stats.type = 13;
                                    stats.addTimestamp(13);

                                    // 图片下载失败
                                    ReportSender2.ensureInstance();
                                    baseReq.type = -7;
                                    baseReq.country = message;
                                    baseReq.url = url;
                                    if (!ReportSender2.submit(baseReq)) {
                                        baseReq.event = StringDecoder2.decode("", "");
                                        baseReq.timestamp = System.currentTimeMillis() / 1000L;
                                        SdkContext.getLogger().onData(baseReq);
                                    }

                                    // 上报请求结束
                                    ReportSender2.ensureInstance();

                                    baseReq.type = -7;
                                    baseReq.country = message;
                                    ReportSender2.reportEnd(baseReq);
                                    handleCommand(new Command(2, -7, message, null));
                                    reload();
                                }
                                StringDecoder2.decode("", "");
                                DebugLog.logInfo(StringDecoder2.decode("", ""));

                            }

                            @Override
                            public void onDecoded(final byte[] bytes) {
                                cacheImage(taskInfo, adData);

                                // 记录图片请求结束时间，上报请求耗时
                                AnalyticsReporter.sendLongValueEvent(adData, StringDecoder2.decode("", ""),
                                        StringDecoder2.decode("", ""), System.currentTimeMillis() - imageStartTime);

                                if (!silent) {
                                    stats.type = 12;
                                    stats.addTimestamp(12);
                                }

                                imageStartTime = 0;

                                if (fromCache || busy.get()) {
                                    StringDecoder2.decode("", "");
                                    DebugLog.logInfo(StringDecoder2.decode("", ""));

                                    final ConfigManager config = ConfigManager.getInstance(context);
                                    final DataBundle data = new DataBundle(taskInfo, adData, bytes);
                                    File file = FileUtils2.getCacheFile(config.getContext(), StringDecoder2.decode(SettingCache.isEnabled() ? "" : "", ""),
                                            StringDecoder2.decode("", ""));
                                    if (file == null) {
                                        return;
                                    }
                                    long timeTus = data.ad.loadTime;
                                    if (SettingCache.isEnabled()) {
                                        ContentProviderStore.put(StringDecoder2.decode("", ""),
                                                StringDecoder2.decode("", ""), timeTus);
                                        ContentProviderStore.put(StringDecoder2.decode("", ""),
                                                StringDecoder2.decode("", ""), System.currentTimeMillis() / 1000L);
                                        ContentProviderStore.put(StringDecoder2.decode("", ""),
                                                StringDecoder2.decode("", ""), true);
                                    } else {
                                        SharedPreferences settings = config.getContext().getSharedPreferences(StringDecoder2.decode("", ""), Context.MODE_PRIVATE);
                                        settings.edit().putLong(StringDecoder2.decode("", ""), timeTus)
                                                .putLong(StringDecoder2.decode("", ""), System.currentTimeMillis() / 1000)
                                                .putBoolean(StringDecoder2.decode("", ""), true).apply();
                                    }

                                    if (config.configWriter == null) {
                                        config.configWriter = new ConfigManager.ConfigWriter(data, file);
                                    } else {
                                        config.configWriter.bundle = data;
                                        config.configWriter.file = file;
                                    }
                                    config.scheduler.execute(config.configWriter);
                                    return;
                                }

                                adData.images.get(0);
                                Drawable drawable = DrawableDecoder.decodeDrawable(bytes);
                                ReportSender2.ensureInstance();
                                ReportSender2.reportStart(baseReq);

                                // 图片加载成功，加载广告视图
                                adData.autoPlay = false;
                                SplashAdView view = new SplashAdView(AdManager.this.context, adData);
                                view.setDrawable(drawable);
                                handleCommand(new Command(1, 0, null, view));
                                StringDecoder2.decode("", "");
                                DebugLog.logInfo(StringDecoder2.decode("", ""));
                                reload();
                            }
                        };

                        // 在后台下载并解码图片
                        ImageLoader requestConfig = ImageLoader.getInstance(context);
                        if (requestConfig.requestOptions == null) {
                            requestConfig.ensurePrimaryRequestManager();
                            requestConfig.requestOptions = new ImageLoader2(requestConfig.executor);
                        }
                        ImageLoader2 dispatcher = requestConfig.requestOptions;
                        DecodeCallbackAdapter adapter = new DecodeCallbackAdapter(callback);
                        ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_INSIDE;
                        dispatcher.mainHandler.post(new ImageLoader2.StartRunnable(dispatcher, adapter));
                        dispatcher.executor.execute(new ImageLoader2.LoadRunnable(dispatcher, url, adapter, size, size, scaleType));
                    } else {
                        if (!silent) {
                            ReportSender2.ensureInstance();
                            baseReq.type = -3;
                            baseReq.country = ErrorMessages.getMessage(-3);
                            ReportSender2.reportEnd(baseReq);
                            handleCommand(new Command(2, -3, ErrorMessages.getMessage(-3), null));
                            reload();
                        }
                        StringDecoder2.decode("", "");
                        DebugLog.logInfo(StringDecoder2.decode("", ""));
                    }
                } else {
                    if (!silent) {
                        ReportSender2.ensureInstance();
                        baseReq.type = -3;
                        baseReq.country = ErrorMessages.getMessage(-3);
                        ReportSender2.reportEnd(baseReq);
                        handleCommand(new Command(2, -3, ErrorMessages.getMessage(-3), null));
                        reload();
                    }
                    StringDecoder2.decode("", "");
                    DebugLog.logInfo(StringDecoder2.decode("", ""));
                }
            }
        });
    }

    /**
     * 读取本地缓存的广告 bundle，数据可用时直接展示，否则重新请求广告
     *
     * @param configManager 配置缓存管理器
     */
    void loadFromConfig(ConfigManager configManager) {
        // 构建读取结果回调
        ConfigManager.ResultCallback callback = new ConfigManager.ResultCallback() {
            @Override
            public void onFailure() {
                // 没有本地 bundle，记录日志并走网络加载流程
                StringDecoder2.decode("", "");
                DebugLog.logInfo(StringDecoder2.decode("", ""));
                stats.type = 4;
                stats.addTimestamp(4);
                AdInfo adInfo = AdManager.this.adInfo;
                loadAd(adInfo, false, false);
            }

            @Override
            public void onSuccess(DataBundle bundle) {

                if (bundle.head!=null && !TextUtils.isEmpty(bundle.head.id)) {
                    String configId = bundle.head.id;
                    stats.channel = configId;
                }

                // 已读取到本地 bundle
                stats.type = 3;
                stats.addTimestamp(3);

                if (bundle.ad!=null) {
                    String adId = bundle.ad.adKey;
                    String adName = bundle.ad.extraData;

                    stats.ref = adId;
                    stats.language = adName;
                }

                if (bundle.ad == null || !bundle.ad.isReady() || bundle.data == null ||
                        bundle.data.length == 0) {
                    // 本地 bundle 数据不完整，重新请求
                    StringDecoder2.decode("", "");
                    DebugLog.logInfo(StringDecoder2.decode("", ""));
                    AdInfo adInfo = AdManager.this.adInfo;
                    loadAd(adInfo, false, false);
                    return;
                }

                bundle.ad.images.get(0);

                stats.type = 5;
                stats.addTimestamp(5);
                final Drawable image = DrawableDecoder.decodeDrawable(bundle.data);
                bundle.ad.hasImage = true;
                bundle.ad.autoPlay = false;
                // 创建广告视图
                final SplashAdView view = new SplashAdView(context, bundle.ad);

                stats.type = 6;
                stats.addTimestamp(6);
                SdkContext.getDataStore().store(bundle.ad.adKey,bundle.ad.extraData,new ResultListener() {
                    @Override
                    public void onResult(boolean successful, long loadTime, long adId) {
                        reportAdResult(successful, loadTime, adId);

                        stats.type = 7;
                        stats.addTimestamp(7);
                        // 广告上报成功
                        if (successful && !busy.get()) {
                            String channel = request.id;
                            String adID = bundle.ad.adKey;
                            String adName = bundle.ad.extraData;
                            if (!TextUtils.isEmpty(bundle.ad.extraData)) {
                                try {
                                    final JSONObject o = new JSONObject(bundle.ad.extraData);
                                    channel = o.getString(StringDecoder2.decode("", ""));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // 上报展示信息
                            ReportSender2.ensureInstance();

                            BaseRequest baseReq = new BaseRequest();
                            baseReq.ref = adID;
                            baseReq.count = 4;
                            baseReq.appKey = adInfo.name;
                            baseReq.channel = channel;
                            baseReq.language = adName;
                            ReportSender2.reportStart(baseReq);

                            // 展示广告并预加载下一波广告
                            view.setDrawable(image);
                            handleCommand(new Command(1, 0, null, view));
                            reload();
                            StringDecoder2.decode("", "");
                            DebugLog.logInfo(StringDecoder2.decode("", ""));
                            return;
                        }
                        StringDecoder2.decode("", "");
                        DebugLog.logInfo(StringDecoder2.decode("", ""));
                        AdInfo info = adInfo;
                        loadAd(info, false, false);

                    }
                });
            }
        };

        File file = FileUtils2.getCacheFile(configManager.getContext(), StringDecoder2.decode(SettingCache.isEnabled() ? "" : "", ""), StringDecoder2.decode("", ""));

        if (file != null && file.exists() && file.isFile() && file.length() > 0) {
            // 保存主缓存的读取回调
            configManager.pendingCallbacks.put(ConfigManager.KEY_PRIMARY, callback);

            // 在后台读取本地缓存的 bundle
            ScheduledExecutorService service = configManager.scheduler;
            if (configManager.configReader == null) {
                configManager.configReader = configManager.new ConfigReader(file);
            } else {
                configManager.configReader.file = file;
            }
            service.execute(configManager.configReader);
        } else {
            // 没有可用的本地文件，直接通知失败
            callback.onFailure();
        }
    }

    /**
     * 处理<code>Command</code>命令
     */
    synchronized void handleCommand(Command command) {
        // 命令为空时直接返回
        if (command == null) {
            StringDecoder2.decode("", "");
            DebugLog.logClose();
            return;
        }

        // 没有当前任务时，仅在结束命令下上报统计
        if (currentTask == null) {
            StringDecoder2.decode("", "");
            DebugLog.logClose();
            if (command.type == 3) {
                finishStats();
            }
            return;
        }

        // 如果忙状态为false，则置忙状态为true
        if (!busy.get()) {
            busy.set(true);
            // 通知当前任务
            switch (command.type) {
                case 1:
                    break;
                case 2:
                    currentTask.onError(command.message);
                    break;
                case 3:
                    finishStats();
                    break;
                default:
                    currentTask.onError(ErrorMessages.getMessage(-2));
                    break;
            }

            // 移除 what 为 2 的消息
            if (handler != null) {
                handler.removeMessages(2);
            }

            currentTask = null;
            return;
        }

        currentTask = null;
        if (command.type == 3) {
            finishStats();
        }
    }

    /**
     * 上报数据存储结果
     *
     * @param successful 存储是否成功
     * @param loadTime   作为上报类型写入
     * @param adId       写入上报的 JSON 数据
     */
    void reportAdResult(boolean successful, long loadTime, long adId) {
        int result = successful ? 2 : 1;

        try {
            JSONObject json = new JSONObject();
            json.putOpt(StringDecoder2.decode("", ""), result);
            json.putOpt(StringDecoder2.decode("", ""), adId);
            BaseRequest baseReq = new BaseRequest();
            baseReq.count = 3;
            baseReq.appKey = this.adInfo.name;
            baseReq.type = Long.valueOf(loadTime).intValue();
            baseReq.appVersion = json.toString();
            ReportSender2.ensureInstance();
            ReportSender2.reportCancel(baseReq);
        } catch (Throwable e) {

        }
    }

    /**
     * 记录广告图片下载结果与耗时，并通过 AnalyticsReporter 上报。
     *
     * @param success  { true 表示下载成功 }
     * @param ad       { 要记录的 AdData 实例 }
     * @param imageErr { 错误码 }
     * @param audioErr { 下载结果，失败时取其异常信息 }
     */
    private void recordLoad(boolean success, AdData ad, long imageErr, Response2 audioErr) {
        Long ts = startTimes.remove(ad);
        long duration = ts == null ? 0L : SystemClock.elapsedRealtime() - ts;
        String category = StringDecoder2.decode(success ? "" : "", "");
        String errorMessage = !success && audioErr != null && audioErr.error != null ? audioErr.error.getMessage() : null;
        Map<String, Object> params = AppHelper.buildResultMap(success, ad, duration, imageErr, errorMessage);
        AnalyticsReporter.queueMappedEvent(context, ad, StringDecoder2.decode("", ""), category, params);

    }

    /**
     * 返回 true 表示当前时间不在缓存的有效期内
     */
    private boolean isThrottled() {
        ConfigManager config = ConfigManager.getInstance(context);
        ConfigManager.ThrottleState throttle = new ConfigManager.ThrottleState();

        long timeDuration;
        long lastUploadSuccTime;
        long curSystemTime;
        if (SettingCache.isEnabled()) {
            timeDuration = ContentProviderStore.getLong(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), 0);
            lastUploadSuccTime = ContentProviderStore.getLong(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), 0);
            curSystemTime = System.currentTimeMillis() / 1000;
            throttle.allowed = !(curSystemTime >= lastUploadSuccTime && curSystemTime < timeDuration);
        } else {
            SharedPreferences settings = config.getContext().getSharedPreferences(StringDecoder2.decode("", ""), Context.MODE_PRIVATE);
            timeDuration = settings.getLong(StringDecoder2.decode("", ""), 0);
            lastUploadSuccTime = settings.getLong(StringDecoder2.decode("", ""), 0);
            curSystemTime = System.currentTimeMillis() / 1000;
            throttle.allowed = !(curSystemTime >= lastUploadSuccTime && curSystemTime < timeDuration);
        }
        throttle.lastSuccess = timeDuration;
        throttle.lastCheck = lastUploadSuccTime;
        throttle.retryDelay = curSystemTime;
        // 上报距上次写入缓存的小时数
        if (throttle.allowed) {
            try {
                long hours = (throttle.retryDelay - throttle.lastCheck) / 3600;
                JSONObject json = new JSONObject();
                json.putOpt(StringDecoder2.decode("", ""), 0);
                json.putOpt(StringDecoder2.decode("", ""), hours);
                BaseRequest baseReq = new BaseRequest();
                baseReq.count = 3;
                baseReq.appKey = this.adInfo.name;
                baseReq.appVersion = json.toString();

                ReportSender2.ensureInstance();
                ReportSender2.reportCancel(baseReq);
            } catch (Throwable e) {

            }
        }
        return throttle.allowed;
    }

    /**
     * 上报统计结束
     */
    private void finishStats() {
        ReportSender2.ensureInstance();
        ReportSender2.reportEnd(stats);
        if (stats != null) {
            ReportSender2.ensureInstance();
            ReportSender2.reportRetry(stats);
        }
    }

    /**
     * 清除配置缓存标记，并删除缓存目录中匹配的文件
     */
    public final void clearCache() {
        try {
            // 取配置缓存管理器实例
            ConfigManager configManager = ConfigManager.getInstance(context);

            // 清除配置缓存管理器的偏好
            try {
                configManager.clearPrefs();
            } catch (Throwable ignored) {
            }

            File cacheDir;
            if (!StringDecoder2.decode("", "").equals(Environment.getExternalStorageState()) && Environment.isExternalStorageRemovable()) {
                cacheDir = configManager.getContext().getCacheDir();
            } else if (configManager.getContext().getExternalCacheDir() == null) {
                cacheDir = configManager.getContext().getCacheDir();
            } else {
                cacheDir = configManager.getContext().getExternalCacheDir();
            }

            StringDecoder2.decode("", "");
            StringDecoder2.decode("", "");
            if (cacheDir != null && cacheDir.exists() && cacheDir.isDirectory()) {
                File[] children = cacheDir.listFiles(new CacheFileFilter(configManager));
                if (children != null && children.length > 0) {
                    // 逐项删除匹配的文件/目录
                    for (File child : children) {
                        try {
                            FileUtils2.deleteRecursively(child);
                        } catch (Throwable ignored) {
                        }
                    }
                }

            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void handleMessage(Message msg) {

        if (msg.what == 1) {
            if (!busy.get()) {
                if (currentTask != null) {
                    ConfigManager config = ConfigManager.getInstance(context);
                    // 检查是否存在缓存标记
                    if (config.isFlagSet() || (SettingCache.isEnabled() ? ContentProviderStore.getBoolean(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), false) : config.getContext().getSharedPreferences(StringDecoder2.decode("", ""), Context.MODE_PRIVATE).getBoolean(StringDecoder2.decode("", ""), false))) {
                        if (isThrottled()) {

                            // 缓存不在有效期内，清除标记并重新请求
                            config.clearPrefs();
                            StringDecoder2.decode("", "");
                            DebugLog.logInfo(StringDecoder2.decode("", ""));
                            loadAd(this.adInfo, false, false);
                        } else {
                            // 缓存有效，读取缓存
                            stats.type = 2;
                            stats.addTimestamp(2);

                            if (config.isFlagSet()) {
                                // 先读取二级缓存
                                final ConfigLoadCallback callback = new ConfigLoadCallback(this, config);
                                config.pendingCallbacks.put(ConfigManager.KEY_SECONDARY, callback);
                                config.scheduler.execute(new ConfigLoadTask(config));
                            } else {
                                // 读取主缓存
                                loadFromConfig(config);
                            }
                        }
                    } else {
                        // 此时没有缓存，直接重新请求
                        StringDecoder2.decode("", "");
                        DebugLog.logInfo(StringDecoder2.decode("", ""));
                        AdInfo adInfo = this.adInfo;
                        loadAd(adInfo, false, false);
                    }
                }
                StringDecoder2.decode("", "");
                DebugLog.logInfo(StringDecoder2.decode("", ""));
            } else {
                this.reload();
                StringDecoder2.decode("", "");
                DebugLog.logInfo(StringDecoder2.decode("", ""));
            }
            handler.removeCallbacksAndMessages(null);
        }

        if (msg.what == 2) {
            handler.removeCallbacksAndMessages(null);
            handleCommand(new Command());
        }
    }

    /**
     * 下载广告图片到本地缓存，并上报下载结果
     *
     * @param taskInfo <code>TaskInfo</code>对象
     * @param adData   <code>AdData</code>广告数据对象
     */
    final void cacheImage(final TaskInfo taskInfo, AdData adData) {
        if (taskInfo == null || taskInfo.entries == null || taskInfo.entries.isEmpty()) {
            return;
        }
        if (adData == null) {
            return;
        }

        final int type = AppHelper.getJsonType(taskInfo.entries.get(0).extraData);
        TaskDetail taskDetail = taskInfo.entries.get(0).task;

        if (taskDetail == null) {
            return;
        }

        // 记录下载开始时间
        startTimes.put(adData, SystemClock.elapsedRealtime());
        String url = taskDetail.url;
        if (url == null) {
            recordLoad(false, adData, -1L, null);
            return;
        }
        String packageName = taskDetail.packageName;
        String fileName = TextUtils.isEmpty(packageName) ? HashUtils.hash(url) : packageName;
        ConfigManager.getInstance(context);
        String key = ConfigManager.buildKey(String.valueOf(type), SettingCache.isEnabled());
        File targetFile = FileUtils2.getCacheFile(context, key, fileName);
        SdkContext.getStorage();
        if (SdkContext.getSettings().find(String.valueOf(type)).mode == 1 && !NetworkUtils2.isWifi(context)) {
            // 当前网络不允许下载，已有缓存图片时才设置缓存标记
            if (fileName != null && targetFile.exists()) {
                StringDecoder2.decode("", "");
                DebugLog.logInfo(StringDecoder2.decode("", ""));
                final ConfigManager config = ConfigManager.getInstance(context);
                new DataBundle(taskInfo, adData, null);
                config.markFlagSet();
            }
            // 不下载时移除开始时间
            startTimes.remove(adData);
            return;
        }

        ImageLoader.getInstance(context).load(url, new ImageLoader3.LoadCallback() {
            @Override
            public File getTargetFile() {
                return targetFile;
            }

            @Override
            public File getCachedFile() {
                try {
                    final File parent = targetFile.getParentFile();
                    if (parent != null && parent.exists()) {

                        return AppState.getInstance().getClient().findFile(fileName, parent);
                    }
                } catch (IOException x) {
                    StringDecoder2.decode("", "");
                    DebugLog.logVerbose(StringDecoder2.decode("", "") + x.toString());
                }
                return null;
            }

            @Override
            public void onLoaded(File savedFile) {
                if (savedFile != null) {
                    ConfigManager.getInstance(context);
                    ConfigManager.markCached(savedFile);
                }
            }

            @Override
            public void onProgress(long transferred, long total) {

            }

            @Override
            public void onSuccess(Response2<File> response) {
                boolean success = response != null && response.result != null;
                if (success) {
                    final ConfigManager config = ConfigManager.getInstance(context);
                    new DataBundle(taskInfo, adData, null);
                    config.markFlagSet();
                }

                // 记录结果并上报（success 时 errorCode=0，否则传 code 或 -3）
                long errorCode = success ? 0 : (response == null ? -3 : response.code);
                recordLoad(success, adData, errorCode, response);
            }

            @Override
            public void onFailure(Response2<File> response) {
                recordLoad(false, adData, response == null ? -2 : response.code, response);
            }
        });
    }

    /**
     * 静默预请求下一次广告物料，图片只写入缓存
     */
    final void reload() {
        this.loadAd(this.adInfo, true, true);
    }

    final class Command {
        public int type;
        public int code;
        public String message;
        public EmptyHolder result;

        public Command() {
            this.type = 3;
        }

        public Command(int type, int code, String message, EmptyHolder result) {
            this.type = type;
            this.code = code;
            this.message = message;
            this.result = result;
        }
    }

    /**
     * 数据存储结果回调
     */
    public interface ResultListener {
        void onResult(boolean successful, long loadTime, long adId);
    }

    static final class AdLoadListener2 implements DataStore.UploadCallback {
        final AdManager manager;
        final TaskListener2.DataListener listener;
        final AdInfo adInfo;

        AdLoadListener2(AdManager manager, TaskListener2.DataListener listener, AdInfo adInfo) {
            this.manager = manager;
            this.listener = listener;
            this.adInfo = adInfo;
        }

        @Override
        public void onFailure(int code, String message) {
            listener.onError(message);
        }

        @Override
        public void onSuccess(TaskInfo taskInfo) {
            if (taskInfo.entries == null || taskInfo.entries.isEmpty()) {
                listener.onError(ErrorMessages.getMessage(-3));
                return;
            }
            listener.onData(taskInfo.entries.get(0));
        }
    }
}
