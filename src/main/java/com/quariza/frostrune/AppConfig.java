package com.quariza.frostrune;

import android.content.Context;

import org.json.JSONObject;

public final class AppConfig {
    private static volatile PermissionHandler networkClient;
    public static volatile Context appContext;
    /** The download settings; nothing fills them, so each reads as its default. */
    private static final JSONObject settings = new JSONObject();
    private static volatile String channel;
    private static volatile TaskEventListener2 statsHolder;

    public static void init(Context context) {
        if (context != null && appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    public static Context getContext() {
        return appContext != null ? appContext : SdkContext.getContext();
    }

    public static JSONObject getJsonConfig() {
        return settings;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getAppTag() {
        return StringDecoder.decode("", "");
    }

    public static boolean isDelayedReportEnabled() {
        return settings.optInt(StringDecoder.decode("", ""), 0) == 1;
    }

    public static long getReportDelay() {
        return settings.optLong(StringDecoder.decode("", ""), 0L);
    }

    public static long getReportInterval() {
        return settings.optLong(StringDecoder.decode("", ""), 0L);
    }

    public static DefaultProvider getLauncher() {
        ServiceFactory factory = DownloadManagerHelper.getInstance().serviceFactory;
        return factory instanceof DefaultProvider ? (DefaultProvider) factory : null;
    }

    /** The host's event sink; none is supplied, so the events go to the debug log. */
    public static TaskEventListener2 getStatsHolder() {
        if (statsHolder == null) {
            statsHolder = new TaskEventListener2() {
                @Override
                public void onTaskFailed(ReportPayload payload) {
                    DebugLog.log(String.valueOf(payload));
                }

                @Override
                public void onTaskSucceeded(ReportPayload payload) {
                    DebugLog.log(String.valueOf(payload));
                }
            };
        }
        return statsHolder;
    }

    private static volatile DialogFactory toastHelper;
    private static volatile Checkable adSlot;

    /** The downloader's toast helper. */
    public static DialogFactory getTaskScheduler() {
        if (toastHelper == null) {
            toastHelper = new AndroidDialogHandler();
        }
        return toastHelper;
    }

    /** The host's analytics sink: the stats holder. */
    public static TaskEventListener2 getAnalytics() {
        return getStatsHolder();
    }

    /** The host's ad slot check; none is supplied. */
    public static Checkable getAdSlot() {
        return adSlot;
    }

    public static void reset() {
    }

    public static String getDefaultConfigId() {
        return settings.optString(StringDecoder.decode("", ""), null);
    }

    public static boolean isPluginEnabled() {
        return settings.optInt(StringDecoder.decode("", ""), 0) == 1;
    }

    /** Download threads for a file of the given size in MB. */
    public static int getThreadLimit(int sizeMb) {
        return settings.optInt(StringDecoder.decode("", ""), 1);
    }

    public static PermissionHandler getNetworkClient() {
        if (networkClient == null) {
            synchronized (AppConfig.class) {
                if (networkClient == null) {
                    networkClient = new PermissionHelper3(getContext());
                }
            }
        }
        return networkClient;
    }

    private static final RequestConfig requestConfig = new RequestConfig();
    private static final StatsSender configHolder = new StatsSender();

    public static StatsSender getConfigHolder() {
        return configHolder;
    }

    public static RequestConfig getRequestConfig() {
        return requestConfig;
    }

    /** The host's request settings: the session key the download stats are signed with. */
    public static final class RequestConfig {
        public volatile String sessionKey;
    }

    /** Sends the download stats: the params as a form POST to the url. */
    public static final class StatsSender {
        private final okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();

        public void send(String url, String method, java.util.Map<String, String> params) {
            okhttp3.HttpUrl target = okhttp3.HttpUrl.parse(url);
            if (target == null) {
                return;
            }
            okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
            for (java.util.Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), String.valueOf(param.getValue()));
            }
            try (okhttp3.Response ignored = client.newCall(new okhttp3.Request.Builder().url(target)
                    .method(android.text.TextUtils.isEmpty(method) ? "POST" : method, form.build()).build()).execute()) {
                DebugLog.logInfo(url);
            } catch (Throwable e) {
                DebugLog.logInfo(e.toString());
            }
        }
    }
}
