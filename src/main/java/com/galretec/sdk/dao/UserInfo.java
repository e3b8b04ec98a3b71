/*
 * An immutable name and password pair. UserDatabase returns one per row of its last-login and
 * cached tables.
 */
package com.galretec.sdk.dao;

public class UserInfo {
    private String userName;
    private String userPass;

    public UserInfo(String userName, String userPass) {
        this.userName = userName;
        this.userPass = userPass;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPass() {
        return userPass;
    }
}
