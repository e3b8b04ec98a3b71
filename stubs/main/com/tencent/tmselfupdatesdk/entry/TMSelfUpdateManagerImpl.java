// Stand-in for the TMSelfUpdate SDK (Tencent YYB self-update, bundled with YSDK; no registry serves it):
// the SDK's entry class inside its patch dex; it tells the SDK's name and version.
package com.tencent.tmselfupdatesdk.entry;

public class TMSelfUpdateManagerImpl {

    private static final TMSelfUpdateManagerImpl INSTANCE = new TMSelfUpdateManagerImpl();

    public static TMSelfUpdateManagerImpl getInstance() {
        return INSTANCE;
    }

    public String getSDKName() {
        return "TMSelfUpdateSDK";
    }

    public String getSDKVersionName() {
        return "3.0.10";
    }

    public Integer getSDKVersionCode() {
        return 3010;
    }

    public Integer getSDKBuildNo() {
        return 33;
    }
}
