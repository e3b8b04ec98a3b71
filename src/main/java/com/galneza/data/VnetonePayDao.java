/*
 * Pairs a bill number with a callback string from the JSON keys "Billno" and "Callback". It is
 * built through its two-argument constructor or by Gson.
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

public class VnetonePayDao {

    @SerializedName("Callback")
    public String callback;
    @SerializedName("Billno")
    public String billNo;

    /**
     * The bill number comes first and the URL second, the reverse of PayResultDao's constructor.
     * The URL lands in callback.
     */
    public VnetonePayDao(String billno, String url) {
        this.billNo = billno;
        this.callback = url;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getCallback() {
        return callback;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    @Override
    public String toString() {
        // The callback is printed under the label url, and billNo under billno.
        return "VnetonePayDao{" +
                "url='" + callback + '\'' +
                ", billno='" + billNo + '\'' +
                '}';
    }
}
