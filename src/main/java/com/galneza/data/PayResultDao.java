/*
 * Holds a payment URL and a bill number from "Url" and "BillNo". The constructor takes the URL
 * first and the bill number second, so swapping the two strings goes unnoticed by the compiler.
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

public class PayResultDao {

    @SerializedName("Url")
    public String url;
    @SerializedName("BillNo")
    public String billNo;

    public PayResultDao(String url, String billno) {
        this.url = url;
        this.billNo = billno;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }
}
