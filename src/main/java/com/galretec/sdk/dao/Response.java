/*
 * The top-level reply: errorCode and errorMsg as strings, and data kept as raw JSON of any shape.
 */
package com.galretec.sdk.dao;

import com.google.gson.JsonElement;

public class Response {
    private String errorCode;
    private String errorMsg;
    private JsonElement data;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public JsonElement getData() {
        return data;
    }
}
