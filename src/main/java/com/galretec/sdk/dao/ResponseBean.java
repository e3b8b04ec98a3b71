/*
 * Keeps memberInfo as raw JSON of any shape.
 */
package com.galretec.sdk.dao;

import com.google.gson.JsonElement;

public class ResponseBean {
    private JsonElement memberInfo;

    public JsonElement getMemberInfo() {
        return memberInfo;
    }
}
