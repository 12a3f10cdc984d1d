package com.sdk.android.socialbase.appdownloader;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.quariza.frostrune.DownloadCenter;
import com.sdk.android.socialbase.appdownloader.view.DownloadSizeLimitActivity;
import com.sdk.android.socialbase.appdownloader.view.DownloadTaskDeleteActivity;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDownloaderComponentsTest {

    /**
     * The four components reached the way Android reaches them. Every action they compare against and every
     * resource they look up is a hidden string (""): the service matches no action and stops itself; the size-limit
     * dialog finds no task 8 and finishes; the delete dialog finds task 7 but no text resource, so it finishes too.
     */
    @Test
    public void componentsRunAndEndWithoutMatchingAHiddenAction() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadCenter.init(app);
        Intent click = new Intent(app, DownloadHandlerService.class).setAction("click").putExtra("", 7);
        DownloadHandlerService service = Robolectric.buildService(DownloadHandlerService.class, click).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());

        Intent sizeLimit = new Intent(app, DownloadSizeLimitActivity.class).putExtra("", 8);
        assertTrue(Robolectric.buildActivity(DownloadSizeLimitActivity.class, sizeLimit).setup().get().isFinishing());
        DownloadInfo2 task = new DownloadInfo2();
        task.id = 7;
        task.url = "http://127.0.0.1/app.apk";
        DownloadCenter.getEventListener().saveTask(task);
        Intent delete = new Intent(app, DownloadTaskDeleteActivity.class).putExtra("", 7);
        assertTrue(Robolectric.buildActivity(DownloadTaskDeleteActivity.class, delete).setup().get().isFinishing());
    }
}
