/*
 * Register presenter that receives a LoginData response, a numeric failure code or an error
 * message.
 */
package com.dordavex.blend.module.account.view;

import com.dordavex.blend.api.dao.LoginData;
import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.module.ResultListener;

public interface RegisterPresenter extends ResultListener<RegisterView> {
    void onFailure(int code);

    void onRequestResult(BaseData<LoginData> response);

    void onError(String err);
}
