package com.quariza.frostrune;

import com.sdk.android.socialbase.downloader.error.a;
import com.sdk.android.socialbase.downloader.info.c;

public abstract class DownloadListenerBase extends DownloadLogger {
	protected abstract DownloadTask2 createTask();

	private void updateTaskState(c downloadInfo, a baseException, boolean isResumeRequest) {
		DownloadTask2 task;
		if (downloadInfo == null) {
			return;
		}
		if (downloadInfo.ވ() && downloadInfo.ރ() != 4) {
			task = DownloadNotificationManager.getInstance().getTask(downloadInfo.ؠ());
			if (task == null) {
				task = createTask();
			}
			task.bytesTotal = downloadInfo.ޠ;
			task.bytesDone = (downloadInfo.ރ() == -3) ? downloadInfo.ޠ : downloadInfo.އ();
			task.update(downloadInfo.ރ(), baseException, isResumeRequest);
		}
	}

	@Override 
	public void onWaiting(c downloadInfo) {
		super.onWaiting(downloadInfo);
		if (downloadInfo != null && downloadInfo.ވ()) {
			DownloadTask2 task = DownloadNotificationManager.getInstance().getTask(downloadInfo.ؠ());
			if (task == null) {
				task = createTask();
				DownloadNotificationManager.getInstance().addTask(task);
			} else {
				task.update(downloadInfo);
			}
		}
		updateTaskState(downloadInfo, null, true);
	}

	@Override 
	public void onCompleteFailed(c downloadInfo, a error) {
		super.onCompleteFailed(downloadInfo, error);
		updateTaskState(downloadInfo, error, false);
	}

	@Override 
	public void onPaused(c downloadInfo) {
		super.onPaused(downloadInfo);
		updateTaskState(downloadInfo, null, false);
	}

	@Override 
	public void onCompleted(c downloadInfo) {
		super.onCompleted(downloadInfo);
		if (downloadInfo != null && downloadInfo.ވ() && downloadInfo.ރ() == 4) {
			DownloadTask2 task = DownloadNotificationManager.getInstance().getTask(downloadInfo.ؠ());
			if (task == null) {
				task = createTask();
			}
			task.complete(downloadInfo.އ(), downloadInfo.ޠ);
		}
	}

	@Override 
	public void onCanceled(c downloadInfo) {
		super.onCanceled(downloadInfo);
		updateTaskState(downloadInfo, null, false);
	}

	@Override 
	public void onRetry(c downloadInfo) {
		super.onRetry(downloadInfo);
		updateTaskState(downloadInfo, null, false);
	}
}
