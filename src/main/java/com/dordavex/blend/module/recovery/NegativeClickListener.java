/*
 * Negative-button handler for ContactPage's QQ dialog. Its click body is empty, so the button only
 * closes the dialog.
 */
package com.dordavex.blend.module.recovery;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {
    final ContactPage page;

    NegativeClickListener(ContactPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
