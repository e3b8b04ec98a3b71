/*
 * Deferred step that BasePaymentFragment.runWithTip runs directly or after the identity dialog.
 */
package com.dordavex.blend.module;

public interface PayAction {
    void execute();
}
