/*
 * Third-party login presenter for error text and failure codes, plus changes of account with uid,
 * of password, or of platform credentials with an access token.
 */
package com.dordavex.blend.module.account.view;

import com.dordavex.blend.module.ResultListener;

public interface ThirdPartyLoginPresenter extends ResultListener<ThirdPartyLoginView> {
    void onError(String err);

    void onAccountChanged(String account,String uid);

    void onPasswordChanged(String account, String password);

    void onCredentialsChanged(String platform, String account, String accessToken);

    void onFailure(int code);


}
