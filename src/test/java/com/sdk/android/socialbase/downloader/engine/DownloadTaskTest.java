package com.sdk.android.socialbase.downloader.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quariza.frostrune.DownloadCenter;
import com.quariza.frostrune.DownloadListener3;
import com.quariza.frostrune.DownloadTaskHolder;
import com.quariza.frostrune.DownloadUtils2;
import com.quariza.frostrune.TestServers;
import com.sdk.android.socialbase.downloader.error.DownloadException;
import com.sdk.android.socialbase.downloader.info.DownloadInfo2;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
    private HttpServer server;

    private int serve(final int code, final byte[] body) throws Exception {
        server = TestServers.serve(code, body);
        return server.getAddress().getPort();
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    /** Enqueues one task on the engine's DownloadHandler and waits for a final status (-3 or -1). */
    private List<Object[]> download(int port) throws Exception {
        DownloadCenter.init(RuntimeEnvironment.getApplication());
        DownloadInfo2.Builder builder = new DownloadInfo2.Builder();
        builder.url = "http://127.0.0.1:" + port + "/file.bin";
        builder.savePath = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dl").getPath();
        builder.name = "file.bin";
        DownloadTaskHolder holder = new DownloadTaskHolder(builder.build());
        final List<Object[]> events = new ArrayList<>();
        holder.progressInfo = new DownloadListener3() {
            @Override
            public void onEvent(DownloadInfo2 info, DownloadException error, int code) {
                events.add(new Object[]{code, error, info.retriedCount});
            }
        };
        DownloadCenter.getSpeedCalculator().enqueue(holder);
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!events.isEmpty()) {
                int last = (Integer) events.get(events.size() - 1)[0];
                if (last == -3 || last == -1) break;
            }
            Thread.sleep(50);
        }
        return events;
    }

    /**
     * The request headers the engine sends are named by hidden strings (""), so OkHttp refuses every request
     * it builds and no byte reaches the file; a run therefore ends in status -1 with the engine's
     * "retries used up" error (1018) after status 2, whatever the server answers, once it has used all the
     * task's retries (5 by default).
     */
    @Test
    public void enqueuedTaskRunsAndEndsInStatusMinusOne() throws Exception {
        List<Object[]> events = download(serve(500, "error".getBytes()));
        assertEquals(2, events.get(0)[0]);
        Object[] last = events.get(events.size() - 1);
        assertEquals(-1, last[0]);
        assertEquals(1018, ((DownloadException) last[1]).code);
        assertEquals(5, last[2]);
    }

    /** With the independent-process service bound, task saves go to its engine and a download still ends the same way. */
    @Test
    public void startedServiceSavesTasksAndRunsDownloads() throws Exception {
        DownloadCenter.init(RuntimeEnvironment.getApplication());
        DownloadCenter.startService();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DownloadUtils2.canDownloadInCurrentProcess());
        DownloadInfo2.Builder builder = new DownloadInfo2.Builder();
        builder.url = "http://127.0.0.1:1/saved.bin";
        builder.name = "saved.bin";
        DownloadInfo2 info = builder.build();
        DownloadCenter.getEventListener().saveTask(info);
        assertSame(info, DownloadCenter.getEventListener().getTaskInfo(info.getId()));
        List<Object[]> events = download(serve(500, "error".getBytes()));
        assertEquals(-1, events.get(events.size() - 1)[0]);
    }
}
