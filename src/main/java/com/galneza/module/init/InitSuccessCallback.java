/*
 * Final step of the init flow, which passes NoticeHandler's result message to the initializer's
 * InitListener as success when a listener is set.
 */
package com.galneza.module.init;

class InitSuccessCallback implements ResultCallback {

    final InitCallback initCallback;

    InitSuccessCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    @Override
    public void onResult(String message) {
        if (initCallback.owner.listener != null) {
            initCallback.owner.listener.Success(message);
        }
    }
}
