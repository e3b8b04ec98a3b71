/*
 * Gson holder for one userName value, which starts as an empty string rather than null when a
 * RegDao is created with new.
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

public class RegDao {

    @SerializedName("userName")
    private String userName = "";

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        return "RegDao{" +
                ", userName='" + userName + '\'' +
                '}';
    }
}
