// Stand-in for the TMSelfUpdate SDK (Tencent YYB self-update, bundled with YSDK; no registry serves it):
// the answer of the patch check.
package com.tencent.tmselfupdatesdk.patch;

import com.tencent.tmassistantbase.jce.GetHotSdkUpdateResponse;

interface PatchRequestCallback {

    void onRequestFailed(int errorCode);

    void onRequestSucceed(GetHotSdkUpdateResponse response);
}
