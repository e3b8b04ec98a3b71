/*
 * Pairs a payment type with a payment URL, both "" by default. Gson reads them from "type" and
 * "PayUrl". toString prints them under the labels type and url.
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

public class PayTypeDao {
    @SerializedName("type")
    private String type = "";
    @SerializedName("PayUrl")
    private String payUrl = "";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    @Override
    public String toString() {
        return "{" +
                "type='" + type + '\'' +
                ", url='" + payUrl + '\'' +
                '}';
    }
}
