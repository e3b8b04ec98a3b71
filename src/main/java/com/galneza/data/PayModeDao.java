/*
 * Keeps a mode id and a template id, both "" by default. toString renders them as a JSON-style
 * object, e.g. {"mode_id":"7", "template_id":""}.
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayModeDao implements Serializable {

    @SerializedName("mode_id")
    private String modeId = "";
    @SerializedName("template_id")
    private String templateId = "";

    @Override
    public String toString() {
        return '{' +
                "\"mode_id\":\"" + modeId + '\"' +
                ", \"template_id\":\"" + templateId + '\"' +
                '}';
    }
}
