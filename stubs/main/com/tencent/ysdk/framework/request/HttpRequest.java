// Stand-in for the YSDK vendor SDK (no registry serves it): a request to the YSDK server.
package com.tencent.ysdk.framework.request;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HttpRequest {
    /**
     * Sends the request to the server at base url {@code server} (on the SDK's worker thread) and
     * returns what is to run with the answer on the main thread.
     */
    protected abstract Runnable send(String server);

    /** POSTs the file as the body (image/png) and reads the JSON answer. */
    protected static JSONObject postFile(String url, File file) throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "image/png");
        OutputStream out = connection.getOutputStream();
        InputStream in = new FileInputStream(file);
        copy(in, out);
        in.close();
        out.close();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream answer = connection.getResponseCode() == 200 ? connection.getInputStream()
                : connection.getErrorStream();
        copy(answer, body);
        answer.close();
        return new JSONObject(body.toString("UTF-8"));
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
    }
}
