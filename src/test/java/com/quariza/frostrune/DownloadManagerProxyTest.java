package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.android.sdk.opensdk.multipro.aidl.BinderPoolService;
import com.sdk.android.socialbase.downloader.downloader.IndependentProcessDownloadService;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerProxyTest {

    /** A bind to the independent download process's service hands out DownloadManagerProxy; its calls reach that process's task store. */
    @Test
    public void theDownloadProcessBinderForwardsCallsToItsStore() throws Exception {
        SdkContext.init(RuntimeEnvironment.getApplication());
        IBinder binder = Robolectric.buildService(IndependentProcessDownloadService.class).create().get().onBind(new Intent());
        IDownloadService2 service = (IDownloadService2) binder;

        DownloadInfo2 info = new DownloadInfo2();
        info.id = 707070;
        info.url = "http://127.0.0.1/proxy.apk";
        info.savePath = RuntimeEnvironment.getApplication().getCacheDir().getPath();
        info.name = "proxy.apk";
        info.tag = "proxy-tag";
        info.setStatus(-2);
        service.deleteTask(info);
        assertSame(info, service.getTask(707070));
        assertTrue(service.isTaskPaused(707070));

        service.stopTask(707070);
        assertEquals(-1, service.getTaskStatus(707070));
        assertTrue(service.findCompletedTasks("proxy-tag").contains(info));

        service.cacheStatus(707070, true);
        assertEquals(1, service.getTaskProgress(707070));
    }

    /** The binder pool's code 3 is ProgressBroadcaster: a registered listener is released by the recycle event, also while an event is still on its way to the main thread. */
    @Test
    public void progressBroadcasterReleasesItsRegisteredListeners() throws Exception {
        BinderPoolService.BinderPoolImpl pool = new BinderPoolService.BinderPoolImpl();
        AdServiceApi broadcaster = BaseCallbackStub.asInterface(pool.getService(3));
        MainThreadCallback2 listener = new MainThreadCallback2(new RequestListener() {
            @Override public void onError(String id, String message) { }
            @Override public void onProgress(long current, long total, String id, String message) { }
            @Override public void onRequestCancelled(long current, long total, String id, String message) { }
            @Override public void onRequestComplete(long current, long total, String id, String message) { }
            @Override public void onStart() { }
            @Override public void onStatus(long code, String id, String message) { }
        });
        broadcaster.register(listener);
        assertEquals(1, ProgressBroadcaster.callbacks.getRegisteredCallbackCount());

        listener.logProgress(1L, 2L, null, null);
        broadcaster.dispatchEvent(StringObfuscator.decode("", ""), 1L, 2L, null, null);
        assertNull(listener.listener);
        assertNull(ProgressBroadcaster.callbacks);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
