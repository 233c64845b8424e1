/*
 * Sends platform requests one after another on a background thread and hands each result to its
 * callback on the main thread. A 2xx body becomes HttpResult.data; otherwise HttpResult.exception
 * holds the server's "error" text, or the failure.
 */
package games.h365.sdk.util;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import games.h365.sdk.HttpCallback;
import games.h365.sdk.HttpResult;

public final class HttpRequest {
    /**
     * There is one worker thread, so requests run one at a time in the order they were sent, and a
     * slow request holds up the ones queued behind it.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private HttpRequest() {
    }

    public static void send(String method, String url, String token, String body, HttpCallback callback) {
        // The handler is created on the caller's thread but bound to the main looper, so callbacks
        // always run on the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            HttpResult result = new HttpResult();
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method);
                // A connect or read that takes longer than 10 s throws a timeout, which is an
                // IOException and ends up in result.exception.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                if (token != null) {
                    connection.setRequestProperty("Authorization", "Bearer " + token);
                }
                // With a null body, nothing is written and no Content-Type header is set.
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body.getBytes(StandardCharsets.UTF_8));
                    }
                }
                int code = connection.getResponseCode();
                // Codes below 400 read the normal stream. Others read the error stream, which may
                // be null; read then returns "".
                String text = read(code < 400 ? connection.getInputStream() : connection.getErrorStream());
                // Only 2xx codes count as success. A 204 gives data "" (not null), and a 3xx reply
                // is read but treated as a failure.
                if (code / 100 == 2) {
                    result.data = text;
                } else {
                    try {
                        // A body such as {"error":"Invalid Token"} gives "Invalid Token". A body
                        // that is not JSON or has no "error" key gives, for example, "HTTP 401".
                        result.exception = new JSONObject(text).getString("error");
                    } catch (JSONException e) {
                        result.exception = "HTTP " + code;
                    }
                }
            } catch (IOException e) {
                // A malformed URL also lands here, because MalformedURLException is an
                // IOException.
                result.exception = e.toString();
            }
            // With a null callback, the request is still sent and its result is dropped.
            if (callback != null) {
                main.post(() -> callback.onCallback(result));
            }
        });
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        // try-with-resources closes the stream even when the copy fails. The bytes are decoded as
        // UTF-8.
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            stream.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }
}
