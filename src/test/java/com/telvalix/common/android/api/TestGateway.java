package com.telvalix.common.android.api;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import gateway.Gateway;

/**
 * For tests that talk to the gateway: start() runs it in-process on a free port (once) and points
 * the "gateway" property at it; await() idles the paused main looper until a condition holds.
 */
public final class TestGateway {

    private static Gateway gateway;

    private TestGateway() {
    }

    /**
     * Starts the gateway if needed, sets the property and returns the gateway's base url. Also turns
     * ButterKnife's debounced clicks back on: a test that ended right after a click leaves them off
     * for the tests that follow in the same JVM.
     */
    public static synchronized String start() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            if (gateway == null) {
                gateway = Gateway.start(0);
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        String url = "http://127.0.0.1:" + gateway.port();
        System.setProperty(OkHttpHelper.GATEWAY_PROPERTY, url);
        return url;
    }

    /** The running gateway (started if needed), e.g. to read what it recorded. */
    public static Gateway gateway() {
        start();
        return gateway;
    }

    /** Logs the member with this phone in at the gateway, as the SMS code login does; gives its token. */
    public static String login(String mobile) {
        start();
        return gateway.login(mobile);
    }

    /**
     * Points the app at a server that answers every request with 200 and body, recording each
     * request's path; stop it and call start() to point the app back at the gateway.
     */
    public static HttpServer answerAll(String body, List<String> paths) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            paths.add(exchange.getRequestURI().getPath());
            byte[] answer = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length == 0 ? -1 : answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        System.setProperty(OkHttpHelper.GATEWAY_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /** Idles the main looper with short sleeps until done holds; fails after 10 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("gave up waiting for the gateway's answer");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
