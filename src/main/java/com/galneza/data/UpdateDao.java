/*
 * Holds update data from the JSON keys "url", "type", "updatetip" and "notice". All four start as
 * "", so a missing key leaves an empty string. An explicit JSON null or a setter call with null
 * stores null. The type is a free string and is not checked.
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

public class UpdateDao {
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
