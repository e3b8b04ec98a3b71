/*
 * Describes one order with three identifiers, an integer amount and a currency code, mapped by
 * Gson from "order", "cpOrder", "channelOrder", "amount" and "currency". The constructor sets all
 * five at once, and each setter changes a single field afterwards.
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

public class OrderDao {

    @SerializedName("order")
    private String order;

    @SerializedName("cpOrder")
    private String cpOrder;

    @SerializedName("channelOrder")
    private String channelOrder;

    /**
     * The amount is an int, and no unit or conversion is applied here. A fractional JSON value
     * such as 6.5 fails to parse.
     */
    @SerializedName("amount")
    private int amount;

    @SerializedName("currency")
    private String currency;

    /**
     * The fields are stored as given, with no null or range checks, so a negative amount or a null
     * currency is accepted. Because no no-argument constructor exists, Gson skips this constructor
     * when it reads JSON.
     */
    public OrderDao(String order, String cpOrder, String channelOrder, int amount, String currency) {
        this.order = order;
        this.cpOrder = cpOrder;
        this.channelOrder = channelOrder;
        this.amount = amount;
        this.currency = currency;
    }

    public String getOrder() {
        return order;
    }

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

    /**
     * Strings appear quoted and the amount bare, e.g. amount=600, currency='USD'.
     */
    @Override
    public String toString() {
        return "OrderDao{" +
                "order='" + order + '\'' +
                ", cpOrder='" + cpOrder + '\'' +
                ", channelOrder='" + channelOrder + '\'' +
                ", amount=" + amount +
                ", currency='" + currency + '\'' +
                '}';
    }
}
