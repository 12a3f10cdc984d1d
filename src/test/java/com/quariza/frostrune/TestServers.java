package com.quariza.frostrune;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import stub.server.StubServer;

/** Local servers the tests talk to. */
public final class TestServers {
    private TestServers() {
    }

    /** Starts the stand-in ad server answering "{}" and points the SDK's host setting at it. */
    public static StubServer startAdServer() throws IOException {
        return pointHostAt(StubServer.start());
    }

    /** Starts the stand-in ad server answering the data file's content and points the SDK's host setting at it. */
    public static StubServer startAdServer(String answerFile) throws IOException {
        return pointHostAt(StubServer.start(answerFile));
    }

    private static StubServer pointHostAt(StubServer server) {
        SettingCache.loaded = false; // HostApp starts the SDK multi-process; its settings read through the provider come back empty (hidden names), so read them from AppState
        AppState.getInstance().host = server.url();
        return server;
    }

    /** Starts a local HTTP server that answers every request with the given status and body. */
    public static HttpServer serve(final int code, final byte[] body) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(code, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        return server;
    }
}
