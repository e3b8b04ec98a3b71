/*
 * Holds a bill number and an amount read from the JSON keys Billno and Money.
 */
package com.dordavex.blend.api.dao;

import com.google.gson.annotations.SerializedName;

public class PlatformData {
    @SerializedName("Billno")
    String billNo;

    /**
     * The amount is kept as a String, so it is not parsed here and arithmetic needs a conversion
     * first.
     */
    @SerializedName("Money")
    String money;

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    @Override
    public String toString() {
        return "PlatformDao{" +
                "billno='" + billNo + '\'' +
                ", Money='" + money + '\'' +
                '}';
    }
}
