/*
 * Maps the recovery screen's radio buttons to a mode. Each checked id is compared with the ids
 * resolved by name. On a match it stores the mode on the owning FindPwdFragment and calls
 * showMode, so onResume later shows the same tab.
 */
package com.galneza.module.account.ui;

import android.widget.RadioGroup;

import com.galneza.utils.ResourceUtils;

class FindPwdRadioListener implements RadioGroup.OnCheckedChangeListener {
    final FindPwdFragment owner;

    FindPwdRadioListener(FindPwdFragment fragment) {
        owner = fragment;
    }

    /**
     * An id that matches none of the three buttons leaves the owner's mode and display unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == ResourceUtils.getResId(this.owner.getActivity(),
                "rbtn_phone_find", "id")) {
            owner.mode = owner.MODE_PHONE;
            owner.showMode(owner.mode);
        } else if (checkedId == ResourceUtils.getResId(this.owner.getActivity(),
                "rbtn_seurity_find", "id")) {
            owner.mode = owner.MODE_SECURITY;
            owner.showMode(owner.mode);
        } else if (checkedId == ResourceUtils.getResId(this.owner.getActivity(),
                "rbtn_custom", "id")) {
            owner.mode = owner.MODE_CUSTOM;
            owner.showMode(owner.mode);
        }
    }
}
