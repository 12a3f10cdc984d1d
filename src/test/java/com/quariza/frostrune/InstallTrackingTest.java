package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.os.Looper;

import com.sdk.android.socialbase.appdownloader.DownloadReceiver;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * What the hidden strings leave of the install tracking: the package-added broadcast's action and the task tag
 * read "" (DownloadReceiver drops an empty action, the task store finds nothing under an empty tag), and the
 * finished-APK check compares the mime type with "" after requiring it non-empty; so the test enters where
 * DownloadEventHandler hands a finished APK's package to the wired handler.
 */
@RunWith(RobolectricTestRunner.class)
public class InstallTrackingTest {

    @Test
    public void theSdkWiresTheDownloadEventsAndAFinishedApkWaitsForItsInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkContext.init(app);
        AppConfig.appContext = null;
        AppInitializer.getInstance(app);
        DownloadManagerHelper helper = DownloadManagerHelper.getInstance();
        assertTrue(helper.config instanceof DownloadEventHandler3);
        assertTrue(helper.progressListener instanceof DownloadCompleteHandler);
        boolean registered = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            BroadcastReceiver receiver = wrapper.getBroadcastReceiver();
            registered |= receiver == helper.downloadReceiver && receiver instanceof DownloadReceiver;
        }
        assertTrue(registered || DownloadManagerHelper.enabled);

        AdConfig.Builder builder = new AdConfig.Builder();
        builder.expireTime = 8801L;
        builder.title = "agent";
        DownloadRecordStore.getInstance().sendReport(new TaskInfo2(builder.build()));

        DownloadInfo2 apk = new DownloadInfo2();
        apk.id = 880101;
        apk.url = "http://127.0.0.1/app.apk";
        apk.savePath = app.getCacheDir().getPath();
        apk.name = "app.apk";
        apk.extra = "{\"\":8801}";
        apk.setStatus(-3);
        DownloadCenter.getEventListener().saveTask(apk);

        helper.config.onError(apk.getId(), 1, "com.example.installed");
        DownloadRecordStore.getInstance().prefsExecutor.submit(new Runnable() {
            @Override
            public void run() {
            }
        }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.installed", DownloadRecordStore.readRecord(8801L).packageName);
        assertEquals("8801", DownloadEventHandler2.getInstance().getPendingPackages().get("com.example.installed"));
    }
}
