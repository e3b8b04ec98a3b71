/*
 * Holds paySwitch as an int, 0 unless something sets it.
 */
package com.galretec.sdk.dao;

public class paySwitchBean {
    private int paySwitch;

    public int getPaySwitch() {
        return paySwitch;
    }
}
