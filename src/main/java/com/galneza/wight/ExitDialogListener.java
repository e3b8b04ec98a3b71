/*
 * Receives the exit dialog's confirm, cancel and image-tap events.
 */
package com.galneza.wight;

public interface ExitDialogListener
{

	public void onConfirm(ExitDialog dialog);

	public void onCancel(ExitDialog dialog);

	void onExitImageClick(ExitDialog dialog, String url);
}
