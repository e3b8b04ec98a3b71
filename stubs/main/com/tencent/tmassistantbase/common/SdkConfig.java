// Stand-in for the TMAssistant download SDK (Tencent, bundled with YSDK; no registry serves it):
// its build switches.
package com.tencent.tmassistantbase.common;

public class SdkConfig {

    public static boolean DEBUG = false;
}
