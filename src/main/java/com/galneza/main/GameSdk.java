/*
 * Entry point that a game calls from the main thread: a singleton that passes most lifecycle and
 * API calls to PluginProxy first, then runs its own init, login, payment, exit and role-report
 * steps. init2 stores the activity, app id and key, and starts initialization. login and pay open
 * LoginAcivity or PaymentActivity, and each keeps the caller's listener in a static field. Results
 * come back through sendMessage onto a Handler on the main looper, where MessageHandler passes
 * them to those listeners or to the PromptQueue dispatcher. handleLoginResult copies a successful
 * login into SdkConfig and queues the success callback and the follow-up prompts.
 */
package com.galneza.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.dordavex.blend.common.ApiListenerInfo;
import com.dordavex.blend.common.ExitListener;
import com.dordavex.blend.common.InitListener;
import com.dordavex.blend.common.LoginMessageInfo;
import com.galneza.common.PaymentInfo;
import com.dordavex.blend.common.UserApiListenerInfo;
import com.galneza.component.LoginAcivity;
import com.galneza.component.PaymentActivity;
import com.galneza.config.SdkConfig;
import com.galneza.module.init.SdkInitializer;
import com.galneza.module.point.FloatPointManager;
import com.galneza.network.BaseUrlManager;
import com.galneza.network.UserRequest;
import com.galneza.data.FloatDao;
import com.galneza.data.LoginDao;
import com.galneza.payment.params.RequestParams;
import com.galneza.net.model.BaseData;
import com.dordavex.blend.common.SjyxPaymentInfo;
import com.dordavex.blend.common.LoginInfo;
import com.galneza.user.UserAccount;
import com.galneza.user.UserManager;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.PVStatistics;
import com.galneza.utils.PluginProxy;
import com.galneza.utils.ThirdPartyLogin;
import com.galneza.wight.ExitDialog;

import java.util.HashMap;

public class GameSdk {
    /**
     * Handler message code for a login result (see MessageHandler). The same value is also used as
     * the startActivityForResult request code for payment.
     */
    public static final int MSG_LOGIN_RESULT = 49001;

    /**
     * Handler 使用的消息定义
     */
    public static final int MSG_ANNOUNCEMENT = 491001;
    public static final int MSG_USER_HINT = 491002;
    public static final int MSG_BIND_PHONE = 491003; // bind-phone prompt; obj is the Integer flag bits

    /**
     * Handler codes that MessageHandler sends to the game's listeners: 1 and 2 go to
     * apiListener.onSuccess and 3 goes to userApiListener.onLogout. They don't collide with the
     * 49001 and 4910xx prompt codes.
     */
    public static final int CODE_SUCCESS = 1;
    public static final int CODE_PAYMENT = 2;
    public static final int CODE_LOGOUT = 3;

    /**
     * Created in the constructor. MessageHandler adds each prompt message to it, keyed by the
     * current account's uid.
     */
    PromptQueue dispatcher = null;

    /**
     * 单例模式GameSdk的实例
     */
    static GameSdk instance = null;

    /**
     * 消息处理的handler
     */
    public Handler handler = new MessageHandler(this, Looper.getMainLooper());

    /**
     * Static, and replaced by every login and pay call, so the most recent caller receives both
     * login-success and payment results.
     */
    static ApiListenerInfo apiListener;
    /**
     * Set by setUserApiListener and read only by the CODE_LOGOUT branch of MessageHandler.
     */
    static UserApiListenerInfo userApiListener;

    /**
     * 退出确认提示框的实例
     */
    private ExitDialog exitDialog;

    /**
     * 定义用户的SharedPreferences
     */
    private static SharedPreferences preferences;
    /**
     * Both are assigned only in init2, from the "saveShowDialogTimes" preferences of the init
     * activity.
     */
    private static SharedPreferences.Editor preferencesEditor;

    private String cachedValue;


    /**
     * 定义全局的,activity的实例
     */
    Activity activity;

    /**
     * 是否还需要显示欢迎界面的标识
     */
    private static boolean showWelcome = true;

    private GameSdk() {
        dispatcher = new PromptQueue();
    }

    /**
     * 获取SDK的实例
     */
    public static GameSdk getInstance() {
        // Calling off the main thread only prints a stack trace. The instance is still returned,
        // so the check never stops the call.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                throw new Exception("The SDK must use in the main thread");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Double-checked under the class lock, so concurrent first calls create one instance and
        // later calls skip the lock.
        if (instance == null) {
            synchronized (GameSdk.class) {
                if (instance == null) {
                    instance = new GameSdk();
                }
            }
        }
        return instance;
    }


    public static void initContext(Context context){
        PluginProxy.getInstance().initContext(context);
    }

    /**
     * The role fields are first passed to the plugin, then sent to the server by reportRoleData.
     */
    public static void initialize(Context context, String appId, String sceneId,
                                  String roleId, String roleName, String roleLevel, String zoneId, String zoneName,
                                  String balance, String vip, String partyName) {
        PluginProxy.getInstance().initialize(context, appId,sceneId,roleId,roleName,roleLevel,zoneId,zoneName,balance,vip,partyName);
        // agent starts empty, so it is always filled from CommonUtils.getAgent(context).
        String agent = "";
        if (agent.isEmpty()) {
            agent = CommonUtils.getAgent(context);
        }
        reportRoleData(context, agent, sceneId, roleId, roleName, roleLevel, zoneId, zoneName, balance, vip, partyName);
    }

    /**
     * 处理登录的返回结果
     *
     * @param parser
     */
    void handleLoginResult(BaseData<LoginDao> parser) {
        LoginDao loginDao = null;
        // A failed result posts a LoginMessageInfo under MSG_LOGIN_RESULT and goes no further. A
        // successful result whose data is null posts nothing at all.
        if (parser.getResult()) {
            loginDao = parser.getData();
        } else {
            LoginMessageInfo info = new LoginMessageInfo();
            info.setResult("fail");
            info.setMessage(parser.getMsg());
            sendMessage(GameSdk.MSG_LOGIN_RESULT, info);
        }
        if (loginDao != null) {
            // The current account is refreshed before the new account is saved and before the
            // success message is posted.
            UserManager.getInstance().refresh();

            LoginMessageInfo info = new LoginMessageInfo();
            // This is always "success", because loginDao is non-null only when getResult() was
            // true.
            info.setResult(parser.getResult() ? "success" : "fail");
            info.setMessage(parser.getMsg());
            info.setUid(loginDao.getUid());
            info.setSign(loginDao.getSign());
            info.setUserName(loginDao.getUserName());
            info.setToken(loginDao.getToken());
            info.setUserType(loginDao.getUserType());
            info.setTimestamp(loginDao.getTimestamp());
            // The login token is also stored in SdkConfig.loginToken, so later code reads it from
            // there and not from the result.
            SdkConfig.loginToken = loginDao.getToken();
            SdkConfig.encryptToken = loginDao.getEncryptToken();
            SdkConfig.needsRealName=loginDao.isValidate();
            SdkConfig.needsPhoneBinding=loginDao.isBundMobile();
            SdkConfig.testMode=loginDao.isForce();


            UserManager.getInstance().saveAccount(loginDao.getAccount());
            dispatcher.previousLoginTimes.clear();

            // This is posted to the main-looper handler, not called directly. When this method
            // runs from MessageHandler, the listener fires after it returns, and before the
            // announcement and hint posted below, since those are queued in order.
            sendMessage(CODE_SUCCESS, info);

            FloatDao floatDao =  loginDao.getFloatPoint();
            if(floatDao != null){
                FloatPointManager.getInstance().show(activity,floatDao);
            }

            // The announcement is queued only when the notice URL is non-null and non-empty.
            if(loginDao.getNotice().getUrl()!=null&&!"".equals(loginDao.getNotice().getUrl())) {
                sendMessage(GameSdk.MSG_ANNOUNCEMENT, loginDao.getNotice());
            }
            // The user hint prompt is queued only for user type 1.
            if (loginDao.getUserType() == 1) {
                sendMessage(GameSdk.MSG_USER_HINT, loginDao.getUserHint());
            }
                int action = 0;
                // This condition is always true, so action stays 0 and MSG_BIND_PHONE is never
                // sent from here.
                if("gs".equals("jbg")||"jbg".equals("jbg"))
                {

                }
                else {
                    // Bit flags: a needed real-name check adds 2 and a needed phone binding adds
                    // 1, so both together give action 3.
                    if (loginDao.isValidate()) {
                        action |= 2;
                    }
                    if (loginDao.hasBundMobile()) {
                        action |= 1;
                    }
                }
                if (action != 0) {
                    sendMessage(GameSdk.MSG_BIND_PHONE, action);
                }

            }
        }

        /**
         * 保存指定账号的登录时间和次数
         *
         * @param toaccontName    用户名
         * @param toLoginTime     登陆时间
         * @param tocostLoginTime 次数
         */
    private void saveLoginTime(String toaccontName, String toLoginTime,
                               int tocostLoginTime) {
        preferencesEditor
                .putString(toaccontName + "_loginTime", toLoginTime);
        preferencesEditor.putInt(toaccontName + "_times", tocostLoginTime);
        preferencesEditor.commit();
    }



    /**
     * pv 统计初始化
     * @param context
     */
    public static void setupStatistics(Context context) {
        // The plugin is set up before the local PV statistics are initialised.
        PluginProxy.getInstance().setupStatistics(context);
        PVStatistics.getInstance(context).init();
    }

    /**
     * The report is sent with SdkConfig.appId and SdkConfig.appKey
     * as set by init2 or startPayment.
     */
    private static void reportRoleData(Context context, String agent,
                                       String sceneId, String roleId, String roleName, String roleLevel,
                                       String zoneId, String zoneName, String balance, String vip, String partyName) {
        // Without a current account, nothing is sent.
        UserAccount account = UserManager.getInstance().getCurrentAccount();
        if (account != null) {
            String uId = account.uid;
            HashMap params = RequestParams
                    .buildRoleInfoParams(context, SdkConfig.appId, uId,
                            agent, sceneId, roleId, roleName, roleLevel, zoneId, zoneName,
                            balance, vip, partyName);

            // The callback receives SdkConfig.appKey and SdkConfig.encryptToken as they are at
            // call time; encryptToken is set by handleLoginResult.
            UserRequest.getInstance()
                    .collectUserExt(uId, SdkConfig.appId + "",
                            SdkConfig.appKey, params)
                    .enqueue(
                            new RequestCallback(SdkConfig.appKey,
                                    SdkConfig.encryptToken));
        }
    }

    //显示欢迎界面
    public static void showWelcome(Activity activity) {
        PluginProxy.getInstance().showWelcome(activity);

        // The static flag is cleared after the first pass, so the body runs once per process,
        // while the plugin call above runs on every call.
        if (showWelcome) {
            if("gs".equals("jbg")||"jbg".equals("jbg")){

            }else{
                CommonUtils.showSplash(activity, "sjwecome", 3000);
            }
            showWelcome = false;
        }
    }

    /**
     * 发送一个空的{@code Message msg}在{@code Hanlde}中进行处理
     *
     * @param what
     */
    public void sendEmptyMessage(int what) {

        // obtainMessage takes a pooled Message that is already bound to this handler.
        Message msg = handler.obtainMessage();
        msg.what = what;
        handler.sendMessage(msg);

    }

    /**
     * 发送一个{@code Message msg}在{@code Hanlde}中进行处理
     *
     * @param what
     * @param obj
     */
    public void sendMessage(int what, Object obj) {

        // obj reaches MessageHandler.handleMessage unchanged, and each case checks or casts it
        // there.
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        handler.sendMessage(msg);

    }

    /**
     * 发送一个延迟{@code delayMillis}毫秒处理的{@code Message msg}在
     * {@code Hanlde}中进行处理
     *
     * @param what
     * @param obj
     * @param delayMillis
     */
    public void sendMessageAtTime(int what, Object obj, int delayMillis) {

        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = obj;
        // delayMillis is counted from now: 3000 delivers the message about three seconds later on
        // the main looper.
        handler.sendMessageDelayed(msg, delayMillis);

    }

    public void onActivityCreate(Activity activity) {

        PluginProxy.getInstance().onActivityCreate(activity);

    }

    /**
     * Also reported as the SDK version in init2's user data.
     */
    public String getSdkVersion() {
        return "32";
    }

    public void onActivityStart(Activity activity) {

        PluginProxy.getInstance().onActivityStart(activity);

    }

    public void onActivityRestart(Activity activity) {

        PluginProxy.getInstance().onActivityRestart(activity);
        FloatPointManager.getInstance().onRestart(activity);

    }

    public void onActivityResume(Activity activity) {

        PluginProxy.getInstance().onActivityResume(activity);
        PVStatistics.getInstance(activity).onResume(activity);
        FloatPointManager.getInstance().onResume(activity);

    }

    public void onActivityPause(Activity activity) {

        PluginProxy.getInstance().onActivityPause(activity);
        PVStatistics.getInstance(activity).onPause(activity);
        // The hosts are saved on every pause as well as when exit is confirmed.
        BaseUrlManager.getInstance().saveHosts(activity);
        FloatPointManager.getInstance().onPause(activity);


    }

    public void onActivityStop(Activity activity) {

        PluginProxy.getInstance().onActivityStop(activity);
    }

    public void onActivityResult(Activity activity, int requestCode,
                                 int resultCode, Intent data) {
        PluginProxy.getInstance().onActivityResult(activity,requestCode,resultCode,data);
    }

    public void onNewIntent(Intent intent) {

        PluginProxy.getInstance().onNewIntent(intent);
    }

    /**
     * context must be an Activity; the cast below throws for any other Context. appID and appKey
     * go into SdkConfig before SdkInitializer starts, and ls.start() runs last, after third-party
     * login is set up.
     */
    public void init2(final Context context, final int appID,
                      final String appKey, final String channelId, final Boolean isDebug,
                      final InitListener initListener) {

        PluginProxy.getInstance().init(context,appID,appKey,channelId,isDebug,initListener);
        activity = (Activity) context;
        CrashReporter.getInstance().initCrashReport(context);
        CrashReporter.getInstance().reportUserData(context, appID, getSdkVersion());

        preferences = activity.getSharedPreferences("saveShowDialogTimes", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        SdkConfig.appId = appID;
        SdkConfig.appKey = appKey;

        SdkInitializer ls = new SdkInitializer(context, channelId,initListener);
        ThirdPartyLogin thirdPartyLogin = new ThirdPartyLogin(context);
        thirdPartyLogin.initialize();
        ls.start();
    }

    /**
     * A null activity returns silently. Otherwise SdkConfig.appId and appKey are overwritten with
     * the payment's values, which later role reports also use.
     */
    public void startPayment(final Activity activity, PaymentInfo paymentInfo) {
        if (activity == null) {
            return;
        }
        this.activity = activity;
        SdkConfig.appId = paymentInfo.getAppId();
        SdkConfig.appKey = paymentInfo.getAppKey();
        Intent intent = new Intent(activity, PaymentActivity.class);
        Bundle bl = new Bundle();
        bl.putParcelable("sj_pay_info", paymentInfo);
        intent.putExtras(bl);
        // The payment screen uses MSG_LOGIN_RESULT (49001) as its request code.
        activity.startActivityForResult(intent, GameSdk.MSG_LOGIN_RESULT);
    }

    public void pay(final Activity activity, SjyxPaymentInfo paymentInfo,
                    ApiListenerInfo listener) {
        PluginProxy.getInstance().pay(activity,paymentInfo,listener);
        // The listener is stored even when startPayment returns early for a null activity.
        apiListener = listener;
        PaymentInfo info = PaymentInfo.create(paymentInfo);
        startPayment(activity, info);
    }




    /**
     * 旧的登录接口，已不可用
     */
    public void showLoginUnavailable(Activity activity,LoginInfo info){
        Toast.makeText(activity,"此接口已经不可用...",Toast.LENGTH_SHORT).show();
    }

    /**
     * 用户登录
     *
     * @param activity
     * @param info
     * @param listener
     */
    public void login(final Activity activity, LoginInfo info,
                      ApiListenerInfo listener) {
        PluginProxy.getInstance().login(activity,info,listener);

        this.activity = activity;
        // Login stops early with a toast until initCompleted is set, but the plugin login call above
        // has already run.
        if (!SdkConfig.initCompleted) {
            Toast.makeText(activity, "请初始化游戏", Toast.LENGTH_SHORT).show();
            return;
        }
        // The agent is set on info before it is put into the Bundle, so the login screen receives
        // it.
        info.setAgent(CommonUtils.getAgent(activity));
        Intent intent = new Intent(activity, LoginAcivity.class);
        Bundle bl = new Bundle();
        bl.putParcelable("sj_login_info", info);
        // apiListener changes only once initialisation has completed, so an early login keeps the
        // previous listener.
        apiListener = listener;
        intent.putExtras(bl);
        activity.startActivity(intent);
    }

    /**
     * 应用退出时显示提示框
     *
     * @param activity
     * @param listener
     */
    public void showExitDialog(final Activity activity, ExitListener listener) {
        PluginProxy.getInstance().showExitDialog(activity,listener);
        // Every call builds a new dialog and handler for this listener; the field keeps only the
        // newest one.
        exitDialog = new ExitDialog(activity, new ExitDialogHandler(this, listener, activity));
        exitDialog.show();
    }

    public void setUserApiListener(UserApiListenerInfo info) {
        PluginProxy.getInstance().setUserApiListener(info);
        userApiListener = info;
    }

    /**
     * 查询玩家是否在登录状态
     *
     * @param activity
     * @return 1 表示已登录，0 表示未登录
     */
    public int getLoginState(Activity activity) {
        // The account is reloaded from the activity's storage first, so the answer reflects saved
        // state. It returns 1 only when an account exists and loggedIn is true; otherwise it
        // returns 0.
        UserManager.getInstance().load(activity);
        UserAccount account = UserManager.getInstance().getCurrentAccount();
        if (account != null && account.loggedIn) {
            return 1;
        }

        return 0;
    }

    public String getAgent(Activity activity) {

        return CommonUtils.getAgent(activity);
    }


}
