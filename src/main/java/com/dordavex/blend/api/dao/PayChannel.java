/*
 * Describes one payment option read from JSON. It carries a name, a class string, an address and
 * two icon addresses, under the keys given below. Every field starts as null and is exposed
 * through plain getters and setters. The class has no toString and holds no logic.
 */
package com.dordavex.blend.api.dao;

import com.google.gson.annotations.SerializedName;

public class PayChannel {

    @SerializedName("pay_name")
    private String payName;

    /**
     * Kept as plain text. Nothing here resolves or checks it.
     */
    @SerializedName("pay_class")
    private String payClass;

    @SerializedName("pay_url")
    private String payUrl;

    /**
     * The two icon addresses are separate fields with separate keys, and nothing here chooses
     * between them.
     */
    @SerializedName("icon_url_one")
    private String iconUrlOne;

    @SerializedName("icon_url_two")
    private String iconUrlTwo;

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getPayClass() {
        return payClass;
    }

    public void setPayClass(String payClass) {
        this.payClass = payClass;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getIconUrlOne() {
        return iconUrlOne;
    }

    public void setIconUrlOne(String iconUrlOne) {
        this.iconUrlOne = iconUrlOne;
    }

    public String getIconUrlTwo() {
        return iconUrlTwo;
    }

    public void setIconUrlTwo(String iconUrlTwo) {
        this.iconUrlTwo = iconUrlTwo;
    }
}
