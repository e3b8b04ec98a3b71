// Stand-in for the TMSelfUpdate SDK (Tencent YYB self-update, bundled with YSDK; no registry serves it):
// what is known of one hot patch of the SDK.
package com.tencent.tmselfupdatesdk.patch;

public class PatchInfo {

    public String dexPath;
    public String optimizedDir;
    public String libraryPath;
    public String sdkName;
    public String sdkVersionName;
    public int versionCode;
    public int buildNo;
    public boolean hasException;
    public boolean rolledBack;
    public PatchLoaderInfo loaderInfo;

    public String toString() {
        return "PatchInfo{" + sdkName + " " + sdkVersionName + " " + versionCode + "-" + buildNo + " dex=" + dexPath
                + (hasException ? " exception" : "") + (rolledBack ? " rolledBack" : "") + "}";
    }
}
