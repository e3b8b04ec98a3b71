// Stand-in for the TMSelfUpdate SDK (Tencent YYB self-update, bundled with YSDK; no registry serves it):
// the update manager. It takes the update check's answer for the game, lets SelfUpdateTask pick
// the path on the SDK's worker thread, and reports the outcome to the game's listeners.
package com.tencent.tmselfupdatesdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.tmapkupdatesdk.model.ApkUpdateDetail;
import com.tencent.tmassistantbase.common.download.ITMAssistantDownloadClientListener;
import com.tencent.tmassistantbase.common.download.TMAssistantDownloadClient;
import com.tencent.tmassistantbase.util.DownloadFileUtil;
import com.tencent.tmassistantbase.util.TMLog;
import com.tencent.tmassistantbase.util.a;
import com.tencent.tmassistantbase.util.l;

class CommonUpdateManager {

    private final Context context;
    ApkUpdateDetail updateInfo;
    String taskPackageName;
    String channelId;
    String via;

    CommonUpdateManager(Context context, String channelId, String via) {
        this.context = context.getApplicationContext();
        this.taskPackageName = context.getPackageName();
        this.channelId = channelId;
        this.via = via;
    }

    void startUpdate(ApkUpdateDetail detail) {
        this.updateInfo = detail;
        new Handler(l.a().getLooper()).post(new SelfUpdateTask(this, detail));
    }

    void yybClientUpdate(Bundle params, ApkUpdateDetail detail) throws Exception {
        SaveUpdateManager.getInstance().startSelfUpdate();
    }

    /** Downloads the new apk itself and hands it to the installer. */
    void runSelfUpdate(Bundle params, final ApkUpdateDetail detail) {
        ITMAssistantDownloadClientListener listener = new ITMAssistantDownloadClientListener() {
            public void OnDownloadSDKTaskProgressChanged(TMAssistantDownloadClient client, String url, long receiveDataLen, long totalDataLen) {
            }

            public void OnDownloadSDKTaskStateChanged(TMAssistantDownloadClient client, String url, int state, int errorCode, String errorMsg) {
                if (!url.equals(detail.url)) {
                    return;
                }
                if (state == 4) {
                    try {
                        a.a(context, client.getDownloadTaskState(url).mSavePath);
                        reportResult(100, 0, "SelfUpdate success");
                    } catch (Exception e) {
                        reportResult(102, -20, String.valueOf(e));
                    }
                } else if (state == 5) {
                    reportResult(102, errorCode, errorMsg);
                }
            }

            public void OnDwonloadSDKServiceInvalid(TMAssistantDownloadClient client) {
            }
        };
        int result = SaveUpdateManager.getInstance().downloadNormalFile(detail.url, DownloadFileUtil.getFileNameFromUrl(detail.url), listener);
        if (result == 4) {
            listener.OnDownloadSDKTaskStateChanged(SaveUpdateManager.getInstance().getPatchClient(null), detail.url, 4, 0, "");
        } else if (result < 0) {
            reportResult(102, result, "SelfUpdate failure, download not started");
        }
    }

    void reportResult(int state, int errorCode, String errorMsg) {
        try {
            SaveUpdateManager.getInstance().onAppStateChanged(state, errorCode, errorMsg);
        } catch (Exception e) {
            TMLog.e("TMSelfUpdate_CommonUpdateManager", "exception:", e);
        }
    }
}
