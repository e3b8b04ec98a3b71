/*
 * Holds one floating-menu entry: an icon address, an action address and a badge flag. The values
 * are read from the JSON keys iconurl, action and redPoint.
 */
package com.dordavex.blend.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FloatMenuItem implements Serializable {

    @SerializedName("iconurl")
    String iconUrl;

    @SerializedName("action")
    String actionUrl;

    /**
     * Stays false when redPoint is missing from the JSON.
     */
    @SerializedName("redPoint")
    boolean redPoint = false;

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setRedPoint(boolean redPoint) {
        this.redPoint = redPoint;
    }

    public boolean isRedPoint() {
        return redPoint;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    @Override
    public String toString() {
        // The labels in this text (icon, url) differ from the JSON keys, so the output cannot be
        // parsed back as the same JSON.
        return "FloatData{" +
                "icon='" + iconUrl + '\'' +
                ", url='" + actionUrl + '\'' +
                ", redPiont=" + redPoint +
                '}';
    }
}
