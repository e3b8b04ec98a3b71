/*
 * Runnable that calls onFinish and prints, instead of propagating, any exception the callback
 * throws.
 */
package com.galneza.d.retrofit;

class FinishDelivery implements Runnable
{
    final ExecutorCallback outerCallback;

    FinishDelivery(ExecutorCallback outerCallback)
    {
        this.outerCallback = outerCallback;
    }

    @Override
    public void run()
    {
        try
        {
            outerCallback.callback.onFinish();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
