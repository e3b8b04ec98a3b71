/*
 * A user name and password pair, readable only through getters.
 */
package com.galretec.sdk.dao;

public class OneRegister {
    private String userName;
    private String password;

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
