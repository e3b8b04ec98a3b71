/*
 * Real-name registration screen: it collects a name, an identity type chosen from a list and an
 * identity number, checks them, sends them through RealNameApi and shows the outcome in a reusable
 * result dialog. onCreate sets the layout, and initView attaches one shared ActivityClickListener,
 * which calls back into the package-private methods here. commitRegister validates the fields in
 * order, shows a progress dialog and hands a RegisterRequest to RealNameApi.
 * RegisterResultCallback hides the progress, fills the result dialog and records
 * hasRegisteredSuccess. Leaving by the back control or the back key reports success or cancel to
 * RealNameApi according to that flag.
 */
package com.tencent.ysdk.module.realName.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.ysdk.framework.common.BaseRet;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.hotfix.impl.Fix;
import com.tencent.ysdk.libware.file.Logger;
import com.tencent.ysdk.libware.ui.res.ResourceUtil;
import com.tencent.ysdk.libware.util.StringUtil;
import com.tencent.ysdk.module.realName.RealNameApi;
import com.tencent.ysdk.module.realName.RealNameCallback;
import com.tencent.ysdk.module.realName.impl.request.RegisterRequest;

public class RegisterRealNameActivity extends Activity{
  private View backButton;
  private View commitButton;
  private TextView descText;
  private TextView agreementText;
  private CheckBox agreementCheckBox;
  EditText nameInput;
  ImageView nameMustIcon;
  private ImageView identityTypeMustIcon;
  EditText identityNumInput;
  ImageView identityNumMustIcon;
  /**
   * Index of the last pick in the identity-type dialog, sent as the request's identity type. It
   * starts at 0, which is also the preselected row the first time the dialog opens.
   */
  int selectedIdentityType;
  ProgressDialog progressDialog;
  private Button resultConfirmButton;
  private View resultCloseButton;
  private View resultTipsLayout;
  private ImageView resultImage;
  private TextView resultTitle;
  private TextView resultDesc;
  /**
   * Built on the first result and reused afterwards; ActivityClickListener hides it from the close
   * and confirm buttons.
   */
  Dialog resultDialog;
  private View resultView;
  private Dialog agreementDialog;
  private View agreementDialogView;
  private WebView agreementWebView;
  /**
   * Set by RegisterResultCallback. It decides whether exitWithResult and the result dialog's close
   * button report success or cancel.
   */
  boolean hasRegisteredSuccess=false;
  private TextView identityTypeText;
  
  private TextWatcher nameWatcher=new NameTextWatcher(this);

  private TextWatcher identityNumWatcher=new IdentityNumTextWatcher(this);
 

  /**
   * One instance serves the main screen and both dialogs, telling views apart by resource id.
   */
  private View.OnClickListener clickListener=new ActivityClickListener(this);

  public RegisterRealNameActivity()
  {
    // keeps a reference to the hotfix class
    Class<Fix> fixClass=Fix.class;
  }

  /**
   * Finds each view by resource name, fills in the description and attaches listeners. The result
   * dialog's content view is inflated here, but the dialog itself is only built in
   * RegisterResultCallback.
   */
  private void initView()
  {
    Logger.debug("YSDK_RealName","initView");
    String platName="";
    ePlatform plat=RealNameApi.getInstance().getUserLoginPltform();
    // platName stays empty for any platform other than QQ or WX.
    if(plat==ePlatform.QQ){
      platName=getResources().getString(ResourceUtil.getStringId("com_tencent_ysdk_real_name_des1_qq_str"));
    }
    else if(plat==ePlatform.WX){
      platName=getResources().getString(ResourceUtil.getStringId("com_tencent_ysdk_real_name_des1_wx_str"));
    }
    Logger.debug("YSDK_RealName","platName:"+platName);
    String usename="<font color='"+getResources().getColor(ResourceUtil.getColorId("com_tencent_ysdk_real_name_title_color"))+"'> "+RealNameApi.getInstance().getUserNickname()+" </font>";
    descText=(TextView)findViewById(ResourceUtil.getId("com_tencent_ysdk_real_name_act_des1"));
    // The description text from the layout is the format string. Its first placeholder receives
    // the platform name and its second receives the nickname wrapped in a font tag, which
    // Html.fromHtml then renders.
    String desc=descText.getText().toString();
    descText.setText(Html.fromHtml(String.format(desc,platName,usename)));
    resultView= LayoutInflater.from(this).inflate(ResourceUtil.getLayoutId("com_tencent_ysdk_real_name_dialog"), null);
    resultCloseButton=resultView.findViewById(ResourceUtil.getId("com_tencent_ysdk_real_name_dialog_close"));
    resultCloseButton.setOnClickListener(clickListener);
    resultTipsLayout=resultView.findViewById(ResourceUtil.getId("com_tencent_ysdk_real_name_dialog_tips_qq"));
    resultTipsLayout.setOnClickListener(clickListener);
    resultImage=(ImageView)resultView.findViewById(ResourceUtil.getId("com_tencent_ysdk_real_name_dialog_img_tips"));
    resultTitle=(TextView)resultView.findViewById(ResourceUtil.getId("com_tencent_ysdk_real_name_dialog_tips"));
    resultDesc=(TextView)resultView.findViewById(ResourceUtil.getId("com_tencent_ysdk_real_name_dialog_tips_des"));
    resultConfirmButton=(Button)resultView.findViewById(ResourceUtil.getId("com_tencent_ysdk_real_name_dialog_confirm"));
    resultConfirmButton.setOnClickListener(clickListener);
    nameInput=(EditText)findViewById(ResourceUtil.getId("com_tencent_ysdk_real_name_act_name"));
    nameInput.addTextChangedListener(nameWatcher);
    nameMustIcon=(ImageView)findViewById(ResourceUtil.getId("com_tencent_ysdk_real_name_act_name_must"));
    identityTypeText=(TextView)findViewById(ResourceUtil.getId("com_tencent_ysdk_real_name_act_identity_type"));
    identityTypeText.setOnClickListener(clickListener);
    identityTypeMustIcon=(ImageView)findViewById(ResourceUtil.getId("com_tencent_ysdk_real_name_act_identity_type_must"));
    identityNumInput=(EditText)findViewById(ResourceUtil.getId("com_tencent_ysdk_real_name_act_identity_num"));
    identityNumInput.addTextChangedListener(identityNumWatcher);
    identityNumMustIcon=(ImageView)findViewById(ResourceUtil.getId("com_tencent_ysdk_real_name_act_identity_num_must"));
    agreementCheckBox=(CheckBox)findViewById(ResourceUtil.getId("com_tencent_ysdk_real_name_agreement_check_box"));
    agreementText=(TextView)findViewById(ResourceUtil.getId("com_tencent_ysdk_real_name_act_agreement"));
    agreementText.setOnClickListener(clickListener);
    backButton=findViewById(ResourceUtil.getId("com_tencent_ysdk_real_name_act_back"));
    backButton.setOnClickListener(clickListener);
    commitButton=findViewById(ResourceUtil.getId("com_tencent_ysdk_real_name_act_commit"));
    commitButton.setOnClickListener(clickListener);
  }

  /**
   * Builds a new single-choice dialog on every call. Only type 1 is filled in: it supplies the
   * identity-type array, the current index and identityTypeText as the view that receives the
   * pick.
   */
  void showSelectDialog(int type)
  {
    Logger.debug("showSelectDialog:"+type);
    AlertDialog.Builder builder=new AlertDialog.Builder(this);
    TextView tv =null;
    String[] items=null;
    int current=0;
    int title=0;
    switch(type)
    {
      case 1:
        // Refreshes the identity-type icon without a toast before the dialog opens.
        checkIdentityTypeInput(false);
        items=getResources().getStringArray(ResourceUtil.getArrayId("com_tencent_ysdk_identity_type_str_arr"));
        current=selectedIdentityType;
        tv=identityTypeText;
        title=ResourceUtil.getStringId("com_tencent_ysdk_real_name_identity_type");
      // Case 1 falls through into the empty default, so nothing more runs. For any other type,
      // items stays null and title stays 0.
      default:
    }
    IdentityTypeDialogListener dialogListener=new IdentityTypeDialogListener(this,tv,items,type);
    builder.setSingleChoiceItems(items,current,dialogListener);
    try
    {
      // For a type other than 1, the title id is 0, which Resources cannot resolve. The exception
      // is caught and the dialog opens without a title.
      final String tips =getResources().getString(title);
      Logger.debug("tips",tips);
      builder.setTitle(tips);
    }catch(Exception e){
      e.printStackTrace();
    }
    builder.create().show();
  }

  /**
   * Passes when identityTypeText shows a choice and swaps the icon between the correct and must
   * drawables; the icon is made visible in both cases. With showError set, an empty value also
   * shows a toast. The number and name checks below follow the same pattern on their EditTexts.
   */
  boolean checkIdentityTypeInput(boolean showError)
  {
    Logger.debug("checkIdentityTypeUserInput");
    boolean ret=false;
    // The shown text is checked, not selectedIdentityType, so the default index 0 alone does not
    // pass until a choice has filled the text.
    String content=identityTypeText.getText()==null?"":identityTypeText.getText().toString();
    boolean has=!StringUtil.isEmpty(content);
    if(has)
    {
      ret=true;
      identityTypeMustIcon.setImageResource(ResourceUtil.getDrawableId("com_tencent_ysdk_real_name_correct"));
      identityTypeMustIcon.setVisibility(View.VISIBLE);
    }
    else
    {
      identityTypeMustIcon.setImageResource(ResourceUtil.getDrawableId("com_tencent_ysdk_real_name_must"));
      identityTypeMustIcon.setVisibility(View.VISIBLE);
      if(showError)
      {
        showFieldTip(ResourceUtil.getId("com_tencent_ysdk_real_name_act_identity_type_must"));
      }
      ret=false;
    }
    return ret;
  }
  
  private boolean checkIdentityNumInput(boolean showError)
  {
    Logger.debug("checkIdentityNumUserInput");
    boolean ret=false;
    // A null editable is treated as an empty string, so the check fails.
    String content=identityNumInput.getEditableText()==null?"":identityNumInput.getEditableText().toString();
    boolean has=!StringUtil.isEmpty(content);
    if(has)
    {
      ret=true;
      identityNumMustIcon.setImageResource(ResourceUtil.getDrawableId("com_tencent_ysdk_real_name_correct"));
      identityNumMustIcon.setVisibility(View.VISIBLE);
    }
    else
    {
      identityNumMustIcon.setImageResource(ResourceUtil.getDrawableId("com_tencent_ysdk_real_name_must"));
      identityNumMustIcon.setVisibility(View.VISIBLE);
      if(showError)
      {
        showFieldTip(ResourceUtil.getId("com_tencent_ysdk_real_name_act_identity_num_must"));
      }
      ret=false;
    }
    return ret;
  }
  
  private boolean checkNameInput(boolean showError)
  {
    Logger.debug("checkNameUserInput");
    boolean ret=false;
    String content=nameInput.getEditableText()==null?"":nameInput.getEditableText().toString();
    boolean has=!StringUtil.isEmpty(content);
    if(has)
    {
      ret=true;
      nameMustIcon.setImageResource(ResourceUtil.getDrawableId("com_tencent_ysdk_real_name_correct"));
      nameMustIcon.setVisibility(View.VISIBLE);
    }
    else
    {
      nameMustIcon.setImageResource(ResourceUtil.getDrawableId("com_tencent_ysdk_real_name_must"));
      nameMustIcon.setVisibility(View.VISIBLE);
      if(showError)
      {
        showFieldTip(ResourceUtil.getId("com_tencent_ysdk_real_name_act_name_must"));
      }
      ret=false;
    }
    return ret;
  }


  /**
   * Unlike the field checks, the agreement box has no icon; failing gives a toast only when
   * showError is set.
   */
  private boolean checkAgreementInput(boolean showError)
  {

    Logger.debug("checkAgreementUserInput");
    boolean ret=false;
    if(agreementCheckBox.isChecked())
    {
      ret=true;
    }
    else
    {
      if(showError)
      {
        showFieldTip(ResourceUtil.getId("com_tencent_ysdk_real_name_agreement_check_box"));
      }
      ret=false;
    }
    return ret;
  }

  /**
   * Maps the id of a field's marker view to a string and shows it in a short toast. It is called
   * only from the four check methods, each passing its own marker id.
   */
  private void showFieldTip(int redId)
  {
    Logger.debug("redId:"+redId);
    int tip=-1;
    if(ResourceUtil.getId("com_tencent_ysdk_real_name_agreement_check_box")==redId)
    {
      tip=ResourceUtil.getStringId("com_tencent_ysdk_real_name_agreement_tips");
    }
    else if(ResourceUtil.getId("com_tencent_ysdk_real_name_act_name_must")==redId)
    {
      tip=ResourceUtil.getStringId("com_tencent_ysdk_real_name_name");
    }
    else if(ResourceUtil.getId("com_tencent_ysdk_real_name_act_identity_type_must")==redId)
    {
      tip=ResourceUtil.getStringId("com_tencent_ysdk_real_name_identity_type");
    }
    else if(ResourceUtil.getId("com_tencent_ysdk_real_name_act_identity_num_must")==redId)
    {
      tip=ResourceUtil.getStringId("com_tencent_ysdk_real_name_identity_num");
    }
    String content=getResources().getString(tip);
    Toast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT).show();
  }
  /**
   * Each call creates and shows a new progress dialog and gives it a ProgressDialogKeyListener for
   * key handling.
   */
  private void showProgress()
  {
    progressDialog=ProgressDialog.show(this, null, getResources().getString(ResourceUtil.getStringId("com_tencent_ysdk_real_name_commit_progress_msg")));
    progressDialog.setOnKeyListener(new ProgressDialogKeyListener(this));
  }

  /**
   * Hides rather than dismisses; onDestroy dismisses the progress dialog the field last holds.
   */
  private void dismissProgress()
  {
    if(progressDialog!=null)
    {
      progressDialog.hide();
    }
  }
  /**
   * The checks short-circuit, so only the first failing field gets a toast and the later fields'
   * icons are not refreshed. For example, with an empty name only the name tip appears and the
   * identity checks never run.
   */
  final void commitRegister()
  {
    Logger.debug("commitNameAuth");
    if(checkNameInput(true)
        &&checkIdentityTypeInput(true)
        &&checkIdentityNumInput(true)
        &&checkAgreementInput(true))
    {
      showProgress();
      Logger.debug("check result is ok");
      RegisterRequest request=new RegisterRequest();

      // Values are trimmed before sending, and a null editable is sent as an empty string.
      if(nameInput.getEditableText()!=null)
      {
        request.name=nameInput.getEditableText().toString().trim();
      }
      else
      {
        request.name="";
      }
      // The index is sent as text: picking the third item gives which 2, so identityType becomes
      // "2".
      request.identityType=String.valueOf(selectedIdentityType);
      if(identityNumInput.getEditableText()!=null)
      {
        request.identityNum=identityNumInput.getEditableText().toString().trim();
      }
      else
      {
        request.identityNum="";
      }
      // The callback hides the progress dialog and shows the result; hasRegisteredSuccess changes
      // only there.
      RealNameCallback resultCallback=new RegisterResultCallback();
      RealNameApi.getInstance().registerRealName(request,resultCallback);
    }
  }
  /**
   * The agreement dialog and its WebView are built on the first call and kept. The agreement URL
   * from resources is loaded again on every show.
   */
  final void showUserAgreement()
  {
    if(agreementDialog==null)
    {
      agreementDialogView=LayoutInflater.from(this).inflate(ResourceUtil.getLayoutId("com_tencent_ysdk_real_name_webview_dialog"), null);
      int closeId=ResourceUtil.getId("com_tencent_ysdk_real_name_webview_dialog_close");

      agreementDialogView.findViewById(closeId).setOnClickListener(clickListener);
      agreementWebView=(WebView)agreementDialogView.findViewById(ResourceUtil.getId("com_tencent_ysdk_real_name_webview_dialog_webview"));
      DisplayMetrics dm = getResources().getDisplayMetrics();
      // The WebView height is the screen height in pixels minus 200; on a screen 1920 pixels tall
      // it is 1720.
      LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,dm.heightPixels-200);
      agreementWebView.setLayoutParams(params);

      // removeJavascriptInterface exists only from API 11 on, hence the version check. Any
      // Throwable is caught so that a failure here does not stop the dialog from being built.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        try {

          agreementWebView.removeJavascriptInterface("searchBoxJavaBridge_");
          agreementWebView.removeJavascriptInterface("accessibility");
          agreementWebView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Throwable tr) {
          tr.printStackTrace();
        }
      }
      agreementDialog=new Dialog(this, ResourceUtil.getStyleId("com_tencent_ysdk_dialog_theme"));

      agreementDialog.setContentView(agreementDialogView);
      // Because the dialog is not cancelable, it closes only through its close button, which
      // ActivityClickListener routes to hideUserAgreement.
      agreementDialog.setCancelable(false);
    }
    if(agreementWebView!=null)
    {
      String url=getResources().getString(ResourceUtil.getStringId("com_tencent_ysdk_real_name_agreement_url"));
      agreementWebView.loadUrl(url);

    }
    agreementDialog.show();
  }

  /**
   * Hides rather than dismisses so the dialog built once can be shown again; onDestroy dismisses
   * it.
   */
  final void hideUserAgreement()
  {
    if(agreementDialog!=null)
    {
      agreementDialog.hide();
    }
  }
  /**
   * Reports the outcome without closing the screen. The back control finishes the activity
   * afterwards, and the back key passes on to the default handling.
   */
  final void exitWithResult()
  {
    if(!hasRegisteredSuccess)
    {
      notifyRegisterCancel();
    }
    else
    {
      notifyRegisterSuccess();
      Logger.debug( "mHasSuccRegisterRealName is true");
    }
  }
  /**
   * Both notify methods build a BaseRet and pass it to RealNameApi.notifyRegisterRealName. Success
   * uses ret 0 and flag 0; cancel uses ret 1 and flag 3101.
   */
  final void notifyRegisterSuccess()
  {
    BaseRet bri=new BaseRet();
    bri.ret=0;
    bri.flag=0;
    bri.msg="user register real name succ ";
    RealNameApi.getInstance().notifyRegisterRealName(bri);
  }
  private void notifyRegisterCancel()
  {
    BaseRet bri=new BaseRet();
    bri.ret=1;
    bri.flag=3101;
    bri.msg="user cancle register real name";
    RealNameApi.getInstance().notifyRegisterRealName(bri);
  }
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Logger.debug("YSDK_RealName","onCreate");
    setContentView(ResourceUtil.getLayoutId("com_tencent_ysdk_real_name_main"));
    // Exceptions from initView are only printed, so the layout still shows, but views initView had
    // not reached keep no listeners.
    try
    {
      initView();
    }catch(Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Dismisses each dialog still held, since the hide calls elsewhere leave them attached to this
   * activity.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if(agreementDialog!=null)
    {
      agreementDialog.dismiss();
    }
    if(resultDialog!=null)
    {
      resultDialog.dismiss();
    }
    if(progressDialog!=null)
    {
      progressDialog.dismiss();
    }
  }
  

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // The back key reports the outcome and then goes to the default handling. The menu key returns
    // false without reaching super. Every other key goes to super.
    boolean ret = true;
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      exitWithResult();
      
    } else if (keyCode == KeyEvent.KEYCODE_MENU) {
      
      ret = false;
    }
    return ret?super.onKeyDown(keyCode, event):ret;
  }

  /**
   * Receives the registration result, fills the shared result view and shows it. The confirm
   * button's tag, 1 on success and 2 on failure, tells ActivityClickListener what a confirm tap
   * does.
   */
  private class RegisterResultCallback
      implements RealNameCallback {
    private RegisterResultCallback() {
      // keeps a reference to the hotfix class
      Class<Fix> fixClass = Fix.class;
    }

    @Override
    public void onResult(BaseRet baseRet) {
      dismissProgress();
      if (baseRet.ret == 0) {
        hasRegisteredSuccess = true;

        resultImage.setImageResource(ResourceUtil.getDrawableId("com_tencent_ysdk_real_name_success"));
        String title = getResources().getString(
            ResourceUtil.getStringId("com_tencent_ysdk_real_name_success"));
        resultTitle.setText(title);
        String desc = getResources().getString(
            ResourceUtil.getStringId("com_tencent_ysdk_real_name_success_des"));
        resultDesc.setText(desc);

        // The tips layout is hidden on success and shown on failure.
        resultTipsLayout.setVisibility(View.GONE);
        String btnTitle = getResources().getString(
            ResourceUtil.getStringId("com_tencent_ysdk_real_name_login"));
        resultConfirmButton.setText(btnTitle);
        resultConfirmButton.setTag(1);
      } else {
        hasRegisteredSuccess = false;

        resultImage.setImageResource(ResourceUtil.getDrawableId("com_tencent_ysdk_real_name_warning"));
        String title = getResources().getString(
            ResourceUtil.getStringId("com_tencent_ysdk_real_name_fail"));
        resultTitle.setText(title);
        // The flag picks a more specific message. A flag not listed here leaves the generic fail
        // title as the message.
        switch (baseRet.flag) {
          case 1:
            title = getResources().getString(
                ResourceUtil.getStringId("com_tencent_ysdk_real_name_fail_reg_already"));
            break;
          case 2:
            title = getResources().getString(
                ResourceUtil.getStringId("com_tencent_ysdk_real_name_fail_count_limit"));
            break;
          case 3:
            title = getResources().getString(
                ResourceUtil.getStringId("com_tencent_ysdk_real_name_fail_invalid_id"));
            break;
          case 4:
            title = getResources().getString(
                ResourceUtil.getStringId("com_tencent_ysdk_real_name_fail_invalid_birth"));
            break;
          case 5:
            title = getResources().getString(
                ResourceUtil.getStringId("com_tencent_ysdk_real_name_fail_invalid_name"));
            break;
          case 6:
            title = getResources().getString(
                ResourceUtil.getStringId("com_tencent_ysdk_real_name_fail_invalid_para"));
            break;
          case 100105:
            title = getResources().getString(
                ResourceUtil.getStringId("com_tencent_ysdk_real_name_fail_server_error"));
            break;
        }

        // The message is used as a format string with the flag as its argument; for example, flag
        // 3 formats the invalid-id text with 3. Text without a placeholder is shown unchanged,
        // since extra arguments are ignored.
        resultDesc.setText(String.format(title, baseRet.flag));

        resultTipsLayout.setVisibility(View.VISIBLE);

        title = getResources().getString(
            ResourceUtil.getStringId("com_tencent_ysdk_real_name_tryagain"));
        resultConfirmButton.setText(title);
        resultConfirmButton.setTag(2);
      }

      // The dialog is built on the first result only and reused afterwards; it is not cancelable,
      // so it closes only through its close and confirm buttons.
      if (resultDialog == null) {
        resultDialog = new Dialog(RegisterRealNameActivity.this, ResourceUtil.getStyleId("com_tencent_ysdk_dialog_theme"));
        resultDialog.setContentView(resultView);
        resultDialog.setCancelable(false);
      }

      resultDialog.show();
    }
  }
}
