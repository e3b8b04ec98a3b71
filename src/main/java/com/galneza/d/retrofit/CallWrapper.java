/*
 * Call handle that service methods return; enqueue reports to an ApiCallback, and cloneCall gives
 * a fresh request.
 */
package com.galneza.d.retrofit;

public interface CallWrapper<T>
{
    void cancel();

    /******************************************************************************************
     * Enqueue
     */

    <R> void enqueue(ApiCallback<R> callback);

    CallWrapper<T> cloneCall();
}
