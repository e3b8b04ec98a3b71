/*
 * Logout outcome: logoutSuccess or logoutError, each with an int code and a message.
 */
package com.galretec.sdk.intfase;

public interface OnLogoutListener {
    void logoutSuccess(int code, String msg);
    void logoutError(int code, String msg);
}
