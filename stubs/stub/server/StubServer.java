package stub.server;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the SDK's servers (ad, event and tracker servers, which are not rebuilt): a small HTTP
 * server on 127.0.0.1 that keeps each request it gets and answers 200 with an empty JSON object, or,
 * started with a data file (ads.json here), with that file: the ads DataStore asks for, in the JSON
 * shape ConfigParser reads (its keys are hidden strings, so they read as "").
 * The SDK's host setting (RequestBuilderImpl.setUrl) points the SDK at url().
 */
public final class StubServer {

    /** One request the server got. */
    public static final class Hit {
        public final String method;
        public final String path;
        public final String body;

        Hit(String method, String path, String body) {
            this.method = method;
            this.path = path;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final BlockingQueue<Hit> hits = new LinkedBlockingQueue<>();

    private StubServer(String answerJson) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            hits.add(new Hit(exchange.getRequestMethod(), exchange.getRequestURI().getPath(),
                    read(exchange.getRequestBody())));
            byte[] answer = answerJson.getBytes("UTF-8");
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    public static StubServer start() throws IOException {
        return new StubServer("{}");
    }

    /** A server that answers every request with the content of the data file. */
    public static StubServer start(String answerFile) throws IOException {
        return new StubServer(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(answerFile)), "UTF-8"));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The next request, or null when none comes within the time. */
    public Hit next(long timeoutMs) throws InterruptedException {
        return hits.poll(timeoutMs, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        server.stop(0);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toString("UTF-8");
    }

}
