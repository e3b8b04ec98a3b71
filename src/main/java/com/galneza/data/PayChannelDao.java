/*
 * Lists one payment channel as seven public strings, read by Gson from snake_case keys and the key
 * "nData". There are no accessors, so callers read and write the fields directly.
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

public class PayChannelDao {
    @SerializedName("pay_class")
    public String payClass;
    @SerializedName("pay_url")
    public String payUrl;
    @SerializedName("new_pay_url")
    public String newPayUrl;
    @SerializedName("icon_url_one")
    public String iconUrlOne;
    @SerializedName("icon_url_two")
    public String iconUrlTwo;
    @SerializedName("pay_name")
    public String payName;
    @SerializedName("nData")
    public String nData;

}
