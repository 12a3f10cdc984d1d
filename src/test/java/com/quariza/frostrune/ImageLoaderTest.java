package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    private HttpServer server;
    private final AtomicInteger fileHits = new AtomicInteger();
    private String base;

    @Before
    public void start() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] image = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = image;
            if (exchange.getRequestURI().getPath().equals("/file")) {
                fileHits.incrementAndGet();
                body = "zip-bytes".getBytes();
                try {
                    Thread.sleep(300);
                } catch (InterruptedException ignored) {
                }
            }
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        SdkContext.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop(0);
    }

    private static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void imageUrlLandsInImageView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final ImageView view = new ImageView(app);
        ImageLoader.getInstance(app).load(base + "/logo.png", view);
        await(() -> view.getDrawable() != null);
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        assertEquals(3, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void fileAskedTwiceAtOnceIsDownloadedOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final File target = new File(app.getCacheDir(), "package.zip");
        final List<File> loaded = new ArrayList<>();
        ImageLoader3.LoadCallback callback = new ImageLoader3.LoadCallback() {
            @Override public void onProgress(long current, long total) { }
            @Override public void onSuccess(Response2<File> response) { }
            @Override public void onFailure(Response2<File> response) { }
            @Override public void onLoaded(File file) { loaded.add(file); }
            @Override public File getCachedFile() { return null; }
            @Override public File getTargetFile() { return target; }
        };
        ImageLoader.getInstance(app).load(base + "/file", callback);
        ImageLoader.getInstance(app).load(base + "/file", callback);
        await(() -> loaded.size() == 2);
        assertEquals(2, loaded.size());
        assertEquals(1, fileHits.get());
        assertNotNull(loaded.get(0));
        assertEquals("zip-bytes", new String(java.nio.file.Files.readAllBytes(target.toPath())));
    }

    @Test
    public void fileTheServerAnswersWithAnErrorReachesTheFailureAndWritesNoFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final File target = new File(app.getCacheDir(), "missing.zip");
        final List<String> results = new ArrayList<>();
        HttpServer missing = TestServers.serve(404, "not found".getBytes());
        try {
            ImageLoader.getInstance(app).load("http://127.0.0.1:" + missing.getAddress().getPort() + "/file",
                    new ImageLoader3.LoadCallback() {
                @Override public void onProgress(long current, long total) { }
                @Override public void onSuccess(Response2<File> response) { results.add("success"); }
                @Override public void onFailure(Response2<File> response) { results.add("failure"); }
                @Override public void onLoaded(File file) { results.add("loaded"); }
                @Override public File getCachedFile() { return null; }
                @Override public File getTargetFile() { return target; }
            });
            await(() -> !results.isEmpty());
        } finally {
            missing.stop(0);
        }
        assertEquals(java.util.Collections.singletonList("failure"), results);
        assertTrue(!target.exists());
    }
}
