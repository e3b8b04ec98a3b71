/*
 * Keeps userInfo as a raw JsonElement with no fixed shape.
 */
package com.galretec.sdk.dao;

import com.google.gson.JsonElement;

public class OneRegisterBean {
    private JsonElement userInfo;

    public JsonElement getUserInfo() {
        return userInfo;
    }
}
