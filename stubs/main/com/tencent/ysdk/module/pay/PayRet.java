// Stand-in for the YSDK vendor SDK (no registry serves it): a recharge result.
package com.tencent.ysdk.module.pay;

public class PayRet {
    /** 0 = the call went through and payState tells the outcome; otherwise flag tells the error. */
    public int ret;
    /** 0 = paid, 1 = cancelled, -1 = unknown, 2 = error. */
    public int payState;
    public int flag;

    @Override
    public String toString() {
        return "PayRet{ret=" + ret + ", payState=" + payState + ", flag=" + flag + "}";
    }
}
