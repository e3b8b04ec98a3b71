/*
 * Shows a short toast from any Context; it must be called on a thread that has a Looper.
 */
package com.dordavex.blend.view.common;

import android.content.Context;
import android.widget.Toast;

/**
 * Short messages to the player.
 */
public class MessageHelper {

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
