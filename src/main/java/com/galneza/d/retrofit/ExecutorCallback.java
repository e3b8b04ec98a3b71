/*
 * Retrofit callback that turns raw results into ApiCallback events posted on the callback
 * executor. Transport failures go to FailureDelivery. A missing body goes to ErrorResponseDelivery
 * and also to a failure. A RemoteConfig body is wrapped in BaseData with its notice and enabled
 * flag; when it is enabled and the status is 2xx, its payload is decrypted via
 * ExecutorCall.decryptBody and parsed by Gson into the callback's response type. After every
 * non-null response, a FinishDelivery is queued last.
 */
package com.galneza.d.retrofit;

import android.text.TextUtils;

import com.galneza.net.model.BaseData;
import com.galneza.net.model.RemoteConfig;
import com.galneza.utils.LogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class ExecutorCallback implements Callback {
    final ApiCallback callback;
    final ExecutorCall executorCall;

    ExecutorCallback(ExecutorCall executorCall, ApiCallback callback) {
        this.executorCall = executorCall;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, final Throwable t) {
        // FailureDelivery calls onFinish itself, so no FinishDelivery is queued on this path.
        if (callback == null)
            return;
        executorCall.callbackExecutor.execute(new FailureDelivery(this, t));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResponse(Call call, Response response) {
        // Returning here also skips onFinish.
        if (callback == null || response == null)
            return;

        Object body = response.body();
        // A null body produces two events: the status routing in ErrorResponseDelivery and a
        // separate onFailure.
        if (body == null) {
            executorCall.callbackExecutor.execute(new ErrorResponseDelivery(this, response));
            executorCall.notifyFailure(new RuntimeException("Unexpected response " + response), callback);
        } else {
            if (body instanceof RemoteConfig) {
                RemoteConfig config = (RemoteConfig) body;
                BaseData result = new BaseData();
                result.setMsg(config.getNotice());
                result.setResult(config.getEnabled());

                // When enabled is false, the BaseData with only msg and result set is delivered as
                // a success without any decryption.
                if (config.getEnabled()) {
                    int code = response.code();

                    // An enabled response outside 2xx queues no result event, only the
                    // FinishDelivery below.
                    if (code >= 200 && code < 300) {
                        // The callback's tag serves as the host key and its key as the sdkTag when
                        // the decryption key is rebuilt.
                        String na = callback.getTag();
                        String sdkTag = callback.getKey();

                        String jsonStr = null;
                        Object v = null;

                        try {
                            // Errors are logged and leave jsonStr null, which the empty check
                            // below turns into onFailure.
                            jsonStr = executorCall.decryptBody(config, na, sdkTag);
                        } catch (Exception e) {
                            LogUtil.logException(e);
                        }

                        if (!TextUtils.isEmpty(jsonStr)) {
                            try {
                                // A payload that is exactly two quote characters is kept as that
                                // raw string instead of being parsed.
                                v = "\"\"".equals(jsonStr) ? jsonStr : executorCall.gson.fromJson(jsonStr, callback.getResponseType());
                                result.setData(v);
                                executorCall.callbackExecutor.execute(new SuccessRunnable(this, code, result, response));
                            } catch (Exception e) {
                                LogUtil.logException(e);
                                executorCall.notifyFailure(new RuntimeException("Unexpected response " + response, e), callback);
                            }
                        } else {
                            executorCall.notifyFailure(new RuntimeException("Unexpected response " + response), callback);
                        }
                    }
                } else {
                    executorCall.callbackExecutor.execute(new SuccessDelivery(this, result));
                }
            } else {
                executorCall.notifyFailure(new Exception("cant cast data as entity"), callback);
            }
        }

        // Queued after the result task, so on a serial executor onFinish runs after the result
        // event.
        executorCall.callbackExecutor.execute(new FinishDelivery(this));
    }
}
