/*
 * Gson wrapper around a JSON array of strings under the key data; getData returns null when the
 * array is absent, and otherwise the stored list itself.
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecQstDao {

    @SerializedName("data")
    private List<String> data = null;


    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SecQstDao{" +
                ", data=" + data +
                '}';
    }

}
