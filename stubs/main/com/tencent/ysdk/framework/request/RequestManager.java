// Stand-in for the YSDK vendor SDK (no registry serves it): sends requests to the YSDK server on the
// SDK's worker thread and answers on the main thread. The server is the setting ysdk.server (a
// system property holding a base url such as http://127.0.0.1:8080); without it a request fails.
package com.tencent.ysdk.framework.request;

import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.libware.thread.ThreadManager;

public class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public void sendRequest(final HttpRequest request) {
        ThreadManager.getInstance().post(new Runnable() {
            public void run() {
                main.post(request.send(System.getProperty("ysdk.server", "")));
            }
        });
    }
}
