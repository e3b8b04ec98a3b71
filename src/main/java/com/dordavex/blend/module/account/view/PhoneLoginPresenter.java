/*
 * Phone login presenter that receives a LoginData reply, a numeric failure code or an error
 * message.
 */
package com.dordavex.blend.module.account.view;

import com.dordavex.blend.api.dao.LoginData;
import com.dordavex.blend.api.network.model.BaseData;
import com.dordavex.blend.module.ResultListener;

public interface PhoneLoginPresenter extends ResultListener<PhoneLoginView> {
    void onFailure(int code);

    void onRequestResult(BaseData<LoginData> baseData);

    void onError(String err);
}
