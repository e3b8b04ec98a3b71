/*
 * Callback with one boolean; ConfirmClickListener reports the update choice through it.
 */
package com.dordavex.blend.module.init;

interface BooleanCallback {
    void onResult(boolean b);
}
