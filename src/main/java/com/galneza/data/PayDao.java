/*
 * Gson data holder for a payment record: five string fields bound to the JSON keys named in their
 * annotations, with plain getters and setters. Amounts stay strings, so no parsing or rounding
 * happens here and callers convert them when they need arithmetic.
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

public class PayDao {

    /**
     * Each field stays null when its key is absent from the JSON.
     */
    @SerializedName("money")
    private String money;
    @SerializedName("payMoney")
    private String payMoney;
    @SerializedName("needMoney")
    private String needMoney;
    @SerializedName("remark")
    private String remark;
    @SerializedName("needAmount")
    private String needAmount;

    public String getNeedAmount() {
        return needAmount;
    }

    public void setNeedAmount(String needAmount) {
        this.needAmount = needAmount;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getNeedMoney() {
        return needMoney;
    }

    public void setNeedMoney(String needMoney) {
        this.needMoney = needMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


}
