/*
 * Receives the account name and phone number, both non-empty after trimming.
 */
package com.galneza.module.recover.view;

public interface PhonePwdListener {
    void onSubmit(String name, String phone);
}
