/*
 * Runs NetClient against a local HttpServer that drops the first requests without answering and
 * then replies with a fixed body. The tests check the retry count, the give-up code, empty data on
 * a bare success, and that an unparsable answer is not retried. Each test starts its own server
 * and blocks until the callback fires.
 */
package cn.bravelin.engine.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.ErrorCodes;

@RunWith(RobolectricTestRunner.class)
public class NetClientTest {
    private HttpServer server;
    /**
     * Counts every request the server sees, whether dropped or answered.
     */
    private final AtomicInteger hits = new AtomicInteger();

    private int code;
    private JSONObject data;
    /**
     * Each test sends once. countDown on the worker thread and await here also make the code and
     * data writes visible to the test thread.
     */
    private final CountDownLatch acked = new CountDownLatch(1);

    /** Answers the n-th request (1-based) with the given body; earlier ones are dropped without an answer. */
    private String serve(final int answerFrom, final String body) throws IOException {
        // Port 0 picks a free port, which is read back to build the URL.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                if (hits.incrementAndGet() < answerFrom) {
                    // Closing without sending headers makes the client fail with an IOException,
                    // which NetClient retries.
                    ex.close();
                    return;
                }
                byte[] bytes = body.getBytes("UTF-8");
                ex.sendResponseHeaders(200, bytes.length);
                OutputStream out = ex.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/usr/createRole";
    }

    private void send(String url) throws Exception {
        NetClient.send(url, new JSONObject("{\"name\": \"a\"}"), new NetCallback() {
            @Override
            public void ack(int errCode, JSONObject answer) {
                code = errCode;
                data = answer;
                acked.countDown();
            }
        });
        // Fails the test if no callback arrives within 60 seconds.
        assertTrue(acked.await(60, TimeUnit.SECONDS));
    }

    @After
    public void stop() {
        // stop(0) frees the port right away for the next test.
        server.stop(0);
    }

    @Test
    public void retriesDroppedRequestsThenDeliversData() throws Exception {
        // Answering from the RETRY_COUNT-th request lets every allowed attempt be used before the
        // success.
        send(serve(EngineManager.RETRY_COUNT, "{\"code\": 0, \"data\": {\"uid\": 7}}"));
        assertEquals(0, code);
        assertEquals(7, data.getInt("uid"));
        assertEquals(EngineManager.RETRY_COUNT, hits.get());
    }

    @Test
    public void givesUpAfterRetryCountWithNoNetwork() throws Exception {
        // Integer.MAX_VALUE means no request is ever answered, so every attempt fails.
        send(serve(Integer.MAX_VALUE, ""));
        assertEquals(ErrorCodes.ERROR_NO_NETWORK, code);
        assertNull(data);
        assertEquals(EngineManager.RETRY_COUNT, hits.get());
    }

    @Test
    public void successWithoutDataGivesEmptyData() throws Exception {
        send(serve(1, "{\"code\": 0}"));
        assertEquals(0, code);
        // A code of 0 with no data still yields an empty, non-null object.
        assertNotNull(data);
        assertEquals(0, data.length());
    }

    @Test
    public void unreadableAnswerIsServerErrorAndNotRetried() throws Exception {
        // HTML with status 200 fails JSON parsing; a hit count of 1 shows that parse errors are
        // not retried.
        send(serve(1, "<html>busy</html>"));
        assertEquals(ErrorCodes.ERROR_SERVER, code);
        assertEquals(1, hits.get());
    }
}
