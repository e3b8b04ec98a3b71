/*
 * Holds credentials from a one-step registration reply: a user name, uid and password from
 * "UserName", "Uid" and "Passwd", plus an int count from "Regcount". The accessors read and write
 * these without checks.
 */
package com.galneza.data;

import com.google.gson.annotations.SerializedName;

public class OneKeyDao {
    @SerializedName("UserName")
    String userName ;
    @SerializedName("Uid")
    String uid ;
    @SerializedName("Passwd")
    String passwd ;
    /**
     * The count is an int and defaults to 0 when "Regcount" is missing.
     */
    @SerializedName("Regcount")
    int regCount ;

    public String getUserName() {
        return userName;
    }

    public void setRegCount(int regCount) {
        this.regCount = regCount;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public int getRegCount() {
        return regCount;
    }

    /**
     * regCount is printed between quotes even though it is a number, e.g. regcount='3'.
     */
    @Override
    public String toString() {
        return "OneKeyDao{" +
                "userName='" + userName + '\'' +
                ", uid='" + uid + '\'' +
                ", passwd='" + passwd + '\'' +
                ", " +
                "regcount='" + regCount +'\''+
                '}';
    }
}
