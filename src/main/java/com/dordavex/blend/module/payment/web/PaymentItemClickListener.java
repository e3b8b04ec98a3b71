/*
 * Grid click listener for PaymentChooserFragment: the clicked position indexes the fragment's
 * items list, the same list the adapter was built over, and that entry becomes the selected
 * channel.
 */
package com.dordavex.blend.module.payment.web;

import android.view.View;
import android.widget.AdapterView;

import com.dordavex.blend.utils.Logger;

class PaymentItemClickListener implements AdapterView.OnItemClickListener {

    final PaymentChooserFragment fragment;


    PaymentItemClickListener(PaymentChooserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Logger.log("grid onItemClick");
        fragment.selectItem(fragment.items.get(i), i);
    }
}
