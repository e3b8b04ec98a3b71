/*
 * Carries a bill number and a payment URL, which Gson fills from the JSON keys "Billno" and
 * "PayUrl". The setters let the object also be filled by hand, and toString shows both values.
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

/**
 * 支付宝快捷支付的订单号与支付地址
 */
public class AlipayQuickDao {
    @SerializedName("Billno")
    String billNo;
    @SerializedName("PayUrl")
    String payUrl;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }


    @Override
    public String toString() {
        return "AlipayQuickDao{" +
                "Billno=" + billNo +
                ", PayUrl='" + payUrl + '}';
    }
}
