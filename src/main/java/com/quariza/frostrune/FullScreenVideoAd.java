package com.quariza.frostrune;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.sdk.opensdk.activity.TTFullScreenVideoActivity;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * Full-screen video ad; shows it through TTFullScreenVideoActivity.
 */
final class FullScreenVideoAd implements ActivityObserver {

    final Context context;
    ActivityObserver.LifecycleCallbacks listener;
    String requestId;
    RequestListener host;
    private final AdData adSlot;
    private final AdInfo adModel;
    private boolean pendingPlay;
    private String extraData;
    private String channel;
    private boolean finishOnClose = true;
    private AdController sdkBridge;
    private AtomicBoolean shown = new AtomicBoolean(false);

    FullScreenVideoAd(Context context, AdData adSign, AdInfo adModel) {
        this.context = context;
        this.adSlot = adSign;
        this.adModel = adModel;
        if (!SettingCache.isEnabled() && adSlot != null && adSlot.type == 4) {
            sdkBridge = AdFactory.create(context, adSlot, StringDecoder2.decode("", ""));
        }
        pendingPlay = false;
        requestId = HashUtils.hash("" + System.currentTimeMillis() + adSlot.toJson().toString());
    }

    @Override
    public final void show(Activity activity) {
        if (activity.isFinishing()) {
            StringDecoder2.decode("", "");
            DebugLog.logVerbose(StringDecoder2.decode("", ""));
            return;
        }

        if (Looper.getMainLooper() != Looper.myLooper()) {
            StringDecoder2.decode("", "");
            DebugLog.logVerbose(StringDecoder2.decode("", ""));
            throw new IllegalStateException(StringDecoder2.decode("", ""));
        }

        if (shown.get()) {
            return;
        }
        shown.set(true);

        Intent intent = new Intent(activity, TTFullScreenVideoActivity.class);
        intent.putExtra(StringDecoder2.decode("", ""), finishOnClose);
        intent.putExtra(StringDecoder2.decode("", ""), adModel.version);
        if (!TextUtils.isEmpty(channel)) {
            intent.putExtra(StringDecoder2.decode("", ""), channel);
        }

        if (adSlot != null && adSlot.video != null) {
            if (pendingPlay) {
                intent.putExtra(StringDecoder2.decode("", ""), extraData);
            }
            if (SettingCache.isEnabled()) {
                intent.putExtra(StringDecoder2.decode("", ""), adSlot.toJson().toString());
                intent.putExtra(StringDecoder2.decode("", ""), requestId);
            } else {
                SessionState.getInstance().reset();
                SessionState.getInstance().primaryTask = adSlot;
                SessionState.getInstance().handler = listener;
                SessionState.getInstance().dispatcher = sdkBridge;
            }

            try {
                activity.startActivity(intent);
            } catch (Throwable e) {
                StringDecoder2.decode("", "");
                StringDecoder2.decode("", "");
                DebugLog.flushAll();
            }

            if (!TextUtils.isEmpty(adSlot.title)) {
                try {
                    JSONObject titleJson = new JSONObject(adSlot.title);
                    String slotKey = titleJson.optString(StringDecoder2.decode("", ""), null);
                    AdInfo info = RemoteFileLoader.getInstance(CacheManager.getInstance(context).context).store.getAdInfo(slotKey);
                    RemoteFileLoader.getInstance(CacheManager.getInstance(activity).context).store.clearSlot(slotKey);
                    if (info != null) {
                        if (pendingPlay && !TextUtils.isEmpty(extraData)) {
                            CacheManager.getInstance(activity).show(info);
                            return;
                        }
                        RemoteFileLoader.getInstance(CacheManager.getInstance(activity).context).store.saveSlotInfo(info);
                    }
                } catch (Throwable e) {
                }
            }
        }

    }

    @Override
    public final void attach(ActivityObserver.LifecycleCallbacks callback) {
        listener = callback;
        if (SettingCache.isEnabled()) {
            new Thread(new Runnable() {
                @Override
                public final void run() {
                    BinderPoolClient pool = BinderPoolClient.getInstance(context);
                    // only the type-1 listener binder is registered from here
                    int type = 1;
                    if (type == 1) {
                        if (listener != null) {
                            StringDecoder2.decode("", "");
                            DebugLog.logInfo(StringDecoder2.decode("", ""));
                            CallbackAdapter callbackBinder = new CallbackAdapter(listener);
                            AdServiceApi service = ListenerRegistry.asInterface(pool.queryBinder(1));
                            if (service != null) {
                                try {
                                    service.subscribe(requestId, callbackBinder);
                                    StringDecoder2.decode("", "");
                                    DebugLog.logInfo(StringDecoder2.decode("", ""));
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else if (type == 3) {
                        if (host != null) {
                            MainThreadCallback2 binder = new MainThreadCallback2(host);
                            AdServiceApi dispatcher = ProgressBroadcaster.asInterface(pool.queryBinder(3));
                            if (dispatcher != null) {
                                try {
                                    dispatcher.register(binder);
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }).start();
        }
    }

    public final void setExtraData(String extra) {
        if (shown.get()) {
            return;
        }
        pendingPlay = true;
        extraData = extra;
    }
}
