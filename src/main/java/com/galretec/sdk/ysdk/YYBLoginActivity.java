/*
 * Shows a two-button picker that starts a YSDK login through QQ or WeChat when that app is
 * installed, and then closes itself.
 */
package com.galretec.sdk.ysdk;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.galretec.sdk.config.Config2;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;

/**
 * 应用宝渠道登录界面
 */
public class YYBLoginActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout and both button ids are looked up by name at runtime, so these resources must
        // exist under these names in the app package.
        setContentView(ResourceIds.getLayoutRes(this, "dialog_select_pay_type"));
        findViewById(ResourceIds.getIdRes(this , "huo_loginByQq_iv")).setOnClickListener(this);
        findViewById(ResourceIds.getIdRes(this , "huo_loginByWx_iv")).setOnClickListener(this);
        boolean wxInstalFlag = YSDKApi.isPlatformInstalled(ePlatform.WX);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Set before the platform check, even when no login starts; YsdkPlatform.refreshLoginState
        // reads it to report the next login record once, then clears it.
        Config2.ysdkLoginReportPending = true;
        if(id == ResourceIds.getIdRes(this , "huo_loginByQq_iv")) {
            if (YSDKApi.isPlatformInstalled(ePlatform.QQ)) {
                YSDKApi.login(ePlatform.QQ);
            } else {
                Toast.makeText(this, "请安装QQ", Toast.LENGTH_SHORT).show();
            }
        }else if(id == ResourceIds.getIdRes(this , "huo_loginByWx_iv")) {
            if (YSDKApi.isPlatformInstalled(ePlatform.WX)) {
                YSDKApi.login(ePlatform.WX);
            } else {
                Toast.makeText(this, "请安装微信", Toast.LENGTH_SHORT).show();
            }
        }
        // The picker closes after every click, so when the app is missing only the toast remains.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 控制键盘的back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false here, without calling super, keeps the base class from handling the
            // back key.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
