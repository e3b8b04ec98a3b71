/*
 * post builds a form body from the map and sends it through one shared client on OkHttp's threads.
 * The reply is parsed there with Gson and the outcome is posted to the main Looper. serverUrl
 * rewrites every request URL first, so one system property can redirect all requests.
 */
package com.galretec.sdk.http;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.galretec.sdk.dao.Response;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Posts form requests to the SDK server and hands the parsed Response to the callback on the main
 * thread.
 */
public class HttpClient2 {
    public static final String SERVER = "https://api.sdk-server.example";

    private static HttpClient2 instance;
    /**
     * A single client for all requests, so connections and threads are pooled across calls.
     */
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HttpClient2 getInstance() {
        if (instance == null) {
            instance = new HttpClient2();
        }
        return instance;
    }

    /** The hosts of the SDK's server and of its pay pages. */
    private static final String[] HOSTS = {SERVER, "https://api.payment.example", "https://api.pay-center.example"};

    /** The setting "galretec.server" points the SDK's hosts elsewhere. */
    public static String serverUrl(String url) {
        String host = System.getProperty("galretec.server");
        // Prefixes are tried in array order and the first match wins. If the property is unset or
        // url is null, url comes back as given. With property H, the second host followed by
        // /order becomes H followed by /order.
        for (int i = 0; host != null && url != null && i < HOSTS.length; i++) {
            if (url.startsWith(HOSTS[i])) {
                return host + url.substring(HOSTS[i].length());
            }
        }
        return url;
    }

    public void post(String url, Map<String, String> params, final HttpCallback<Response> callback) {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Null values are sent as empty fields rather than dropped; a null map throws
            // NullPointerException before any request is made.
            body.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        Request request = new Request.Builder().url(serverUrl(url)).post(body.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(call, e);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, okhttp3.Response httpResponse) throws IOException {
                // Reads the whole body and closes it. The HTTP status is not checked, so an error
                // status with a JSON body still reaches onSuccess.
                final String text = httpResponse.body().string();
                final Response response;
                try {
                    response = new Gson().fromJson(text, Response.class);
                } catch (RuntimeException e) {
                    // Gson throws JsonSyntaxException, a RuntimeException, for text that is not a
                    // Response; the raw text goes into the failure message.
                    onFailure(call, new IOException("bad response: " + text, e));
                    return;
                }
                // An empty body parses to null, and the status goes into the message, for example
                // "empty response: 204".
                if (response == null) {
                    onFailure(call, new IOException("empty response: " + httpResponse.code()));
                    return;
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(response);
                    }
                });
            }
        });
    }
}
