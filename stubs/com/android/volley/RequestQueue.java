// Stand-in for com.android.volley.RequestQueue: runs each GET on a background thread, delivers body or error on the main looper.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.StringRequest;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    static final ExecutorService NETWORK = Executors.newFixedThreadPool(4, r -> {
        Thread thread = new Thread(r, "volley-network");
        thread.setDaemon(true);
        return thread;
    });

    public void add(final StringRequest request) {
        NETWORK.execute(() -> {
            Object result;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                // The request is tried once with 10-second timeouts and no response cache.
                // Volley's default policy retries once after 2.5 seconds and caches by HTTP
                // headers.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try {
                    int code = connection.getResponseCode();
                    if (code / 100 != 2) {
                        throw new VolleyError("HTTP " + code + " for " + request.url);
                    }
                    String type = connection.getContentType();
                    int at = type == null ? -1 : type.indexOf("charset=");
                    String charset = at < 0 ? "ISO-8859-1" : type.substring(at + 8).split(";")[0].trim();
                    try (InputStream in = connection.getInputStream()) {
                        result = new String(in.readAllBytes(), charset);
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                result = e instanceof VolleyError ? e : new VolleyError(e.toString());
            }
            final Object done = result;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!(done instanceof VolleyError)) {
                    request.listener.onResponse(done);
                } else if (request.errorListener != null) {
                    request.errorListener.onErrorResponse((VolleyError) done);
                }
            });
        });
    }
}
