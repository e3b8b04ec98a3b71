/*
 * Handles a pick in the single-choice dialog that showSelectDialog builds. It writes the chosen
 * item into the target text view. For type 1 it also stores the index on the activity and
 * refreshes the identity-type icon, then it dismisses the dialog.
 */
package com.tencent.ysdk.module.realName.impl;

import android.content.DialogInterface;
import android.widget.TextView;

import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.libware.file.Logger;

class IdentityTypeDialogListener implements DialogInterface.OnClickListener{

    final RegisterRealNameActivity activity;
    final TextView textView;
    final String[] items;
    final int selectType;

    IdentityTypeDialogListener(RegisterRealNameActivity activity,TextView textView,String[] items,int type){
        this.activity = activity;
        this.textView = textView;
        this.items = items;
        this.selectType = type;
        // keeps a reference to the hotfix class
        Class<Fix> fixClass = Fix.class;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null items array or an out-of-range index throws here; the exception is caught so the
        // dialog still closes.
        try
        {
            if(textView!=null)
            {
                textView.setText(items[which]);
                Logger.debug("which:" + which + ";conent:" + items[which]);   
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        switch(selectType)
        {
            case 1:
            {
                // The text is set before this check, so the check sees the new value and shows the
                // correct icon without a toast.
                activity.selectedIdentityType=which;
                activity.checkIdentityTypeInput(false);
            }
            break;
            default:
        }
        dialog.dismiss();
    }
}
