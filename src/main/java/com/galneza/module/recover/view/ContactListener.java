/*
 * Receives contact actions: a phone number to call, or a QQ number that may be null.
 */
package com.galneza.module.recover.view;

public interface ContactListener {
    void onCallPhone(String phone);
    void onQqSelected(String qq);
}
