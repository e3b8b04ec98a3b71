/*
 * Handles the cancel click on RegisterFragment3's loading dialog by closing that fragment's
 * presenter and then hiding the dialog.
 */
package com.dordavex.blend.module.account;

import android.view.View;

import com.dordavex.blend.wight.LoadingClickListener;

class RegisterDialogCancelListener implements LoadingClickListener{

    final RegisterFragment3 fragment;

    RegisterDialogCancelListener(RegisterFragment3 f){
        this.fragment=f;
    }

    @Override
    public void onClick(View v) {
        fragment.presenter.close();
        fragment.dismissLoadingDialog();
    }
}
