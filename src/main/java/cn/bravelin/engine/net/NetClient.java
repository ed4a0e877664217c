/*
 * send queues a call to post on one shared worker thread. post writes the JSON body, reads the
 * whole answer and parses it before calling the callback. Only an IOException leads to another
 * attempt; a non-200 status or an unparsable answer ends at once with ERROR_SERVER. On success the
 * server's own code and data are passed through.
 */
package cn.bravelin.engine.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONException;
import org.json.JSONObject;

import cn.bravelin.engine.EngineManager;
import cn.bravelin.engine.ErrorCodes;
import cn.bravelin.engine.utils.LogUtil;

/**
 * 游戏服务器的HTTP客户端。
 * 请求按顺序由一个工作线程以POST发出(请求体为JSON), 应答为 {"code": int, "data": {...}},
 * 回调在该工作线程上执行。连接失败时重试, 共 EngineManager.RETRY_COUNT 次。
 */
public class NetClient {
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 15000;

    private static ExecutorService worker;

    /**
     * 发出请求, 不阻塞调用者。
     */
    public static synchronized void send(final String url, final JSONObject params, final NetCallback callback) {
        // Because send is synchronized, the executor is created only once even when send is called
        // from several threads.
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r, "NetClient");
                    // As a daemon, the worker does not keep the JVM alive for requests still
                    // queued.
                    thread.setDaemon(true);
                    return thread;
                }
            });
        }
        worker.execute(new Runnable() {
            @Override
            public void run() {
                post(url, params, callback);
            }
        });
    }

    private static void post(String url, JSONObject params, NetCallback callback) {
        String answer = null;
        // answer stays null until a read succeeds, so the loop ends only on success or through a
        // return. With a count of 3, attempts 1 and 2 may fail and be retried, and a third failure
        // reports ERROR_NO_NETWORK.
        for (int attempt = 1; answer == null; attempt++) {
            try {
                byte[] body = params.toString().getBytes("UTF-8");
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(CONNECT_TIMEOUT);
                conn.setReadTimeout(READ_TIMEOUT);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                conn.setDoOutput(true);
                // The body length is known, so it is streamed at that fixed size instead of being
                // buffered; this must be set before getOutputStream.
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                out.write(body);
                out.close();
                // Any status other than 200 is reported as ERROR_SERVER without another attempt.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    conn.disconnect();
                    callback.ack(ErrorCodes.ERROR_SERVER, null);
                    return;
                }
                // A failure while reading the body is also an IOException, so it is retried like a
                // connection failure.
                answer = read(conn.getInputStream());
                conn.disconnect();
            } catch (IOException e) {
                LogUtil.log("NetClient::send>>" + url + " -- " + e);
                if (attempt >= EngineManager.RETRY_COUNT) {
                    callback.ack(ErrorCodes.ERROR_NO_NETWORK, null);
                    return;
                }
            }
        }

        int code;
        JSONObject data;
        try {
            JSONObject json = new JSONObject(answer);
            // A missing or non-integer code throws JSONException and is reported as ERROR_SERVER,
            // without another attempt.
            code = json.getInt("code");
            data = json.optJSONObject("data");
        } catch (JSONException e) {
            LogUtil.log("NetClient::send>>" + url + " -- " + e);
            callback.ack(ErrorCodes.ERROR_SERVER, null);
            return;
        }
        // A success code always reaches the callback with a non-null object; other codes may
        // arrive with null data.
        if (code == 0 && data == null) {
            data = new JSONObject();
        }
        callback.ack(code, data);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] bytes = new byte[4096];
        for (int n; (n = in.read(bytes)) > 0; ) {
            buffer.write(bytes, 0, n);
        }
        in.close();
        // All bytes are decoded at once, so a UTF-8 character split across 4096-byte chunks is
        // still read correctly.
        return buffer.toString("UTF-8");
    }
}
