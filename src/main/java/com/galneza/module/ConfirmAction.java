/*
 * Single-method callback that PayBaseFragment.confirmThen runs once the confirmation step has been
 * passed or skipped.
 */
package com.galneza.module;

public interface ConfirmAction
{

    void onConfirm();
}
