/*
 * Holds a user record mapped from JSON keys that start with capitals. It keeps the uid, the
 * timestamp, the user type and a registration count as ints. The name, sign, two tokens, cid and
 * cid token are kept as strings. Each field has a plain getter and setter.
 */
package com.dordavex.blend.api.dao;

import com.google.gson.annotations.SerializedName;

public class UserInfo2 {
    /**
     * An int here, while LoginData keeps uid as a String.
     */
    @SerializedName("Uid")
    private int uid;

    @SerializedName("UserName")
    private String userName;

    @SerializedName("Sign")
    private String sign;

    @SerializedName("SdkToken")
    private String sdkToken;

    @SerializedName("Token")
    private String token;

    /**
     * An int, so a value outside the int range cannot be held. It stays 0 when the key is missing.
     */
    @SerializedName("Timestamp")
    private int timestamp;

    @SerializedName("UserType")
    private int userType;

    /**
     * Read from the key Regcount, with a lowercase c.
     */
    @SerializedName("Regcount")
    private int regCount;

    /**
     * Cid and CidToken are stored separately, and nothing here checks that they belong together.
     */
    @SerializedName("Cid")
    private String cid;

    @SerializedName("CidToken")
    private String cidToken;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getSdkToken() {
        return sdkToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setRegCount(int regCount) {
        this.regCount = regCount;
    }

    public String getToken() {
        return token;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setCidToken(String cidToken) {
        this.cidToken = cidToken;
    }

    public int getUserType() {
        return userType;
    }

    public int getRegCount() {
        return regCount;
    }

    public String getCid() {
        return cid;
    }

    public String getCidToken() {
        return cidToken;
    }
}
