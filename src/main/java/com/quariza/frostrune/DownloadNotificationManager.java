/*
 * Process-wide singleton that keeps DownloadTask2 objects by notification id and asks
 * DownloadNotificationService, through startService intents, to show or remove notifications.
 * Access to the SparseArray is serialized by synchronizing on the array itself. onTaskFinished
 * looks the download up through DownloadFacade and saves it with notificationState 3 when its
 * status is an error. It then cancels the task and its notification if the status is an error and
 * the state is 1 or 3. Id 0 means "no id" throughout.
 */
package com.quariza.frostrune;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.util.SparseArray;

import com.sdk.android.socialbase.downloader.info.DownloadInfo2;
import com.sdk.android.socialbase.downloader.notification.DownloadNotificationService;

import java.util.HashSet;
import java.util.Set;

public class DownloadNotificationManager {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile DownloadNotificationManager instance;

    private final SparseArray<DownloadTask2> tasks = new SparseArray<>();
    private final Set<String> pendingKeys = new HashSet<>();
    private static final Object lock = new Object();

    private DownloadNotificationManager() {
    }

    public static DownloadNotificationManager getInstance() {
        if (instance == null) {
            synchronized (DownloadNotificationManager.class) {
                if (instance == null) {
                    instance = new DownloadNotificationManager();
                }
            }
        }
        return instance;
    }

    /**
     * Does nothing without an app context, with id 0 or with a null notification; an exception
     * from startService is printed and swallowed.
     */
    public static void showNotification(int id, Notification notification) {
        Context context = DownloadCenter.getAppContext();
        if (context != null && id != 0 && notification != null) {
            try {
                Intent intent = new Intent(context, DownloadNotificationService.class);
                intent.setAction(StringDecoder2.decode("", ""));
                intent.putExtra(StringDecoder2.decode("", ""), notification);
                intent.putExtra(StringDecoder2.decode("", ""), id);
                context.startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same intent pattern as showNotification, but it carries only the id.
     */
    private static void removeNotification(int id) {
        Context context = DownloadCenter.getAppContext();
        if (context != null && id != 0) {
            try {
                Intent intent = new Intent(context, DownloadNotificationService.class);
                intent.setAction(StringDecoder2.decode("", ""));
                intent.putExtra(StringDecoder2.decode("", ""), id);
                context.startService(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes under the array's lock and logs only when an entry existed; returns the removed
     * task, or null for id 0 or an unknown id.
     */
    private DownloadTask2 removeTaskById(int id) {
        if (id == 0) {
            return null;
        }
        synchronized (tasks) {
            DownloadTask2 task = tasks.get(id);
            if (task != null) {
                tasks.remove(id);
                Logger2.info(StringDecoder2.decode("", "") + id);
            }

            return task;
        }
    }

    public final void onTaskFinished(int taskId) {
        // The facade is initialized before the lookup; an unknown id ends the call with no side
        // effects.
        DownloadFacade.initialize(DownloadCenter.getAppContext());
        DownloadInfo2 task = DownloadFacade.getTask(taskId);
        if (task == null) {
            return;
        }

        // Order matters: persistFailedTask sets notificationState to 3 for an error status, so the
        // check that follows passes. For example, an error with state 0 becomes 3,
        // isTerminalStatus(3) is true, and the task is cancelled.
        persistFailedTask(task);
        cancelNotificationFor(task);
    }

    private static void persistFailedTask(DownloadInfo2 task) {
        DownloadTaskStore store = DownloadCenter.getEventListener();
        // Without a store the state is left untouched, so cancelling then depends on the state
        // already being 1 or 3.
        if (store == null) return;

        if (ErrorCodes.isErrorStatus(task.getStatus())) {
            // The state is set before saving so the stored row carries it; a SQLiteException is
            // printed and the in-memory state stays 3.
            task.notificationState = 3;
            try {
                store.saveTask(task);
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
    }

    private void cancelNotificationFor(DownloadInfo2 task) {
        if (shouldShowNotification(task)) {
            cancelTask(task.getId());
        }
    }

    private static boolean shouldShowNotification(DownloadInfo2 task) {
        // True only for an error status combined with notificationState 1 or 3.
        return ErrorCodes.isErrorStatus(task.getStatus())
                && isTerminalStatus(task.notificationState);
    }

    private static boolean isTerminalStatus(int status) {
        return status == 1
                || status == 3;
    }

    public final void putTask(DownloadTask2 task) {
        if (task == null) {
            return;
        }
        synchronized (tasks) {
            // Keyed by notificationId; a task with an id already present replaces the old entry.
            tasks.put(task.notificationId, task);
        }
    }

    public final DownloadTask2 getTask(int id) {
        if (id == 0) {
            return null;
        }
        synchronized (tasks) {
            return tasks.get(id);
        }
    }

    /**
     * Drops the tracked entry and asks the service to remove the notification; id 0 skips both.
     */
    public final void cancelTask(int taskId) {
        removeTaskById(taskId);
        if (taskId != 0) {
            DownloadNotificationManager.getInstance();
            removeNotification(taskId);
        }
    }
}
