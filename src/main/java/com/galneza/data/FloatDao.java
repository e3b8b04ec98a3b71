/*
 * Describes a floating menu: how many entries, whether it shows, and the list of FloatItemDao
 * entries. It is Serializable so it can travel inside a serialized LoginDao.
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FloatDao implements Serializable {
    /**
     * The JSON key is spelled "menuMum". The field keeps 2 when that key is absent.
     */
    @SerializedName("menuMum")
    int menuNum = 2;
    @SerializedName("isShow")
    boolean isShow = true;
    @SerializedName("menu")
    List<FloatItemDao> menu = new ArrayList<>();

    public List<FloatItemDao> getMenu() {
        return menu;
    }

    public void setMenuNum(int menuNum) {
        this.menuNum = menuNum;
    }

    public void setMenu(List<FloatItemDao> menu) {
        this.menu = menu;
    }

    /**
     * setShow and setShowEnabled write the same flag, and isShow and isShowing both read it back.
     */
    public void setShow(boolean show) {
        isShow = show;
    }

    public void setShowEnabled(boolean Show) {
        isShow = Show;
    }
    public boolean isShow() {
        return isShow;
    }

    public boolean isShowing() {
        return isShow;
    }

    public int getMenuNum() {
        return menuNum;
    }

    @Override
    public String toString() {
        return "Float{" +
                "menuMum=" + menuNum +
                ", isShow=" + isShow +
                ", menu=" + menu +
                '}';
    }


}
