package com.quariza.frostrune;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.sdk.android.socialbase.downloader.info.ChunkInfo;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class DownloadController2 implements PlaybackController, CallbackHandler.MessageListener {
  private static final String TAG = "দ";

  /**
   * Message handler for download progress and status updates
   */
  final CallbackHandler handler = new CallbackHandler(Looper.getMainLooper(), this);

  /**
   * Map from {@code listener id} to {@link TaskListener} instances
   */
  Map<Integer, TaskListener> taskListeners = new ConcurrentHashMap<>();

  /**
   * Lazily created result handed to the listeners
   */
  private DownloadTaskKey downloadResult;

  /**
   * Flag indicating whether download operation is currently running
   */
  private boolean running;

  /**
   * Timestamp of when the last listener was removed
   */
  private long lastStopTime;

  /**
   * AsyncTask for loading current download information
   */
  private LoadTask loadTask;

  /**
   * Progress listener for download events
   */
  DownloadEventListener progressReporter;

  /**
   * Map of task ID to {@link DownloadTaskInfo2} instances
   */
  private Map<Long, DownloadTaskInfo2> tasksById;

  /**
   * Current task ID representing the active download
   */
  private long currentTaskId;

  /**
   * Current download task information holder
   */
  DownloadTaskInfo2 currentTask;

  /**
   * Download parameters holder for tracking download state
   */
  DownloadController taskParams;

  /**
   * Configuration objects, replaced by defaults when not set
   */
  private DownloadTaskInfo networkConfig;
  private ViewMetrics scheduler;

  /**
   * Current download information
   */
  DownloadInfo2 downloadInfo;

  /**
   * Whether the network config's download mode is 0
   */
  private boolean firstRun;

  /**
   * Initializes instance variables with default values
   */
  {
    currentTaskId = -1L;
    tasksById = new ConcurrentHashMap<>();
    progressReporter = new DownloadController.CallbackForwarder(handler);
  }

  /**
   * Starts a new download for the current task and notifies the listeners.
   */
  private void performDownload() {
    for (TaskListener listener : taskListeners.values()) {
      DownloadTaskInfo2 task = currentTask;
      getScheduler();
      listener.onTaskUpdated(task);
    }

    DownloadController controller = taskParams;
    Context context = AppConfig.getContext();
    DownloadEventListener eventListener = progressReporter;
    int downloadId;
    if (context == null) {
      downloadId = 0;
    } else {
      Map<String, String> headerMap = controller.taskInfo.getHeaders();
      List<ChunkInfo> headers = new ArrayList<>();
      if (headerMap != null) {
        for (Map.Entry<String, String> entry : headerMap.entrySet()) {
          if (entry != null) {
            headers.add(new ChunkInfo(entry.getKey(), entry.getValue()));
          }
        }
      }

      DownloadTaskConfig model = new DownloadTaskConfig(context, controller.taskInfo.getUrlString());
      model.url = controller.taskInfo.getName();
      model.extraJson = DownloadUtils.buildReportJson(String.valueOf(controller.taskInfo.getSize()),
          controller.taskInfo.getPath(), controller.taskInfo.getUserAgent(),
          controller.strategy != null && controller.strategy.isReportEnabled());
      model.mimeType = controller.taskInfo.getMimeType();
      model.chunks = headers;
      model.forceCallback = controller.taskInfo.isShowNotification();
      model.needWifi = controller.taskInfo.isNeedWifi();
      model.savePath = controller.taskInfo.getSavePath();
      model.eventListener = eventListener;
      model.mimeType = StringDecoder.decode("", "");
      model.fileName = controller.taskInfo.getFileName();
      model.md5 = controller.taskInfo.getMd5();
      model.autoInstall = controller.taskInfo.getAutoInstall();
      model.token = controller.taskInfo.getToken();
      model.tag = 1000;
      model.groupName = 100;
      model.resumeEnabled = true;
      model.autoRetry = true;
      model.extraFlag = AppConfig.getJsonConfig().optInt(StringDecoder.decode("", ""), 0) == 1;
      model.additionalFlag = AppConfig.getJsonConfig().optInt(StringDecoder.decode("", ""), 0) == 1;
      model.fileInfo = new DownloadController.DownloadStatusCallback(controller);

      boolean showToast = controller.taskInfo.isShowToast();
      boolean fullNotice = controller.taskInfo != null
          && controller.taskInfo.isEnabled()
          && controller.taskInfo.getSize() > 0L
          && !TextUtils.isEmpty(controller.taskInfo.getName())
          && !TextUtils.isEmpty(controller.taskInfo.getUrlString())
          && controller.strategy != null
          && controller.strategy.isEnhanced();
      JSONObject extras = controller.taskInfo.getExtras();

      if (!TextUtils.isEmpty(model.taskKey) && model.context != null) {
        if (model.context != null && extras != null) {
          try {
            String logExtra = extras.optString(StringDecoder.decode("", ""));
            JSONObject params = extras.optJSONObject(StringDecoder.decode("", ""));
            if (!TextUtils.isEmpty(logExtra)) {
              DownloadUtils.sendEvent(StringDecoder.decode("", ""),
                  StringDecoder.decode("", ""), logExtra, params);
            }
          } catch (Exception ignored) {
            // logging failures do not stop the download
          }
        }
        downloadId = DownloadManagerHelper.getInstance().startTask(model);
        if (showToast) {
          AppConfig.getTaskScheduler().showToast(model.context,
              StringDecoder.decode(fullNotice
                  ? ""
                  : "", ""));
        }
      } else {
        downloadId = 0;
      }

      if (controller.adConfig != null && controller.adConfig.isEnabled()) {
        DownloadUtils.reportTaskInfo(controller.taskInfo, controller.adConfig);
      }
    }

    if (downloadId != 0) {
      if (downloadInfo == null) {
        if (DownloadUtils.isFailedTask(currentTask)) {
          taskParams.sendStatusEvent((String) null);
        } else {
          taskParams.initProgressListener();
        }
      }
      taskParams.handleStatus(downloadInfo);

      // Record the download if enabled in the config
      if (getNetworkConfig().isResumable()) {
        DownloadRecordStore.getInstance().sendReport(new TaskInfo2(currentTask));
      }
    } else {
      // Report the failed start to the listeners
      DownloadInfo2 failedInfo = new DownloadInfo2.Builder(currentTask.getUrlString()).build();
      failedInfo.setStatus(-1);
      Message message = Message.obtain();
      message.what = 3;
      message.obj = failedInfo;
      handler.sendMessage(message);

      DownloadController failedController = taskParams;
      if (failedController.adConfig != null && failedController.adConfig.isEnabled()) {
        String tag = failedController.adConfig.getMimeType();
        String label = failedController.adConfig.getError();
        DownloadUtils.sendTaskEvent(
            TextUtils.isEmpty(tag) ? StringDecoder.decode("", "") : tag,
            TextUtils.isEmpty(label) ? StringDecoder.decode("", "") : label,
            failedController.adConfig.getPayload(), failedController.taskInfo);
      }
    }

    DownloadController finalController = taskParams;
    if (downloadInfo == null && finalController.strategy != null && finalController.strategy.getActionMode() == 1) {
      AppConfig.reset();
      AppConfig.getContext();
      getScheduler();
      getNetworkConfig();
    }
  }

  /**
   * Gets or creates the download parameters holder.
   *
   * @return Download parameters holder
   */
  private DownloadController getTaskParams() {
    if (taskParams == null) {
      taskParams = new DownloadController();
    }
    return taskParams;
  }

  /**
   * Gets the current network download configuration.
   *
   * @return Network download configuration info
   */
  final DownloadTaskInfo getNetworkConfig() {
    return networkConfig == null ? new DefaultNetworkConfig() : networkConfig;
  }

  /**
   * Gets the download scheduler configuration.
   *
   * @return Download scheduler configuration info
   */
  final ViewMetrics getScheduler() {
    return scheduler == null ? new TaskOptions() : scheduler;
  }

  /**
   * Gets or creates the download result holder.
   *
   * @return Download result holder
   */
  private DownloadTaskKey getDownloadResult() {
    if (downloadResult == null) {
      downloadResult = new DownloadTaskKey();
    }
    return downloadResult;
  }

  @Override
  public final PlaybackController setListener(int listenerId, TaskListener taskListener) {
    if (taskListener != null) {
      taskListeners.put(listenerId, taskListener);
    }
    return this;
  }

  @Override
  public final PlaybackController setInfo(DownloadTaskInfo config) {
    this.networkConfig = config;
    this.firstRun = getNetworkConfig().getPriority() == 0;
    getTaskParams().adConfig = getNetworkConfig();
    return this;
  }

  @Override
  public final PlaybackController setMetrics(ViewMetrics scheduler) {
    this.scheduler = scheduler;
    getTaskParams().setStrategy(getScheduler());
    return this;
  }

  @Override
  public final PlaybackController setInfo2(DownloadTaskInfo2 task) {
    if (task != null) {
      tasksById.put(task.getSize(), task);
      currentTask = task;
      if (DownloadUtils.isFailedTask(task)) {
        ((DownloadTaskModel) task).modelType = 3L;
      }
      getTaskParams().setTaskInfo(currentTask);
    }
    return this;
  }

  @Override
  public final void start() {
    running = true;
    if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
      loadTask.cancel(true);
    }

    loadTask = new LoadTask();
    AsyncTaskExecutor.execute(loadTask, new String[] { currentTask.getUrlString(), currentTask.getToken() });
  }

  @Override
  public final void handleMessage(Message message) {
    if (message == null || !running || taskListeners.isEmpty()) {
      return;
    }

    // Store download info if this is an info update message
    if (message.what == 3) {
      downloadInfo = (DownloadInfo2) message.obj;
    }

    DownloadController controller = taskParams;
    Context context = AppConfig.getContext();
    DownloadTaskKey result = getDownloadResult();
    Map<Integer, TaskListener> listeners = taskListeners;
    if (message != null && listeners != null && !listeners.isEmpty() && message.obj != null && message.what == 3) {
      DownloadInfo2 info = (DownloadInfo2) message.obj;
      result.update(info);
      int state = StatusMapper.toState(info.getStatus());
      if (info.totalBytes > 0L) {
        info.getCurBytes();
      }

      // Dispatch the state to every registered listener
      for (TaskListener listener : listeners.values()) {
        switch (state) {
          case 1:
            if (controller.progressListener != null && info != null && info.totalBytes > 0L) {
              controller.progressListener.onProgress(info);
              controller.progressListener = null;
            }
            listener.onTaskStarted(result);
            break;
          case 2:
            listener.onTaskPaused(result);
            break;
          case 3:
            if (info.getStatus() == -4) {
              listener.onAllTasksRemoved();
            } else if (info.getStatus() == -1) {
              listener.onTaskCompleted(result);
            } else if (info.getStatus() == -3) {
              if (PackageUtils.isPackageInstalled(context, controller.taskInfo.getToken())) {
                listener.onTaskCancelled(result);
              } else {
                if (controller.strategy != null && controller.strategy.isReportEnabled()) {
                  InstallReporter.getInstance().onDownloadFinished(info.getId(), controller.taskInfo.getSize(),
                      controller.taskInfo.getPath(), controller.taskInfo.getToken(), controller.taskInfo.getName(),
                      controller.taskInfo.getUserAgent(), info.savePath);
                }
                listener.onTaskRemoved(result);
              }
            }
            break;
          default:
            break;
        }
      }
    }
  }

  @Override
  public final boolean seek(int listenerId) {
    // Remove listener by ID or clear all if ID is 0
    if (listenerId == 0) {
      taskListeners.clear();
    } else {
      taskListeners.remove(Integer.valueOf(listenerId));
    }

    // Check if all listeners have been removed
    if (taskListeners.isEmpty()) {
      running = false;
      lastStopTime = System.currentTimeMillis();

      Context context = AppConfig.getContext();
      if (context != null && downloadInfo != null) {
        DownloadFacade.initialize(context);
        DownloadFacade.markFinished(downloadInfo.getId());
      }
      if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
        loadTask.cancel(true);
      }

      // Finish download task and clean up resources
      DownloadController controller = taskParams;
      DownloadInfo2 info = downloadInfo;
      controller.started = false;
      if (controller.progressListener != null) {
        controller.progressListener.onProgress(info);
        controller.progressListener = null;
      }
      handler.removeCallbacksAndMessages(null);
      downloadResult = null;
      downloadInfo = null;
      tasksById.clear();
      return true;
    }
    return false;
  }

  @Override
  public final void release() {
    Context context = AppConfig.getContext();
    if (context == null) {
      return;
    }

    // Cancel download and clean up resources
    if (downloadInfo != null) {
      // Notify config of cancellation if available
      DownloadEventListener2 config = DownloadManagerHelper.getInstance().config;
      if (config != null) {
        config.onInfoUpdated(downloadInfo);
      }

      // Cancel notification
      DownloadNotificationManager.getInstance().cancelTask(downloadInfo.getId());

      // Stop the download task
      DownloadFacade.initialize(context);
      DownloadFacade.pauseTask(downloadInfo.getId());
    }
  }

  @Override
  public final boolean isPlaying() {
    return running;
  }

  @Override
  public final long getPosition() {
    return lastStopTime;
  }

  @Override
  public final void pause() {
    DownloadController controller = taskParams;
    Context context = AppConfig.getContext();

    boolean firstRun = this.firstRun;
    boolean strategyValid = DownloadUtils.isZeroOrOne(controller.strategyType);

    // Nothing more to do if the app could be opened directly
    if ((strategyValid && controller.launch(context))
        || (!firstRun && controller.strategyType == 2 && controller.tryStartDownload(context))) {
      return;
    }

    DownloadTaskInfo2 taskInfo = tasksById.get(0L);
    if (taskInfo != null) {
      currentTask = taskInfo;
      currentTaskId = 0L;
      getTaskParams().setTaskInfo(currentTask);
    }

    DownloadController checkController = taskParams;
    if (!JsonUtils.isApkTask(checkController.taskInfo) || DownloadUtils.isZeroOrOne(checkController.strategyType)
        || !this.firstRun) {

      // Decide whether the existing download can be resumed
      DownloadInfo2 currentDownload = downloadInfo;
      boolean resume = false;
      if (currentDownload != null) {
        if (currentDownload.getStatus() == -3) {
          resume = true;
        } else {
          DownloadFacade.initialize(AppConfig.getContext());
          resume = DownloadFacade.isRunning(downloadInfo.getId());
        }
      }

      if (resume) {
        // Resume existing download
        taskParams.handleStatus(downloadInfo);
        DownloadManagerHelper.getInstance();
        DownloadManagerHelper.handleTaskAction(AppConfig.getContext(), downloadInfo.getId(), downloadInfo.getStatus());
        if (downloadInfo.getId() != 0 && progressReporter != null) {
          DownloadFacade.initialize(AppConfig.getContext());
          DownloadFacade.registerListener(downloadInfo.getId(), progressReporter);
        }
        if (downloadInfo.getStatus() == -3) {
          DownloadController controller2 = taskParams;
          if (DownloadUtils.isFailedTask(controller2.taskInfo) && !JsonUtils.isApkTask(controller2.taskInfo)) {
            DownloadEventHandler2 handler = DownloadEventHandler2.getInstance();
            String key = controller2.taskInfo.getToken();
            long timestamp = controller2.taskInfo.getSize();

            if (!TextUtils.isEmpty(key)) {
              handler.getPendingPackages().put(key, String.valueOf(timestamp));
            } else {
              handler.getPendingPackages().remove(key);
            }
          }
        }
      } else {
        // Start new download
        if (downloadInfo == null) {
          taskParams.reportProgress(2L);
        }

        DownloadController controller3 = taskParams;
        ResultCallback infoRetriever = new ResultCallback() {
          @Override
          public void onComplete() {
            performDownload();
          }

          @Override
          public void onError(String errorMsg) {
            // No-op error handler
          }
        };

        // Create dispatcher with callback and start download
        ResultCallback messageDispatcher = new DownloadController.Dispatcher(controller3, infoRetriever);
        if (CallbackRegistry.hasPermission(StringDecoder.decode(
            "", ""))) {
          messageDispatcher.onComplete();
        } else {
          DownloadEventHandler2.Config config = DownloadEventHandler2.getInstance().getConfig();
          String url = controller3.taskInfo.getUrlString();
          DownloadTaskInfo downloadRequest = controller3.adConfig;
          ViewMetrics strategyEngine = controller3.strategy;

          config.key = url;
          config.entry = downloadRequest;
          config.callback = strategyEngine;

          CallbackRegistry.register(new String[]{StringDecoder.decode(
              "", "")},
              new DownloadController.RegistryCallback(controller3, messageDispatcher));
        }
      }

      DownloadController controller6 = taskParams;
      int type = controller6.strategyType;
      if ((type == 2 || type == 1) && controller6.downloadRequest != null) {
        LogRecord logRecord = new LogRecord();
        logRecord.duration = controller6.taskInfo.getSize();
        logRecord.value = controller6.taskInfo.getPath();
        logRecord.title = controller6.downloadRequest.title;
        logRecord.key = controller6.taskInfo.getUserAgent();

        // Store metadata if title provided
        AdReportManager manager = AdReportManager.getInstance();
        String token = controller6.taskInfo.getToken();
        if (!TextUtils.isEmpty(logRecord.title)) {
          manager.pendingTasks.put(token, logRecord);
        } else {
          manager.pendingTasks.remove(token);
        }

        try {
          if (controller6.taskInfo != null && controller6.adConfig != null) {
            DownloadUtils.postEvent(
                controller6.adConfig.getName(),
                StringDecoder.decode("", ""),
                controller6.taskInfo.isEnabled(),
                controller6.taskInfo.getSize(),
                controller6.taskInfo.getUserAgent(),
                Long.valueOf(controller6.taskInfo.getPath()),
                controller6.taskInfo.getExtras(),
                1);
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    } else {
      taskParams.reportProgress(1L);
      AppConfig.reset();
      AppConfig.getContext();
      getScheduler();
      getNetworkConfig();
    }
  }

  /**
   * Async task for loading download information.
   */
  final class LoadTask extends AsyncTask {
    @Override
    protected final Object doInBackground(Object[] args) {
      String[] params = (String[]) args;
      if (params == null || (params.length > 0 && TextUtils.isEmpty(params[0]))) {
        return null;
      }

      String rawPath = params[0];
      if (currentTask == null || TextUtils.isEmpty(currentTask.getSavePath())) {
        DownloadManagerHelper.getInstance();
        return DownloadManagerHelper.getTaskByUrl(AppConfig.getContext(), rawPath);
      }

      // Find download task by URL and save path
      DownloadFacade.initialize(AppConfig.getContext());
      return DownloadFacade.getTaskByUrl(rawPath, currentTask.getSavePath());
    }

    @Override
    protected final void onPostExecute(Object result) {
      DownloadInfo2 info = (DownloadInfo2) result;
      super.onPostExecute(info);

      // Exit if task is cancelled
      if (isCancelled() || currentTask == null) {
        return;
      }

      try {
        boolean installed = JsonUtils.isApkTask(currentTask);

        // Decide whether the loaded download info can be used
        boolean useLoaded = false;
        if (info != null && info.getId() != 0) {
          if (installed) {
            useLoaded = true;
          } else {
            DownloadFacade.initialize(AppConfig.getContext());
            useLoaded = !DownloadFacade.shouldRestart(info);
          }
        }

        if (useLoaded) {
          DownloadFacade.initialize(AppConfig.getContext());
          DownloadFacade.markFinished(info.getId());

          if (downloadInfo != null && (downloadInfo.getStatus() == -4 || downloadInfo.getStatus() == -1)) {
            downloadInfo = null;
          } else {
            downloadInfo = info;

            // Register progress listener
            DownloadFacade.initialize(AppConfig.getContext());
            DownloadFacade.registerListener(downloadInfo.getId(), progressReporter);
          }

          DownloadController controller = taskParams;
          AppConfig.getContext();
          controller.dispatchStatus(info, getDownloadResult(), taskListeners);
        } else {
          if (downloadInfo != null) {
            DownloadFacade.initialize(AppConfig.getContext());
            DownloadFacade.markFinished(downloadInfo.getId());
          }

          if (installed) {
            if (downloadInfo == null) {
              downloadInfo = new DownloadInfo2.Builder(currentTask.getUrlString()).build();
              downloadInfo.setStatus(-3);
            }

            DownloadController controller = taskParams;
            AppConfig.getContext();
            controller.dispatchStatus(downloadInfo, getDownloadResult(), taskListeners);
          } else {
            if (!taskListeners.isEmpty()) {
              for (TaskListener listener : taskListeners.values()) {
                listener.onAllTasksRemoved();
              }
            }

            downloadInfo = null;
          }
        }

        // Report the state once and store it in the record store
        DownloadController controller = taskParams;
        DownloadTaskKey taskKey = getDownloadResult();
        if (controller.taskInfo.isEnabled() && DownloadUtils.isFailedTask(controller.taskInfo)) {
          if (!controller.started) {
            DownloadUtils.postEvent(AppConfig.getDefaultConfigId(),
                StringDecoder.decode("", ""), true,
                controller.taskInfo.getSize(), controller.taskInfo.getUserAgent(),
                taskKey != null && PackageUtils.fileExists(taskKey.filePath) ? 1L : 2L,
                controller.taskInfo.getExtras(), 2);
            controller.started = true;
          }
          ContentValues values = new ContentValues();
          values.put(StringDecoder.decode("", ""), Long.valueOf(controller.taskInfo.getPath()));
          values.put(StringDecoder.decode("", ""), Integer.valueOf(1));
          DownloadRecordStore.getInstance();
          DownloadRecordStore.update(String.valueOf(controller.taskInfo.getSize()), values);
        }
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }
}
