package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

public abstract class DownloadListenerBase extends DownloadLogger {
	protected abstract DownloadTask2 createTask();

	private void updateTaskState(DownloadInfo2 downloadInfo, DownloadException baseException, boolean isResumeRequest) {
		DownloadTask2 task;
		if (downloadInfo == null) {
			return;
		}
		if (downloadInfo.showNotification && downloadInfo.getStatus() != 4) {
			task = DownloadNotificationManager.getInstance().getTask(downloadInfo.getId());
			if (task == null) {
				task = createTask();
			}
			task.totalBytes = downloadInfo.totalBytes;
			task.downloadedBytes = (downloadInfo.getStatus() == -3) ? downloadInfo.totalBytes : downloadInfo.getCurBytes();
			task.update(downloadInfo.getStatus(), baseException, isResumeRequest);
		}
	}

	@Override 
	public void onWaiting(DownloadInfo2 downloadInfo) {
		super.onWaiting(downloadInfo);
		if (downloadInfo != null && downloadInfo.showNotification) {
			DownloadTask2 task = DownloadNotificationManager.getInstance().getTask(downloadInfo.getId());
			if (task == null) {
				task = createTask();
				DownloadNotificationManager.getInstance().putTask(task);
			} else {
				task.updateFromInfo(downloadInfo);
			}
		}
		updateTaskState(downloadInfo, null, true);
	}

	@Override 
	public void onCompleteFailed(DownloadInfo2 downloadInfo, DownloadException error) {
		super.onCompleteFailed(downloadInfo, error);
		updateTaskState(downloadInfo, error, false);
	}

	@Override 
	public void onPaused(DownloadInfo2 downloadInfo) {
		super.onPaused(downloadInfo);
		updateTaskState(downloadInfo, null, false);
	}

	@Override 
	public void onCompleted(DownloadInfo2 downloadInfo) {
		super.onCompleted(downloadInfo);
		if (downloadInfo != null && downloadInfo.showNotification && downloadInfo.getStatus() == 4) {
			DownloadTask2 task = DownloadNotificationManager.getInstance().getTask(downloadInfo.getId());
			if (task == null) {
				task = createTask();
			}
			task.complete(downloadInfo.getCurBytes(), downloadInfo.totalBytes);
		}
	}

	@Override 
	public void onCanceled(DownloadInfo2 downloadInfo) {
		super.onCanceled(downloadInfo);
		updateTaskState(downloadInfo, null, false);
	}

	@Override 
	public void onRetry(DownloadInfo2 downloadInfo) {
		super.onRetry(downloadInfo);
		updateTaskState(downloadInfo, null, false);
	}
}
