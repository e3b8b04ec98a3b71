// Stand-in for the YSDK vendor SDK (no registry serves it): crash report listener.
// The stand-in reports no crashes, so nothing is ever called on it.
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
}
