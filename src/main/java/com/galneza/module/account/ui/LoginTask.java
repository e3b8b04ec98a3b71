/*
 * Runnable posted by LoginFragment3.scheduleLogin. When it runs, it asks the fragment's presenter
 * to log in with the credentials captured at scheduling time and the fragment's loginInfo.
 */
package com.galneza.module.account.ui;

class LoginTask implements Runnable {
    final LoginFragment3 owner;
    final String username;
    final String password;

    LoginTask(LoginFragment3 fragment, String username, String password) {
        this.owner = fragment;
        this.username = username;
        this.password = password;
    }

    public void run() {
        this.owner.presenter.loginAfterRegister(this.owner.getActivity(), this.owner.loginInfo, this.username, this.password);
    }

}
