// Stand-in for the YSDK vendor SDK (no registry serves it): marks the name field as filled (check
// mark) or required while the user types.
package com.tencent.ysdk.module.realName.impl;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.tencent.ysdk.libware.ui.res.ResourceUtil;

class NameTextWatcher implements TextWatcher {
    final RegisterRealNameActivity activity;

    NameTextWatcher(RegisterRealNameActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        activity.nameMustIcon.setImageResource(ResourceUtil.getDrawableId(s.toString().trim().length() > 0
                ? "com_tencent_ysdk_real_name_correct" : "com_tencent_ysdk_real_name_must"));
        activity.nameMustIcon.setVisibility(View.VISIBLE);
    }
}
