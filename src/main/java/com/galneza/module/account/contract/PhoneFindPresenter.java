package com.galneza.module.account.contract;

import java.util.List;

import com.galneza.module.ResultCallback;

/**
 * Callbacks for phone recovery; setPresenter hands over the PhoneFindView to call back into.
 */
public interface PhoneFindPresenter  extends ResultCallback<PhoneFindView>{
    public void onError(int error);

    public void showMessage(String message);

    public void sendQuestions(String account, List<String> questions);

    public void callService(String message);


}
