/*
 * Keeps an ordered list of API hosts and turns a numeric endpoint id into a full http URL on the
 * host currently selected. hostIndex packs the host position and its retry count. After a failed
 * attempt callers advance it with nextHost, or jump to the next host with nextGroup. After
 * success, saveHosts moves the working host to the front and persists the list, and loadHosts
 * restores that list later. setDomain and setHosts change the subdomain labels and the host list
 * that every later getUrl call uses.
 */
package com.galneza.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.galneza.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

// sdk 网络请求地址
public class BaseUrlManager {

    public static final String HTTP_PREFIX = "http://";
    public static final String DOT = ".";

    public static final String VERSION_7_PATH = "/V7";
    public static final String VERSION_8_PATH = "/V8";
    public static final String VERSION_9_PATH = "/V9";

    public static final String COMMON_SERVICE = "Common";
    public static final String LOGIN_SERVICE = "Login";
    public static final String USER_SERVICE = "User";
    public static final String PAY_SERVICE = "Pay";
    public static final String NEW_PAY_SERVICE = "newpay";

    /**
     * Static and shared by every pay endpoint. Only the constructor's second branch could change
     * it, and that branch compares two different literals, so it stays PAY_SERVICE.
     */
    public static String payService = PAY_SERVICE;

    private static BaseUrlManager instance = null;

    /**
     * Defaults that the constructor replaces before they are added to hosts.
     */
    private String primaryHost = "sdk.primary.example";
    private String secondaryHost = "sdk.secondary.example";

    private List<String> hosts = null;
    // 当前地址下标 * 3 + 该地址已重试次数
    private int hostIndex = 0;
    private boolean retryEnabled = false;
  
    /**
     * Together with domainSuffix, forms the leading labels in buildUrl and buildServiceUrl: 0 and
     * "ly" put "0.ly." in front of the rest of the host name.
     */
    private int subdomainPrefix = 0;
    private String domainSuffix = "ly";

    private BaseUrlManager() {

        hosts = new ArrayList<String>();

        // 渠道编译配置
        if ("jbg".equals("jbg")) {
            // The condition compares equal literals, so this branch always runs and the list
            // starts as these two hosts.
            primaryHost = "sdk.partner.example";
            secondaryHost = "sdk2.partner.example";
        }else if ("jw2".equals("jbg")) {
            primaryHost = "api.sdk.gateway.example";
            secondaryHost = "api.sdk.gateway.example";
            payService = NEW_PAY_SERVICE;
        }

        // primaryHost is added first, so hostIndex 0 to 2 address it and 3 to 5 address the
        // secondary host.
        hosts.add(primaryHost);
        hosts.add(secondaryHost);
    }

    /**
     * Creates the single instance on the first call and returns that same instance afterwards.
     */
    public static BaseUrlManager getInstance() {

        if (instance == null)
            instance = new BaseUrlManager();

        return instance;
    }

    private String buildUrl(String host, String path) {

        String url = null;

        // An empty host gets no subdomain labels. A non-empty host reaches the inner test, which
        // compares two different literals and so always takes the else branch.
        if (CommonUtils.isEmpty(host)) {
            url = HTTP_PREFIX + host + path;
        } else {

            if ("jw2".equals("jbg")) {
                url = HTTP_PREFIX + host + path;
            } else {
                url = HTTP_PREFIX + subdomainPrefix + DOT + domainSuffix + DOT + host + path;
            }
        }

        return url;
    }

    private String buildApiUrl(String host, String prefix, String path) {

        String url = null;

        if (CommonUtils.isEmpty(host)) {
            url = HTTP_PREFIX + host + path;
        } else {

            if ("jw2".equals("jbg")) {
                url = HTTP_PREFIX + prefix + DOT + host + path;
            } else {
                url = HTTP_PREFIX + prefix + DOT + "api" + DOT + host + path;
            }
        }

        return url;
    }

    private String buildServiceUrl(String host, String service, String path) {

        String url = null;

        if (CommonUtils.isEmpty(host)) {
            url = HTTP_PREFIX + host + path;
        } else {

            if ("jw2".equals("jbg")) {
                url = HTTP_PREFIX + host + path;
            } else {
                url = HTTP_PREFIX + subdomainPrefix + DOT + domainSuffix + DOT + service + DOT + host + path;
            }

        }

        return url;
    }

    public void setMode(int mode) {
    }

    /**
     * Only stores the values. They show up in the next getUrl result, and buildApiUrl never reads
     * them.
     */
    public void setDomain(int prefix, String suffix) {
        subdomainPrefix = prefix;
        domainSuffix = suffix;
    }

    /**
     * Restores the list written by saveHosts from the "dordavex_url" preferences, key "base_url".
     * Nothing changes when that key is missing or empty.
     */
    public void loadHosts(Context context) {

        SharedPreferences preferences = context.getSharedPreferences("dordavex_url", Context.MODE_PRIVATE);
        String text = preferences.getString("base_url", "");

        if (!TextUtils.isEmpty(text)) {

            try {
                JSONArray array = new JSONArray(text);
                int n = array.length();

                // Clears the current hosts only when the stored array has entries, so an empty
                // array keeps the current list.
                if (n > 0) {
                    hosts.clear();
                }

                for (int i = 0; i < n; i++) {
                    // String.valueOf turns each element into text, even a number. Repeated entries
                    // are dropped, so each host appears once.
                    String host = String.valueOf(array.get(i));

                    if (hosts.contains(host) == false) {
                        hosts.add(host);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Removes the unparsable value so that later loads do not try to parse it again.
                preferences.edit().remove("base_url").apply();
            }
        }
    }

    /**
     * Ignores null and empty lists. Otherwise it copies the given hosts in order and restarts at
     * the first host with no retries counted. The inner test compares different literals, so it
     * always passes.
     */
    public void setHosts(List<String> newHosts) {
        if (newHosts == null)
            return;
        if (newHosts.size() > 0) {
            if (!"jw2".equals("jbg")) {
                hosts.clear();
                hosts.addAll(newHosts);
                hostIndex = 0;
            }
        }
    }

    public String getUrl(int id) {

        // Integer division drops the retry count: hostIndex 7 means host position 2 with 1 retry.
        int index = hostIndex / 3;

        // A position past the end, which nextHost can produce, falls back to the first host
        // without changing hostIndex.
        if (index > (hosts.size() - 1)) {
            index = 0;
        }

        String host = hosts.get(index);

        String url = "";

        // Ids with no case, such as 30, 0 or anything above 39, return the empty string.
        switch (id) {

            case 1: {
                url = buildServiceUrl(host, COMMON_SERVICE, VERSION_9_PATH + "/Basic/Init");
            }
            break;

            case 2: {
                url = buildServiceUrl(host, LOGIN_SERVICE, VERSION_9_PATH + "/Accounts/LogOn");
            }
            break;

            case 3: {
                url = buildServiceUrl(host, USER_SERVICE, VERSION_9_PATH + "/Accounts/Register");
            }
            break;
            /*----------注册账号2--------*/
            case 4: {
                url = buildServiceUrl(host, USER_SERVICE, VERSION_9_PATH + "/Accounts/PhoneRegister");
            }
            break;

            case 5: {
                url = buildServiceUrl(host, USER_SERVICE, VERSION_9_PATH + "/Accounts/GetCode");
            }
            break;

            case 6: {
                url = buildServiceUrl(host, USER_SERVICE, VERSION_9_PATH + "/Accounts/FindPassword");
            }
            break;

            case 7: {
                url = buildServiceUrl(host, USER_SERVICE, VERSION_9_PATH + "/Accounts/FindSecurityQuestionister");
            }
            break;

            case 8: {
                url = buildServiceUrl(host, USER_SERVICE, VERSION_9_PATH + "/Accounts/AnswerChangePassword");
            }
            break;

            case 9: {
                url = buildServiceUrl(host, USER_SERVICE, VERSION_7_PATH + "/Games/CollectUserExt");
            }
            break;

            case 10: {
                // Id 10, like 23, 36 and 37, goes through buildApiUrl, so its URL carries the
                // payService and api labels but not the domain labels.
                url = buildApiUrl(host, payService, "/pay/Pay/GetConfig");
            }
            break;

            case 11: {
                url = buildServiceUrl(host, payService, "/Common/Pay/GetAlipayKey");
            }


            break;

            case 12: {
                url = buildServiceUrl(host, payService, "/Common/Pay/NewAlipayQuick");
            }
            break;

            case 13: {
                url = buildServiceUrl(host, payService, "/Common/Pay/AlipayQuickWap");
            }
            break;

            case 14: {
                url = buildServiceUrl(host, payService, "/Common/Pay/WeChatWapPay");
            }
            break;

            case 15: {
                url = buildServiceUrl(host, payService, "/Common/Pay/getVirtualMoney");
            }
            break;

            case 16: {
                url = buildServiceUrl(host, payService, "/Common/Pay/YeepayOnekeyPay");
            }
            break;
            case 17: {
                url = buildServiceUrl(host, payService, "/Common/Pay/Platform");
            }
            break;
            case 18: {
                url = buildServiceUrl(host, payService, "/Common/Pay/YeePay");
            }
            break;
            case 19: {
                url = buildServiceUrl(host, payService, "/Common/Pay/Give49app");
            }
            break;
            case 20: {
                url = buildServiceUrl(host, payService, "/Common/Pay/Mo9Pay");
            }
            break;
            case 21: {
                url = buildServiceUrl(host, payService, "/Common/Pay/VnetonePay");
            }
            break;
            case 22: {
                url = buildServiceUrl(host, USER_SERVICE, VERSION_9_PATH + "/Accounts/idcard_validation");
            }
            break;

            case 23: {
                url = buildApiUrl(host, payService, "/pay/Pay/payVoucher");
            }
            break;

            case 24:
                url = buildServiceUrl(host, USER_SERVICE, VERSION_9_PATH + "/Accounts/BoundPhone");
                break;
            case 25:
                url = buildServiceUrl(host, USER_SERVICE, VERSION_9_PATH + "/Accounts/GetCodeBoundPhone");
                break;

            case 26: {
                url = buildServiceUrl(host, payService, VERSION_9_PATH + "/Voucher/SJVoucher");
            }
            break;
            case 27: {
                url = buildUrl(host, "/Api/ThirdLogin/login");
            }
            break;
            case 28: {
                url = buildServiceUrl(host, payService, "/Common/Pay/MolPay");
            }
            break;
            case 29: {
                url = buildServiceUrl(host, payService, "/Common/Pay/GooglePay");
            }
            break;
            case 31: {
                url = buildServiceUrl(host, payService, "/Common/Pay/otherpay");
            }
            break;
            case 32: {
                url = buildServiceUrl(host, payService, "/Common/Pay/otherpay1");
            }
            break;
            case 33: {
                url = buildServiceUrl(host, payService, "/Common/Pay/otherpay2");
            }
            break;
            case 34: {
                url = buildServiceUrl(host, payService, "/Common/Pay/otherpay3");
            }
            break;
            case 35:
                url = buildServiceUrl(host, USER_SERVICE, VERSION_9_PATH + "/Accounts/AccountVisitor");
                break;
            case 36:
                url = buildApiUrl(host, payService, "/pay/Pay/unifypay");
                break;
            case 37:
                url = buildApiUrl(host, payService, "/Pay" + "/pay/anewPay");
                break;
            case 38: {

                // Id 38 ignores the rotating host. The test compares equal literals, so it always
                // uses the first of these two hosts.
                String host2 = "jbg".equals("jbg") ? "newsdk.partner.example" : "newsdk.primary.example";

                url = buildServiceUrl(host2, LOGIN_SERVICE, VERSION_9_PATH + "/Accounts/RandRegister");
            }
            break;
            case 39: {
                url = buildServiceUrl(host, payService, "/V9/Common/Pay/GetAndroidConfig");
            }
            break;
        }

        return url;
    }

    /**
     * Counts one more attempt, and each host gets positions 0 to 2. With two hosts, hostIndex 5
     * becomes 6, which getUrl reads as host 0, and the following call resets it to 0.
     */
    public void nextHost() {

        int index = hostIndex / 3;

        if (index <= (hosts.size() - 1)) {
            hostIndex++;
        } else {
            hostIndex = 0;
        }
    }

    public void saveHosts(Context context) {

        // Moves the current host to the front of the list so the next loadHosts puts it first. A
        // hostIndex already past the end leaves the order as it is.
        int index = hostIndex / 3;

        if (index <= (hosts.size() - 1)) {

            String s = hosts.remove(index);
            hosts.add(0, s);

        }

        // Writes the whole list as a JSON array under the key that loadHosts reads. apply stores
        // it asynchronously.
        JSONArray array = new JSONArray();

        for (String host : hosts) {
            array.put(host);
        }

        SharedPreferences preferences = context.getSharedPreferences("dordavex_url", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("base_url", array.toString());
        editor.apply();

    }

    /**
     * Drops the retry count and moves to the next host's first try, wrapping to 0 after the last
     * host. With two hosts, 1 becomes 3 and 4 becomes 0.
     */
    public void nextGroup() {
        int index = hostIndex % 3;
        index = hostIndex - index + 3;
        if (index / 3 > (hosts.size() - 1))
            index = 0;
        hostIndex = index;
    }

}
