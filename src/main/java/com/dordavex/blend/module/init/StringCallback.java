/*
 * Success callback with a string; ResultDialogHelper reports through it.
 */
package com.dordavex.blend.module.init;

public interface StringCallback {
    void onSuccess(String s);
}
