// Stand-in for the YSDK vendor SDK (no registry serves it): the common result of a YSDK call.
package com.tencent.ysdk.framework.common;

public class BaseRet {
    /** 0 = success, anything else = failure. */
    public int ret;
    /** The detailed reason. */
    public int flag;
    public String msg;
}
