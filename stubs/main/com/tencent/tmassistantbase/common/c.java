// Stand-in for the TMAssistant download SDK (Tencent, bundled with YSDK; no registry serves it):
// the listener of package install events.
package com.tencent.tmassistantbase.common;

public interface c {

    void a(String packageName, boolean installed);
}
