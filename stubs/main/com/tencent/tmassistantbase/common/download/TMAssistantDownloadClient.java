// Stand-in for the TMAssistant download SDK (Tencent, bundled with YSDK; no registry serves it):
// one download client. It fetches each URL over HTTP on its own thread into its folder and tells
// its listeners the progress and the end state (4 succeeded, 5 failed with the HTTP status or -1).
package com.tencent.tmassistantbase.common.download;

import android.os.Bundle;

import com.tencent.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class TMAssistantDownloadClient {

    private final String clientKey;
    private final File folder;
    private final List<ITMAssistantDownloadClientListener> listeners = new CopyOnWriteArrayList<ITMAssistantDownloadClientListener>();
    private final Map<String, TMAssistantDownloadTaskInfo> tasks = new ConcurrentHashMap<String, TMAssistantDownloadTaskInfo>();

    public TMAssistantDownloadClient(String clientKey, File folder) {
        this.clientKey = clientKey;
        this.folder = folder;
    }

    public void registerDownloadTaskListener(ITMAssistantDownloadClientListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Returns 4 when the URL is already downloaded, else 0 and the download runs. */
    public int startDownloadTask(final String url, String contentType, String fileName, Bundle extra) throws Exception {
        TMAssistantDownloadTaskInfo task = tasks.get(url);
        if (task != null && task.mState == 4 && new File(task.mSavePath).isFile()) {
            return 4;
        }
        if (task != null && task.mState == 2) {
            return 0;
        }
        folder.mkdirs();
        final TMAssistantDownloadTaskInfo info = new TMAssistantDownloadTaskInfo(url, 2, 0, 0, new File(folder, fileName).getAbsolutePath());
        tasks.put(url, info);
        new Thread(new Runnable() {
            public void run() {
                download(info);
            }
        }, "download-" + clientKey).start();
        return 0;
    }

    public TMAssistantDownloadTaskInfo getDownloadTaskState(String url) throws Exception {
        return tasks.get(url);
    }

    private void download(TMAssistantDownloadTaskInfo info) {
        int errorCode = -1;
        String errorMsg = "";
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(info.mUrl).openConnection();
            errorCode = conn.getResponseCode();
            if (errorCode != 200) {
                errorMsg = "HTTP " + errorCode;
                conn.disconnect();
            } else {
                info.mTotalDataLen = conn.getContentLengthLong();
                InputStream in = conn.getInputStream();
                OutputStream out = new FileOutputStream(info.mSavePath);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                        info.mReceiveDataLen += n;
                        for (ITMAssistantDownloadClientListener l : listeners) {
                            l.OnDownloadSDKTaskProgressChanged(this, info.mUrl, info.mReceiveDataLen, info.mTotalDataLen);
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                info.mTotalDataLen = info.mReceiveDataLen;
                info.mState = 4;
                for (ITMAssistantDownloadClientListener l : listeners) {
                    l.OnDownloadSDKTaskStateChanged(this, info.mUrl, 4, 0, "");
                }
                return;
            }
        } catch (Exception e) {
            errorMsg = String.valueOf(e);
        }
        new File(info.mSavePath).delete();
        info.mState = 5;
        for (ITMAssistantDownloadClientListener l : listeners) {
            l.OnDownloadSDKTaskStateChanged(this, info.mUrl, 5, errorCode, errorMsg);
        }
    }

    public String toString() {
        return clientKey;
    }
}
