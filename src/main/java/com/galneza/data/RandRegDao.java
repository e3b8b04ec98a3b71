/*
 * Gson holder for a registration result carrying a uid, username, password and numeric cid; the
 * password field maps to the JSON key pwd.
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

public class RandRegDao {
    @SerializedName("uid")
    private String uid;

    @SerializedName("username")
    private String username;

    @SerializedName("pwd")
    private String password;

    /**
     * Primitive long, so an absent cid reads as 0 rather than null.
     */
    @SerializedName("cid")
    private long cid;

    public String getUid() {
        return uid;
    }

    public void setCid(long cid) {
        this.cid = cid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public long getCid() {
        return cid;
    }

    @Override
    public String toString() {
        // Output labels follow the JSON keys, including pwd for the password field.
        return "RandRegDao{" +
                "uid='" + uid + '\'' +
                ", username='" + username + '\'' +
                ", pwd='" + password + '\'' +
                ", cid=" + cid +
                '}';
    }
}
