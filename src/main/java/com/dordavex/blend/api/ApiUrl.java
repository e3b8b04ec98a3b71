/*
 * Builds the full HTTP endpoint URLs the SDK calls from a numeric action code, the current host
 * and an optional subdomain prefix. One lazily created instance holds the host list, an attempt
 * counter and the subdomain settings. Because of that, setHosts, setSubdomain and nextHost change
 * the result of every later getUrl call. Calling nextHost between requests advances the counter,
 * and getUrl divides it by three to pick the host, wrapping back to the first host after the last.
 */
package com.dordavex.blend.api;

import com.dordavex.blend.utils.VersionUtils;

import java.util.ArrayList;
import java.util.List;

public class ApiUrl {
    public static final String PROTOCOL = "http://";
    public static final String DOT = ".";

    public static final String API_V7 = "/V7";
    public static final String API_V8 = "/V8";
    public static final String API_V9 = "/V9";

    public static final String COMMON = "Common";
    public static final String LOGIN = "Login";
    public static final String REGISTER = "Register";
    public static final String USER = "User";
    public static final String PAY = "Pay";

    private static ApiUrl instance = null;

    /**
     * Taken from the blend.host system property when it is set, otherwise from the built-in
     * fallback; it is the only host until setHosts supplies a list.
     */
    private String defaultHost = System.getProperty("blend.host", "sdk.gamecenter.example");
    /**
     * Never empty: the constructor seeds it with defaultHost and setHosts only swaps in a
     * non-empty list, so getUrl always has an entry at index 0.
     */
    private List<String> hosts = null;
    /**
     * Counts attempts, not hosts; the host in use is hosts.get(hostIndex / 3), so values 0 to 2
     * select the first host and 3 to 5 the second.
     */
    private int hostIndex = 0;
    private boolean hostSwitched = false;
    /**
     * Together with domainSuffix this forms the prefix that buildUrl puts before any host that is
     * not a direct host; both are set at once through setSubdomain.
     */
    private int subdomainIndex = 0;
    private String domainSuffix = "ly";

    private ApiUrl() {
        hosts = new ArrayList<String>();
        hosts.add(defaultHost);
    }

    /**
     * Created on the first call and then shared, so every caller sees the same host list and
     * counter.
     */
    public static ApiUrl getInstance() {
        if (instance == null) {
            instance = new ApiUrl();
        }
        return instance;
    }

    private String buildUrl(String host, String path) {
        if (VersionUtils.isDirectHost(host)) {
            return PROTOCOL + host + path;
        } else {
            return PROTOCOL + subdomainIndex + DOT + domainSuffix + DOT + host + path;
        }
    }

    /**
     * Maps an action code to its path on the currently selected host. Account calls sit under /V9,
     * code 9 sits under /V7, and payment calls sit under /Common/Pay with no version prefix. Code
     * 30, and any code outside 1 to 35, returns the empty string instead of throwing.
     */
    public String getUrl(int action) {

        // every host is tried three times before moving on to the next one
        String host = hosts.get(hostIndex / 3);
        String url;

        switch (action) {

        case 1:
            // 自家SDK君Init接口丫
            url = buildUrl(host, API_V9 + "/Basic/Init");
            break;
        case 2:
            // 登录
            url = buildUrl(host, API_V9 + "/Accounts/LogOn");
            break;
        case 3:
            // 注册
            url = buildUrl(host, API_V9 + "/Accounts/Register");
            break;
        case 4:
            // 手机号注册
            url = buildUrl(host, API_V9 + "/Accounts/PhoneRegister");
            break;
        case 5:
            // 获取验证码
            url = buildUrl(host, API_V9 + "/Accounts/GetCode");
            break;
        case 6:
            // 找回密码
            url = buildUrl(host, API_V9 + "/Accounts/FindPassword");
            break;
        case 7:
            // 找回密码问题
            url = buildUrl(host, API_V9 + "/Accounts/FindSecurityQuestionister");
            break;
        case 8:
            // 找回密码修改
            url = buildUrl(host, API_V9 + "/Accounts/AnswerChangePassword");
            break;
        case 9:
            url = buildUrl(host, API_V7 + "/Games/CollectUserExt");
            break;
        case 10:
            // 获取支付配置
            url = buildUrl(host, "/Common/Pay/GetConfig");
            break;
        case 11:
            // 支付宝秘钥
            url = buildUrl(host, "/Common/Pay/GetAlipayKey");
            break;
        case 12:
            // 支付宝支付新
            url = buildUrl(host, "/Common/Pay/NewAlipayQuick");
            break;
        case 13:
            // 支付宝支付
            url = buildUrl(host, "/Common/Pay/AlipayQuickWap");
            break;
        case 14:
            // 微信支付wap
            url = buildUrl(host, "/Common/Pay/WeChatWapPay");
            break;
        case 15:
            // 获取平台币
            url = buildUrl(host, "/Common/Pay/getVirtualMoney");
            break;
        case 16:
            // 易宝认证支付
            url = buildUrl(host, "/Common/Pay/YeepayOnekeyPay");
            break;
        case 17:
            url = buildUrl(host, "/Common/Pay/Platform");
            break;
        case 18:
            // 易宝客户端支付
            url = buildUrl(host, "/Common/Pay/YeePay");
            break;
        case 19:
            // 平台币支付
            url = buildUrl(host, "/Common/Pay/GiveCoins");
            break;
        case 20:
            // 摩宝
            url = buildUrl(host, "/Common/Pay/Mo9Pay");
            break;
        case 21:
            url = buildUrl(host, "/Common/Pay/VnetonePay");
            break;
        case 22:
            // 实名认证
            url = buildUrl(host, API_V9 + "/Accounts/idcard_validation");
            break;
        case 23:
            url = buildUrl(host, "/Common/Pay/payVoucher");
            break;
        case 24:
            // 绑定手机号
            url = buildUrl(host, API_V9 + "/Accounts/BoundPhone");
            break;
        case 25:
            // 绑定手机号获取验证码
            url = buildUrl(host, API_V9 + "/Accounts/GetCodeBoundPhone");
            break;
        case 26:
            // 获取优惠券
            url = buildUrl(host, API_V9 + "/Voucher/SJVoucher");
            break;
        case 27:
            // 第三方登录接口
            url = buildUrl(host, "/Api/ThirdLogin/login");
            break;
        case 28:
            url = buildUrl(host, "/Common/Pay/MolPay");
            break;
        case 29:
            url = buildUrl(host, "/Common/Pay/GooglePay");
            break;
        case 31:
            // 其他支付
            url = buildUrl(host, "/Common/Pay/otherpay");
            break;
        case 32:
            url = buildUrl(host, "/Common/Pay/otherpay1");
            break;
        case 33:
            url = buildUrl(host, "/Common/Pay/otherpay2");
            break;
        case 34:
            url = buildUrl(host, "/Common/Pay/otherpay3");
            break;

        case 35:
            // 获取android支付配置
            url = buildUrl(host, "/Common/Pay/GetAndroidConfig");
            break;
        default:
            url = "";
            break;
        }

        return url;
    }

    /**
     * Only affects URLs for hosts that VersionUtils.isDirectHost rejects, and takes effect on the
     * next getUrl call.
     */
    public void setSubdomain(int index, String domain) {
        subdomainIndex = index;
        domainSuffix = domain;
    }

    /**
     * A null or empty list is ignored, leaving the current hosts and counter unchanged. Otherwise
     * the entries are copied into the internal list and the counter restarts at 0, so the next URL
     * uses the first new host.
     */
    public void setHosts(List<String> hostList) {
        if (hostList != null && hostList.size() > 0) {
            hosts.clear();
            hosts.addAll(hostList);
            hostIndex = 0;
        }
    }

    /**
     * Advances the attempt counter while hostIndex / 3 is below the last host's position,
     * otherwise wraps it to 0. With three hosts the counter steps from 0 to 6, so hosts[0] and
     * hosts[1] each serve three values. Once it reaches 6 (hosts[2]), the next call resets it to
     * 0. With a single host it always stays 0.
     */
    public void nextHost() {
        if (hostIndex/3 < hosts.size() - 1) {
            hostIndex++;
        } else {
            hostIndex = 0;
        }
    }
}
