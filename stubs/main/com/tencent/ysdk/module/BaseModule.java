// Stand-in for the YSDK vendor SDK (no registry serves it): the base of a YSDK module, which the
// module manager creates, initialises and hands the activity results and WeChat answers to.
package com.tencent.ysdk.module;

import android.content.Intent;

public class BaseModule {
    protected String moduleName;

    public String getName() {
        return moduleName;
    }

    public void onInit() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onResp(Intent intent) {
    }
}
