/*
 * Holds update details (an address, a type, a tip text and a notice) as strings read from JSON.
 */
package com.dordavex.blend.api.dao;

import com.google.gson.annotations.SerializedName;

public class UpdateInfo {

    /**
     * Each field starts as "", so missing keys give empty strings rather than null. The type is
     * kept as raw text.
     */
    @SerializedName("url")
    private String url = "";

    @SerializedName("type")
    private String type = "";

    @SerializedName("updatetip")
    private String updateTip = "";

    @SerializedName("notice")
    private String notice = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUpdateTip() {
        return updateTip;
    }

    public void setUpdateTip(String updateTip) {
        this.updateTip = updateTip;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
