/*
 * Receives the trimmed, non-empty account and phone from FindPwdPhonePage.
 */
package com.dordavex.blend.module.recovery;

public interface PhoneResetListener {
    public void onPhoneSubmit(String username,String phone);
}
