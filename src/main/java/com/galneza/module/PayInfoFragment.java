/*
 * Keeps the PaymentInfo for payment fragments in the host activity's intent under "sj_pay_info".
 * setPaymentInfo writes it there and onActivityCreated reads it back, so a fragment recreated with
 * its activity gets the same info.
 */
package com.galneza.module;

import android.app.Activity;
import android.os.Bundle;

import com.galneza.common.PaymentInfo;

public class PayInfoFragment extends BaseFragment
{
    protected PaymentInfo paymentInfo;
    protected Activity activity;
    
    public void setPaymentInfo(PaymentInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
        
        // Requires the fragment to be attached, because getActivity() supplies the intent that
        // onActivityCreated reads later.
        getActivity().getIntent().putExtra("sj_pay_info", paymentInfo);
    } 
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState); 

        // Overwrites the field with whatever the intent holds, which is null if setPaymentInfo was
        // never called for this activity.
        this.paymentInfo = getActivity().getIntent().getParcelableExtra("sj_pay_info");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a BaseActivity; otherwise the cast throws ClassCastException.
        this.activity = (BaseActivity) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared on destroy so the fragment no longer holds its activity.
        this.activity = null;
    }
    
}
