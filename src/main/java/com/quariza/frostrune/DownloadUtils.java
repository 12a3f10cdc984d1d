package com.quariza.frostrune;

import android.text.TextUtils;

import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class DownloadUtils {
	public static long getTotalLengthFromEtag(DownloadInfo2 downloadInfo) {
		try {
			String str = downloadInfo.extra;
			if (!TextUtils.isEmpty(str)) {
				long totalLength = JsonUtils.getLong(new JSONObject(str), StringDecoder.decode("", ""));
				return totalLength;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	static String buildReportJson(String category, String path, String packageName, boolean isResume) {
		JSONObject json = new JSONObject();
		try {
			json.put(StringDecoder.decode("", ""), category);
			json.put(StringDecoder.decode("", ""), path);
			json.put(StringDecoder.decode("", ""), 0);
			json.put(StringDecoder.decode("", ""), packageName);
			json.put(StringDecoder.decode("", ""), isResume);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

		static void reportTaskInfo(DownloadTaskInfo2 info, DownloadTaskInfo listener) {
		try {
			JSONObject json = new JSONObject();
			json.putOpt(StringDecoder.decode("", ""), info.getId())
				.putOpt(StringDecoder.decode("", ""), info.getSize())
				.putOpt(StringDecoder.decode("", ""), info.getTimestamp());
			JSONObject extras = info.getExtras();
			if (extras != null) {
				Iterator<String> it = extras.keys();
				while (it.hasNext()) {
					String next = it.next();
					json.put(next, extras.get(next));
				}
			}
			String str = (listener != null && listener.getPriority() == 0) ? listener.getFilePath() : StringDecoder.decode("", "");
			sendEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""), str, json);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

		static void reportTaskResult(String str, long size, DownloadTaskInfo2 event, DownloadTaskInfo info) {
		JSONObject json = null;
		try {
			if (event.getExtras() == null) {
				json = new JSONObject();
				json.putOpt(StringDecoder.decode("", ""), size);
			} else {
				json = new JSONObject(event.getExtras().toString());
				json.putOpt(StringDecoder.decode("", ""), size);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String category = TextUtils.isEmpty(info.getTitle()) ? info.getFilePath() : info.getTitle();
		ReportPayload.Builder builder = new ReportPayload.Builder();
		builder.category = category;
		builder.action = str;
		builder.encrypted = event.isEnabled();
		builder.timestamp = event.getSize();
		builder.token = event.getUserAgent();
		builder.duration = event.getTimestamp();
		builder.payload = json;
		builder.extra = info.getPayload();
		builder.tags = event.getFilters();
		builder.priority = 1;
		ReportPayload build = builder.build();
		if (info.isCancelable()) {
			AppConfig.getStatsHolder().onTaskSucceeded(build);
		} else {
			AppConfig.getStatsHolder().onTaskFailed(build);
		}
	}

	static void sendTaskEvent(String category, String label, Object obj, DownloadTaskInfo2 event) {
		dispatchEvent(null, category, label, event.isEnabled(), event.getSize(), event.getUserAgent(), event.getTimestamp(), event.getExtras(), 1, obj);
	}

	static void sendEvent(String sessionId, String category, String label, JSONObject json) {
		dispatchEvent(sessionId, category, label, false, 0, null, 0, json, 0, null);
	}

	private static void dispatchEvent(String sessionId, String category, String label, boolean isEncrypted, long value, String packageName, long duration, JSONObject payload, int level, Object extra) {
		TaskEventListener2 listener = AppConfig.getStatsHolder();
		ReportPayload.Builder builder = new ReportPayload.Builder();
		builder.sessionId = sessionId;
		builder.category = category;
		builder.action = label;
		builder.encrypted = isEncrypted;
		builder.timestamp = value;
		builder.token = packageName;
		builder.duration = duration;
		builder.payload = payload;
		builder.priority = level;
		builder.extra = extra;
		listener.onTaskFailed(builder.build());
	}

	public static void postEvent(String category, String label, boolean isEncrypted, long timestamp, String packageName, long duration, JSONObject payload, int priority) {
		dispatchEvent(null, category, label, isEncrypted, timestamp, packageName, duration, payload, priority, null);
	}

		static boolean isZeroOrOne(int value) {
		return value == 0 || value == 1;
	}

	static boolean isRewardedSuccess(DownloadTaskInfo2 info) {
		return info.isEnabled() && (info instanceof AdConfig) && info.getRetryCount() == 1;
	}

	static boolean isFailedTask(DownloadTaskInfo2 info) {
		return info != null && info.getRetryCount() == 2;
	}
}
