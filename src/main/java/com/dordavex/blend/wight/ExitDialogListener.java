/*
 * Callbacks from ExitDialog for confirm, cancel and image-link taps.
 */
package com.dordavex.blend.wight;

public interface ExitDialogListener {
    void onCancel(ExitDialog dialog);
    void onConfirm(ExitDialog dialog);
    void onAdClick(ExitDialog dialog, String url);
}
