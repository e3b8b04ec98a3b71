// Stand-in for the YSDK vendor SDK (no registry serves it): receives a recharge result.
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void OnPayNotify(PayRet ret);
}
