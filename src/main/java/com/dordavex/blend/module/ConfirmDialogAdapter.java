/*
 * Listener for BasePaymentFragment's exit prompt. Accepting dismisses the dialog and finishes the
 * fragment's host activity, while cancelling only dismisses it.
 */
package com.dordavex.blend.module;

import com.dordavex.blend.wight.ExitDialog2;
import com.dordavex.blend.wight.ExitListener2;

class ConfirmDialogAdapter implements ExitListener2 {
    BasePaymentFragment fragment2;

    ConfirmDialogAdapter(BasePaymentFragment fragment2) {
        this.fragment2 = fragment2;
    }

    @Override
    public void onAccept(ExitDialog2 dialog) {
        dialog.dismiss();
        fragment2.getActivity().finish();
    }

    @Override
    public void onCancel(ExitDialog2 dialog) {
        dialog.dismiss();
    }
}
