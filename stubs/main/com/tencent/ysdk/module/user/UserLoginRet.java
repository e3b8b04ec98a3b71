// Stand-in for the YSDK vendor SDK (no registry serves it): a login result / login record.
package com.tencent.ysdk.module.user;

public class UserLoginRet {
    /** 0 = logged in, anything else = not logged in. */
    public int ret;
    /** 1 = QQ, 2 = WX, 0 = none. */
    public int platform;
    public String open_id;
    public String pf;
    public String pf_key;
    public String nick_name;

    private String accessToken;
    private String refreshToken;
    private String payToken;

    public String getAccessToken() {
        return accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getPayToken() {
        return payToken;
    }

    public void setTokens(String accessToken, String refreshToken, String payToken) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.payToken = payToken;
    }
}
