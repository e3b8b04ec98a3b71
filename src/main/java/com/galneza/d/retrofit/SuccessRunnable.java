/*
 * Runnable that delivers a decrypted, parsed result. For 2xx it calls onSuccess when data is
 * present and onFailure otherwise. For other codes it uses the same status routing as
 * ErrorResponseDelivery and moves BaseUrlManager to the next host unless the code is 302. An
 * exception thrown by a hook is passed on to onFailure.
 */
package com.galneza.d.retrofit;

import android.util.Log;

import com.galneza.network.BaseUrlManager;
import com.galneza.net.model.BaseData;

import retrofit2.Response;

class SuccessRunnable implements Runnable
{
    final BaseData result;
    final int code;
    final ExecutorCallback outerCallback;
    final Response response;

    SuccessRunnable(ExecutorCallback outerCallback, int code, BaseData result, Response response)
    {
        this.outerCallback = outerCallback;
        this.code = code;
        this.result = result;
        this.response = response;
    }

    @Override
    public void run()
    {
        try
        {
            Log.i("dd", "MyCallAdapter code is " + code);
            if (code >= 200 && code < 300)
            {
                // A payload of two quote characters counts as data, since it is stored as a
                // non-null string.
                if (result.getData() != null)
                {
                    outerCallback.callback.onSuccess(result);
                } else
                {
                    outerCallback.callback.onFailure(new Exception("can not get data"));
                }
            } else
            {
                // 401 is checked before the 4xx range so it reaches onUnauthorized.
                if (code == 401)
                {
                    outerCallback.callback.onUnauthorized(response);
                } else if (code >= 400 && code < 500)
                {
                    outerCallback.callback.onClientError(response);
                } else if (code >= 500 && code < 600)
                {
                    outerCallback.callback.onServerError(response);
                } else
                {
                    outerCallback.callback.onFailure(new RuntimeException("Unexpected response " + response));
                }
                if (code != 302)
                {
                    BaseUrlManager.getInstance().nextHost();
                }
            }

        } catch (Exception e)
        {
            // If onFailure throws here, that exception leaves run.
            outerCallback.callback.onFailure(e);
        }
    }
}
