package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sdk.android.socialbase.downloader.info.DownloadInfo2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerHelperTest {
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    /** Starts an APK download through startTask and waits until the engine reports a final status. */
    private int start() throws Exception {
        server = TestServers.serve(200, "apk".getBytes());
        Application app = RuntimeEnvironment.getApplication();
        DownloadCenter.init(app);
        DownloadTaskConfig config = new DownloadTaskConfig();
        config.context = app;
        config.taskKey = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
        config.url = "title";
        config.autoRetry = true;
        int id = DownloadManagerHelper.getInstance().startTask(config);
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            DownloadInfo2 info = DownloadFacade.getTask(id);
            if (info != null && (info.getStatus() == -1 || info.getStatus() == -3)) break;
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return id;
    }

    /**
     * The request's DownloadEventHandler gets the engine's statuses and keeps a DownloadNotifier for the task that
     * follows them. The engine's hidden header names make OkHttp refuse the request, so the task ends failed (-1);
     * the notification layout is looked up under a hidden name, so nothing is posted to the NotificationManager.
     */
    @Test
    public void startTaskKeepsANotificationThatFollowsTheTask() throws Exception {
        int id = start();
        assertTrue(id != 0);
        DownloadTask2 notification = DownloadNotificationManager.getInstance().getTask(id);
        assertNotNull(notification);
        for (int i = 0; i < 100 && notification.status != -1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("title", notification.title);
        assertEquals(-1, notification.status);
    }

    /** Task actions on the stored task: lookup by URL and directory, restart (the engine runs the failed task again), cancel. */
    @Test
    public void taskActionsReachTheStoredTask() throws Exception {
        int id = start();
        Application app = RuntimeEnvironment.getApplication();
        DownloadInfo2 info = DownloadManagerHelper.getTaskByUrl(app, "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk");
        assertNotNull(info);
        assertEquals(id, info.getId());
        assertFalse(DownloadManagerHelper.openTaskFile(app, id));
        DownloadTask2 notification = DownloadNotificationManager.getInstance().getTask(id);
        notification.status = 0; // forget the first run's end
        DownloadManagerHelper.handleTaskAction(app, id, 3);
        for (int i = 0; i < 100 && notification.status != -1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(-1, notification.status); // the engine ran the task again, to the same end
    }
}
