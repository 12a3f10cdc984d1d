package com.quariza.frostrune;

import android.content.Context;
import android.content.IntentFilter;

import com.sdk.android.socialbase.appdownloader.DownloadReceiver;

public class AppInitializer {
    public AdRequestHandler sessionManager;

    // 使用 volatile 确保多线程下的可见性
    private static volatile AppInitializer instance;

    public RequestBuilder requestBuilder;
    private Callback config;

    // 私有构造函数，防止通过 new 创建实例
    private AppInitializer(Context context) {
        sessionManager = AdCache.getInstance();
        requestBuilder = new ConfigBuilder();
        AppConfig.init(context);
        if (context != null) {
            AppConfig.appContext = context.getApplicationContext();
        }
        DownloadFacade.initialize(AppConfig.getContext());
        DownloadManagerHelper.getInstance().wifiOnly = true;
        DownloadManagerHelper helper = DownloadManagerHelper.getInstance();
        Context appCtx = AppConfig.getContext();
        StringDecoder.decode("", "");
        AlertDialogProvider dialog = new AlertDialogProvider();
        DownloadEventHandler3 handler = new DownloadEventHandler3(context);
        DownloadCompleteHandler completeHandler = new DownloadCompleteHandler();
        helper.serviceFactory = dialog;
        helper.config = handler;
        helper.progressListener = completeHandler;
        if (appCtx != null && !DownloadManagerHelper.debugEnabled) {
            DownloadCenter.init(appCtx);
            DownloadCenter.setCallback(new EventRegistrar());
            // 下载广播接收器只注册一次
            if (!DownloadManagerHelper.enabled) {
                if (helper.downloadReceiver == null) {
                    helper.downloadReceiver = new DownloadReceiver();
                }
                try {
                    IntentFilter filter1 = new IntentFilter();
                    filter1.addAction(StringDecoder.decode("", ""));
                    filter1.addAction(StringDecoder.decode("", ""));
                    filter1.addAction(StringDecoder.decode("", ""));
                    IntentFilter filter2 = new IntentFilter();
                    filter2.addAction(StringDecoder.decode("", ""));
                    filter2.addAction(StringDecoder.decode("", ""));
                    filter2.addDataScheme(StringDecoder.decode("", ""));
                    IntentFilter filter3 = new IntentFilter();
                    filter3.addAction(StringDecoder.decode("", ""));
                    filter3.addDataScheme(StringDecoder.decode("", ""));

                    DownloadCenter.getAppContext().registerReceiver(helper.downloadReceiver, filter1);
                    DownloadCenter.getAppContext().registerReceiver(helper.downloadReceiver, filter2);
                    DownloadCenter.getAppContext().registerReceiver(helper.downloadReceiver, filter3);

                    DownloadManagerHelper.enabled = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            DownloadManagerHelper.debugEnabled = true;
        }
    }

    public static AppInitializer getInstance(Context context) {
        // 双重检查锁定模式，提高多线程性能
        if (instance == null) {
            synchronized (AppInitializer.class) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    public static String getSdkVersion() {
        return AppConfig.getAppTag();
    }

    public final void remove(String token) {
        sessionManager.remove(token);
    }

    public final Callback getConfig() {
        if (this.config == null) {
            this.config = DownloadRecordStore.getInstance();
        }
        return this.config;
    }
}
