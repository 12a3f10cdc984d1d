package com.quariza.frostrune;

import android.content.Context;
import android.text.TextUtils;

import java.util.Iterator;

public final class RequestBuilderImpl implements RequestBuilder3 {
    private RequestBuilderImpl applyAppId(String appId) {
        AppState app = AppState.getInstance();
        AppState.logInfo(appId);
        if (SettingCache.isEnabled()) {
            ContentProviderStore.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), appId);
        }
        app.token = appId;
        AdStatsReporter.getInstance(SdkContext.getSettings()).requestUpdate();
        return this;
    }

    @Override
    public final RequestBuilder3 enableLogging() {
        DebugLog.enable();
        return this;
    }

    @Override
    public final TaskListener2 build(Context context) {
        AppState app = AppState.getInstance();
        AppState.logInfo(app.token);
        AppState.logError(app.host);
        return new SplashAdLoader(context);
    }

    @Override
    public final RequestBuilder3 setRetryCount(int requestRetryTimes) {
        AppState app = AppState.getInstance();
        if (SettingCache.isEnabled()) {
            ContentProviderStore.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), requestRetryTimes);
        }
        app.retryCount = requestRetryTimes;
        return this;
    }

    @Override
    public final RequestBuilder3 setStateCheck(StateCheck settings) {
        AppState.getInstance().settings = settings;
        return this;
    }

    @Override
    public final RequestBuilder3 setAppId(String token) {
        return applyAppId(token);
    }

    @Override
    public final RequestBuilder3 setEnabled(boolean initialResumeState) {
        AppState app = AppState.getInstance();
        if (SettingCache.isEnabled()) {
            ContentProviderStore.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), initialResumeState);
        }
        app.enabled = initialResumeState;
        return this;
    }

    @Override
    public final RequestBuilder3 setPendingIds(int... hashIds) {
        AppState app = AppState.getInstance();
        if (hashIds != null) {
            try {
                app.pendingIds.clear();
                for (int hashId : hashIds) {
                    app.pendingIds.add(hashId);
                }
                if (!SettingCache.isEnabled() || app.pendingIds.isEmpty()) {
                    return this;
                }
                Iterator<Integer> it = app.pendingIds.iterator();
                StringBuilder sb = new StringBuilder();
                while (it.hasNext()) {
                    sb.append(it.next());
                    sb.append(StringDecoder2.decode("", ""));
                }
                ContentProviderStore.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), sb.toString());
            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
        return this;
    }

    @Override
    public final RequestBuilder3 setRetries(int level) {
        AppState app = AppState.getInstance();
        Validator.checkArgument(level >= 0, StringDecoder2.decode("", ""));
        if (SettingCache.isEnabled()) {
            ContentProviderStore.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), level);
        }
        app.level = level;
        return this;
    }

    @Override
    public final RequestBuilder3 setUrl(String host) {
        AppState app = AppState.getInstance();
        AppState.logError(host);
        if (SettingCache.isEnabled()) {
            ContentProviderStore.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), host);
        }
        app.host = host;
        return this;
    }

    @Override
    public final RequestBuilder3 setFollowRedirects(boolean useHttps) {
        AppState app = AppState.getInstance();
        if (SettingCache.isEnabled()) {
            ContentProviderStore.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), useHttps);
        }
        app.autoUpdate = useHttps;
        return this;
    }

    @Override
    public final RequestBuilder3 setMaxSize(int sessionCount) {
        AppState app = AppState.getInstance();
        if (SettingCache.isEnabled()) {
            ContentProviderStore.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), sessionCount);
        }
        app.sessionCount = sessionCount;
        return this;
    }

    @Override
    public final RequestBuilder3 setUserAgent(String region) {
        AppState app = AppState.getInstance();
        if (!TextUtils.isEmpty(region)) {
            Validator.checkArgument(region.length() <= 1000, StringDecoder2.decode("", ""));
        }
        if (SettingCache.isEnabled()) {
            ContentProviderStore.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), region);
        }
        app.region = region;
        return this;
    }

    @Override
    public final RequestBuilder3 setGzip(boolean gzip) {
        AppState app = AppState.getInstance();
        if (SettingCache.isEnabled()) {
            ContentProviderStore.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), gzip);
        }
        app.debugMode = gzip;
        return this;
    }

    @Override
    public final RequestBuilder3 setHeader(String locale) {
        AppState app = AppState.getInstance();
        if (!TextUtils.isEmpty(locale)) {
            Validator.checkArgument(locale.length() <= 1000, StringDecoder2.decode("", ""));
        }
        if (SettingCache.isEnabled()) {
            ContentProviderStore.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), locale);
        }
        app.locale = locale;
        return this;
    }

    @Override
    public final RequestBuilder3 setVerbose(boolean verbose) {
        AppState app = AppState.getInstance();
        if (SettingCache.isEnabled()) {
            ContentProviderStore.put(StringDecoder2.decode("", ""), StringDecoder2.decode("", ""), verbose);
        }
        app.initialized = verbose;
        return this;
    }
}
