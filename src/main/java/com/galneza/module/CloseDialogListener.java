/*
 * Listens to the ExitDialog2 shown by a PayBaseFragment: accepting dismisses the dialog and then
 * calls exitPage on the owning fragment, while cancelling only dismisses it.
 */
package com.galneza.module;

import com.galneza.wight.ExitDialog2;
import com.galneza.wight.ExitListener2;

class CloseDialogListener implements ExitListener2
{
    final PayBaseFragment owner;

    CloseDialogListener(PayBaseFragment payBaseFragment) {
        owner = payBaseFragment;
    }

    @Override
    public void onAccept(ExitDialog2 dialog) {
        dialog.dismiss();

        // Runs after dismiss, so the dialog is closed before the page exit starts.
        owner.exitPage();
    }

    @Override
    public void onCancel(ExitDialog2 dialog) {
        dialog.dismiss();
    }

}
