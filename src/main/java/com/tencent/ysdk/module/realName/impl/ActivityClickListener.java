/*
 * Dispatches clicks from the real-name screen, its result dialog and its agreement dialog to the
 * owning activity. It tells views apart by comparing the clicked view's id with ids that
 * ResourceUtil looks up by name on each click. The activity attaches one shared instance to every
 * clickable view, so a new button needs its own branch here. The result-dialog branches depend on
 * state the activity's result callback set beforehand: hasRegisteredSuccess and the tag on the
 * confirm button.
 */
package com.tencent.ysdk.module.realName.impl;

import android.view.View;

import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.libware.ui.res.ResourceUtil;

class ActivityClickListener implements View.OnClickListener{

    final RegisterRealNameActivity activity;

    ActivityClickListener(RegisterRealNameActivity activity){
        this.activity = activity;
        // keeps a reference to the hotfix class
        Class<Fix> fixClass = Fix.class;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==ResourceUtil.getId("com_tencent_ysdk_real_name_act_back")){
          // The outcome is reported before finishing, so the caller hears success or cancel even
          // when the user leaves by the back control.
          activity.exitWithResult();
          activity.finish();
        }else if(v.getId()==ResourceUtil.getId("com_tencent_ysdk_real_name_act_commit")){
          Logger.debug("commitNameAuth");
          activity.commitRegister();
        }else if(v.getId()==ResourceUtil.getId("com_tencent_ysdk_real_name_act_agreement")) {
          Logger.debug("showUserAgreement");
          activity.showUserAgreement();
        }else if(v.getId()==ResourceUtil.getId("com_tencent_ysdk_real_name_webview_dialog_close")) {
          Logger.debug("hideUserAgreement");
          activity.hideUserAgreement();
        }else if(v.getId()==ResourceUtil.getId("com_tencent_ysdk_real_name_webview_dialog_close")) {
          Logger.debug("hideUserAgreement");
          activity.hideUserAgreement();
        }else if(v.getId()==ResourceUtil.getId("com_tencent_ysdk_real_name_act_identity_type")){
          activity.showSelectDialog(1);
        }else if(v.getId()==ResourceUtil.getId("com_tencent_ysdk_real_name_dialog_tips_qq")) {
          // the tips view triggers no action
        }else if(v.getId()==ResourceUtil.getId("com_tencent_ysdk_real_name_dialog_close")) {
          if(activity.resultDialog!=null)
          {
            activity.resultDialog.hide();
          }
          // After a successful registration, closing the result dialog also counts as completion:
          // success is reported and the screen closes.
          if(activity.hasRegisteredSuccess)
          {
            activity.notifyRegisterSuccess();
            activity.finish();
          }
        }else if(v.getId()==ResourceUtil.getId("com_tencent_ysdk_real_name_dialog_confirm")) {
          // Tag 1 is set on a successful result and tag 2 on a failure. A failure only hides the
          // dialog, so the user can correct the form and submit again.
          if(v.getTag()!=null&&((Integer)v.getTag())==1)
          {
            activity.notifyRegisterSuccess();
            activity.finish();
          }
          else{
            if(activity.resultDialog!=null)
            {
              activity.resultDialog.hide();
            }
          }
        }
    }
}
