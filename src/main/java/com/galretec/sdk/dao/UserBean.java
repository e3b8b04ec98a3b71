/*
 * Fixed at construction: with no setters, the member id, token, mobile and user name never change
 * afterwards. UserDatabase writes these four values to its user table and rebuilds them in the
 * same order.
 */
package com.galretec.sdk.dao;

public class UserBean {
    private int memberId;
    private String userToken;
    private String mobile;
    private String userName;

    public UserBean(int memberId, String userToken, String mobile, String userName) {
        this.memberId = memberId;
        this.userToken = userToken;
        this.mobile = mobile;
        this.userName = userName;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserName() {
        return userName;
    }
}
