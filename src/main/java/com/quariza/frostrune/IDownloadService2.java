package com.quariza.frostrune;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.sdk.android.socialbase.downloader.info.DownloadInfo;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import java.util.List;

public interface IDownloadService2 extends IInterface {
    List<DownloadInfo2> findTasksByStatus(String taskId) throws RemoteException;

    boolean isRunning() throws RemoteException;

    void setSegments(int taskId, List<DownloadInfo> segments) throws RemoteException;

    void cacheStatus(int taskId, boolean success) throws RemoteException;

    boolean checkTask(DownloadInfo2 task) throws RemoteException;

    int getTaskStatus(int id) throws RemoteException;

    void startTask(int id) throws RemoteException;

    void updateBytes(int taskId, int segmentIndex, long bytes) throws RemoteException;

    void setTaskPriority(int taskId, int priority) throws RemoteException;

    List<DownloadInfo> getSegments(int taskId) throws RemoteException;

    List<DownloadInfo2> listCompletedTasks(String status) throws RemoteException;

    boolean isTaskValid(int taskId) throws RemoteException;

    void updateSegment(int taskId, int segmentIndex, int startOffset, int endOffset) throws RemoteException;

    boolean hasActiveTasks() throws RemoteException;

    void updateSegmentBytes(int taskId, int segmentIndex, int firstByte, long lastByte) throws RemoteException;

    DownloadInfo2 getTask(int taskId) throws RemoteException;

    int getTaskProgress(int taskId) throws RemoteException;

    void showNotification(int taskId, Notification notification) throws RemoteException;

    boolean isSegmentable(int taskId) throws RemoteException;

    DownloadTaskService getTaskService(int taskId) throws RemoteException;

    UriResolverService getServiceBinder(int taskId) throws RemoteException;

    void suspendTask(int taskId) throws RemoteException;

    boolean isTaskComplete(int taskId) throws RemoteException;

    void setUrls(List<String> urls) throws RemoteException;

    void stopTask(int taskId) throws RemoteException;

    void pauseTask(int taskId) throws RemoteException;

    boolean isTaskPaused(int taskId) throws RemoteException;

    void releaseTask(int taskId) throws RemoteException;

    List<DownloadInfo2> findTasksByTag(String tag) throws RemoteException;

    void setRecord(RemoteInterface binder) throws RemoteException;

    void registerServiceCallback(int taskId, DownloadTaskService callback) throws RemoteException;

    void removeTask(int taskId) throws RemoteException;

    void registerFileCallback(int taskId, ConfigService callback) throws RemoteException;

    DownloadInfo2 findTask(String url, String connection) throws RemoteException;

    void retryTask(int taskId) throws RemoteException;

    void releaseAll() throws RemoteException;

    long getDownloadedBytes(int taskId) throws RemoteException;

    void appendSegments(int taskId, List<DownloadInfo> segments) throws RemoteException;

    void saveEntity(IDownloadService entity) throws RemoteException;

    boolean isTaskDownloading(int taskId) throws RemoteException;

    void setEnabled(boolean enabled) throws RemoteException;

    List<DownloadInfo2> findCompletedTasks(String status) throws RemoteException;

    int countTasks(String status, String group) throws RemoteException;

    void setTaskConfig(int taskId, ConfigService config) throws RemoteException;

    void setDownloadInfo(DownloadInfo info) throws RemoteException;

    void resumeTask(int taskId) throws RemoteException;

    void cancelTask(int taskId) throws RemoteException;

    boolean deleteTask(DownloadInfo2 task) throws RemoteException;

    void startService() throws RemoteException;

    void clearTaskFiles(int taskId) throws RemoteException;

    abstract class Stub extends Binder implements IDownloadService2 {
        public Stub() {
            attachInterface(this, StringDecoder.decode("", ""));
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
