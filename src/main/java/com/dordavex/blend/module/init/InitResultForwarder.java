/*
 * Final success step of init: it marks AppConfig as initialized before forwarding the result
 * string to the listener, if one is set.
 */
package com.dordavex.blend.module.init;

import com.dordavex.blend.config.AppConfig;

class InitResultForwarder implements StringCallback {
    final InitObserver observer;

    InitResultForwarder(InitObserver observer) {
        this.observer = observer;
    }

    @Override
    public void onSuccess(String res) {
        // Set before the listener runs, so code that the listener triggers already sees
        // initialization as done.
        AppConfig.initialized = true;
        if (null != observer.owner.listener) {
            observer.owner.listener.Success(res);
        }
    }
}
