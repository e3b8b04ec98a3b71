// Stand-in for the TMAssistant / YYB (Tencent app store) open SDK (bundled with YSDK; no registry serves it):
// the bridge to the YYB app. No YYB app stands behind it: it looks the app up in the package
// manager, opens its app-detail page with an Intent, keeps a download task it is handed until the
// app can take it, and passes on the app states that the app reports (onYybAppState, the entry
// of the app's answers).
package com.tencent.tmassistantsdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TMAssistantCallYYB_V1 {

    public static final String YYB_PACKAGE = "com.tencent.android.qqdownloader";
    private static final TMAssistantCallYYB_V1 INSTANCE = new TMAssistantCallYYB_V1();
    private final List<ITMAssistantCallBackListener> listeners = new CopyOnWriteArrayList<ITMAssistantCallBackListener>();
    private Context context;
    private TMAssistantCallYYBParamStruct task;

    public static TMAssistantCallYYB_V1 getInstance() {
        return INSTANCE;
    }

    public int initTMAssistantCallYYBApi(Context context) {
        this.context = context.getApplicationContext();
        return 0;
    }

    public void registerListener(ITMAssistantCallBackListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(ITMAssistantCallBackListener listener) {
        listeners.remove(listener);
    }

    /** 0 when the YYB app is installed, 1 when not. */
    public int checkQQDownloaderInstalled() throws Exception {
        if (context == null) {
            throw new Exception("initTMAssistantCallYYBApi first");
        }
        try {
            context.getPackageManager().getPackageInfo(YYB_PACKAGE, 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    /** Opens the game's page in the YYB app. */
    public void startToAppDetail(Context context, TMAssistantCallYYBParamStruct param, boolean autoDownload, boolean autoInstall) {
        Uri uri = Uri.parse("tmast://appdetails?pname=" + param.taskPackageName + "&sngappid=" + param.SNGAppId
                + "&channelid=" + param.channelId + "&via=" + param.via + "&oplist=" + (autoDownload ? "1" : "") + (autoInstall ? ";2" : ""));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(YYB_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Keeps the game's download task for the YYB app. */
    public void addDownloadTaskFromAppDetail(TMAssistantCallYYBParamStruct param, boolean autoDownload, boolean autoInstall) {
        this.task = param;
    }

    public TMAssistantCallYYBParamStruct getDownloadTask() {
        return task;
    }

    /** The YYB app's report of the game's update task. */
    public void onYybAppState(int state, int errorCode, String errorMsg) {
        for (ITMAssistantCallBackListener listener : listeners) {
            listener.onAppStateChanged(task, state, errorCode, errorMsg);
        }
    }

    public void destroyQQDownloaderOpenSDK() {
        listeners.clear();
        task = null;
    }
}
