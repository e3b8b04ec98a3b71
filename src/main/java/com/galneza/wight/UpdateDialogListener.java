/*
 * Receives the update dialog's update and skip clicks, with the clicked view.
 */
package com.galneza.wight;

import android.view.View;

public interface UpdateDialogListener
{

	public void onUpdateClick(View v);

	public void onNextClick(View v);

}
