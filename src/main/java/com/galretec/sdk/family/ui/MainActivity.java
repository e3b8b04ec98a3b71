/*
 * Demo host activity showing how a game drives the SDK through SWGame. onCreate forwards its own
 * creation, then registers login and logout listeners and places the floating ball. Every
 * lifecycle override calls the superclass first and then the matching SWGame method with the same
 * arguments. onClick maps view ids to init, login, payment, role reporting, logout and recycle. It
 * uses sample role and payment data built by the two helper methods.
 */
package com.galretec.sdk.family.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.galretec.sdk.dao.PayParamBean;
import com.galretec.sdk.dao.RoleInfoBean;
import com.galretec.sdk.dao.UserBean;
import com.galretec.sdk.intfase.OnInitListener;
import com.galretec.sdk.intfase.OnLogoutListener;
import com.galretec.sdk.intfase.OnPaymentListener;
import com.galretec.sdk.intfase.OnSdkLoginListener;
import com.galretec.sdk.intfase.SubmitRoleInfoCallBack;
import com.galretec.sdk.utils.ToastUtils;
import com.sj.blend.R;

public class MainActivity extends Activity {

    /**
     * Registered in onCreate. Success shows a toast; errors are ignored.
     */
    private OnSdkLoginListener sdkLoginListener = new OnSdkLoginListener() {
        @Override
        public void onLoginSuccess(UserBean userBean) {
            ToastUtils.showToast("登录成功");
        }

        @Override
        public void onLoginError(String error) {

        }

    };

    //登出后的回调
    private OnLogoutListener logoutListener = new OnLogoutListener() {
        // Registered globally in onCreate, separate from the per-call listener passed to
        // SWGame.loginOut below. Both of its methods are empty.
        @Override
        public void logoutSuccess(int code, String msg) {

        }

        @Override
        public void logoutError(int code, String user_id) {
            //退出失败
        }

    };


    /**
     * Runs during construction, before onCreate, so every payment in this activity uses the same
     * bean with price 0.1. Float.parseFloat would throw NumberFormatException here if the price
     * string were not numeric.
     */
    final PayParamBean payParam = buildPayParam("0.1");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sjdialog_web2);
        // The activity itself is forwarded first, before any listener is registered or the float
        // is placed.
        SWGame.onCreate(this);

        SWGame.addLogoutListener(logoutListener);
        SWGame.addOnSdkLoginListener(sdkLoginListener);
        // Starting position of the floating ball: x 0, y 200.
        SWGame.setFloatInitXY(this, 0, 200);

    }

    /**
     * Dispatches on the clicked view's id. Ids not listed fall through the switch and do nothing.
     */
    public void onClick(View view){
        switch (view.getId()){
            case R.id.sj_float_menu_3:

                // Both init outcomes are only logged under the same tag.
                SWGame.initSdk(this, new OnInitListener() {
                    @Override
                    public void Success(String msg) {
                        Log.e("初始化",msg);
                    }

                    @Override
                    public void error(String msg) {
                        Log.e("初始化",msg);
                    }
                });
                break;
            case R.id.sj_float_menu_img_third:
                SWGame.showSDKLogin(this);
                break;
            case R.id.sj_float_menu_red_piont_3:
                // The payment bean is the shared field, but role info is rebuilt on each click, so
                // its timestamps reflect the moment of the tap.
                SWGame.showPay(this, payParam, buildRoleInfo(), new OnPaymentListener(){

                    @Override
                    public void paymentSuccess(String msg) {
                        Log.e("mes","支付成功"+msg);
                    }

                    @Override
                    public void paymentError(String error) {
                        Log.e("mes","支付失败");
                    }
                });
                break;
            case R.id.sj_float_menu_4:

                // Report type 2 is passed through unchanged with freshly built role info.
                SWGame.setRoleInfo(this,2, buildRoleInfo(), new SubmitRoleInfoCallBack() {
                    @Override
                    public void submitSuccess() {
                        ToastUtils.showToast("上传成功");
                    }

                    @Override
                    public void submitFail(String error) {
                        Log.e("上报角色信息","submitFail");
                    }
                });
                break;
            case R.id.sj_float_menu_img_fourth:
                SWGame.loginOut(this, new OnLogoutListener() {
                    @Override
                    public void logoutSuccess(int code, String msg) {
                        ToastUtils.showToast("退出成功");
                    }

                    @Override
                    public void logoutError(int code, String user_id) {

                    }
                });
                break;
            case R.id.sj_float_menu_red_piont_4:
                // Forwards to SdkFacade.exit through SWGame.recycle.
                SWGame.recycle(this);
                break;
        }
    }


    private RoleInfoBean buildRoleInfo() {
        RoleInfoBean roleInfo = new RoleInfoBean();
        // Seconds since the epoch as a decimal string. For example, 123456789 ms divided by 1000
        // becomes "123456" through integer division before concatenation.
        roleInfo.setRolelevel_ctime(System.currentTimeMillis()/1000+"");
        roleInfo.setRolelevel_mtime(System.currentTimeMillis()/1000+"");
        roleInfo.setParty_name("");
        roleInfo.setRole_balence(1);
        roleInfo.setRole_id("Role_id");
        roleInfo.setRole_level(0);
        roleInfo.setRole_name("roleName");
        roleInfo.setRole_vip(0);
        roleInfo.setServer_id("1");
        roleInfo.setServer_name("serverName");
        return roleInfo;
    }


    /**
     * Builds a single-item order: the price is parsed from the string, and the count and exchange
     * rate are both 1.
     */
    private PayParamBean buildPayParam(String price) {
        PayParamBean payParam = new PayParamBean();
        payParam.setCp_order_id("20181220170355");
        payParam.setProduct_price(Float.parseFloat(price));
        payParam.setProduct_count(1);
        payParam.setProduct_id("1");
        payParam.setProduct_name("元宝");
        payParam.setProduct_desc("很好");
        payParam.setExchange_rate(1);
        payParam.setCurrency_name("金币");
        payParam.setExt("穿透");
        return payParam;
    }


    /**
     * Each override below keeps the same shape: the superclass call first, then SWGame with the
     * same arguments, so the SDK sees every lifecycle event of the host.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        SWGame.onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SWGame.onResume(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
        SWGame.onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        SWGame.onStop(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SWGame.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SWGame.onDestroy(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        SWGame.onNewIntent(this, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        SWGame.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SWGame.onConfigurationChanged(this, newConfig);
    }


}
