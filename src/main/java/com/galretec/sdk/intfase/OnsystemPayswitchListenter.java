/*
 * One callback, paySwitchSuccess, which is handed the int switch value.
 */
package com.galretec.sdk.intfase;

public interface OnsystemPayswitchListenter {
    void paySwitchSuccess(int paySwitch);
}
