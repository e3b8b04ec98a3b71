// Stand-in for the TMSelfUpdate SDK (Tencent YYB self-update, bundled with YSDK; no registry serves it):
// the SDK facade that a game calls. init hands the settings to SaveUpdateManager, registers the
// game's listener and, on the SDK's worker thread, loads or checks the SDK's hot patch and reports
// its daily use; startSelfUpdate takes the update check's answer for the game (no update server
// stands behind this stand-in, so the game hands it in).
package com.tencent.tmselfupdatesdk;

import android.content.Context;
import android.os.Handler;

import com.tencent.tmapkupdatesdk.model.ApkUpdateDetail;
import com.tencent.tmassistantbase.util.GlobalUtil;
import com.tencent.tmassistantbase.util.l;
import com.tencent.tmselfupdatesdk.patch.PatchInfo;
import com.tencent.tmselfupdatesdk.patch.PatchManager;

public class TMSelfUpdateManager {

    private static final TMSelfUpdateManager INSTANCE = new TMSelfUpdateManager();
    private Context context;
    private String channelId;
    private String via;
    private String gFrom;
    private Object listener;
    private CommonUpdateManager updateManager;

    public static TMSelfUpdateManager getInstance() {
        return INSTANCE;
    }

    /** listener: an ITMSelfUpdateListener and/or a YYBDownloadListener. */
    public int init(Context context, String channelId, String via, String gFrom, Object listener) {
        this.context = context.getApplicationContext();
        this.channelId = channelId;
        this.via = via;
        this.gFrom = gFrom;
        this.listener = listener;
        GlobalUtil.getInstance().setContext(this.context);
        updateManager = new CommonUpdateManager(this.context, channelId, via);
        int result = SaveUpdateManager.getInstance().initSelfUpdate(this.context, via, channelId, gFrom);
        SaveUpdateManager.getInstance().registerListener2(listener);
        final Context appContext = this.context;
        new Handler(l.a().getLooper()).post(new Runnable() {
            public void run() {
                PatchInfo patch = PatchManager.getInstance().getPatchInfo(appContext);
                if (patch != null) {
                    PatchManager.getInstance().requestPatchDownload(patch, "init");
                }
            }
        });
        return result;
    }

    /** Starts again with the settings of the last init (after the SDK's patch was rolled back). */
    public void reInit() {
        if (context != null) {
            init(context, channelId, via, gFrom, listener);
        }
    }

    public void startSelfUpdate(ApkUpdateDetail detail) {
        updateManager.startUpdate(detail);
    }
}
