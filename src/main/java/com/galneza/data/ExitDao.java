/*
 * Holds two optional strings from the JSON keys "exitUrl" and "exitImg", both null until set. It
 * implements Serializable so that an InitDao holding one can itself be Java-serialized.
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExitDao implements Serializable {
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
