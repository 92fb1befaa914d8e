/*
 * Runs ZghlMClient.init against a local HTTP server to check the form body sent, the stored token,
 * and the status, message and thread the listener gets; a last call after the server stops checks
 * the -1 path.
 */
package com.fenlanor.mclient.client;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenlanor.mclient.http.OkGoHttp;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ZghlMClientTest {
    private String result;
    private String requestBody;

    @Test
    public void initKeepsTheTokenOrReportsTheError() throws Exception {
        // Port 0 lets the system choose a free port, read back below from getAddress; a backlog of
        // 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/ok", exchange -> reply(exchange, 200, "{\"access_token\":\"t1\"}"));
        server.createContext("/denied", exchange -> reply(exchange, 401, "bad key"));
        server.start();
        String url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
        try {
            // Expected strings join the outcome, status, body and thread marker, so main here
            // shows the callback ran on the main looper.
            assertEquals("success 200 {\"access_token\":\"t1\"} main", authenticate(url + "/ok"));
            assertEquals("app_key=key&app_secret=secret", requestBody);
            assertEquals("t1", OkGoHttp.c.get("Authorization"));
            // The 401 body is read from the error stream and becomes the message.
            assertEquals("error 401 bad key main", authenticate(url + "/denied"));
        } finally {
            server.stop(0);
        }
        // The refused connection gives error -1 followed by exception text that varies, so only
        // those first 8 characters are compared.
        assertEquals("error -1", authenticate(url + "/ok").substring(0, 8));
    }

    private void reply(HttpExchange exchange, int code, String body) throws IOException {
        requestBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // A known length makes the server send a fixed-length body rather than a chunked one.
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String authenticate(String tokenUrl) throws InterruptedException {
        result = null;
        ZghlMClient.init(RuntimeEnvironment.getApplication(), "key", "secret", tokenUrl, new ZghlStateListener() {
            @Override
            public void onSuccess(int code, String msg) {
                result = "success " + code + " " + msg + thread();
            }

            @Override
            public void onError(int code, String msg) {
                result = "error " + code + " " + msg + thread();
            }
        });
        // Polls at most 500 times at 10 ms, about five seconds. Robolectric's main looper runs
        // posted work only when idled, so each pass lets init's callback run; result stays null on
        // timeout.
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    private static String thread() {
        return Looper.myLooper() == Looper.getMainLooper() ? " main" : " worker";
    }
}
