/*
 * Account page presenter bound to its view through ResultListener; it receives the selection,
 * loaded accounts with questions, removals and failure codes.
 */
package com.dordavex.blend.module.account.view;

import java.util.List;

import com.dordavex.blend.module.ResultListener;

public interface AccountPagePresenter extends ResultListener<AccountPageView> {

    void onAccountSelected(String message);
    void onAccountsLoaded(String userName, List<String> questions);

    void onFailure(int code);

    void onAccountRemoved(String message);

}
