package com.quariza.frostrune;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.sdk.android.downloadlib.core.error.ActionException;
import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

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
            category = adConfig.getName();
         }
         if (TextUtils.isEmpty(action)) {
            action = StringDecoder.decode("", "");
         }
         DownloadUtils.sendTaskEvent(category, action, adConfig.getPayload(), taskInfo);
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
         DownloadUtils.postEvent(adConfig.getName(),
                 (success ? StringDecoder.decode("", "") : StringDecoder.decode("", "")), true, taskInfo.getSize(), taskInfo.getUserAgent(), totalBytes, extraJson, 1);
      }
   }

   private void reportFailure() {
      if (adConfig != null
              && adConfig.isEnabled()) {
         String category = adConfig.getCategory();
         String action = adConfig.getSource();
         if (TextUtils.isEmpty(category)) {
            category = adConfig.getName();
         }
         if (TextUtils.isEmpty(action)) {
            action = StringDecoder.decode("", "");
         }
         DownloadUtils.sendTaskEvent(category, action, adConfig.getPayload(), taskInfo);
      }
   }

   private void reportNetworkError() {
      if (adConfig != null
              && adConfig.isEnabled()) {
         String category = adConfig.getAuthor();
         String action = adConfig.getTarget();
         if (TextUtils.isEmpty(category)) {
            category = adConfig.getName();
         }
         if (TextUtils.isEmpty(action)) {
            action = StringDecoder.decode("", "");
         }
         DownloadUtils.sendTaskEvent(
                 category,
                 action, adConfig.getPayload(), taskInfo);
      }
   }

   /**
    * 分发状态
    */
   final void dispatchStatus(DownloadInfo2 downloadInfo2, DownloadTaskKey downloadModel, Map<Integer, TaskListener> callbackList) {
      if (callbackList.isEmpty()) {
         return;
      }
      if (downloadInfo2 == null || downloadModel == null) {
         Iterator<TaskListener> callbackIterator = callbackList.values().iterator();
         while (callbackIterator.hasNext()) {
            callbackIterator.next().onAllTasksRemoved();
         }
         return;
      }
      try {
         downloadInfo2.getCurBytes();
      } catch (Exception e) {
         e.printStackTrace();
      }
      downloadModel.update(downloadInfo2);
      Iterator<TaskListener> callbackIterator = callbackList.values().iterator();
      while (callbackIterator.hasNext()) {
         TaskListener callback = callbackIterator.next();
         switch (downloadInfo2.getStatus()) {
            case -4:
               if (JsonUtils.isApkTask(taskInfo)) {
                  downloadModel.status = -3;
                  break;
               } else {
                  callback.onAllTasksRemoved();
                  continue;
               }
            case -3:
               if (JsonUtils.isApkTask(taskInfo)) {
                  break;
               }
               callback.onTaskRemoved(downloadModel);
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
               callback.onTaskStarted(downloadModel);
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
      } catch (ActionException e) {
         switch (e.code) {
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
               reportEvent(true, e.id, taskInfo.getTimestamp(), e.packageName);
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
                  manager.pendingTasks.put(token, new LogRecord(0L, size, timestamp, token, path, userAgent, ""));
               }
               isError = true;
               break;
            case 4:
               reportEvent(false, e.id, taskInfo.getTimestamp(), e.packageName);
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
            builder.category = TextUtils.isEmpty(pkgName) ? adConfig.getName() : pkgName;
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
            public final void onProgress(DownloadInfo2 progressInfo) {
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
                     extras.put(StringDecoder.decode("", ""), progressInfo.totalBytes);
                     extras.put(StringDecoder.decode("", ""), progressInfo.chunkCount);
                     extras.put(StringDecoder.decode("", ""), progressInfo.url);
                     extras.put(StringDecoder.decode("", ""), progressInfo.getCurBytes());
                     extras.put(StringDecoder.decode("", ""), progressInfo.retriedCount);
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
               builder.category = TextUtils.isEmpty(category) ? adConfig.getName() : category;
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
         } catch (ActionException e) {
            if (e.code == 1) {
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
   final void handleStatus(DownloadInfo2 downloadInfo2) {
      if (taskInfo == null || downloadInfo2 == null
              || downloadInfo2.getId() == 0L) {
         return;
      }
      int statusCode = downloadInfo2.getStatus();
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
      if (!DownloadUtils.isRewardedSuccess(taskInfo)) {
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
            category = adConfig.getName();
         }
         if (TextUtils.isEmpty(action)) {
            action = StringDecoder.decode("", "");
         }
         DownloadUtils.sendTaskEvent(category, action, adConfig.getPayload(), taskInfo);
      }
   }

   final void reportProgress(long totalBytes) {
      if (adConfig != null
              && adConfig.isVisible()) {
         String channelId = adConfig.getLabel();
         if (TextUtils.isEmpty(channelId)) {
            channelId = StringDecoder.decode("", "");
         }
         DownloadUtils.reportTaskResult(channelId, totalBytes, taskInfo, adConfig);
      }
   }

   private void reportStatus() {
      if (adConfig != null
              && adConfig.isEnabled()) {
         String iconName = adConfig.getIconName();
         String extra = adConfig.getExtra();
         if (TextUtils.isEmpty(iconName)) {
            iconName = adConfig.getName();
         }
         if (TextUtils.isEmpty(extra)) {
            extra = StringDecoder.decode("", "");
         }
         DownloadUtils.sendTaskEvent(iconName, extra, adConfig.getPayload(), taskInfo);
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
                  category = config.getName();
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
               DownloadUtils.postEvent(category,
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
      public final void onStart(DownloadInfo2 info) {
         handleStateChange(info);
      }

      private void handleStateChange(DownloadInfo2 e) {
         Message msg = Message.obtain();
         msg.what = 3;
         msg.obj = e;
         callbackHandler.sendMessage(msg);
      }

      @Override
      public final void onCompleteFailed(DownloadInfo2 e, DownloadException t) {
         handleStateChange(e);
      }

      @Override
      public final void onPaused(DownloadInfo2 info) {
         handleStateChange(info);
      }

      @Override
      public final void onCompleted(DownloadInfo2 info) {
         handleStateChange(info);
      }

      @Override
      public final void onCanceled(DownloadInfo2 info) {
         handleStateChange(info);
      }

      @Override
      public final void onRetry(DownloadInfo2 info) {
         handleStateChange(info);
      }

      @Override
      public final void onWaiting(DownloadInfo2 info) {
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
      void onProgress(DownloadInfo2 progressData);
   }

   final void setTaskInfo(DownloadTaskInfo2 taskInfo) {
      this.taskInfo = taskInfo;
      this.downloadRequest = taskInfo.getConfig();
   }

   static final class Dispatcher implements ResultCallback {
      final ResultCallback callback;
      final DownloadController controller;

      Dispatcher(DownloadController controller, ResultCallback callback) {
         this.controller = controller;
         this.callback = callback;
      }

      @Override
      public final void onComplete() {
         callback.onComplete();
      }

      @Override
      public final void onError(String reason) {
         AppConfig.getTaskScheduler().showToast(AppConfig.getContext(),
                 StringDecoder.decode("", ""));
         DownloadController sender = controller;
         if (sender.adConfig != null &&
                 sender.adConfig.isEnabled()) {
            String channel = sender.adConfig.getVersion();
            String action = sender.adConfig.getState();
            if (TextUtils.isEmpty(channel)) {
               channel = sender.adConfig.getName();
            }
            if (TextUtils.isEmpty(action)) {
               action = StringDecoder.decode("", "");
            }
            DownloadUtils.sendTaskEvent(channel, action, sender.adConfig.getPayload(), sender.taskInfo);
         }
         callback.onError(reason);
      }
   }

   static final class RegistryCallback implements CallbackRegistry.ResultCallback {
      final ResultCallback callback;
      final DownloadController controller;

      RegistryCallback(DownloadController controller, ResultCallback callback) {
         this.controller = controller;
         this.callback = callback;
      }

      @Override
      public final void onResult() {
         if (TextUtils.equals(controller.taskInfo.getUrlString(), DownloadEventHandler2.getInstance().getConfig().key)) {
            controller.adConfig = DownloadEventHandler2.getInstance().getConfig().entry;
            controller.setStrategy(DownloadEventHandler2.getInstance().getConfig().callback);
         }
         DownloadEventHandler2.Config pending = DownloadEventHandler2.getInstance().getConfig();
         pending.key = null;
         pending.entry = null;
         pending.callback = null;
         if (callback != null) {
            callback.onComplete();
         }
      }

      @Override
      public final void onResult(String reason) {
         if (TextUtils.equals(controller.taskInfo.getUrlString(), DownloadEventHandler2.getInstance().getConfig().key)) {
            controller.adConfig = DownloadEventHandler2.getInstance().getConfig().entry;
            controller.setStrategy(DownloadEventHandler2.getInstance().getConfig().callback);
         }
         DownloadEventHandler2.Config pending = DownloadEventHandler2.getInstance().getConfig();
         pending.key = null;
         pending.entry = null;
         pending.callback = null;
         if (callback != null) {
            callback.onError(reason);
         }
      }
   }

   // 获取下载线程数
   static final class DownloadStatusCallback implements IndexResolver {
      final DownloadController controller;

      DownloadStatusCallback(DownloadController controller) {
         this.controller = controller;
      }

      @Override
      public final int resolve(long taskId) {
         if (AppConfig.isPluginEnabled()
                 && JsonUtils.isDeepLinkScheme(controller.taskInfo.getUrlString())) {
            return AppConfig.getThreadLimit((int) (taskId / 1048576L));
         } else {
            return 1;
         }
      }
   }
}
