/*
 * Passes the update dialog's choice on to the notice: true (next) shows the notice and reports
 * success when it closes, while false does not.
 */
package com.galneza.module.init;

import com.galneza.data.UpdateDao;

class NoticeResultCallback implements BooleanCallback {

    final NoticeHandler owner;
    final UpdateDao response;

    NoticeResultCallback(NoticeHandler owner, UpdateDao response) {
        this.owner = owner;
        this.response = response;
    }

    @Override
    public void onResult(boolean flag) {
        owner.showNotice(response.getNotice(), flag);
    }
}
