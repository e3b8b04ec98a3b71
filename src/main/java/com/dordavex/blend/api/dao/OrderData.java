/*
 * Holds one order built through its five-argument constructor. It carries three order identifiers,
 * an integer amount and a currency string, each mapped to a JSON key. The getters and setters read
 * and write those fields with no checks.
 */
package com.dordavex.blend.api.dao;

import com.google.gson.annotations.SerializedName;

public class OrderData {

    // 订单号
    @SerializedName("order")
    private String order;

    // Cp方订单号
    @SerializedName("cpOrder")
    private String cpOrder;

    // 渠道方订单号
    @SerializedName("channelOrder")
    private String channelOrder;

    // 订单金额
    @SerializedName("amount")
    private int amount;

    // 货币单位
    @SerializedName("currency")
    private String currency;


    /**
     * The only constructor, so every instance is created with all five values given at once. Any
     * null or negative value is stored as passed.
     */
    public OrderData(String order, String cpOrder, String channelOrder, int amount, String currency) {
        this.order = order;
        this.cpOrder = cpOrder;
        this.channelOrder = channelOrder;
        this.amount = amount;
        this.currency = currency;
    }

    public String getOrder() {
        return order;
    }

    /**
     * Accepts any int, including zero or a negative value. The amount carries no unit of its own
     * and is read together with currency.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getCpOrder() {
        return cpOrder;
    }

    public void setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
    }

    public String getChannelOrder() {
        return channelOrder;
    }

    public void setChannelOrder(String channelOrder) {
        this.channelOrder = channelOrder;
    }

    public int getAmount() {
        return amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public String toString() {
        // Uses the JSON key names as labels, so the text can be matched against the serialized
        // form.
        return "OrderDao{" +
                "order='" + order + '\'' +
                ", cpOrder='" + cpOrder + '\'' +
                ", channelOrder='" + channelOrder + '\'' +
                ", amount=" + amount +
                ", currency='" + currency + '\'' +
                '}';
    }
}
