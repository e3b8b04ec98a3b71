/*
 * Callbacks ContactPage makes with the support phone or the parsed QQ number.
 */
package com.dordavex.blend.module.recovery;

public interface ContactListener {
    public void onCallPhone(String phone);

    public void onQqNumber(String phone);
}
