/*
 * Keeps orderInfo as a raw JsonElement with no fixed shape.
 */
package com.galretec.sdk.dao;

import com.google.gson.JsonElement;

public class OrderBean {
    private JsonElement orderInfo;

    public JsonElement getOrderInfo() {
        return orderInfo;
    }
}
