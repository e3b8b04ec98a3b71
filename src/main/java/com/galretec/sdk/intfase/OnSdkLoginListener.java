/*
 * Login outcome: a UserBean on success, or an error string on failure.
 */
package com.galretec.sdk.intfase;

import com.galretec.sdk.dao.UserBean;

public interface OnSdkLoginListener {
    void onLoginSuccess(UserBean userBean);
    void onLoginError(String error);
}
