/*
 * Holds an exit link and an image address read from the JSON keys exitUrl and exitImg. It is
 * Serializable, so the whole object can be written out as one value.
 */
package com.dordavex.blend.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExitAd implements Serializable {

    /**
     * Both fields start as null, so a reply that lacks either key leaves that field null.
     */
    @SerializedName("exitUrl")
    String exitUrl = null;

    @SerializedName("exitImg")
    String exitImg = null;

    public String getExitUrl() {
        return exitUrl;
    }

    public void setExitUrl(String exitUrl) {
        this.exitUrl = exitUrl;
    }

    public String getExitImg() {
        return exitImg;
    }

    public void setExitImg(String exitImg) {
        this.exitImg = exitImg;
    }
}
