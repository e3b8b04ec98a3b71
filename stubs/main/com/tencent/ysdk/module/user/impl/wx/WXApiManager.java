// Stand-in for the YSDK vendor SDK (no registry serves it): holds the WeChat OpenSDK api for the app
// id in the app's meta-data WX_APP_ID, and hands WeChat's answers (which the app's
// wxapi.WXEntryActivity receives) to the YSDK modules as an Intent with the extras "wx_transaction"
// and "wx_share_err_code".
package com.tencent.ysdk.module.user.impl.wx;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.ysdk.framework.YSDKSystem;
import com.tencent.ysdk.framework.config.Config;
import com.tencent.ysdk.module.ModuleManager;

public class WXApiManager {
    private static final WXApiManager INSTANCE = new WXApiManager();
    private IWXAPI api;

    public static WXApiManager getInstance() {
        return INSTANCE;
    }

    public synchronized IWXAPI getWXApi() {
        if (api == null) {
            String appId = Config.getValue("WX_APP_ID");
            api = WXAPIFactory.createWXAPI(YSDKSystem.getInstance().getContext(), appId, true);
            api.registerApp(appId);
        }
        return api;
    }

    public void handleResp(BaseResp resp) {
        Intent intent = new Intent();
        intent.putExtra("wx_transaction", resp.transaction);
        intent.putExtra("wx_share_err_code", resp.errCode);
        ModuleManager.getInstance().onResp(intent);
    }
}
