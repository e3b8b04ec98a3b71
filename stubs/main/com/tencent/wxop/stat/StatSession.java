// Stand-in for the MTA stats SDK (Tencent, no registry serves it): one app session that the
// dispatcher records.
package com.tencent.wxop.stat;

public class StatSession {

    public final String id;
    public final long startTime;

    public StatSession(String id, long startTime) {
        this.id = id;
        this.startTime = startTime;
    }
}
