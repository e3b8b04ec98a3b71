/*
 * Turns the confirm dialog's boolean choice into showing the stored notice. Forward true comes
 * from next, false from update.
 */
package com.dordavex.blend.module.init;

import com.dordavex.blend.api.dao.UpdateInfo;

class ResultDelegate implements BooleanCallback {
    final ResultDialogHelper helper;
    final UpdateInfo result;

    ResultDelegate(ResultDialogHelper helper, UpdateInfo result) {
        this.helper = helper;
        this.result = result;
    }

    @Override
    public void onResult(boolean forward) {
        helper.showMessage(result.getNotice(), forward);
    }
}
