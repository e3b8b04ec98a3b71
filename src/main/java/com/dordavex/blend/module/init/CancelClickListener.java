/*
 * Cancel handler for the init loading dialog. Clearing the owner's subscriptions unsubscribes the
 * pending init request, so InitObserver gets nothing more; then the dialog hides.
 */
package com.dordavex.blend.module.init;

import android.view.View;

import com.dordavex.blend.wight.LoadingClickListener;

class CancelClickListener implements LoadingClickListener {
    final SdkInitializer owner;

    CancelClickListener(SdkInitializer owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.subscriptions.clear();
        owner.hideLoading();
    }
}
