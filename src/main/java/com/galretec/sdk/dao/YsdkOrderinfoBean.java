/*
 * Keeps orderInfo as raw JSON of any shape.
 */
package com.galretec.sdk.dao;

import com.google.gson.JsonElement;

public class YsdkOrderinfoBean {
    private JsonElement orderInfo;

    public JsonElement getOrderInfo() {
        return orderInfo;
    }
}
