/*
 * Receives ExitDialog2 clicks: accept, or cancel from the button or the close image.
 */
package com.dordavex.blend.wight;

public interface ExitListener2 {
    void onAccept(ExitDialog2 exitDialog);

    void onCancel(ExitDialog2 exitDialog);
}
