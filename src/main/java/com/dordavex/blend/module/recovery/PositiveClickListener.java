/*
 * Positive-button handler for ContactPage's QQ dialog, which passes the extracted number to the
 * page's listener.
 */
package com.dordavex.blend.module.recovery;

import android.content.DialogInterface;

class PositiveClickListener implements DialogInterface.OnClickListener {
    final ContactPage page;

    PositiveClickListener(ContactPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (page.listener != null) {
            // "QQ：12345" yields "12345". With no colon, or with more than one, the listener gets
            // null.
            String[] strings = page.qqNumber.split("：");
            String s = strings.length == 2 ? strings[1] : null;
            page.listener.onQqNumber(s);
        }
    }
}
