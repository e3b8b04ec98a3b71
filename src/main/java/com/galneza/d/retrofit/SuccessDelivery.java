/*
 * Runnable that hands a BaseData result straight to onSuccess; unlike the other deliveries, it
 * does not catch exceptions thrown by the callback.
 */
package com.galneza.d.retrofit;

import com.galneza.net.model.BaseData;

class SuccessDelivery implements Runnable
{
    final BaseData result;
    final ExecutorCallback outerCallback;

    SuccessDelivery(ExecutorCallback outerCallback, BaseData result)
    {
        this.outerCallback = outerCallback;
        this.result = result;
    }

    @Override
    public void run()
    {
        outerCallback.callback.onSuccess(result);
    }
}
