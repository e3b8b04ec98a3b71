/*
 * Sets up a presenter for the web pay screen. The constructor registers it with its view and
 * builds the GameApi client from the primary Retrofit instance, and onStop cancels whatever was
 * added to the shared subscription set.
 */
package com.dordavex.blend.module.pay.presenter;

import com.dordavex.blend.api2.GameApi;
import com.dordavex.blend.network.RetrofitManager;
import com.dordavex.blend.module.payment.contract.WebPayContract;
import com.dordavex.blend.module.payment.contract.WebPayPresenter;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class PayPresenter implements WebPayPresenter {

    private CompositeSubscription subscriptions;

    GameApi dataSource;
    WebPayContract view;

    private Subscription loadSubscription;

    public PayPresenter(WebPayContract view) {
        this.view = view;
        this.view.setPresenter(this);
        subscriptions = new CompositeSubscription();

        dataSource = RetrofitManager.getInstance().getRetrofit(RetrofitManager.TYPE_PRIMARY).create(GameApi.class);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        // clear unsubscribes every held subscription but leaves the set usable for later
        // additions.
        subscriptions.clear();
    }
}
