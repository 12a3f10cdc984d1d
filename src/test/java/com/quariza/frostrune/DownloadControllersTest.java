package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sdk.android.socialbase.downloader.info.DownloadInfo2;
import com.sdk.android.socialbase.downloader.notification.DownloadNotificationService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class DownloadControllersTest {
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    /** Lets the controller's task lookup (an AsyncTask on TaskRunnable's pool) and the main looper run out. */
    private static void settle(long completedBefore) throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) TaskRunnable.FIXED_EXECUTOR;
        for (int i = 0; i < 200 && (pool.getCompletedTaskCount() <= completedBefore || pool.getActiveCount() > 0); i++) {
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A download ad's controller (AdFactory.create for an AdData) as SplashAdView and the click listener call it:
     * made, it binds the ad's AdConfig to the session manager; onHide has DownloadController2 start the APK
     * download, which the engine runs to its end (-1: the engine's hidden header names make OkHttp refuse it);
     * the click (onPause) binds it again to the stored task and the download counts as running; destroy cancels it
     * (the task's notification is taken down). An ad with no download task (as the ad server's
     * ads come) takes the video screens' calls (onPause/onResume/destroy) without a URL.
     */
    @Test
    public void anAdsControllerDownloadsItsAppAndDestroyCancelsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkContext.init(app);
        AppConfig.appContext = null; // HostApp started the SDK under the JVM's first test's Application: use this one
        DownloadCenter.init(app);
        server = TestServers.serve(200, "apk".getBytes());
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/loader.apk";

        AdData ad = new AdData();
        ad.type = 4;
        ad.adKey = "41";
        ad.title = "loader";
        ad.payload = new ReportPayload2();
        ad.payload.description = "com.example.loader";
        ad.task = new TaskDetail();
        ad.task.url = url;

        ThreadPoolExecutor pool = (ThreadPoolExecutor) TaskRunnable.FIXED_EXECUTOR;
        long completed = pool.getCompletedTaskCount();
        AdController controller = AdFactory.create(app, ad, "");
        settle(completed);
        controller.onHide();
        DownloadInfo2 task = null;
        for (int i = 0; i < 300 && (task == null || task.getStatus() != -1); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
            task = DownloadManagerHelper.getTaskByUrl(app, url);
        }
        assertNotNull(task);
        assertEquals(-1, task.getStatus());

        completed = pool.getCompletedTaskCount();
        controller.onPause();
        assertTrue(controller.isPlaying());
        settle(completed);
        while (shadowOf(app).getNextStartedService() != null) { } // the services the download itself started
        controller.destroy();
        assertFalse(controller.isPlaying());
        Intent cancel;
        do {
            cancel = shadowOf(app).getNextStartedService();
        } while (cancel != null && !DownloadNotificationService.class.getName().equals(cancel.getComponent().getClassName()));
        assertNotNull(cancel);
        assertEquals(task.getId(), cancel.getIntExtra("", 0));

        AdController noDownload = AdFactory.create(app, new AdData(), "");
        noDownload.onPause();
        noDownload.onResume();
        noDownload.destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
