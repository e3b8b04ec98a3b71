/*
 * Runnable that reports a response-handling error to onFailure and prints any exception the
 * callback throws; it does not call onFinish, which FinishDelivery covers.
 */
package com.galneza.d.retrofit;

class ThrowableDelivery implements Runnable
{
    final Throwable error;
    final ExecutorCall outerCall;
    final ApiCallback callback;

    ThrowableDelivery(ExecutorCall outerCall, ApiCallback callback, Throwable error)
    {
        this.outerCall = outerCall;
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run()
    {
        try
        {
            callback.onFailure(error);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
