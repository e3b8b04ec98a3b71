// Stand-in for the TMAssistant download SDK (Tencent, bundled with YSDK; no registry serves it):
// the download manager, one client per key, each saving into files/tmassistant/<key>.
package com.tencent.tmdownloader;

import android.content.Context;

import com.tencent.tmassistantbase.common.download.TMAssistantDownloadClient;
import com.tencent.tmassistantbase.util.GlobalUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class TMAssistantDownloadManager {

    private static TMAssistantDownloadManager instance;
    private final Context context;
    private final Map<String, TMAssistantDownloadClient> clients = new HashMap<String, TMAssistantDownloadClient>();

    private TMAssistantDownloadManager(Context context) {
        this.context = context;
    }

    public static synchronized TMAssistantDownloadManager getInstance(Context context) {
        if (context == null) {
            context = GlobalUtil.getInstance().getContext();
        }
        if (context != null && (instance == null || instance.context != context.getApplicationContext())) {
            instance = new TMAssistantDownloadManager(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized TMAssistantDownloadClient getDownloadSDKClient(String key) {
        TMAssistantDownloadClient client = clients.get(key);
        if (client == null) {
            client = new TMAssistantDownloadClient(key, new File(context.getFilesDir(), "tmassistant" + File.separator + key));
            clients.put(key, client);
        }
        return client;
    }
}
