/*
 * Only passes the given theme resource id on to Dialog, so each subclass chooses its style.
 */
package com.dordavex.blend.wight;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the SDK's themed dialogs.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
