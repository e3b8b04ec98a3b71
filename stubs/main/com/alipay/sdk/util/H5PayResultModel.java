// Stand-in for the Alipay SDK (vendor SDK, no registry serves it): an H5 payment result.
package com.alipay.sdk.util;

public class H5PayResultModel {
    private String returnUrl;

    /**
     * Unlike the Alipay model, nothing here sets returnUrl, so this always returns null.
     */
    public String getReturnUrl() {
        return returnUrl;
    }
}
