/*
 * Runnable that reports a transport failure. IOExceptions go to onNetworkError and anything else
 * to onFailure, then onFinish follows. An exception thrown by the callback is caught and printed
 * so it does not escape onto the executor thread.
 */
package com.galneza.d.retrofit;

import java.io.IOException;

//////////////////////////////////////////////////////////////////////////////////
//内部使用的Delivery
//////////////////////////////////////////////////////////////////////////////////
class FailureDelivery implements Runnable
{
    final Throwable error;
    final ExecutorCallback outerCallback;

    FailureDelivery(ExecutorCallback outerCallback, Throwable error)
    {
        this.outerCallback = outerCallback;
        this.error = error;
    }

    @Override
    public void run()
    {
        try
        {
            if (error instanceof IOException)
            {
                outerCallback.callback.onNetworkError((IOException) error); // 网络请求错误IOException
            } else
            {
                outerCallback.callback.onFailure(error); // 各种其他错误
            }
            // Skipped if the previous hook threw.
            outerCallback.callback.onFinish();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
