package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.sdk.android.socialbase.downloader.info.DownloadInfo2;
import com.sdk.android.socialbase.downloader.notification.DownloadNotificationService;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdDownloadButtonTest {
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
    }

    /**
     * The ad's download button as the ad layer reaches it (AppInitializer's AdCache → DownloadController2): with no
     * stored task it shows idle; a click starts the APK download and the button follows the task's statuses (the
     * engine's hidden header names make the task fail, -1); release() takes the task's notification down; once the
     * ad's app is installed, a click opens the app instead of downloading.
     */
    @Test
    public void aClickDownloadsTheAppTheButtonFollowsTheTaskAndReleaseStopsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkContext.init(app);
        AppConfig.appContext = null;
        DownloadCenter.init(app);
        server = TestServers.serve(200, "apk".getBytes());
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/button.apk";

        AdConfig.Builder builder = new AdConfig.Builder();
        builder.expireTime = 31L;
        builder.url = url;
        builder.iconUrl = "7";
        builder.title = "agent";
        builder.description = "com.example.button";
        AdConfig ad = builder.build();

        final List<String> states = new CopyOnWriteArrayList<>();
        TaskListener listener = new TaskListener() {
            @Override public void onTaskUpdated(DownloadTaskInfo2 info) { states.add("updated"); }
            @Override public void onTaskStarted(DownloadTaskKey key) { states.add("started"); }
            @Override public void onTaskPaused(DownloadTaskKey key) { states.add("paused"); }
            @Override public void onTaskCompleted(DownloadTaskKey key) { states.add("failed"); }
            @Override public void onTaskCancelled(DownloadTaskKey key) { states.add("installed"); }
            @Override public void onTaskRemoved(DownloadTaskKey key) { states.add("finished"); }
            @Override public void onAllTasksRemoved() { states.add("idle"); }
        };
        AdRequestHandler buttons = AppInitializer.getInstance(app).sessionManager;
        buttons.enqueue(1, listener, ad);
        buttons.start(ad);
        await(() -> states.contains("idle"));
        assertEquals("idle", states.get(0));

        buttons.pause(url);
        await(() -> states.contains("failed"));
        assertTrue(states.toString(), states.contains("updated"));
        assertTrue(states.toString(), states.contains("failed"));
        DownloadInfo2 task = DownloadManagerHelper.getTaskByUrl(app, url);
        assertNotNull(task);
        assertEquals(-1, task.getStatus());

        buttons.cancel(url);
        Intent cancel;
        do {
            cancel = shadowOf(app).getNextStartedService();
        } while (cancel != null && !DownloadNotificationService.class.getName().equals(cancel.getComponent().getClassName()));
        assertNotNull(cancel);
        assertEquals(task.getId(), cancel.getIntExtra("", 0));

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.button";
        shadowOf(app.getPackageManager()).installPackage(installed);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.button";
        launcher.activityInfo.name = "com.example.button.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.button"), launcher);
        int before = states.size();
        buttons.pause(url);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("com.example.button", opened.getComponent().getPackageName());
        assertEquals(before, states.size());
    }
}
