/*
 * Callbacks from RealNameDialog: onVerified after a successful bind or name check, and onClose
 * from the close button or the retry alert's cancel.
 */
package com.galneza.wight;

public interface RealNameListener {
    void onVerified(RealNameDialog dialog);

    void onClose(RealNameDialog dialog);
}
