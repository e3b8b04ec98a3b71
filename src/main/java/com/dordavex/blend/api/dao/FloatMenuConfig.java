/*
 * Holds the settings for a floating menu: a count, a list of FloatMenuItem entries and a
 * visibility flag. The values are read from JSON through the keys given below. It is Serializable.
 */
package com.dordavex.blend.api.dao;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FloatMenuConfig implements Serializable {

    /**
     * Read from the JSON key menuMum. When the key is missing the value stays at 2. Nothing here
     * keeps it equal to the size of menu.
     */
    @SerializedName("menuMum")
    int menuCount = 2;

    /**
     * Starts as an empty list rather than null. A JSON null or setMenu(null) still replaces it.
     */
    @SerializedName("menu")
    List<FloatMenuItem> menu = new ArrayList<>();

    /**
     * setShow and setShowFlag both write this one flag, and isShow and isShowing both read it.
     * When the key is missing it stays true.
     */
    @SerializedName("isShow")
    boolean show = true;

    public List<FloatMenuItem> getMenu() {
        return menu;
    }

    public void setMenuCount(int menuCount) {
        this.menuCount = menuCount;
    }

    public void setMenu(List<FloatMenuItem> menu) {
        this.menu = menu;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setShowFlag(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }

    public boolean isShowing() {
        return show;
    }

    public int getMenuCount() {
        return menuCount;
    }

    @Override
    public String toString() {
        return "Float{" +
                "menuMum=" + menuCount +
                ", isShow=" + show +
                ", menu=" + menu +
                '}';
    }
}
