/*
 * An order id and gmCnt, both strings, with getters only.
 */
package com.galretec.sdk.dao;

public class YsdkOrder {
    private String orderId;
    private String gmCnt;

    public String getOrderId() {
        return orderId;
    }

    public String getGmCnt() {
        return gmCnt;
    }
}
