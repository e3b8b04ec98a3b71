// Stand-in for the TMSelfUpdate SDK (Tencent YYB self-update, bundled with YSDK; no registry serves it):
// the class loader of a loaded patch and its entry class.
package com.tencent.tmselfupdatesdk.patch;

public class PatchLoaderInfo {

    public ClassLoader classLoader;
    public Class entryClass;
}
