/*
 * Runnable posted by RegisterFragment2.startRegister after a 1.5 s delay. Its phone and code
 * fields hold the username and password passed there. The call is skipped when getActivity is
 * null, which happens once the fragment is detached.
 */
package com.galneza.module.account.ui;

class RegisterTask implements Runnable
{
    final RegisterFragment2 owner;
    final String phone;
    final String code;

    RegisterTask(RegisterFragment2 fragment, String phone, String code) {
        this.owner = fragment;
        this.phone = phone;
        this.code = code;
    }

    public void run() {
        if (this.owner.getActivity() != null) {
            this.owner.presenter.registerByPhone(this.owner.getActivity(), this.phone, this.code);
        }

    }

}
