// Stand-in for the YSDK vendor SDK (no registry serves it): receives a real-name result.
package com.tencent.ysdk.module.realName;

import com.tencent.ysdk.framework.common.BaseRet;

public interface RealNameCallback {
    void onResult(BaseRet ret);
}
