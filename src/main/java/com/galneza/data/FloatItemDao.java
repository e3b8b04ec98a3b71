/*
 * Describes one floating-menu entry with an icon URL, an action string and a red-point flag. Gson
 * maps these from "iconurl", "action" and "redPoint", and the Serializable marker lets a FloatDao
 * list of them be serialized.
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FloatItemDao implements Serializable {
    @SerializedName("iconurl")
    String iconUrl ;
    @SerializedName("action")
    String action;
    /**
     * Stays false when the JSON omits "redPoint".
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

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    /**
     * The output labels iconUrl as "icon" and action as "url".
     */
    @Override
    public String toString() {
        return "FloatData{" +
                "icon='" + iconUrl + '\'' +
                ", url='" + action + '\'' +
                ", redPiont=" + redPoint +
                '}';
    }


}
