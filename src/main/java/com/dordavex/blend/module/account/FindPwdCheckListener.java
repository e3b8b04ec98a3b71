/*
 * Turns the checked radio button in the password-recovery tab group into one of FindPwdFragment's
 * three modes. It stores that mode on the fragment and calls updateMode, which shows the matching
 * page and title.
 */
package com.dordavex.blend.module.account;

import android.widget.RadioGroup;

import com.dordavex.blend.utils.ResourceUtils;

class FindPwdCheckListener implements RadioGroup.OnCheckedChangeListener {

    final FindPwdFragment fragment;

    FindPwdCheckListener(FindPwdFragment target) {
        fragment = target;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == ResourceUtils.getResourceId(fragment.getActivity(), "rbtn_phone_find", "id")) {
            fragment.mode = FindPwdFragment.MODE_PHONE;
            fragment.updateMode(fragment.mode);
        } else if (checkedId == ResourceUtils.getResourceId(fragment.getActivity(), "rbtn_seurity_find", "id")) {
            fragment.mode = FindPwdFragment.MODE_SECURITY;
            fragment.updateMode(fragment.mode);
        } else if (checkedId == ResourceUtils.getResourceId(fragment.getActivity(), "rbtn_custom", "id")) {
            fragment.mode = FindPwdFragment.MODE_SERVICE;
            fragment.updateMode(fragment.mode);
        }
    }
}
