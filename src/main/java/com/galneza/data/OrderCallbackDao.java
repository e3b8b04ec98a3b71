/*
 * Pairs a bill number with a callback URL. It is built through its two-argument constructor or
 * filled by Gson from "Billno" and "CallbackUrl".
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

public class OrderCallbackDao {
    /**
     * The class has no no-argument constructor, so Gson creates instances without calling this
     * one. The fields then come only from the JSON.
     */
    public OrderCallbackDao(String billNo, String callbackUrl) {
        this.billNo = billNo;
        this.callbackUrl = callbackUrl;
    }

    @SerializedName("Billno")
    private String billNo;

    @SerializedName("CallbackUrl")
    private String callbackUrl;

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
