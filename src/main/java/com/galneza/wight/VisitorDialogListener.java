/*
 * Receives each accept or cancel click from the visitor dialog, with its view.
 */
package com.galneza.wight;

import android.view.View;

public interface VisitorDialogListener
{

	void onButtonClick(VisitorDialog dialog, View v);

}
