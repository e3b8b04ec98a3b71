/*
 * Receives each click on the loading dialog's button, with the clicked view.
 */
package com.galneza.wight;

import android.view.View;

public interface LoadingDialogListener
{

	public void onButtonClick(LoadingDialog dialog, View v);
}
