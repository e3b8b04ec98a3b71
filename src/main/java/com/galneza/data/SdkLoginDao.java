/*
 * Holds an SDK login reply read by Gson from capitalized keys. It carries a numeric uid, user
 * name, two token strings, a cid and its token, a registration count, a user type, a timestamp and
 * a signature. Every field has a plain getter and setter with no checks. No toString is defined,
 * so printing an instance shows only its class and hash.
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

public class SdkLoginDao {
    /**
     * The uid is an int here. A non-numeric value or one beyond 2147483647 fails to parse.
     */
    @SerializedName("Uid")
    private int uid;
    @SerializedName("UserName")
    private String userName;
    @SerializedName("SdkToken")
    private String sdkToken;
    @SerializedName("Token")
    private String token;
    @SerializedName("Cid")
    private String cid;
    @SerializedName("CidToken")
    private String cidToken;
    /**
     * The registration count and the user type default to 0 when their keys are missing.
     */
    @SerializedName("Regcount")
    private int regCount;
    @SerializedName("UserType")
    private int userType;
    /**
     * The timestamp is an int, so it holds at most 2147483647. A larger JSON number fails to
     * parse.
     */
    @SerializedName("Timestamp")
    private int timestamp;
    @SerializedName("Sign")
    private String sign;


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


    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return sign;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setSdkToken(String sdkToken) {
        this.sdkToken = sdkToken;
    }

    public String getSdkToken() {
        return sdkToken;
    }



    public void setRegCount(int regCount) {
        this.regCount = regCount;
    }

    public void setToken(String token) {
        this.token = token;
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
