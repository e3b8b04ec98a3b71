// Stand-in for the YSDK vendor SDK (no registry serves it): the real-name module. No identity
// service stands behind it: it checks the request itself (name, identity card number with its check
// digit and birth date) and keeps the numbers registered in memory, answering on the main thread.
package com.tencent.ysdk.module.realName;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.framework.common.BaseRet;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.realName.impl.RegisterRealNameActivity;
import com.tencent.ysdk.module.realName.impl.request.RegisterRequest;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class RealNameApi {
    private static final RealNameApi INSTANCE = new RealNameApi();
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    private final Set<String> registered = new HashSet<String>();
    private ePlatform platform;
    private String nickname;
    private RealNameCallback listener;

    public static RealNameApi getInstance() {
        return INSTANCE;
    }

    /** Opens the real-name form for the logged-in user; the outcome is reported to the listener. */
    public void showRegisterRealName(Activity activity, UserLoginRet login, RealNameCallback resultListener) {
        platform = login.platform == 1 ? ePlatform.QQ : login.platform == 2 ? ePlatform.WX : null;
        nickname = login.nick_name == null ? "" : login.nick_name;
        listener = resultListener;
        activity.startActivity(new Intent(activity, RegisterRealNameActivity.class));
    }

    public ePlatform getUserLoginPltform() {
        return platform;
    }

    public String getUserNickname() {
        return nickname;
    }

    public void registerRealName(RegisterRequest request, final RealNameCallback callback) {
        final BaseRet ret = check(request);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                callback.onResult(ret);
            }
        });
    }

    public void notifyRegisterRealName(BaseRet ret) {
        if (listener != null) {
            listener.onResult(ret);
        }
    }

    private BaseRet check(RegisterRequest request) {
        BaseRet ret = new BaseRet();
        ret.ret = 1;
        String num = request.identityNum == null ? "" : request.identityNum.toUpperCase();
        if (request.name == null || !request.name.matches("[\\u4e00-\\u9fa5·]{2,20}")) {
            ret.flag = 5;
        } else if (!"0".equals(request.identityType)) {
            ret.flag = num.matches("[A-Z0-9]{6,20}") ? 0 : 3;
        } else if (!num.matches("\\d{17}[0-9X]") || checkCode(num) != num.charAt(17)) {
            ret.flag = 3;
        } else if (!validBirth(num.substring(6, 14))) {
            ret.flag = 4;
        }
        synchronized (registered) {
            if (ret.flag == 0 && !registered.add(request.identityType + ":" + num)) {
                ret.flag = 1;
            }
        }
        if (ret.flag == 0) {
            ret.ret = 0;
            ret.msg = "success";
        } else {
            ret.msg = "register real name failed, flag " + ret.flag;
        }
        return ret;
    }

    private static char checkCode(String num) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (num.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES.charAt(sum % 11);
    }

    private static boolean validBirth(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date birth = format.parse(date);
            return birth.before(new Date()) && Integer.parseInt(date.substring(0, 4)) >= 1900;
        } catch (ParseException e) {
            return false;
        }
    }
}
