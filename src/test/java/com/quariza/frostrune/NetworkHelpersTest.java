package com.quariza.frostrune;

import static org.junit.Assert.assertEquals;

import com.sdk.android.socialbase.downloader.info.ChunkInfo;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NetworkHelpersTest {
    private HttpServer server;
    private String url;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "0123456789".getBytes();
            String range = exchange.getRequestHeaders().getFirst("Range");
            int code = 200;
            if (range != null) {
                body = "456789".getBytes();
                exchange.getResponseHeaders().add("Content-Range", "bytes 4-9/10");
                code = 206;
            }
            exchange.getResponseHeaders().add("Content-Length", String.valueOf(body.length));
            boolean head = "HEAD".equals(exchange.getRequestMethod());
            exchange.sendResponseHeaders(code, head ? -1 : body.length);
            OutputStream out = exchange.getResponseBody();
            if (!head) {
                out.write(body);
            }
            out.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void headThenRangedGetThroughTheOkHttpConnectors() throws Exception {
        StreamBase head = DownloadCenter.openStream(url, null);
        assertEquals(200, head.getStatusCode());
        assertEquals("10", head.getHeader("Content-Length"));
        head.close();

        StreamProvider get = DownloadCenter.openStream(true, url,
                Collections.singletonList(new ChunkInfo("Range", "bytes=4-")));
        assertEquals(206, get.getStatusCode());
        InputStream in = get.getStream();
        byte[] buf = new byte[16];
        int n = in.read(buf);
        assertEquals("456789", new String(buf, 0, n));
        get.close();
    }
}
