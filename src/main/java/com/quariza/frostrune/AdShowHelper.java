package com.quariza.frostrune;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.android.sdk.opensdk.activity.TTLandingPageActivity;
import com.android.sdk.opensdk.activity.TTPlayableLandingPageActivity;
import com.android.sdk.opensdk.activity.TTVideoLandingPageActivity;
import com.android.sdk.opensdk.c.DeepLinkTracker;

public final class AdShowHelper {
    private static boolean videoDisabled;

    private static Intent buildIntent(Context ctx, String url, AdData adData, int index, ExpressAd expressAd, String slotId, boolean isAllowPlayable) {
        Intent intent;
        if (adData.playable) {
            intent = new Intent(ctx, TTPlayableLandingPageActivity.class);
            intent.putExtra(StringDecoder2.decode("", ""), allowsPlayable(adData, isAllowPlayable));
            if (adData.video != null && !TextUtils.isEmpty(adData.video.url)) {
                url = adData.video.url;
                if (url.contains(StringDecoder2.decode("", ""))) {
                    url = url + StringDecoder2.decode("", "");
                } else {
                    url = url + StringDecoder2.decode("", "");
                }
            }
        } else if (expressAd instanceof AdEventHandler) {
            intent = new Intent(ctx, TTLandingPageActivity.class);
        } else if (adData.layoutType == 5 && !videoDisabled) {
            intent = new Intent(ctx, TTVideoLandingPageActivity.class);
        } else {
            intent = new Intent(ctx, TTLandingPageActivity.class);
        }
        intent.putExtra(StringDecoder2.decode("", ""), url);
        intent.putExtra(StringDecoder2.decode("", ""), adData.adKey);
        intent.putExtra(StringDecoder2.decode("", ""), 2305);
        intent.putExtra(StringDecoder2.decode("", ""), adData.source);
        intent.putExtra(StringDecoder2.decode("", ""), adData.placementId);
        CacheSpec cacheSpec = adData.logo;
        String key = cacheSpec == null ? null : adData.logo.url;
        intent.putExtra(StringDecoder2.decode("", ""), key);
        intent.putExtra(StringDecoder2.decode("", ""), slotId);
        intent.putExtra(StringDecoder2.decode("", ""), index);
        // FLAG_ACTIVITY_NEW_TASK
        if (!(ctx instanceof Activity)) {
            intent.addFlags(268435456);
        }

        if (SettingCache.isEnabled()) {
            intent.putExtra(StringDecoder2.decode("", ""), adData.toJson().toString());
        } else {
            SessionState.getInstance().reset();
            SessionState.getInstance().primaryTask = adData;
        }

        StateSnapshot payload = null;
        if (adData.layoutType == 5) {
            if (expressAd != null) {
                if (expressAd instanceof AdHolder) {
                    payload = ((AdHolder) expressAd).adData;
                }
                if (payload != null) {
                    intent.putExtra(StringDecoder2.decode("", ""), payload.toJson().toString());
                }
            }
            if (payload != null) {
                intent.putExtra(StringDecoder2.decode("", ""), payload.foreground);
                StringDecoder2.decode("", "");
                DebugLog.logWarn(StringDecoder2.decode("", "") + payload.toJson().toString());
            }

        }
        return intent;
    }

    public static void disableVideo() {
        videoDisabled = true;
    }

    public static boolean openAd(Context context, AdData adData, int level, ExpressAd expressAd, String slotId, AdController controller, boolean isAllowPlayable) {
        if (context == null || adData == null || level == -1) {
            return false;
        }
        String url;
        SessionInfo deepLink = adData.session;
        if (deepLink != null) {
            url = deepLink.value;
            if (!TextUtils.isEmpty(deepLink.value)) {
                Uri uri = Uri.parse(deepLink.value);
                Intent intent = new Intent(StringDecoder2.decode("", ""));
                intent.setData(uri);

                if (AppHelper.canResolve(context, intent)) {
                    // FLAG_ACTIVITY_NEW_TASK
                    if (!(context instanceof Activity)) {
                        intent.addFlags(268435456);
                    }
                    try {
                        context.startActivity(intent);
                    } catch (Throwable throwable) {
                        startLanding(context, adData.fallbackUrl, adData, level, slotId, isAllowPlayable);
                        StringDecoder2.decode("", "");
                        StringDecoder2.decode("", "");
                        DebugLog.flushAll();
                    }
                    AnalyticsReporter.sendEvent(context, adData, slotId, StringDecoder2.decode("", ""));
                    DeepLinkTracker.getInstance().onDeepLinkOpened(adData, slotId);
                    return true;
                }
            }
            if (deepLink.type == 2 && adData.layoutType != 5 && adData.layoutType != 15) {
                if (controller != null) {
                    if (controller.isLocked()) {
                        AnalyticsReporter.sendEvent(context, adData, slotId, StringDecoder2.decode("", ""));
                        return true;
                    } else if (controller.isReady()) {
                        boolean show = controller.showAd(isAllowPlayable);
                        if (show) {
                            return show;
                        }
                        if (controller.isFallbackAvailable()) {
                            AnalyticsReporter.sendEvent(context, adData, slotId, StringDecoder2.decode("", ""));
                            return true;
                        }
                        AnalyticsReporter.sendEvent(context, adData, slotId, StringDecoder2.decode("", ""));
                        return false;
                    } else {
                        if (controller.isFallbackAvailable()) {
                            AnalyticsReporter.sendEvent(context, adData, slotId, StringDecoder2.decode("", ""));
                            return true;
                        }
                        AnalyticsReporter.sendEvent(context, adData, slotId, StringDecoder2.decode("", ""));
                        return false;
                    }
                }
            } else if (deepLink.type == 1) {
                url = deepLink.value;
            } else {
                url = adData.fallbackUrl;
            }
            AnalyticsReporter.sendEvent(context, adData, slotId, StringDecoder2.decode("", ""));
        } else {
            url = adData.fallbackUrl;
        }

        if (TextUtils.isEmpty(url) && !adData.playable) {
            return false;
        }

        if (adData.type == 2) {
            if (!NetworkUtils2.isValidUrl(url)) {
                return false;
            }
            Intent intent = new Intent(StringDecoder2.decode("", ""));
            try {
                intent.setData(Uri.parse(url));
            } catch (Exception e) {
                return false;
            }

            // FLAG_ACTIVITY_NEW_TASK
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            context.startActivity(intent);
        } else {
            context.startActivity(buildIntent(context, url, adData, level, expressAd, slotId, isAllowPlayable));
            videoDisabled = false;
        }

        return true;
    }

    public static boolean startLanding(Context context, String url, AdData adData, int level, String slotId, boolean isAllowPlayable) {
        try {
            context.startActivity(buildIntent(context, url, adData, level, null, slotId, isAllowPlayable));
            return true;
        } catch (Throwable e) {
            // launch failures are reported through the return value only
            return false;
        }
    }

    private static boolean allowsPlayable(AdData adData, boolean isAllowPlayable) {
        if (!isAllowPlayable) {
            return false;
        }
        if (adData == null || adData.type != 4) {
            return false;
        }
        if (!adData.playable) {
            return false;
        }
        return true;
    }
}
