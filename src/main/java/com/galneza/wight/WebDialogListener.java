/*
 * Receives clicks on the web dialog's close image, with the clicked view.
 */
package com.galneza.wight;

import android.view.View;

public interface WebDialogListener
{
	public void onButtonClick(WebDialog dialog, View v);
}
