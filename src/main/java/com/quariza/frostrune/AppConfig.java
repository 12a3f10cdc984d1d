package com.quariza.frostrune;

import android.content.Context;

import org.json.JSONObject;

/** The download library's host configuration: only what is called so far (issue 7 adds the rest). */
public final class AppConfig {
    private static volatile PermissionHandler networkClient;
    public static volatile Context appContext;
    /** The download settings the server sends (none yet: read with their defaults). */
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
}
