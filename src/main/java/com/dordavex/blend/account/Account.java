/*
 * Holds one saved login: account name, password and uid, plus remembered and verified flags that
 * both constructors start at false and only the setters change.
 */
package com.dordavex.blend.account;

public class Account {

    public boolean remembered;
    public boolean verified;
    public String account;
    public String password;
    public String uid;

    public Account() {
        remembered = false;
        verified = false;
    }

    public Account(String account, String password, String uid) {
        this.remembered = false;
        this.verified = false;
        this.account = account;
        this.password = password;
        this.uid = uid;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setRemembered(boolean remembered) { this.remembered = remembered; }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setVerified(boolean verified) { this.verified = verified; }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isRemembered() { return remembered; }

    public boolean isVerified() { return verified; }

    /**
     * Joins the three text fields with colons, which is the exact record form AccountFileStore
     * writes. Its readers keep a record only when it splits into exactly three parts, so a colon
     * inside any field makes that record unreadable.
     */
    @Override public String toString() {
        return account + ":" + password + ":" + uid;
    }

}
