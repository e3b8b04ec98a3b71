// Stand-in for the TMApkUpdate SDK (Tencent, bundled with YSDK; no registry serves it): the answer
// of an update check for one package.
package com.tencent.tmapkupdatesdk.model;

public class ApkUpdateDetail {

    public String packageName;
    public int versioncode;
    /** 1 no update, 2 download the new apk itself, 4 and 5 update through the YYB app. */
    public int updatemethod;
    public String url;
    public int overwriteChannelid;
}
