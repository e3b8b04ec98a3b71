/*
 * Listens to the radio group on the registration screen. It maps the checked button to
 * RegisterFragment2.registerType, 1 for phone and 2 for account, and applies it right away so the
 * matching input layout is shown.
 */
package com.galneza.module.account.ui;

import android.widget.RadioGroup;

import com.galneza.utils.ResourceUtils;

class RegisterTabListener implements RadioGroup.OnCheckedChangeListener
{

    final RegisterFragment2 owner;

    RegisterTabListener(RegisterFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // The checked id is compared with ids resolved by name at call time; an id matching
        // neither button changes nothing.
        if (checkedId == ResourceUtils.getResourceId(owner.getActivity(),
                "rbtn_phone_reg", "id"))
        {
            owner.registerType = 1; //(phone number register)
            owner.switchRegisterType(owner.registerType);
        }
        else if (checkedId == ResourceUtils.getResourceId(owner.getActivity(), "rbtn_sj_reg",
                "id"))
        {
            owner.registerType = 2;//(normal register)
            owner.switchRegisterType(owner.registerType);
        }
    }

}
