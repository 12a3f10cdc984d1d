package com.quariza.frostrune;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppHelper{
    private static String cachedProcessName;
    private static String cachedPackageName;
    private static String cachedVersionCode;
    private static String cachedVersionName;
    public static int getDownloadStatus(DownloadState state,
                                        boolean hasDownloadTask) {
        final boolean downloading = state != null && state.getNetworkConfig() != null && state.getNetworkConfig().isActive();
        return downloading ? (hasDownloadTask ? 0 : 1) : 3;
    }
    public static int parseTypeCode(String typeString) {
        if (typeString.equals(StringDecoder2.decode("",""))) {
            return 1;
        }
        if (typeString.equals(StringDecoder2.decode("",""))) {
            return 6;
        }
        if (typeString.equals(StringDecoder2.decode("",""))) {
            return 2;
        }
        if (typeString.equals(StringDecoder2.decode("",""))) {
            return 3;
        }
        if (typeString.equals(StringDecoder2.decode("",""))
                || typeString.equals(StringDecoder2.decode("",""))) {
            return 4;
        }
        if (typeString.equals(StringDecoder2.decode("",""))) {
            return 5;
        }
        if (typeString.equals(StringDecoder2.decode("",""))) {
            return 7;
        }
        return 1;
    }
    public static String getTypeName(int typeValue) {
        switch (typeValue) {
            case 1:
                return StringDecoder2.decode("","");
            case 2:
                return StringDecoder2.decode("","");
            case 5:
                return StringDecoder2.decode("","");
            case 6:
                return StringDecoder2.decode("","");
            case 4:
                return StringDecoder2.decode("","");
            case 3:
                return StringDecoder2.decode("","");
            case 7:
                return StringDecoder2.decode("","");
            default:
                return null;
        }
    }
    public static String getProcessName(final Context c) {
        String cached = cachedProcessName;
        if (!TextUtils.isEmpty(cached)) {
            return cached;
        }
        try {
            final int pid = android.os.Process.myPid();
            final ActivityManager manager =
                    (ActivityManager) c.getSystemService(StringDecoder2.decode("",""));
            final List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    String processName = process.processName;
                    if (DebugLog.isDebugEnabled()) {
                        StringDecoder2.decode("","");
                        DebugLog.logInfo(StringDecoder2.decode("","") + processName);
                    }
                    cached = processName;
                    cachedProcessName = cached;
                    return cached;
                }
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
        // Fall back to the command line of the current process
        cached = readProcessCmdline();
        cachedProcessName = cached;
        return cached;
    }
    public static Map<String, Object> buildEventMap(
            long reportTime,
            AdData task,
            DownloadConfig2 cfg) {
        final Map<String, Object> attrs = new HashMap<>();
        attrs.put(StringDecoder2.decode("",""), reportTime);
        if (task != null) {
            if (!TextUtils.isEmpty(task.adKey)) {
                attrs.put(StringDecoder2.decode("",""), task.adKey);
            }
            final TaskDetail detail = task.task;
            if (detail != null) {
                attrs.put(StringDecoder2.decode("",""), detail.url);
                attrs.put(StringDecoder2.decode("",""), detail.size);
            }
        }
        addVideoSize(attrs, cfg);
        return attrs;
    }
    public static Map<String, Object> buildSizeMap(
            AdData task,
            int cacheSize,
            int totalSize,
            DownloadConfig2 cfg) {
        final Map<String, Object> attrs = new HashMap<>();
        attrs.put(StringDecoder2.decode("",""), task.adKey);
        attrs.put(StringDecoder2.decode("",""), cacheSize);
        attrs.put(StringDecoder2.decode("",""), totalSize);
        final TaskDetail detail = task.task;
        if (detail != null) {
            attrs.put(StringDecoder2.decode("",""), detail.size);
            attrs.put(StringDecoder2.decode("",""), detail.url);
        }
        addVideoSize(attrs, cfg);
        return attrs;
    }
    public static Map<String, Object> buildDurationMap(
            AdData task,
            long duration,
            DownloadConfig2 cfg) {
        final Map<String, Object> attrs = new HashMap<>();
        attrs.put(StringDecoder2.decode("",""), task.adKey);
        attrs.put(StringDecoder2.decode("",""), duration);
        final TaskDetail detail = task.task;
        if (detail != null) {
            attrs.put(StringDecoder2.decode("",""), detail.size);
            attrs.put(StringDecoder2.decode("",""), detail.url);
        }
        addVideoSize(attrs, cfg);
        return attrs;
    }
    public static Map<String, Object> buildResultMap(
            boolean success,
            AdData task,
            long totalSize,
            long duration,
            String errorMsg) {
        final Map<String, Object> attrs = new HashMap<>();
        attrs.put(StringDecoder2.decode("",""), task.adKey);
        attrs.put(StringDecoder2.decode("",""), totalSize);
        final TaskDetail detail = task.task;
        if (detail != null) {
            attrs.put(StringDecoder2.decode("",""), detail.size);
            attrs.put(StringDecoder2.decode("",""), detail.url);
        }
        if (!success) {
            attrs.put(StringDecoder2.decode("",""), duration);
            attrs.put(StringDecoder2.decode("",""),
                    TextUtils.isEmpty(errorMsg) ? StringDecoder2.decode("","") : errorMsg);
        }
        return attrs;
    }
    public static void reportView(AdData task, View view) {
        final JSONObject json = parseJson(task.extraData);
        if (json != null) {
            final int typeCode = json.optInt(StringDecoder2.decode("",""), 0);
            final String uid = json.optString(StringDecoder2.decode("",""), "");
            SdkContext
                    .getDataStore()
                    .track(
                            typeCode,
                            uid,
                            task.adKey,
                            ViewUtils.captureView(view.getRootView()));
        }
    }
    private static void addVideoSize(
            Map<String, Object> target,
            DownloadConfig2 cfg) {
        if (target.containsKey(StringDecoder2.decode("","")) || cfg == null) {
            return;
        }
        try {
            if (cfg.getPlayer() != null) {
                final int width = cfg.getPlayer().getVideoWidth();
                final int height = cfg.getPlayer().getVideoHeight();
                target.put(
                        StringDecoder2.decode("",""),
                        String.format(Locale.getDefault(), StringDecoder2.decode("",""), width, height));
            }
        } catch (Throwable ignored) {}
    }
    public static boolean isAppReady() {
        return !(AppState.getInstance() == null || AppState
                .getInstance()
                .ready
                .get());
    }
    public static boolean canResolve(
            final Context context,
            final Intent i) {
        final List<ResolveInfo> resolveInfos =
                context
                        .getPackageManager()
                        .queryIntentActivities(i, PackageManager.MATCH_DEFAULT_ONLY);
        return resolveInfos != null && 0 < resolveInfos.size();
    }
    public static boolean launchApp(final Context context, String url) {
        if (null == context || TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            if (isPackageInstalled(context, url)) {
                final Intent i = getLaunchIntent(context, url);
                if (null == i) {
                    return false;
                }
                i.putExtra(StringDecoder2.decode("",""), true);
                context.startActivity(i);
                return true;
            } else {
                return false;
            }
        } catch (Throwable t) {
            return false;
        }
    }
    public static boolean isTypeNine(final AdData task) {
        return task != null && getJsonInt(task.extraData) == 9;
    }
    public static int getJsonInt(String json) {
        int value = 0;
        final JSONObject obj = parseJson(json);
        if (obj != null) {
            value = obj.optInt(StringDecoder2.decode("",""), 0);
        }
        return value;
    }
    public static Intent getLaunchIntent(
            final Context context,
            String packageName) {
        final PackageManager manager = context.getPackageManager();
        final Intent i = manager.getLaunchIntentForPackage(packageName);
        if (i == null) {
            return null;
        }
        if (!i.hasCategory(StringDecoder2.decode("",""))) {
            i.addCategory(StringDecoder2.decode("",""));
        }
        i.setPackage(null);
        i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return i;
    }
    // Reads a system property, inserts the default locale after its last separator
    // and escapes every non-printable character.
    public static String getLaunchIntentCache() {
        String property;
        try {
            property = System.getProperty(StringDecoder2.decode("",""));
        } catch (Exception e) {
            property = StringDecoder2.decode("","");
        }
        StringBuilder converter = new StringBuilder();
        String unicodestr;
        if (property == null) {
            unicodestr = "";
            return unicodestr;
        } else {
            int separatorIndex = property.lastIndexOf(StringDecoder2.decode("",""));
            if (separatorIndex != -1) {
                if (property.length() > separatorIndex) {
                    property = property.substring(0, separatorIndex + 1) + " " + Locale.getDefault().getLanguage() + StringDecoder2.decode("","") +Locale.getDefault().getCountry() + StringDecoder2.decode("","") + property.substring(separatorIndex + 1);
                }
            }
            char[] chars = property.toCharArray();

            char current;
            for (int i = 0; i < chars.length; i++) {
                current = chars[i];
                if (current > 31 && current < 127) {
                    converter.append(chars[i]);
                } else {
                    converter.append(String.format(StringDecoder2.decode("",""), (int) current));
                }
            }
            return converter.toString();
        }
    }
    public static String getInstallId(final Context context) {
        String installId = PrefsStore.getInstance(context).getString2(StringDecoder2.decode("",""), null);
        if (installId == null) {
            installId = readPropertyValue(StringDecoder2.decode("",""));
            PrefsStore.getInstance(context).putString2(StringDecoder2.decode("",""), installId);
        }
        return installId;
    }
    public static void logAdShown(final AdData task) {
        DebugLog.logInfo(StringDecoder2.decode("","") + (task == null ? null : task.adKey));
    }
    public static boolean isImageMode(final AdData task) {
        return task != null && getJsonInt(task.extraData) == 6;
    }
    public static boolean isTypeSeven(final AdData task) {
        return task != null && getJsonInt(task.extraData) == 7;
    }
    public static int getJsonType(String json) {
        int value = 0;
        final JSONObject obj = parseJson(json);
        if (obj != null) {
            value = obj.optInt(StringDecoder2.decode("",""), 0);
        }
        return value;
    }
    public static String randomUuid() {
        return UUID.randomUUID().toString();
    }
    public static String getLanguage2(final Context context) {
        String language = "";
        try {
            Locale topLocale = Build.VERSION.SDK_INT
                    >= Build.VERSION_CODES.N
                    ? context.getResources()
                    .getConfiguration()
                    .getLocales()
                    .get(0)
                    : Locale.getDefault();
            language = topLocale.getLanguage();
        } catch (Exception ex) {
            StringDecoder2.decode("","");
            DebugLog.logVerbose(ex.toString());
        }
        return language;
    }
    public static String getActionLabel(final AdData task) {
        String label = StringDecoder2.decode("","");
        boolean flag = task != null
                && task.session != null
                && !TextUtils.isEmpty(task.session.value);
        if(flag) {
            label = StringDecoder2.decode("","");
        }
        return label;
    }
    public static boolean isPackageInstalled(
            final Context context,
            final String packageName) {
        if (null == context || TextUtils.isEmpty(packageName)) {
            return false;
        }
        boolean installed = false;
        final PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            installed = null != packageInfo;
        } catch (Throwable t) {
            StringDecoder2.decode("","");
            StringDecoder2.decode("","");
            DebugLog.flushAll();
        }
        return installed;
    }
    public static long getJsonLong(String json) {
        long value = 0;
        final JSONObject obj = parseJson(json);
        if (obj != null) {
            value = obj.optLong(StringDecoder2.decode("",""), 0);
        }
        return value;
    }
    public static String generateRandomToken(){
        final SecureRandom random = new SecureRandom();
        try {
            byte[] bytes = new byte[8];
            random.nextBytes(bytes);
            final String hex = HashUtils.toHex(bytes);
            return hex;
        } catch (Exception e) {
        }
        return null;
    }
    public static String getUrl(final AdData task) {
        String url = null;

        final boolean hasUrl = task != null
                && task.session != null
                && !TextUtils.isEmpty(task.session.value);
        if(hasUrl) {
            url = task.session.value;
        }
        return url;
    }
    public static boolean openStoreUrl(
            final Context context,
            final String packageName) {
        boolean successfully = false;
        if (null != context && !TextUtils.isEmpty(packageName)) {
            try {
                Uri uri = Uri.parse(StringDecoder2.decode("","") + Uri.encode(packageName));

                final Intent intent =
                        new Intent(
                                StringDecoder2.decode("",""),
                                uri);
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                successfully = true;
            } catch (final Exception e) {
                successfully = false;
            }
        }
        return successfully;
    }
    public static int getJsonLevel(String json) {
        int value = 0;
        final JSONObject obj = parseJson(json);
        if (obj != null) {
            value = obj.optInt(StringDecoder2.decode("",""), 0);
        }
        return value;
    }
    public static double getJsonDouble(String json) {
        final JSONObject obj = parseJson(json);
        return obj != null ? obj.optDouble(StringDecoder2.decode("",""), 0.0) : 0.0;
    }
    // Returns the second whitespace-separated field of the first line containing the given name
    private static String readPropertyValue(String valuename) {
        String result = null;
        FileReader reader = null;
        BufferedReader bufferreader = null;
        try {
            reader = new FileReader(StringDecoder2.decode("",""));
            bufferreader = new BufferedReader(reader, 4096);


            String tempstring = null;
            while ((tempstring = bufferreader.readLine()) != null) {
                if (tempstring.contains(valuename)) {
                    String[] parts = tempstring.split(StringDecoder2.decode("",""));
                    StringDecoder2.decode("","");
                    DebugLog.logInfo(StringDecoder2.decode("","") + parts[1]);
                    result = parts[1];
                    return result;
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            if (null != bufferreader) {
                try {
                    bufferreader.close();
                } catch (Exception ignored) {
                }
            }
            if (null != reader) {
                try {
                    reader.close();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }
    public static synchronized String getPackageName2() {
        if (TextUtils.isEmpty(cachedPackageName)) {
            final Context context = SdkContext.getContext();
            if (null != context) {
                try {
                    final String currentPackageName = context.getPackageName();
                    cachedPackageName = currentPackageName;
                } catch (Throwable t) {
                    StringDecoder2.decode("","");
                    StringDecoder2.decode("","");
                    DebugLog.flushAll();
                }
            }
        }
        return cachedPackageName;
    }
    public static byte[] gzipCompress(String data) throws IOException {
		if (null == data || data.length() == 0) {
			return null;
		}
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(output);
		try {
			gzip.write(data.getBytes());
        } catch (Exception e) {
			DebugLog.logStop();
			return null;
		} finally {
			try {
                gzip.close();
            } catch (Exception e) {
                DebugLog.logStop();
            }
		}
		return output.toByteArray();
	}
	public static boolean matchesPattern(String input) {
		try {
			String pattern = StringDecoder2.decode("","");
			Pattern newPattern = Pattern.compile(pattern);
			Matcher matcher = newPattern.matcher(input);
			if (matcher.find()) {
				return true;
			}
		} catch (Throwable ignored) {}
		return false;
	}
	private static JSONObject parseJson(String json) {
        if (json != null) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
    public static synchronized String getVersionCode() {
        if (TextUtils.isEmpty(cachedVersionCode)) {
            final Context context = SdkContext.getContext();
            if (null != context) {
                try {
                    final String pn = getPackageName2();
                    final PackageInfo info = context.getPackageManager().getPackageInfo(pn, 0);
                    cachedVersionCode = String.valueOf(info.versionCode);
                    cachedVersionName = info.versionName;
                } catch (final Throwable t) {
                    StringDecoder2.decode("","");
                    StringDecoder2.decode("","");
                    DebugLog.flushAll();
                }
            }
        }
        return cachedVersionCode;
    }
    public static synchronized String getVersionName() {
        if (TextUtils.isEmpty(cachedVersionName)) {
            final Context context = SdkContext.getContext();
            if (null != context) {
                try {
                    final String pn = getPackageName2();
                    final PackageInfo info = context.getPackageManager().getPackageInfo(pn, 0);
                    cachedVersionCode = String.valueOf(info.versionCode);
                    cachedVersionName = info.versionName;
                } catch (final Throwable t) {
                    StringDecoder2.decode("","");
                    StringDecoder2.decode("","");
                    DebugLog.flushAll();
                }
            }
        }
        return cachedVersionName;
    }
    public static String getJsonString(String json) {
        String value = "";
        final JSONObject obj = parseJson(json);
        if (obj != null) {
            value = obj.optString(StringDecoder2.decode("",""), "");
        }
        return value;
    }
    private static String readProcessCmdline() {
        BufferedReader bufferreader = null;
        try {
            StringBuilder cmd = new StringBuilder();
            bufferreader = new BufferedReader(new InputStreamReader(new FileInputStream(StringDecoder2.decode("","") + android.os.Process.myPid() + StringDecoder2.decode("","")), StringDecoder2.decode("","")));
            // Read until the first terminating zero byte or end of stream
            for (int ch = bufferreader.read(); ch > 0; ch = bufferreader.read()) {
                cmd.append((char) ch);
            }
            if (DebugLog.isDebugEnabled()) {
                StringDecoder2.decode("","");
                DebugLog.logInfo(StringDecoder2.decode("","") + cmd.toString());
            }
            return cmd.toString();
        } catch (Throwable t) {
			return null;
		} finally {
			if (null != bufferreader) {
                try {
                    bufferreader.close();
                } catch (Exception ignored) {
                }
            }
		}
	}

}
