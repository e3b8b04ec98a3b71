/*
 * Wraps every request the SDK sends to its backend. Each public method builds a string map of
 * fields passed through ConfigUtils.encode, merges in the shared app and device fields from
 * buildCommonParams, adds a "skin" entry from ParamUtils.sign over everything already in the map,
 * and posts it with HttpClient2. A response counts as successful only when its error code equals
 * "200"; its data is parsed with Gson and handed either to a listener the caller passes in or to
 * listeners held on the SdkManager singleton. fetchFuseOpen is the starting point: on success it
 * registers a platform plugin, sets Config2.initState and then calls loadUserLog to fill the local
 * UserDatabase. checkToken and logout set Config2.loggedIn and show or hide the floating window.
 */
package com.galretec.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.galretec.sdk.config.Config2;
import com.galretec.sdk.dao.InitialiBean;
import com.galretec.sdk.dao.OneRegister;
import com.galretec.sdk.dao.OneRegisterBean;
import com.galretec.sdk.dao.OrderBean;
import com.galretec.sdk.dao.OrderInfoBean;
import com.galretec.sdk.dao.Response;
import com.galretec.sdk.dao.ResponseBean;
import com.galretec.sdk.dao.UserBean;
import com.galretec.sdk.dao.YsdkOrder;
import com.galretec.sdk.dao.YsdkOrderinfoBean;
import com.galretec.sdk.dao.fuseopenBean;
import com.galretec.sdk.dao.paySwitchBean;
import com.galretec.sdk.database.UserDatabase;
import com.galretec.sdk.family.ui.WebViewActivity;
import com.galretec.sdk.family.ui.view.LoadingDialog;
import com.galretec.sdk.e.FloatWindow;
import com.galretec.sdk.http.HttpCallback;
import com.galretec.sdk.http.HttpClient2;
import com.galretec.sdk.intfase.OnRegiterSendCodeListenter;
import com.galretec.sdk.intfase.OnYsdkOrderListenter;
import com.galretec.sdk.intfase.OnoneRegisterListenter;
import com.galretec.sdk.intfase.OnsystemPayswitchListenter;
import com.galretec.sdk.intfase.onEloginlistenter;
import com.galretec.sdk.lifecycle.SdkBase;
import com.galretec.sdk.core.SdkManager;
import com.galretec.sdk.platform.DefaultPlatform;
import com.galretec.sdk.utils.ConfigUtils;
import com.galretec.sdk.utils.DeviceUtils;
import com.galretec.sdk.utils.Md5Util;
import com.galretec.sdk.utils.ParamUtils;
import com.galretec.sdk.utils.ToastUtils;
import com.galretec.sdk.ysdk.YsdkPlatform;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no request state between calls; each method builds a fresh parameter map and timestamp, so
 * calls can run in any order except the chain fetchFuseOpen then loadUserLog.
 */
public class ServerApi {
    /**
     * Used only by fetchFuseOpen, which casts it to Activity, so an instance that calls
     * fetchFuseOpen must be built with an Activity. Other methods read the context from SdkManager
     * instead.
     */
    Context context;

    public ServerApi(Context context) {
        this.context = context;
    }

    //请求fuseopen接口,初始化平台
    public void fetchFuseOpen() {

        // The persisted open count goes up by one on every init attempt, for example a stored 4
        // becomes 5. It is saved before the request is built, and buildCommonParams reads it back
        // through getOpenConnectCount for the openCnt field.
        int openCnt = 1;
        int openCount = SdkManager.getInstance().getOpenConnectCount() + openCnt;
        String timeStamp = ConfigUtils.getTimeStamp() + "";
        SdkManager.saveOpenConnectCount(openCount);

        Map<String, String> map = new HashMap<String, String>();
        map.put("idfa", ConfigUtils.encode("", ""));
        map.put("", ConfigUtils.encode("", ""));
        // MAC and local IP are sent only by this init request; buildCommonParams does not include
        // them.
        map.put("mac", ConfigUtils.encode(DeviceUtils.getMac(context), ""));
        map.put("localIp", ConfigUtils.encode(DeviceUtils.getLocalIp(), ""));

        //公共部分参数
        Map<String, String> params = buildCommonParams(timeStamp);
        // putAll runs after the request-specific fields, so a common key with the same name would
        // replace them.
        map.putAll(params);
        // The signature covers only what is already in the map. Every method adds "skin" as its
        // last field, and a field added after this line would be left out of the signature.
        map.put("skin", ParamUtils.sign(map));

        HttpClient2.getInstance().post("https://api.sdk-server.example/api/system/fuseopen", map, new HttpCallback<Response>() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure closes the loading dialog and reports an init error, so
                // SdkManager's initListener must be set before this method is called.
                LoadingDialog.dismiss();
                SdkManager.getInstance().initListener.error("");
            }

            @Override
            public void onSuccess(Response response) {
                // Only the exact code "200" counts as success. Any other code takes the else
                // branch, which also closes the dialog and reports an init error.
                if (TextUtils.equals(response.getErrorCode(), "200")) {
                    LoadingDialog.dismiss();
                    //解析数据,初始化SDK
                    fuseopenBean fuseopenBean = new Gson().fromJson(response.getData(), fuseopenBean.class);
                    // The map holds a single entry keyed by the platform string from the response,
                    // whichever plugin is picked.
                    Map<String, SdkBase> platform = new ConcurrentHashMap<>(2);
                    // One specific platform value picks DefaultPlatform and every other value
                    // picks YsdkPlatform.
                    if (TextUtils.equals("", fuseopenBean.getPlatform())) {
                        platform.put(fuseopenBean.getPlatform(), new DefaultPlatform());
                    } else {
                        platform.put(fuseopenBean.getPlatform(), new YsdkPlatform());
                    }
                    // The plugin must be registered before the lifecycle calls below, which pass
                    // the Activity on to the plugins.
                    SdkManager.getInstance().initPlugins(context, 2, platform);
                    // the new plugin joins the game's running activity
                    SdkManager.getInstance().onCreate((Activity) context);
                    // onCreate comes before onResume, the same order Android uses, so the plugin
                    // sees the activity as created and then running.
                    SdkManager.getInstance().onResume((Activity) context);

                    // initState is set to 1 before Success is called, so code run by the listener
                    // already sees the SDK as initialized.
                    Config2.initState = 1;
                    // Concatenating with "" turns the data JsonElement into its JSON text for the
                    // listener.
                    SdkManager.getInstance().initListener.Success("" + response.getData());

                    // The device's account history is fetched only after a successful init; failed
                    // inits skip it.
                    loadUserLog();
                }else {
                    LoadingDialog.dismiss();
                    SdkManager.getInstance().initListener.error("");
                }

            }
        });
    }


    //加载本机账号记录
    public void loadUserLog() {
        // Sends only the common fields; the server picks the device's records from them.
        String timeStamp = ConfigUtils.getTimeStamp() + "";
        //公共部分参数
        Map<String, String> map = new HashMap<String, String>();
        Map<String, String> params = buildCommonParams(timeStamp);
        map.putAll(params);
        map.put("skin", ParamUtils.sign(map));
        HttpClient2.getInstance().post("https://api.sdk-server.example/api/user/imeiuserlog", map, new HttpCallback<Response>() {
            @Override
            public void onSuccess(Response response) {
                if (TextUtils.equals(response.getErrorCode(), "200")) {
                    // The response data holds a userLog array, which is read here as raw
                    // JsonElements.
                    ArrayList<JsonElement> user = new Gson().fromJson(response.getData(), InitialiBean.class).getUserLog();

                    try {
                        // The Gson elements go back to JSON text so org.json can read fields by
                        // name. If the list is null, Gson writes the text null, the JSONArray
                        // constructor throws, and the catch leaves userLogState unchanged.
                        JSONArray jsonArray = new JSONArray(new Gson().toJson(user));
                        if (jsonArray.length() > 0) {
                            // userLogState becomes 1 when the server returns at least one record
                            // and 0 for an empty list.
                            Config2.userLogState = 1;
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObj = jsonArray.getJSONObject(i);
                                // optString gives an empty string for a missing key, so a record
                                // without a password is still saved with its username.
                                UserDatabase.getInstance(SdkManager.getInstance().getContext()).saveAccount(jsonObj.optString("username"), jsonObj.optString("password"));
                            }

                        }else {
                            Config2.userLogState = 0;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            }

            // A network failure is ignored and userLogState keeps whatever value it had.
            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }


    //删除本机账号记录
    public void deleteUserLog(String userName) {
        String timeStamp = ConfigUtils.getTimeStamp() + "";
        Map<String, String> map = new HashMap<String, String>();
        // Only the user name and the common fields are sent; the server clears the record for this
        // device and user.
        map.put("userName", ConfigUtils.encode(userName, ""));
        //公共部分参数
        Map<String, String> params = buildCommonParams(timeStamp);
        map.putAll(params);
        map.put("skin", ParamUtils.sign(map));

        HttpClient2.getInstance().post("https://api.sdk-server.example/api/user/delImeiuserlog", map, new HttpCallback<Response>() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onSuccess(Response response) {
                // The result is only logged; no listener learns whether the delete worked.
                Log.e("", "" + response.getData().toString());
            }
        });
    }


    //用户名密码登录(接口)
    public void login(String name, String password, onEloginlistenter onEloginlistenter) {

        String timeStamp = ConfigUtils.getTimeStamp() + "";
        //有关的参数
        Map<String, String> map = new HashMap<String, String>();
        // Name and password are encoded the same way as every other field and signed together with
        // the common fields.
        map.put("userName", ConfigUtils.encode(name, ""));
        map.put("password", ConfigUtils.encode(password, ""));
        map.putAll(buildCommonParams(timeStamp));
        map.put("skin", ParamUtils.sign(map));
        HttpClient2.getInstance().post("https://api.sdk-server.example/api/user/login", map, new HttpCallback<Response>() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reports a login error through the caller's listener without a
                // toast.
                onEloginlistenter.onLoginError("");
            }

            @Override
            public void onSuccess(Response response) {
                if (TextUtils.equals(response.getErrorCode(), "200")) {
                    //拿到的是UserBean.class,这个对应的是 UserBean
                    ResponseBean responseBean = new Gson().fromJson(response.getData(), ResponseBean.class);
                    JsonElement user = responseBean.getMemberInfo();
                    UserBean userBean = new Gson().fromJson(user, UserBean.class);
                    onEloginlistenter.onLoginSuccess(userBean);
                } else {
                    onEloginlistenter.onLoginError("");
                    // Appending "" turns a null server message into the text "null" instead of
                    // passing null to the toast.
                    ToastUtils.showToast(response.getErrorMsg() + "");
                }
            }
        });
    }


    //用户名密码注册(接口)
    public void register(String name, String password, onEloginlistenter onEloginlistenter) {
        //有关的参数
        Map<String, String> map = new HashMap<String, String>();
        // The timestamp is taken after the map is created, which changes nothing since it is only
        // used below.
        String timeStampe = ConfigUtils.getTimeStamp() + "";
        map.put("userName", ConfigUtils.encode(name, ""));
        map.put("password", ConfigUtils.encode(password, ""));
        //公共部分参数
        map.putAll(buildCommonParams(timeStampe));
        map.put("skin", ParamUtils.sign(map));
        // Same request and response handling as login, sent to the register endpoint.
        HttpClient2.getInstance().post("https://api.sdk-server.example/api/user/register", map, new HttpCallback<Response>() {
            @Override
            public void onFailure(Call call, IOException e) {
                onEloginlistenter.onLoginError("");
            }

            @Override
            public void onSuccess(Response response) {
                if (TextUtils.equals(response.getErrorCode(), "200")) {
                    //拿到的是UserBean.class,这个对应的是 UserBean
                    ResponseBean responseBean = new Gson().fromJson(response.getData(), ResponseBean.class);
                    JsonElement user = responseBean.getMemberInfo();
                    UserBean userBean = new Gson().fromJson(user, UserBean.class);
                    onEloginlistenter.onLoginSuccess(userBean);
                } else {
                    onEloginlistenter.onLoginError("");
                    ToastUtils.showToast(response.getErrorMsg() + "");
                }
            }
        });
    }


    //一键注册拿用户名接口
    public void registerOne(OnoneRegisterListenter ononeRegisterListenter) {
        String timeStamp = ConfigUtils.getTimeStamp() + "";
        //有关的参数
        Map<String, String> map = new HashMap<String, String>();
        //公共部分参数
        map.putAll(buildCommonParams(timeStamp));
        // Sends only the common fields and the signature; the server generates the account name.
        map.put("skin", ParamUtils.sign(map));

        HttpClient2.getInstance().post("https://api.sdk-server.example/api/user/regone", map, new HttpCallback<Response>() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onSuccess(Response response) {
                if (TextUtils.equals(response.getErrorCode(), "200")) {
                    OneRegisterBean oneRegisterBean = new Gson().fromJson(response.getData(), OneRegisterBean.class);
                    // The generated account sits in a nested userInfo element and is parsed again
                    // into OneRegister.
                    OneRegister oneRegister = new Gson().fromJson(oneRegisterBean.getUserInfo(), OneRegister.class);

                    ononeRegisterListenter.oneRegistergetNameSuccess(oneRegister);
                }
            }
        });

    }


    //手机号快捷注册接口

    public void registerByMobile(String phoneNumber, String password, String code, onEloginlistenter onEloginlistenter) {

        String timeStamp = ConfigUtils.getTimeStamp() + "";
        //有关的参数
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", ConfigUtils.encode(phoneNumber, ""));
        map.put("password", ConfigUtils.encode(password, ""));
        // The verification code here is the one the user got after sendSmsCode.
        map.put("verification", ConfigUtils.encode(code, ""));
        //公共部分参数
        map.putAll(buildCommonParams(timeStamp));
        map.put("skin", ParamUtils.sign(map));
        HttpClient2.getInstance().post("https://api.sdk-server.example/api/user/regmobile", map, new HttpCallback<Response>() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Errors are reported like login errors, through the same listener type that
                // receives the new user on success.
                onEloginlistenter.onLoginError("");
			}

			@Override
			public void onSuccess(Response response) {
				if (TextUtils.equals(response.getErrorCode(), "200")) {
					//拿到的是UserBean.class,这个对应的是 UserBean
					ResponseBean responseBean = new Gson().fromJson(response.getData(), ResponseBean.class);
					JsonElement user = responseBean.getMemberInfo();
					UserBean userBean = new Gson().fromJson(user, UserBean.class);
					onEloginlistenter.onLoginSuccess(userBean);
				} else {
					onEloginlistenter.onLoginError("");
					ToastUtils.showToast(response.getErrorMsg() + "");
				}
			}
		});
    }

    //发送验证码接口
    public void sendSmsCode(String mobile, String smstype, OnRegiterSendCodeListenter onRegiterSendCodeListenter) {

        String timeStamp = ConfigUtils.getTimeStamp() + "";
        //有关的参数
        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", ConfigUtils.encode(mobile, ""));
        // The smstype argument is sent under the key smsCode.
        map.put("smsCode", ConfigUtils.encode(smstype, ""));
        //公共部分参数
        map.putAll(buildCommonParams(timeStamp));
        map.put("skin", ParamUtils.sign(map));
        HttpClient2.getInstance().post("https://api.sdk-server.example/api/user/sendsmscode", map, new HttpCallback<Response>() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onSuccess(Response response) {
                if (TextUtils.equals(response.getErrorCode(), "200")) {
                    //获取验证码成功
                    ToastUtils.showToast("验证码发送成功");
                    // The listener is called only after the "sent" toast, and only on code "200";
                    // other codes show the server message instead.
                    onRegiterSendCodeListenter.onSuccess();
                } else {
                    ToastUtils.showToast(response.getErrorMsg());
                }
            }
        });
    }

    //查询补单
    public void queryOrder(String memberId, String userToken, String orderId) {
    //userToken已登录token
        String timeStamp = ConfigUtils.getTimeStamp() + "";
        //有关的参数
        Map<String, String> map = new HashMap<String, String>();
        map.put("memberId", ConfigUtils.encode(memberId, ""));
        // userToken goes in as given, without ConfigUtils.encode, unlike memberId and orderId.
        map.put("userToken", userToken);
        map.put("orderId", ConfigUtils.encode(orderId, ""));
        //公共部分参数
        map.putAll(buildCommonParams(timeStamp));
        map.put("skin", ParamUtils.sign(map));
        HttpClient2.getInstance().post("https://api.sdk-server.example/pay/pay/queryorder", map, new HttpCallback<Response>() {
            @Override
            public void onFailure(Call call, IOException e) {
                SdkManager.getInstance().paymentListener.paymentError("");
            }

			@Override
			public void onSuccess(Response response) {
                if (TextUtils.equals(response.getErrorCode(), "200")) {

                    OrderInfoBean orderInfoBean = new Gson().fromJson(response.getData(), OrderInfoBean.class);
                    // Both fields are compared as strings. Status "2" with cpstatus "2" reports
                    // success with "2"; status "2" with cpstatus "1" reports success with "1"; any
                    // other pair, such as status "1", reports an error.
                    if (TextUtils.equals("2", orderInfoBean.getStatus()) && TextUtils.equals("2", orderInfoBean.getCpstatus())) {//2是成功
                        SdkManager.getInstance().paymentListener.paymentSuccess(orderInfoBean.getStatus());//玩家支付成功
                    } else if (TextUtils.equals("2", orderInfoBean.getStatus()) && TextUtils.equals("1", orderInfoBean.getCpstatus())) {//已经自动补单
                        SdkManager.getInstance().paymentListener.paymentSuccess(orderInfoBean.getCpstatus());//自动补单成功了.
                    }else{
                        SdkManager.getInstance().paymentListener.paymentError("");
                    }
                } else {
                    SdkManager.getInstance().paymentListener.paymentError("");
                }
            }
        });
    }

	//上传角色数据
	public void uploadRoleInfo(String memberId, String userToken, String roleInfo) {

		String timeStamp = ConfigUtils.getTimeStamp() + "";
		//有关的参数
		Map<String, String> map = new HashMap<String, String>();
		map.put("memberId", ConfigUtils.encode(memberId, ""));
		map.put("userToken", userToken);
		map.put("roleInfo", ConfigUtils.encode(roleInfo, ""));
		//公共部分参数
		map.putAll(buildCommonParams(timeStamp));
		map.put("skin", ParamUtils.sign(map));
		HttpClient2.getInstance().post("https://api.sdk-server.example/api/user/uproleinfo", map, new HttpCallback<Response>() {

			@Override
			public void onSuccess(Response response) {
				if (TextUtils.equals(response.getErrorCode(), "200")) {
                    // A non-200 code calls neither submitSuccess nor submitFail; only a network
                    // failure reports a failure.
                    SdkManager.getInstance().roleInfoCallback.submitSuccess();
				}
			}

            @Override
            public void onFailure(Call call, IOException e) {
                SdkManager.getInstance().roleInfoCallback.submitFail("");
            }
        });
    }

	//注销登录
	public void logout(String memberId, String userToken) {
		String timeStamp = ConfigUtils.getTimeStamp() + "";
		//有关的参数
		Map<String, String> map = new HashMap<String, String>();
		map.put("memberId", ConfigUtils.encode(memberId, ""));
		// As in queryOrder, the token is sent without encoding.
		map.put("userToken", userToken);

		//公共部分参数
		map.putAll(buildCommonParams(timeStamp));
		map.put("skin", ParamUtils.sign(map));
		HttpClient2.getInstance().post("https://api.sdk-server.example/api/user/logout", map, new HttpCallback<Response>() {
			@Override
			public void onFailure(Call call, IOException e) {

			}

			@Override
			public void onSuccess(Response response) {
				if (TextUtils.equals(response.getErrorCode(), "200")) {
					// On success the floating window is hidden and loggedIn is cleared before the
					// listener is called, so the listener sees the logged-out state.
					FloatWindow.getInstance(SdkManager.getInstance().getContext()).dismiss();
					Config2.loggedIn = false;
					//关闭活动页
					if (WebViewActivity.instance != null) {
						WebViewActivity.instance.finish();
					}
					if (SdkManager.getInstance().logoutListener != null) {
                        // logoutListener is optional here, unlike initListener and loginListener,
                        // which are called without a check.
                        SdkManager.getInstance().logoutListener.logoutSuccess(1, "");
                    }
				}
			}
		});

	}

	//token验证
	public void checkToken(String ysdkOpenId, String ysdkOpenKey, String ysdkPayToken, String ysdkPf, String accountType, String ysdkNickName, String ysdkHeadImg, final UserLoginRet loginRet) {
		String ysdkAccountType = "";//账号类型

		// Only accountType "1" becomes "qq"; any other value leaves ysdkAccountType at its initial
		// value.
		if(TextUtils.equals(accountType,"1")){
			ysdkAccountType = "qq";
		}

		//sign 签名
		String timeStampTwo = ConfigUtils.getTimeStamp() + "";
		String ysdkTokenAppKey = ysdkOpenKey;              //密钥
		String ysdkTokenTimeStamp = timeStampTwo;       //token时间戳
		// The extra signature is the MD5 of the timestamp followed by the open key. For timestamp
		// 123 and key k9 that is md5("123k9"). The same timestamp goes into the common fields, so
		// both values are sent with the request.
		String sign = "" + ysdkTokenTimeStamp + ysdkTokenAppKey;
		String signNew = Md5Util.md5(sign);

		//公共部分参数
		Map<String, String> map = new HashMap<String, String>();
		map.put("", ConfigUtils.encode(ysdkOpenId, ""));
		map.put("ysdkOpenKey", ConfigUtils.encode(ysdkOpenKey, ""));
		map.put("", ConfigUtils.encode(ysdkPayToken, ""));

		map.put("", ConfigUtils.encode(ysdkPf, ""));
		map.put("ysdkAccountType", ConfigUtils.encode(ysdkAccountType, ""));
		map.put("ysdkNickName", ConfigUtils.encode(ysdkNickName, ""));
		map.put("ysdkHeadImg", ConfigUtils.encode(ysdkHeadImg, ""));

		map.put("", ConfigUtils.encode(signNew, ""));
		// The common fields use timeStampTwo, the same timestamp the MD5 signature was built from.
		map.putAll(buildCommonParams(timeStampTwo));
		//5最后
		map.put("skin", ParamUtils.sign(map));
		
		HttpClient2.getInstance().post("https://api.sdk-server.example/api/ysdk/checktoken", map, new HttpCallback<Response>() {
			@Override
			public void onFailure(Call call, IOException e) {
				SdkManager.getInstance().loginListener.onLoginError("");
			}

			@Override
			public void onSuccess(Response response) {
                if (TextUtils.equals(response.getErrorCode(), "200")) {
                    ResponseBean responseBean = new Gson().fromJson(response.getData(), ResponseBean.class);
                    UserBean userBean = new Gson().fromJson(responseBean.getMemberInfo(), UserBean.class);
                    // Stored records are cleared first, and the new user is saved only after
                    // loggedIn is set and the login listener has run.
                    UserDatabase.getInstance(SdkManager.getInstance().getContext()).deleteAll();
                    Config2.loggedIn = true;
                    //已登录,返回数据
                    SdkManager.getInstance().loginListener.onLoginSuccess(userBean);
                    UserDatabase.getInstance(SdkManager.getInstance().getContext()).saveUser(userBean);
                    FloatWindow.getInstance(SdkManager.getInstance().getContext()).show();
                    // The login result is stored last, after the floating window is shown, and
                    // only on code "200".
                    SdkManager.setLoginRet(loginRet);
                } else {
                    SdkManager.getInstance().loginListener.onLoginError("");
                }
            }
        });
    }


    //查询账号是否查询充值通道
    public void fetchPaySwitch(String memberId, String userToken, String productPrice, OnsystemPayswitchListenter onsystemPayswitchListenter) {
        String timeStamp = ConfigUtils.getTimeStamp() + "";
        //公共部分参数
        Map<String, String> map = new HashMap<String, String>();
        map.put("memberId", ConfigUtils.encode(memberId, ""));
        // Unlike queryOrder and logout, this method encodes userToken.
        map.put("userToken", ConfigUtils.encode(userToken, ""));
        map.put("productPrice", ConfigUtils.encode(productPrice, ""));

        //公共部分参数
        map.putAll(buildCommonParams(timeStamp));
        map.put("skin", ParamUtils.sign(map));
        HttpClient2.getInstance().post("https://api.sdk-server.example/api/system/payswitch", map, new HttpCallback<Response>() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (SdkManager.getInstance().paymentListener != null) {
                    // Failures go to the shared paymentListener if one is set, not to the listener
                    // passed in, which hears only about success.
                    SdkManager.getInstance().paymentListener.paymentError("");
                }
            }


            @Override
            public void onSuccess(Response response) {
                if (TextUtils.equals(response.getErrorCode(), "200")) {
                    paySwitchBean paySwitchBeans = new Gson().fromJson(response.getData(), paySwitchBean.class);
                    // The caller's listener gets only the paySwitch value from the parsed data.
                    onsystemPayswitchListenter.paySwitchSuccess(paySwitchBeans.getPaySwitch());
                } else if (SdkManager.getInstance().paymentListener != null) {
                    SdkManager.getInstance().paymentListener.paymentError("");
                }
            }


        });
    }



    //    创建订单
    public void createYsdkOrder(String memberId, String userToken, String orderInfo, String roleInfo, OnYsdkOrderListenter onYsdkOrderListenter) {
        String timeStamp = ConfigUtils.getTimeStamp() + "";
        Map<String, String> map = new HashMap<String, String>();
        map.put("memberId", ConfigUtils.encode(memberId, ""));
        // The token is sent without encoding, while the order and role info are encoded.
        map.put("userToken", userToken);
        map.put("orderInfo", ConfigUtils.encode(orderInfo, ""));
        map.put("roleInfo", ConfigUtils.encode(roleInfo, ""));
        //公共部分参数
        map.putAll(buildCommonParams(timeStamp));
        map.put("skin", ParamUtils.sign(map));
        HttpClient2.getInstance().post("https://api.sdk-server.example/api/ysdk/preorder", map, new HttpCallback<Response>() {

			@Override
			public void onFailure(Call call, IOException e) {
				if (SdkManager.getInstance().paymentListener != null) {
					SdkManager.getInstance().paymentListener.paymentError("");
				}
			}

			@Override
			public void onSuccess(Response response) {
				if (TextUtils.equals(response.getErrorCode(), "200")) {
					YsdkOrderinfoBean ysdkOrderinfoBean = new Gson().fromJson(response.getData(), YsdkOrderinfoBean.class);
					// The order comes back nested: the data holds an orderInfo element that is
					// parsed again into YsdkOrder for the caller.
					YsdkOrder ysdkorder = new Gson().fromJson(ysdkOrderinfoBean.getOrderInfo(), YsdkOrder.class);
					onYsdkOrderListenter.onYsdkOrderSuccess(ysdkorder);
				} else if (SdkManager.getInstance().paymentListener != null) {
					// A non-200 code, like a network failure, reports a payment error only when
					// paymentListener is set.
					SdkManager.getInstance().paymentListener.paymentError("");
				}
			}
		});
	}

    //    支付成功查询补单
    public void fetchBalance(String memberId, String orderId, String ysdkOpenKey, String userToken, String ysdkPf, String ysdkZoneid, String userId, String ysdkAccountType) {
        String timeStamp = ConfigUtils.getTimeStamp() + "";
        Map<String, String> map = new HashMap<String, String>();

        String ysdkTokenAppKey = ysdkOpenKey;              //密钥
        String ysdkTokenTimeStamp = timeStamp;       //token时间戳
        // The signature uses the same pattern as checkToken, the MD5 of the timestamp followed by
        // the open key, with the timestamp also sent in the common fields.
        String sign = "" + ysdkTokenTimeStamp + ysdkTokenAppKey;//签名
        String signNew = Md5Util.md5(sign);

        map.put("", ConfigUtils.encode(memberId, ""));
        map.put("ysdkOpenKey", ConfigUtils.encode(ysdkOpenKey, ""));
        map.put("", ConfigUtils.encode(userToken, ""));
        map.put("orderId", ConfigUtils.encode(orderId, ""));


        map.put("", ConfigUtils.encode(ysdkPf, ""));
        map.put("ysdkZoneid", ConfigUtils.encode(ysdkZoneid, ""));
        map.put("", ConfigUtils.encode(signNew, ""));
        map.put("ysdkAccountType", ConfigUtils.encode(ysdkAccountType, ""));




        //公共部分参数
        map.putAll(buildCommonParams(timeStamp));


        //最后
        map.put("skin", ParamUtils.sign(map));

        HttpClient2.getInstance().post("https://api.sdk-server.example/api/ysdk/getbalancem", map, new HttpCallback<Response>() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (SdkManager.getInstance().paymentListener != null) {
                    SdkManager.getInstance().paymentListener.paymentError("");
                }
            }

            @Override
            public void onSuccess(Response response) {
                if (TextUtils.equals(response.getErrorCode(), "200")) {
                    OrderBean orderBean = new Gson().fromJson(response.getData(), OrderBean.class);
                    JsonElement user = orderBean.getOrderInfo();
                    OrderInfoBean orderInfoBean = new Gson().fromJson(user, OrderInfoBean.class);
                    // With no paymentListener set, a successful response is parsed and then
                    // dropped.
                    if (SdkManager.getInstance().paymentListener != null) {
                        // Status "2" with cpstatus "2" reports success with an empty message;
                        // status "2" with any other cpstatus reports success with a pending
                        // message; any other status reports an error.
                        if (TextUtils.equals("2", orderInfoBean.getStatus())) {//2是成功
                            if (TextUtils.equals("2", orderInfoBean.getCpstatus())) {
                                SdkManager.getInstance().paymentListener.paymentSuccess("");//自动补单成功了.
                            } else {
                                SdkManager.getInstance().paymentListener.paymentSuccess("支付成功, 待处理");//玩家支付成功，但是cp没回调回来
                            }
                        } else {
                            SdkManager.getInstance().paymentListener.paymentError("");
                        }
                    }
                } else if (SdkManager.getInstance().paymentListener != null) {
                    SdkManager.getInstance().paymentListener.paymentError("");
                }
            }
        });
    }

    //公共参数
    private Map<String, String> buildCommonParams(String timeStamp) {
        // A new map is built on each call, so values such as openCnt and timeStamp show the state
        // at the moment the request is made.
        Map<String, String> map = new HashMap<String, String>();
        map.put("timeStamp", ConfigUtils.encode(timeStamp, ""));
        // The agent, app and client fields come from Config2 statics, which must be filled before
        // any request is built.
        map.put("agentGame", ConfigUtils.encode(Config2.agentGame, ""));
        map.put("agentId", ConfigUtils.encode(Config2.agentId, ""));
        map.put("appId", ConfigUtils.encode(Config2.appId, ""));
        // Device fields use SdkManager's context, so SdkManager must hold a context even when this
        // object was built with another one.
        map.put("androidId", ConfigUtils.encode(DeviceUtils.getAndroidId(SdkManager.getInstance().getContext()), ""));
        map.put("clientId", ConfigUtils.encode(Config2.clientId, ""));
        map.put("from", ConfigUtils.encode(Config2.platformType, ""));
        map.put("deviceInfo", ConfigUtils.encode(DeviceUtils.getDeviceInfo(SdkManager.getInstance().getContext()), ""));
        map.put("userUa", ConfigUtils.encode(DeviceUtils.getUserAgent(SdkManager.getInstance().getContext()), ""));
        // The count is read again here, so fetchFuseOpen sends the value it has just saved, as far
        // as getOpenConnectCount returns it.
        map.put("openCnt", ConfigUtils.encode(SdkManager.getInstance().getOpenConnectCount() + "", ""));
        map.put("imei", ConfigUtils.encode(DeviceUtils.getImei(SdkManager.getInstance().getContext()), ""));
        return map;
    }
}
