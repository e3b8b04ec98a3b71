/*
 * One-tap registration screen. On open it asks ServerApi.registerOne to fill the name and password
 * fields, through oneRegistergetNameSuccess. The user may edit them and submit. After validation,
 * ServerApi.register is called with this activity as its login listener. On success it stores the
 * account the same way the automatic login screen does and shows the floating window. It then
 * captures screenshotLayout into the photo gallery before closing. The register link leads to
 * loginActivity instead.
 */
package com.galretec.sdk.family.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galretec.sdk.api.ServerApi;
import com.galretec.sdk.config.Config2;
import com.galretec.sdk.dao.OneRegister;
import com.galretec.sdk.dao.UserBean;
import com.galretec.sdk.database.UserDatabase;
import com.galretec.sdk.family.ui.view.LoadingDialog;
import com.galretec.sdk.e.FloatWindow;
import com.galretec.sdk.intfase.OnoneRegisterListenter;
import com.galretec.sdk.intfase.onEloginlistenter;
import com.galretec.sdk.core.SdkManager;
import com.galretec.sdk.utils.InputValidator;
import com.galretec.sdk.utils.ResourceUtil;
import com.galretec.sdk.utils.DeviceUtils;
import com.galretec.sdk.utils.ToastUtils;

public class OnLoginReigthActiviy extends Activity implements View.OnClickListener, OnoneRegisterListenter, onEloginlistenter{
    EditText usernameInput,passwordInput;
    Button submitButton;
    LinearLayout registerLink;
    /**
     * Filled from the trimmed fields at submit time. onLoginSuccess reuses them for storage,
     * caching and the image title, so they must be set before register is called.
     */
    String userName,password;
    LinearLayout screenshotLayout;

    ServerApi registerPresenter;
    int registerState = 1;//1为直接注册状态，2注册后执行登录状态

    public static void start(Context context) {
        Intent intent = new Intent(context, OnLoginReigthActiviy.class);
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getResourceId(this,"layout","activity_one_register"));
        initViews();
    }



    protected void initViews() {
        ToastUtils.init(this);
        Display mDisplay = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams mParams = getWindow().getAttributes();
        if (DeviceUtils.isPortrait(this)) {
            mParams.width = (int) (mDisplay.getWidth() * 0.9);
        } else {
            mParams.width = (int) (mDisplay.getWidth() * 0.7);
        }
        getWindow().setAttributes(mParams);

        registerPresenter = new ServerApi(this);

        registerLink =findViewById(ResourceUtil.getViewId(this,"user_login_text_register"));
        usernameInput =findViewById(ResourceUtil.getViewId(this,"login_one_register_user"));
        screenshotLayout =findViewById(ResourceUtil.getViewId(this,"one_register_jt"));
        passwordInput =findViewById(ResourceUtil.getViewId(this,"register_one_passw"));
        submitButton =findViewById(ResourceUtil.getViewId(this,"register_one_sumit_btn"));


       registerLink.setOnClickListener(this);
       submitButton.setOnClickListener(this);
        // Runs after the EditTexts are bound, because its callback writes into both of them.
        registerPresenter.registerOne(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceUtil.getViewId(this,"user_login_text_register")) {
            // loginActivity is started before this screen finishes, so the user always has a
            // screen to land on.
            com.galretec.sdk.family.ui.loginActivity.start(this);
            OnLoginReigthActiviy.this.finish();

        }else if (v.getId() == ResourceUtil.getViewId(this,"register_one_sumit_btn")){
            // Trimmed, so leading and trailing spaces never become part of the credentials.
            userName = usernameInput.getText().toString().trim();
            password = passwordInput.getText().toString().trim();
            if (validateInput(userName, password)) {
                registerState = 2;
                LoadingDialog.show(this,"正在注册...");
                registerPresenter.register( userName, password, this);
            }
        }

    }

    /**
     * Checks run in order, and only the first failure's toast is shown. First userName goes
     * through InputValidator.isValidPassword, then the password must be at least 6 characters,
     * then it must not pass isConsecutiveDigits. For example, "12345" fails the length check,
     * while "123456" reaches the consecutive-digits check. Returns true only when all three pass.
     */
    private boolean validateInput(String userName, String password) {
        if (!InputValidator.isValidPassword(userName)) {
            ToastUtils.showToast(ResourceUtil.getString(this,"string_register_correct_mobile_phone_number"));
        } else if (password.length() < 6) {
            ToastUtils.showToast(ResourceUtil.getString(this,"string_register_password_more_than_six_bits"));
        } else if (InputValidator.isConsecutiveDigits(password)) {
            ToastUtils.showToast(ResourceUtil.getString(this,"string_register_the_password_is_too_simple"));
        } else {
            return true;
        }
        return false;
    }

    /**
     * 将View保存为图片
     */
    private void saveViewAsImage(View view, String fileName) {

        // 设置缓存
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        view.setDrawingCacheBackgroundColor(Color.TRANSPARENT);

        // 保存图片
        Bitmap bitmap = captureView(view);

        // Saving needs mounted external storage. insertImage returning null gives the failure
        // toast. Any exception is only printed, so onLoginSuccess still reaches finish.
        try{
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, fileName, "");
                if (url == null) {
                    ToastUtils.showToast("保存到相册失败");
                } else {
                    try {
                        // Asks the media scanner to index the new image. If this broadcast fails,
                        // the success toast is still shown.
                        view.getContext().getApplicationContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(url)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ToastUtils.showToast("账号已保存到手机");
                }
            } else {
                ToastUtils.showToast("保存到相册失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 释放缓存
        view.destroyDrawingCache();

    }

    /**
     * 截取View画面
     */
    private Bitmap captureView(View view) {
        // The bitmap takes the view's current size. The view is laid out at the origin so its
        // drawing fills the bitmap from its top-left corner.
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        view.layout(0, 0, w, h);
        view.draw(c);
        return bmp;
    }

    @Override
    public void oneRegistergetNameSuccess(OneRegister oneRegister) {
        // The generated credentials only prefill the fields. What gets registered is whatever the
        // fields hold at submit time.
        usernameInput.setText(oneRegister.getUserName());
        passwordInput.setText(oneRegister.getPassword());
    }

    @Override
    public void onLoginSuccess(UserBean userBean) {

            // Order of steps: dismiss the dialog, clear stored users, set the logged-in flag and
            // notify the host's listener. Then store the user and the name/password pair, show the
            // float, cache, save the image and close.
            LoadingDialog.dismiss();
            UserDatabase.getInstance(this).clearAll();
            Config2.loggedIn = true;
            SdkManager.getInstance().loginListener.onLoginSuccess(userBean);
            UserDatabase.getInstance(this).insertUser(userBean);
            // The mobile number is preferred as the saved name, with the user name as fallback
            // when it is empty.
            String name = userBean.getMobile();
            if (TextUtils.isEmpty(name)) {
                name = userBean.getUserName();
            }
            UserDatabase.getInstance(this).saveNamePassword(name, password);
            FloatWindow.getInstance(SdkManager.getInstance().getContext()).show();
            // Cached by the typed userName, and only when not already cached, so registering the
            // same name again adds no second entry.
            if (!UserDatabase.getInstance(this).isCached(userName)) {
                UserDatabase.getInstance(this).cacheUser(userName, password);
            }
            // The typed userName becomes the gallery image's title.
            saveViewAsImage(screenshotLayout, userName);
            finish();

    }

    @Override
    public void onLoginError(String errorMsg) {

        // Only the dialog is dismissed. The form keeps its values for another try, and no message
        // is shown here.
        LoadingDialog.dismiss();

    }

}
