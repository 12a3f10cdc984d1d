package com.quariza.frostrune;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import com.android.sdk.opensdk.activity.TTBaseVideoActivity;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridge implements WeakHandler.MessageListener, JsonResultCallback2 {

    public static final class BridgeMessage {
        public String module;
        public String callbackId;
        public String action;
        public JSONObject params;
        public int requestId;
    }

    public String placementId;
    public String sessionId;
    public String appId;
    public JSONObject configParams;
    private JSONObject defaultParams;
    public AdData adCallback;
    public boolean soundEnabled = true;
    public int orientation;

    private boolean autoPlay = true;

    public ResultCallback3 arrayCallback;
    private StatusListener reporter;
    private AdListener player;

    public StateListener mediaController;

    private WeakReference<Context> contextRef;
    private WeakReference<WebView> webViewRef;
    protected Map<String, Object> extraFields;
    private WeakHandler handler;

    private static final Map<String, Boolean> allowedHosts = new ConcurrentHashMap<String, Boolean>();

    public JsBridge(Context context) {
        this.contextRef = new WeakReference<Context>(context);
        this.handler = new WeakHandler(Looper.getMainLooper(), this);
    }

    public final JsBridge setWebView(WebView view) {
        this.webViewRef = new WeakReference<WebView>(view);
        return this;
    }

    public final JsBridge setSoftKeyboardMethod(Map<String, Object> params) {
        this.extraFields = params;
        return this;
    }

    public final void pause() {
        if (this.player != null) {
            this.player.onShow();
        }
    }

    @Override
    public final void handleMessage(Message message) {
        BridgeMessage bx;
        if (message == null) {
            return;
        }
        if (message.what == 0x0B) {
            if (!(message.obj instanceof BridgeMessage)) {
                return;
            }
            try {
                bx = (BridgeMessage) message.obj;

                if (StringDecoder.decode("", "").equals(bx.module)) {
                    JSONObject resp = new JSONObject();
                    if (StringDecoder.decode("", "").equals(bx.action)) {
                        if (!TextUtils.isEmpty(bx.callbackId)) {
                            addCommonFields(resp);
                            sendEvent(bx.callbackId, resp);
                        }
                        return;
                    } else if (StringDecoder.decode("", "").equals(bx.action)) {
                        if (!TextUtils.isEmpty(bx.callbackId)) {
                            if (!TextUtils.isEmpty(this.appId)) {
                                resp.put(StringDecoder.decode("", ""), this.appId);
                            }
                            if (!TextUtils.isEmpty(this.sessionId)) {
                                resp.put(StringDecoder.decode("", ""), this.sessionId);
                            }
                            if (!TextUtils.isEmpty(this.placementId)) {
                                resp.put(StringDecoder.decode("", ""), this.placementId);
                            }
                            sendEvent(bx.callbackId, resp);
                        }
                        return;
                    } else if (StringDecoder.decode("", "").equals(bx.action)) {
                        if (!TextUtils.isEmpty(bx.callbackId)) {
                            sendEvent(bx.callbackId, defaultParams);
                        }
                        return;
                    } else if (StringDecoder.decode("", "").equals(bx.action)) {
                        if (!TextUtils.isEmpty(bx.callbackId) && this.configParams != null) {
                            sendEvent(bx.callbackId, this.configParams);
                        }
                    }
                    String act = bx.action;
                    int cmd = -1;
                    switch (act.hashCode()) {
                        case -2036781162:
                            if (act.equals(StringDecoder.decode("", ""))) {
                                cmd = 0;
                            }
                            break;
                        case -278382602:
                            if (act.equals(StringDecoder.decode("", ""))) {
                                cmd = 8;
                            }
                            break;
                        case -800853518:
                            if (act.equals(StringDecoder.decode("", ""))) {
                                cmd = 5;
                            }
                            break;
                        case 27837080:
                            if (act.equals(StringDecoder.decode("", ""))) {
                                cmd = 1;
                            }
                            break;
                        case 105049135:
                            if (act.equals(StringDecoder.decode("", ""))) {
                                cmd = 3;
                            }
                            break;
                        case 571273292:
                            if (act.equals(StringDecoder.decode("", ""))) {
                                cmd = 7;
                            }
                            break;
                        case 672928467:
                            if (act.equals(StringDecoder.decode("", ""))) {
                                cmd = 2;
                            }
                            break;
                        case 1237100796:
                            if (act.equals(StringDecoder.decode("", ""))) {
                                cmd = 6;
                            }
                            break;
                        case 2105008900:
                            if (act.equals(StringDecoder.decode("", ""))) {
                                cmd = 4;
                            }
                            break;
                    }
                    switch (cmd) {
                        case 0:
                            if (this.player == null) {
                                this.player = new VideoAdManager(this, this.adCallback);
                            }
                            if (contextRef != null) {
                                Context ctx = contextRef.get();
                                if (ctx != null) {
                                    this.player.onReward(ctx, bx.params, this.sessionId, this.orientation, this.autoPlay);
                                }
                            }
                            break;
                        case 1:
                            if (this.mediaController != null) {
                                this.mediaController.onStateChanged(this.soundEnabled);
                            } else if (this.player != null && contextRef != null) {
                                Context ctx = contextRef.get();
                                if (ctx != null) {
                                    this.player.onLoad(ctx, bx.params);
                                }
                            }
                            break;
                        case 2:
                            if (this.player != null) {
                                this.player.onComplete(bx.params);
                            }
                            break;
                        case 3:
                            if (this.player != null) {
                                this.player.onFail(bx.params);
                            }
                            break;
                        case 4:
                            if (this.contextRef != null) {
                                Context ctx = this.contextRef.get();
                                if (ctx != null && ctx instanceof TTBaseVideoActivity) {
                                    ((TTBaseVideoActivity) ctx).onPlayComplete();
                                }
                            }
                            break;
                        case 5:
                            if (this.reporter != null && bx.params != null) {
                                try {
                                    int clickMode = bx.params.optInt(StringDecoder.decode("", ""), 1);
                                    JSONObject snapshot = bx.params.optJSONObject(StringDecoder.decode("", ""));
                                    double x = 0.0D, y = 0.0D, width = 0.0D, height = 0.0D, downTime = 0.0D, upTime = 0.0D;
                                    double flagA = 0.0D, flagB = 0.0D, flagC = 0.0D, flagD = 0.0D;
                                    if (snapshot != null) {
                                        x = snapshot.optDouble(StringDecoder.decode("", ""), 0.0D);
                                        y = snapshot.optDouble(StringDecoder.decode("", ""), 0.0D);
                                        width = snapshot.optDouble(StringDecoder.decode("", ""), 0.0D);
                                        height = snapshot.optDouble(StringDecoder.decode("", ""), 0.0D);
                                        downTime = snapshot.optDouble(StringDecoder.decode("", ""), 0.0D);
                                        upTime = snapshot.optDouble(StringDecoder.decode("", ""), 0.0D);
                                        flagA = snapshot.optDouble(StringDecoder.decode("", ""), 0.0D);
                                        flagB = snapshot.optDouble(StringDecoder.decode("", ""), 0.0D);
                                        flagC = snapshot.optDouble(StringDecoder.decode("", ""), 0.0D);
                                        flagD = snapshot.optDouble(StringDecoder.decode("", ""), 0.0D);
                                    }

                                    FrozenSnapshot.SnapshotBuilder builder = new FrozenSnapshot.SnapshotBuilder();
                                    builder.x = (int) x;
                                    builder.y = (int) y;
                                    builder.width = (int) width;
                                    builder.height = (int) height;
                                    builder.downTime = (long) downTime;
                                    builder.upTime = (long) upTime;
                                    builder.flagA = (int) flagA;
                                    builder.flagB = (int) flagB;
                                    builder.flagC = (int) flagC;
                                    builder.flagD = (int) flagD;

                                    FrozenSnapshot snap = new FrozenSnapshot(builder, (byte) 0);
                                    this.reporter.updateSnapshot(clickMode, snap);
                                } catch (Exception e) {
                                    this.reporter.updateSnapshot(-1, null);
                                }
                            }

                            break;
                        case 6:
                            if (this.reporter != null && bx.params != null) {
                                try {
                                    boolean ok = bx.params.optBoolean(StringDecoder.decode("", ""));
                                    JSONObject sz = bx.params.optJSONObject(StringDecoder.decode("", ""));
                                    double w = 0.0D, h = 0.0D;
                                    if (sz != null) {
                                        w = sz.optDouble(StringDecoder.decode("", ""));
                                        h = sz.optDouble(StringDecoder.decode("", ""));
                                    }
                                    bx.params.optString(StringDecoder.decode("", ""), ErrorMessages.getMessage(101));
                                    int code = bx.params.optInt(StringDecoder.decode("", ""), 101);
                                    this.reporter.updateState(ok, w, h, code);
                                } catch (Exception e) {
                                    ErrorMessages.getMessage(101);
                                    this.reporter.updateState(false, 0.0D, 0.0D, 101);
                                }
                            }

                            break;
                        case 7:
                            if (bx.params != null) {
                                try {
                                    String ui = bx.params.optString(StringDecoder.decode("", ""));
                                    Uri uri = Uri.parse(ui);
                                    String scheme = uri.getScheme().toLowerCase();
                                    if (StringDecoder.decode("", "").equals(scheme)) {
                                        UriHandler.handleUri(uri, this);
                                    }
                                } catch (Exception e) {
                                }
                            }

                            break;
                        case 8:
                            if (bx.params != null && this.arrayCallback != null) {
                                try {
                                    JSONArray arr = bx.params.optJSONArray(StringDecoder.decode("", ""));
                                    if (arr != null && arr.length() > 0) {
                                        this.arrayCallback.onResult(true, arr);
                                    } else {
                                        this.arrayCallback.onResult(false, null);
                                    }
                                } catch (Exception e) {
                                    this.arrayCallback.onResult(false, null);
                                }
                            }

                            break;
                    }
                }
            } catch (Exception e) {

            }
            return;
        }
    }

    private static void addCommonFields(JSONObject resp) throws JSONException {
        JSONArray arr = new JSONArray();
        for (String s : Arrays.asList(new String[]{
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")})) {
            arr.put(s);
        }
        resp.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        resp.put(StringDecoder.decode("", ""), AppState.getInstance().getHost());
        resp.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        resp.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        resp.put(StringDecoder.decode("", ""), AppHelper.getVersionName());
        resp.put(StringDecoder.decode("", ""), PermissionChecker.getNetworkName(SdkContext.getContext()));
        resp.put(StringDecoder.decode("", ""), arr);
        resp.put(StringDecoder.decode("", ""), NetworkUtils2.getNetworkType2(SdkContext.getContext()));
    }

    public static boolean isAllowedHost(Uri uri) {
        if (uri == null) {
            return false;
        }
        try {
            if (StringDecoder.decode("", "").equals(uri.getScheme())) {
                String host = uri.getHost();
                if (allowedHosts.containsKey(host)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    private JSONObject mergeExtraFields(JSONObject json) {
        if (this.extraFields != null) {
            if (json == null) {
                json = new JSONObject();
            }
            try {
                JSONObject merged = new JSONObject();
                String existing = json.optString(StringDecoder.decode("", ""), null);
                if (existing != null) {
                    merged = new JSONObject(existing);
                }
                for (Map.Entry<String, Object> e : this.extraFields.entrySet()) {
                    merged.put(e.getKey(), e.getValue());
                }
                json.put(StringDecoder.decode("", ""), merged.toString());
            } catch (Exception e) {
                DebugLog.logException();
            }
        }
        return json;
    }

    public final void sendEvent(String sessionId, JSONObject data) {
        try {
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            result.put(StringDecoder.decode("", ""), sessionId);
            if (data != null) {
                result.put(StringDecoder.decode("", ""), data);
            }
            sendToWebView(result);
        } catch (Exception e) {

        }
    }

    public final void sendCallback(String sessionId, JSONObject data) {
        try {
            if (TextUtils.isEmpty(sessionId)) {
                return;
            }
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
            result.put(StringDecoder.decode("", ""), sessionId);
            if (data != null) {
                result.put(StringDecoder.decode("", ""), data);
            }
            sendToWebView(result);
        } catch (Exception e) {
        }
    }

    private WebView getWebView() {
        return webViewRef != null ? webViewRef.get() : null;
    }

    private void sendToWebView(JSONObject json) {
        WebView wv = getWebView();
        if (wv != null) {
            String script = StringDecoder.decode("", "") + json.toString() + StringDecoder.decode("", "");
            WebViewLoader.evaluate(wv, script);
            if (DebugLog.isEnabled()) {
                DebugLog.logDebug(StringDecoder.decode("", "") + script);
            }
        }
    }

    public final void resume() {
        if (this.player != null) {
            this.player.onClick();
        }
    }

    public final void handleDeepLink(Uri uri) {
        String successUrl;
        String callbackPrefix;
        // Event hosts are reported and return; bridge hosts fall through to the callback handling below
        parsing:
        try {
            String host = uri.getHost();

            if (!StringDecoder.decode("", "").equals(host) &&
                    !StringDecoder.decode("", "").equals(host) &&
                    !StringDecoder.decode("", "").equals(host)) {
                if (!StringDecoder.decode("", "").equals(host) &&
                        !StringDecoder.decode("", "").equals(host)) {
                    return;
                }

                String urlStr = uri.toString();
                if (urlStr != null && urlStr.startsWith(StringDecoder.decode("", ""))) {
                    successUrl = StringDecoder.decode("", "");
                    callbackPrefix = StringDecoder.decode("", "");
                    break parsing;
                }
                return;
            }

            String eventName = uri.getQueryParameter(StringDecoder.decode("", ""));
            String installId = uri.getQueryParameter(StringDecoder.decode("", ""));
            String reportType = uri.getQueryParameter(StringDecoder.decode("", ""));

            long duration = 0;
            long timestamp = 0;
            try {
                timestamp = Long.parseLong(uri.getQueryParameter(StringDecoder.decode("", "")));
            } catch (Exception ignore) {

            }
            try {
                duration = Long.parseLong(uri.getQueryParameter(StringDecoder.decode("", "")));
            } catch (Exception ignore) {

            }

            String payload = uri.getQueryParameter(StringDecoder.decode("", ""));
            JSONObject json = null;
            if (!TextUtils.isEmpty(payload)) {
                try {
                    json = new JSONObject(payload);
                } catch (Exception ignore) {

                }
            }

            if (StringDecoder.decode("", "").equals(reportType)) {
                json = mergeExtraFields(json);
            }

            if (this.reporter == null) {
                installId = AppHelper.getTypeName(this.orientation);
            }

            if (json != null) {
                JSONObject deviceInfo = new JSONObject();
                try {
                    String oldStr = json.optString(StringDecoder.decode("", ""), null);
                    if (oldStr != null) {
                        deviceInfo = new JSONObject(oldStr);
                    }
                    deviceInfo.put(StringDecoder.decode("", ""), SystemInfo.buildDeviceJson(SdkContext.getContext()).toString());
                    json.put(StringDecoder.decode("", ""), deviceInfo.toString());
                    json.put(StringDecoder.decode("", ""), installId);
                    if (StringDecoder.decode("", "").equals(reportType)) {
                        String sessionId = json.optString(StringDecoder.decode("", ""));
                        double now = (double) (System.currentTimeMillis() / 1000);
                        double sessionStart = AppHelper.getJsonDouble(sessionId);
                        try {
                            double duration1 = now - sessionStart;
                            float duration2 = Double.valueOf(duration1).floatValue();
                            if (!(duration2 > 0.0f)) {
                                duration2 = 0.0f;
                            }
                            json.putOpt(StringDecoder.decode("", ""), duration2);
                        } catch (JSONException ignore) {

                        }
                    }
                } catch (JSONException ignore) {

                }
            }

            EventRecord record = new EventRecord(UUID.randomUUID().toString(), EventRecord.buildEventJson(eventName, installId, reportType, timestamp, duration, json));
            SdkContext.getRequestQueue().post(record);
            if (DebugLog.isLogging()) {
                DebugLog.logWarn(StringDecoder.decode("", ""));
            }
            return;
        } catch (Exception ex) {
            return;
        }

        try {
            String urlStr = uri.toString();
            if (!urlStr.equals(successUrl)) {
                if (urlStr.startsWith(callbackPrefix)) {
                    int start = callbackPrefix.length();
                    int amp = urlStr.indexOf('&', start);
                    if (amp > 0) {
                        String api = urlStr.substring(start, amp);
                        String userId = urlStr.substring(amp + 1);
                        String arrayCallback = StringDecoder.decode("", "");
                        if (api.equals(arrayCallback) && userId.length() > 0) {
                            handleCallbackArray(userId);
                        }
                    }
                }
                return;
            }

            WebView ban = getWebView();
            if (ban != null) {
                String jsCall = StringDecoder.decode("", "");
                WebViewLoader.evaluate(ban, jsCall);
            }
        } catch (Exception e) {
        }
    }

    private void handleCallbackArray(String base64) {
        try {
            byte[] data = Base64.decode(base64, 2);
            String json = new String(data);
            DebugLog.logInfo(json);
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                BridgeMessage bx = new BridgeMessage();
                try {
                    JSONObject item = arr.optJSONObject(i);
                    if (item != null) {
                        bx.module = item.optString(StringDecoder.decode("", ""), null);
                        bx.callbackId = item.optString(StringDecoder.decode("", ""), null);
                        bx.action = item.optString(StringDecoder.decode("", ""));
                        bx.params = item.optJSONObject(StringDecoder.decode("", ""));
                        bx.requestId = item.optInt(StringDecoder.decode("", ""));
                    }
                } catch (Throwable t) {
                }
                if (!TextUtils.isEmpty(bx.module) && !TextUtils.isEmpty(bx.action)) {
                    Message msg = this.handler.obtainMessage(11);
                    msg.obj = bx;
                    this.handler.sendMessage(msg);
                }
            }
        } catch (Exception e) {
            String msg = DebugLog.isEnabled() ? StringDecoder.decode("", "") + base64 :
                    StringDecoder.decode("", "");
            DebugLog.logError(msg);
        }
    }

    @Override
    public final void onJsonResult(String api, JSONObject data) {
        sendCallback(api, data);
    }

    public final void destroy() {
        if (this.player != null) {
            this.player.onClose();
        }
    }


    static {
        allowedHosts.put(StringDecoder.decode("", ""), Boolean.TRUE);
        allowedHosts.put(StringDecoder.decode("", ""), Boolean.TRUE);
        allowedHosts.put(StringDecoder.decode("", ""), Boolean.TRUE);
        allowedHosts.put(StringDecoder.decode("", ""), Boolean.TRUE);
        allowedHosts.put(StringDecoder.decode("", ""), Boolean.TRUE);
    }
}
