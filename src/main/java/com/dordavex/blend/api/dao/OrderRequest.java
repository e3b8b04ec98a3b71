/*
 * Pairs a bill number with a callback address, mapped to the capitalized JSON keys Billno and
 * CallbackUrl.
 */
package com.dordavex.blend.api.dao;

import com.google.gson.annotations.SerializedName;

public class OrderRequest {
    @SerializedName("Billno")
    private String billNo;

    @SerializedName("CallbackUrl")
    private String callbackUrl;

    /**
     * The only constructor, so both values must be given up front. The setters can replace them
     * later.
     */
    public OrderRequest(String billNo, String callbackUrl) {
        this.billNo = billNo;
        this.callbackUrl = callbackUrl;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getCallbackUrl() {
        return callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }
}
