// Stand-in for the TMAssistant download SDK (Tencent, bundled with YSDK; no registry serves it):
// the keys of a download task's parameters.
package com.tencent.tmassistantbase.common.download;

public class TMAssistantDownloadConst {

    public static final String PARAM_TASK_PACKNAME = "taskPackageName";
    public static final String PARAM_CHANNELID = "channelId";
    public static final String PARAM_VIA = "via";
}
