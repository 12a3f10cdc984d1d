package com.quariza.frostrune;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.sdk.android.downloadlib.a.b.a;
import com.sdk.android.socialbase.downloader.info.c;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class DownloadController implements CallbackHandler.MessageListener {
   int strategyType;
   boolean started = false;
   LogRecord downloadRequest;
   private final CallbackHandler handler = new CallbackHandler(Looper.getMainLooper(), this);
   ViewMetrics strategy;
   DownloadTaskInfo adConfig;
   ProgressListener progressListener;
   DownloadTaskInfo2 taskInfo;

   /**
    * 延迟发送检查消息
    */
   private void scheduleDelayedCheck() {
      if (handler == null) {
         return;
      }
      Message message = Message.obtain();
      message.what = 1;
      handler.sendMessageDelayed(message, 1200);
   }

   private void reportError() {
      if (adConfig != null
              && adConfig.isEnabled()) {
         String category = adConfig.getSummary();
         String action = adConfig.getFooter();
         if (TextUtils.isEmpty(category)) {
            category = adConfig.getKey();
         }
         if (TextUtils.isEmpty(action)) {
            action = StringDecoder.decode("", "");
         }
         DownloadUtils.sendEvent(category, action, adConfig.getPayload(), taskInfo);
      }
   }

   /**
    * 上报结果事件
    */
   private void reportEvent(boolean success, long downloadSpeed, long totalBytes, String filePath) {
      if (adConfig != null
              && adConfig.isEnabled()) {
         JSONObject extraJson = null;
         try {
            extraJson = taskInfo.getExtras() != null
                    ? new JSONObject(taskInfo.getExtras().toString())
                    : new JSONObject();
         } catch (JSONException e) {
            extraJson = new JSONObject();
         }
         if (!TextUtils.isEmpty(filePath)) {
            try {
               extraJson.put(StringDecoder.decode("", ""), filePath);
               extraJson.put(StringDecoder.decode("", ""), downloadSpeed);
            } catch (JSONException e) {
               e.printStackTrace();
            }
         }
         DownloadUtils.sendDetailedEvent(adConfig.getKey(),
                 (success ? StringDecoder.decode("", "") : StringDecoder.decode("", "")), true, taskInfo.getSize(), taskInfo.getUserAgent(), totalBytes, extraJson, 1);
      }
   }

   private void reportFailure() {
      if (adConfig != null
              && adConfig.isEnabled()) {
         String category = adConfig.getCategory();
         String action = adConfig.getSource();
         if (TextUtils.isEmpty(category)) {
            category = adConfig.getKey();
         }
         if (TextUtils.isEmpty(action)) {
            action = StringDecoder.decode("", "");
         }
         DownloadUtils.sendEvent(category, action, adConfig.getPayload(), taskInfo);
      }
   }

   private void reportNetworkError() {
      if (adConfig != null
              && adConfig.isEnabled()) {
         String category = adConfig.getAuthor();
         String action = adConfig.getTarget();
         if (TextUtils.isEmpty(category)) {
            category = adConfig.getKey();
         }
         if (TextUtils.isEmpty(action)) {
            action = StringDecoder.decode("", "");
         }
         DownloadUtils.sendEvent(
                 category,
                 action, adConfig.getPayload(), taskInfo);
      }
   }

   /**
    * 分发状态
    */
   final void dispatchStatus(c downloadInfo2, DownloadTaskKey downloadModel, Map<Integer, TaskListener> callbackList) {
      if (callbackList.isEmpty()) {
         return;
      }
      if (downloadInfo2 == null || downloadModel == null) {
         Iterator<TaskListener> callbackIterator = callbackList.values().iterator();
         while (callbackIterator.hasNext()) {
            callbackIterator.next().onTaskError();
         }
         return;
      }
      try {
         downloadInfo2.އ();
      } catch (Exception e) {
         e.printStackTrace();
      }
      downloadModel.update(downloadInfo2);
      Iterator<TaskListener> callbackIterator = callbackList.values().iterator();
      while (callbackIterator.hasNext()) {
         TaskListener callback = callbackIterator.next();
         switch (downloadInfo2.ރ()) {
            case -4:
               if (JsonUtils.isApkTask(taskInfo)) {
                  downloadModel.status = -3;
                  break;
               } else {
                  callback.onTaskError();
                  continue;
               }
            case -3:
               if (JsonUtils.isApkTask(taskInfo)) {
                  break;
               }
               callback.onTaskFinished(downloadModel);
               continue;
            case -2:
               callback.onTaskPaused(downloadModel);
               continue;
            case -1:
               callback.onTaskCompleted(downloadModel);
               continue;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 7:
            case 8:
               callback.onTaskRunning(downloadModel);
               continue;
            default:
               continue;
         }
         callback.onTaskCancelled(downloadModel);
      }
   }

   /**
    * 立即启动
    */
   final boolean launch(Context activity) {
      if (activity == null) {
         return false;
      }

      boolean isError = false;
      String uri = downloadRequest == null ? "" : downloadRequest.title;
      try {
         String scheme = TextUtils.isEmpty(uri) ? null : Uri.parse(uri).getScheme();
         boolean isMarketLink = !TextUtils.isEmpty(uri)
                 && (this.strategy.getHeight() == 2
                 || this.strategy.getHeight() == 3)
                 && TextUtils.equals(scheme, StringDecoder.decode("", ""));
         if (isMarketLink) {
            if (!JsonUtils.isApkTask(taskInfo)) {
               if (strategy.getHeight() == 2 || strategy.getHeight() == 3) {
                  JsonUtils.openMarketPage(activity, uri);
               }
            } else {
               JsonUtils.installApk(activity, this.taskInfo);
            }
         } else {
            JsonUtils.openWithTask(activity, uri, this.taskInfo);
         }
      } catch (a e) {
         switch (e.a) {
            case 1:
               reportNetworkError();
               AppConfig.getAnalytics();
               isError = true;
               break;
            case 2:
               reportFailure();
               AppConfig.getAnalytics();
               isError = true;
               break;
            case 3:
               reportProgress(2);
               reportEvent(true, e.b, taskInfo.getTimestamp(), e.c);
               AppConfig.getAnalytics();
               AdReportManager manager = AdReportManager.getInstance();
               long size = taskInfo.getSize();
               long timestamp = taskInfo.getTimestamp();
               String userAgent = taskInfo.getUserAgent();
               String path = taskInfo.getPath();
               String token = taskInfo.getToken();
               if (!TextUtils.isEmpty(token)) {
                  if (manager.pendingTasks == null) {
                     manager.pendingTasks = new HashMap<>();
                  }
                  manager.pendingTasks.put(token, new PendingTask(0L, size, timestamp, token, path, userAgent, ""));
               }
               isError = true;
               break;
            case 4:
               reportEvent(false, e.b, taskInfo.getTimestamp(), e.c);
               break;
            default:
               isError = false;
         }
         return isError;
      }
      return false;
   }

   /**
    * 报告状态事件
    */
   final void sendStatusEvent(String pkgName) {
      if (adConfig != null
              && adConfig.isEnabled()) {
         if (TextUtils.isEmpty(null)) {
            pkgName = adConfig.getDescription();
         }
         String action = adConfig.getTag();
         JSONObject extras = new JSONObject();
         if (AppConfig.getStatsHolder() != null) {
            TaskEventListener2 statsHolder = AppConfig.getStatsHolder();
            ReportPayload.Builder builder = new ReportPayload.Builder();
            builder.category = TextUtils.isEmpty(pkgName) ? adConfig.getKey() : pkgName;
            builder.action = TextUtils.isEmpty(action) ? StringDecoder.decode("", "") : action;
            builder.encrypted = taskInfo.isEnabled();
            builder.timestamp = taskInfo.getSize();
            builder.token = taskInfo.getUserAgent();
            builder.duration = taskInfo.getTimestamp();
            builder.payload = extras;
            builder.priority = 1;
            builder.extra = adConfig.getPayload();
            ReportPayload payload = builder.build();
            statsHolder.onTaskFailed(payload);
         }
      }
   }

   final void initProgressListener() {
      if (progressListener == null) {
         progressListener = new ProgressListener() {
            @Override
            public final void onProgress(c progressInfo) {
               if (adConfig == null) {
                  return;
               }
               boolean enabled = adConfig.isEnabled();
               if (!enabled) {
                  return;
               }
               JSONObject extras = new JSONObject();
               try {
                  JSONObject jsonObject = taskInfo.getExtras();
                  if (jsonObject != null) {
                     JsonUtils.mergeJson(jsonObject, extras);
                  }
                  if (progressInfo != null
                          && taskInfo.isEnabled()) {
                     extras.put(StringDecoder.decode("", ""), progressInfo.ޠ);
                     extras.put(StringDecoder.decode("", ""), progressInfo.ޟ);
                     extras.put(StringDecoder.decode("", ""), progressInfo.ށ);
                     extras.put(StringDecoder.decode("", ""), progressInfo.ހ());
                     extras.put(StringDecoder.decode("", ""), progressInfo.ޜ);
                     extras.put(StringDecoder.decode("", ""), 1);
                  } else {
                     extras.put(StringDecoder.decode("", ""), 2);
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }
               String category = adConfig.getDescription();
               String tag = adConfig.getTag();
               TaskEventListener2 holder = AppConfig.getStatsHolder();
               ReportPayload.Builder builder = new ReportPayload.Builder();
               builder.category = TextUtils.isEmpty(category) ? adConfig.getKey() : category;
               builder.action = TextUtils.isEmpty(tag) ? StringDecoder.decode("", "") : tag;
               builder.encrypted = taskInfo.isEnabled();
               builder.timestamp = taskInfo.getSize();
               builder.token = taskInfo.getUserAgent();
               builder.duration = taskInfo.getTimestamp();
               builder.payload = extras;
               builder.priority = 1;
               builder.extra = adConfig == null ? null : adConfig.getPayload();
               ReportPayload payload = builder.build();
               holder.onTaskFailed(payload);
            }
         };
      }
   }

   /**
    * 尝试打开链接
    */
   final boolean tryStartDownload(Context activity) {
      if (activity != null && downloadRequest != null) {
         String uri = downloadRequest.title;
         if (TextUtils.isEmpty(uri)) {
            return false;
         }
         try {
            JsonUtils.openDeepLink(activity, uri, taskInfo.getToken());
         } catch (a e) {
            if (e.a == 1) {
               reportNetworkError();
               AppConfig.getAnalytics();
               return true;
            }
         }
      }
      return false;
   }

   /**
    * 处理下载状态
    */
   final void handleStatus(c downloadInfo2) {
      if (taskInfo == null || downloadInfo2 == null
              || downloadInfo2.ؠ() == 0L) {
         return;
      }
      int statusCode = downloadInfo2.ރ();
      switch (statusCode) {
         case -4:
         case -1:
            if (DownloadUtils.isFailedTask(taskInfo)) {
               sendStatusEvent(null);
            } else {
               initProgressListener();
            }
            if (adConfig != null && adConfig.isResumable()) {
               DownloadRecordStore store = DownloadRecordStore.getInstance();
               store.sendReport(new TaskInfo2(taskInfo));
            }
            break;
         case -3:
            if (JsonUtils.isApkTask(taskInfo)) {
               reportFailure();
            } else {
               reportError();
               scheduleDelayedCheck();
            }
            break;
         case -2:
            reportComplete();
            break;
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
         case 7:
         case 8:
            reportStatus();
            break;
      }
      if (statusCode == -1 || statusCode == -4) {
         reportProgress(2);
         return;
      }
      if (!DownloadUtils.isRetryable(taskInfo)) {
         return;
      }
      reportProgress(2);
   }

   private void reportComplete() {
      if (adConfig != null
              && adConfig.isEnabled()) {
         String category = adConfig.getPackageName();
         String action = adConfig.getHeader();
         if (TextUtils.isEmpty(category)) {
            category = adConfig.getKey();
         }
         if (TextUtils.isEmpty(action)) {
            action = StringDecoder.decode("", "");
         }
         DownloadUtils.sendEvent(category, action, adConfig.getPayload(), taskInfo);
      }
   }

   final void reportProgress(long totalBytes) {
      if (adConfig != null
              && adConfig.isVisible()) {
         String channelId = adConfig.getLabel();
         if (TextUtils.isEmpty(channelId)) {
            channelId = StringDecoder.decode("", "");
         }
         DownloadUtils.sendProgress(channelId, totalBytes, taskInfo, adConfig);
      }
   }

   private void reportStatus() {
      if (adConfig != null
              && adConfig.isEnabled()) {
         String iconName = adConfig.getIconName();
         String extra = adConfig.getExtra();
         if (TextUtils.isEmpty(iconName)) {
            iconName = adConfig.getKey();
         }
         if (TextUtils.isEmpty(extra)) {
            extra = StringDecoder.decode("", "");
         }
         DownloadUtils.sendEvent(iconName, extra, adConfig.getPayload(), taskInfo);
      }
   }

   /**
    * 处理消息
    */
   @Override
   public final void handleMessage(Message message) {
      switch (message.what) {
         case 1:
            if (adConfig == null
                    || !adConfig.isEnabled()) {
               break;
            }
            Checkable downloader = AppConfig.getAdSlot();
            if (downloader == null
                    || !downloader.isAvailable()) {
               break;
            }
            DownloadRecordStore.getInstance();
            DownloadTaskInfo config = adConfig;
            DownloadTaskInfo2 key = taskInfo;
            SharedPreferences prefs = AppConfig.getContext()
                    .getSharedPreferences(StringDecoder.decode("", ""), 0);
            String jsonData = prefs.getString(String.valueOf(key.getSize()), "");
            TaskInfo2 resumeData = null;
            try {
               String category = config.getSummary();
               String tag = StringDecoder.decode("", "");
               if (!TextUtils.isEmpty(jsonData)) {
                  resumeData = TaskInfo2.fromJson(new JSONObject(jsonData));
               }
               String action = config.getFooter();
               if (TextUtils.isEmpty(category)) {
                  category = config.getKey();
               }
               if (TextUtils.isEmpty(action)) {
                  action = StringDecoder.decode("", "");
               }
               JSONObject extraJson = null;
               long sizeVal = 0;
               boolean resumeEnabled = false;
               String authToken = null;
               long startTime = 0;
               if (resumeData == null) {
                  extraJson = key.getExtras();
                  if (extraJson == null) {
                     extraJson = new JSONObject();
                  }
                  sizeVal = key.getSize();
                  resumeEnabled = key.isEnabled();
                  authToken = key.getUserAgent();
                  startTime = key.getTimestamp();
               } else {
                  extraJson = resumeData.extras != null ? resumeData.extras : new JSONObject();
                  sizeVal = resumeData.size;
                  resumeEnabled = resumeData.enabled;
                  authToken = resumeData.filePath;
                  startTime = resumeData.totalBytes;
               }
               extraJson.put(StringDecoder.decode("", ""), category);
               extraJson.put(StringDecoder.decode("", ""), action);
               DownloadUtils.sendDetailedEvent(category,
                       tag, resumeEnabled, sizeVal, authToken, startTime, extraJson, 1);
               break;
            } catch (Exception e) {
               e.printStackTrace();
            }
         default:
            return;
      }
   }

   /**
    * 分发器
    */
   static final class CallbackForwarder extends DownloadLogger {
      private CallbackHandler callbackHandler;

      CallbackForwarder(CallbackHandler handler) {
         this.callbackHandler = handler;
      }

      @Override
      public final void onStarted(c info) {
         handleStateChange(info);
      }

      private void handleStateChange(c e) {
         Message msg = Message.obtain();
         msg.what = 3;
         msg.obj = e;
         callbackHandler.sendMessage(msg);
      }

      @Override
      public final void onFailed(c e, com.sdk.android.socialbase.downloader.d.a t) {
         handleStateChange(e);
      }

      @Override
      public final void onPaused(c info) {
         handleStateChange(info);
      }

      @Override
      public final void onCompleted(c info) {
         handleStateChange(info);
      }

      @Override
      public final void onCanceled(c info) {
         handleStateChange(info);
      }

      @Override
      public final void onRetry(c info) {
         handleStateChange(info);
      }

      @Override
      public final void onWaiting(c info) {
         handleStateChange(info);
      }
   }

   // 设置状态策略
   final void setStrategy(ViewMetrics strategy) {
      this.strategy = strategy;
      this.strategyType = strategy.getType();
   }

   // 进度监听器
   public interface ProgressListener {
      void onProgress(c progressData);
   }

   final void setTaskInfo(DownloadTaskInfo2 taskInfo) {
      this.taskInfo = taskInfo;
      this.downloadRequest = taskInfo.getConfig();
   }
}
