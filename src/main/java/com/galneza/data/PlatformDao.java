/*
 * Gson holder for a bill number and a money value whose JSON keys are capitalized, Billno and
 * Money, unlike the field names.
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

public class PlatformDao {
    @SerializedName("Billno")
    String billNo;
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
        // The labels here differ in case from the JSON keys, so this text is not valid input for
        // Gson.
        return "PlatformDao{" +
                "billno='" + billNo + '\'' +
                ", Money='" + money + '\'' +
                '}';
    }
}
