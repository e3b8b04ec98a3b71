// Stand-in for the TMAssistant / YYB (Tencent app store) open SDK (bundled with YSDK; no registry serves it):
// the parameters of a call into the YYB app.
package com.tencent.tmassistantsdk;

public class TMAssistantCallYYBParamStruct {

    public String SNGAppId;
    public String taskPackageName;
    public String channelId;
    public String via;
    public String cutEocdMd5;
}
