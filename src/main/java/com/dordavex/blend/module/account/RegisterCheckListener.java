/*
 * Turns the checked radio button in the registration tab group into RegisterFragment2's phone type
 * or username-password type. It stores the type in regType and switches the visible layout. Any
 * other ID is ignored.
 */
package com.dordavex.blend.module.account;

import android.widget.RadioGroup;

import com.dordavex.blend.utils.ResourceUtils;

class RegisterCheckListener implements RadioGroup.OnCheckedChangeListener {

    final RegisterFragment2 fragment;

    RegisterCheckListener(RegisterFragment2 target) {
        fragment = target;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // IDs are looked up by resource name on each change, so these names must match the layout.
        if (checkedId == ResourceUtils.getResourceId(fragment.getActivity(), "rbtn_phone_reg", "id")) {
            fragment.regType = RegisterFragment2.REG_PHONE;
            fragment.switchRegType(fragment.regType);
        } else if (checkedId == ResourceUtils.getResourceId(fragment.getActivity(), "rbtn_sj_reg", "id")) {
            fragment.regType = RegisterFragment2.REG_SJ;
            fragment.switchRegType(fragment.regType);
        }

    }
}
