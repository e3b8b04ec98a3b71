// Stand-in for the TMSelfUpdate SDK (Tencent YYB self-update, bundled with YSDK; no registry serves it):
// the patch check, run on its own thread.
package com.tencent.tmselfupdatesdk.patch;

import android.content.Context;

class PatchCheckTask implements Runnable {

    final PatchManager owner;
    final Context context;

    PatchCheckTask(PatchManager owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    public void run() {
        owner.refreshPatchFromNetwork(context);
    }
}
