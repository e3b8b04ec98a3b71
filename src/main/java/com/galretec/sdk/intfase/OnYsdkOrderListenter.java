/*
 * One callback, onYsdkOrderSuccess, which is handed a YsdkOrder.
 */
package com.galretec.sdk.intfase;

import com.galretec.sdk.dao.YsdkOrder;

public interface OnYsdkOrderListenter {
    void onYsdkOrderSuccess(YsdkOrder order);
}
