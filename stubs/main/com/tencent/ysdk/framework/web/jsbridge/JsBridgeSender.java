// Stand-in for the YSDK vendor SDK (no registry serves it): answers a page's JS bridge call by
// calling the page's callback function with a JSON object
// {"result": 0 or the error code, "seqid", "method", "data": the result, ...extra params},
// on the main thread.
package com.tencent.ysdk.framework.web.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.smtt.sdk.WebView;
import com.tencent.ysdk.libware.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridgeSender {
    private final WebView webView;
    private final Handler main = new Handler(Looper.getMainLooper());

    public JsBridgeSender(WebView webView, Context context) {
        this.webView = webView;
    }

    public void sendError(String callback, int seqId, String method, int code) {
        send(callback, seqId, method, code, null, null);
    }

    public void sendResult(String callback, int seqId, String method, String result) {
        send(callback, seqId, method, 0, result, null);
    }

    public void sendResultWithParams(String callback, int seqId, String method, String result, HashMap params) {
        send(callback, seqId, method, 0, result, params);
    }

    private void send(String callback, int seqId, String method, int code, String result, Map<?, ?> params) {
        if (StringUtil.isEmpty(callback) || webView == null) {
            return;
        }
        JSONObject answer = new JSONObject();
        try {
            answer.put("result", code);
            answer.put("seqid", seqId);
            answer.put("method", method == null ? "" : method);
            if (result != null) {
                answer.put("data", result);
            }
            if (params != null) {
                for (Map.Entry<?, ?> e : params.entrySet()) {
                    answer.put(String.valueOf(e.getKey()), e.getValue());
                }
            }
        } catch (JSONException e) {
            return;
        }
        final String script = "javascript:window." + callback + "&&window." + callback + "(" + answer + ");";
        main.post(new Runnable() {
            public void run() {
                webView.loadUrl(script);
            }
        });
    }
}
