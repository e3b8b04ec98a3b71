/*
 * Callbacks for ExitDialog2; the close image also reports through onCancel.
 */
package com.galneza.wight;

public interface ExitListener2{
	
	void onAccept(ExitDialog2 dialog);
	void onCancel(ExitDialog2 dialog);

}
