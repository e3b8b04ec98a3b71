/*
 * Runnable that is posted to the callback executor when a response has no body. It routes the HTTP
 * status to the matching ApiCallback hook and, for every status except 302, moves BaseUrlManager
 * to the next host.
 */
package com.galneza.d.retrofit;

import com.galneza.network.BaseUrlManager;

import retrofit2.Response;

class ErrorResponseDelivery implements Runnable
{
    final Response response;
    final ExecutorCallback outerCallback;

    ErrorResponseDelivery(ExecutorCallback outerCallback, Response response)
    {
        this.outerCallback = outerCallback;
        this.response = response;
    }

    @Override
    public void run()
    {
        // Order matters because 401 is tested before the 4xx range so it reaches onUnauthorized;
        // e.g. 404 goes to onClientError, 503 to onServerError, and 200 or 302 to onFailure.
        int code = response.code();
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
}
