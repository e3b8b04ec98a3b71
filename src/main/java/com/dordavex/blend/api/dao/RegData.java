/*
 * Holds the user name from a registration reply. It starts as "" so a missing key yields an empty
 * string.
 */
package com.dordavex.blend.api.dao;

import com.google.gson.annotations.SerializedName;

public class RegData {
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
        // The text begins with a comma right after the opening brace.
        return "RegDao{" +
                ", userName='" + userName + '\'' +
                '}';
    }
}
