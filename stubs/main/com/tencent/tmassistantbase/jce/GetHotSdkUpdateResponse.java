// Stand-in for the TMAssistant download SDK (Tencent, bundled with YSDK; no registry serves it):
// the answer of the hot-SDK patch check.
package com.tencent.tmassistantbase.jce;

public class GetHotSdkUpdateResponse {

    /** 0 a patch, 1 roll back, 2 no patch. */
    public int ret;
    public String patchUrl;
    public String patchMD5;
    public int patchSdkVersion;
    public int patchBuilderNum;
    /** Bit mask of the allowed networks besides Wi-Fi; 0 means Wi-Fi only. */
    public int netType;
    public long patchSize;
}
