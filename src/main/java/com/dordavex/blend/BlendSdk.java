/*
 * Singleton facade that a game calls for init, login, pay, exit, role data and Activity or
 * Application lifecycle events. Nearly every call is forwarded to currentAdapter, which is
 * rhAdapter after construction and is switched between sjAdapter and rhAdapter by setChannelType.
 * RhSdk does the init, login and pay requests, and its results come back through
 * BlendCallbackImpl, which uses runOnMainThread and the notify methods here to reach the game's
 * listeners. Shared state such as initParams, roleInfo, rhAppId and loginListener is written here
 * and read by those callbacks and runnables, so loadRhAppId and init should run before login or
 * pay.
 */
package com.dordavex.blend;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.dordavex.rh.model.AppConfig;
import com.dordavex.rh.adapter.IAdapter;
import com.dordavex.rh.adapter.IUserAdapter;
import com.dordavex.rh.channel.newrh.IAdapterImpl;
import com.dordavex.rh.component.PermissionActivity;
import com.dordavex.rh.config.Constants;
import com.dordavex.rh.entity.GameRoleInfo;
import com.dordavex.rh.entity.RHUserInfo;
import com.dordavex.rh.utils.DigestUtil;
import com.dordavex.rh.utils.LogUtils;
import com.dordavex.rh.utils.cidlogin.CidLoginFileStore;
import com.dordavex.rh.utils.cidlogin.CidLoginUser;
import com.dordavex.blend.common.ApiListenerInfo;
import com.dordavex.blend.common.ExitListener;
import com.dordavex.blend.common.InitListener;
import com.dordavex.blend.common.UserApiListenerInfo;
import com.dordavex.blend.common.SjyxPaymentInfo;
import com.dordavex.blend.common.LoginInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Properties;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

public class BlendSdk {
    static BlendSdk instance;
    /**
     * Static and shared with the callbacks. init fills rhappid, appid, appkey and mark as strings,
     * BlendCallbackImpl and cidLogin read appid and appkey, and SdkInitRunnable hands the whole
     * map to the channel adapter.
     */
    static HashMap<String, Object> initParams = new HashMap<String, Object>();
    /**
     * Filled by loadRhAppId with 0 as the default; init only warns with a toast when it is still
     * 0.
     */
    int rhAppId;
    InitListener initListener;
    IAdapter currentAdapter;
    /**
     * Despite its name this also carries pay results: pay overwrites it, and PayCancelRunnable and
     * PayListenerImpl report through it just as LoginSuccessRunnable does.
     */
    ApiListenerInfo loginListener;
    UserApiListenerInfo userListener;
    private  ExitListener exitListener;
    private String tempValue = "";
    /**
     * Compared with the current adapter's RHID to decide whether channel init, login and the map
     * hooks run; setChannelType maps "1" to sjAdapter and any other value to rhAdapter.
     */
    String channelType = "1";
    /**
     * Read from the agent property of the blend properties asset during init, and sent with every
     * notice call.
     */
    String agentName = "";
    /**
     * Kept across calls: setGameRoleInfo2 copies fields into it, onLogin sets its uid, and pay and
     * PayRunnable read it.
     */
    GameRoleInfo roleInfo = new GameRoleInfo();
    IAdapter rhAdapter = new IAdapterImpl();
    com.dordavex.rh.channel.sj.IAdapterImpl sjAdapter = new com.dordavex.rh.channel.sj.IAdapterImpl();
    RhSdk rhSdk = null;
    boolean implLoaded = false;
    /**
     * Bound to the main looper so that runOnMainThread can hand work to the UI thread from any
     * thread.
     */
    private Handler mainHandler = new MainHandler(this,Looper.getMainLooper());
    private BlendCallback blendCallback = new BlendCallbackImpl(this) ;
    /**
     * Time in milliseconds of the last accepted login2 call; 0 means none yet.
     */
    private Long lastLoginTime = 0L;

    /**
     * Registers the single BlendCallbackImpl with RhSdk, so every RhSdk result flows back through
     * it.
     */
    private BlendSdk() {
        if(rhSdk==null){
            rhSdk = new RhSdk();
        }
        // The adapter starts as rhAdapter even though channelType starts as "1"; only
        // setChannelType changes it.
        currentAdapter = rhAdapter;
        rhSdk.setListener(blendCallback);
    }

    public static BlendSdk getInstance() {
        if (instance == null) {
            instance = new BlendSdk();
        }
        return instance;
    }

    /**
     * Saves a CidLoginUser built from the init appid, the Data object of the login response and
     * the stored rhappid. A response without Data makes getJSONObject throw, which is only
     * printed, so nothing is saved.
     */
    void cidLogin(Context context, AppConfig loginResult) {
        CidLoginUser user = new CidLoginUser();
        user.appId = String.valueOf(initParams.get("appid"));
        JSONObject jsonObject = loginResult.getResponseJson();
        if(jsonObject!=null){
            try {
                JSONObject data = jsonObject.getJSONObject("Data");
                if (data.has("")) {
                    user.cid = data.optString("");
                }
                // The token is optional; a missing SjToken leaves cidToken unset.
                if (data.has("SjToken")) {
                    user.cidToken = data.optString("SjToken");
                }
                user.rhAppId = String.valueOf(DigestUtil.getInt(context, "rhappid", 0));
                new CidLoginFileStore(user.appId, user.rhAppId).saveUser(user);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forwards the channel user and the game's login info to RhSdk with the loaded rhAppId; the
     * result returns through BlendCallbackImpl.onLogin.
     */
    void sendLoginInfo(final Context context, LoginInfo msg, RHUserInfo sjUser) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        rhSdk.login(context, rhAppId, sjUser, msg);

    }


    /**
     * Stores the H5 game URL from the init result in private SharedPreferences; apply writes it in
     * the background.
     */
    void saveStringPref(Context context, String h5GameUrl) {
        SharedPreferences config = context.getSharedPreferences("", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = config.edit();
        editor.putString("", h5GameUrl);
        editor.apply();
        LogUtils.info("" + h5GameUrl);
    }
    /**
     * The channel's helper may replace the init map only when its RHID matches channelType; a null
     * replacement keeps orgMap. getInitMap is called twice, so it must give the same result both
     * times.
     */
    HashMap<String, Object> applyInitMap(HashMap<String, Object> orgMap) {
        return DigestUtil.isSame(currentAdapter.getRHID(), channelType)
                && currentAdapter.getIHelperAdapter().getInitMap(orgMap) != null
                ? currentAdapter.getIHelperAdapter().getInitMap(orgMap) : orgMap;
    }
    /**
     * 0 reports success and 1 failure, as SdkInitCallback uses them; the report always reaches the
     * game through the main thread.
     */
    void notifyInitResult(int result) {
        runOnMainThread(new InitResultTask(this,result));
    }

    public void onActivityCreate(Activity context) {
        if (currentAdapter.getIActivityAdapter() != null) {
            currentAdapter.getIActivityAdapter().onCreate(context);
        } else {
            LogUtils.error(currentAdapter + " has not Iactivity");
        }
    }

    public void onActivityResult2(Activity context, int requestCode,
                                  int resultCode, Intent intent) {
        LogUtils.debug("onActivityResult");
        currentAdapter.getIActivityAdapter().onActivityResult(context, requestCode, resultCode, intent);
    }

    /**
     * The game's listener is kept and also wrapped in an ExitListenerAdapter, which the channel
     * adapter calls back.
     */
    public void exit2(Activity context, final ExitListener listener) {
        LogUtils.debug("exit");
        exitListener= listener;
        currentAdapter.getISdkAdapter().exit(context, new ExitListenerAdapter(this, listener));
    }

    /**
     * This overwrites loginListener with the pay listener, so pay outcomes report through it.
     * Exceptions from rhSdk.pay are only printed, and the listener then hears nothing.
     */
    public void pay(final Activity context, SjyxPaymentInfo customInfo, ApiListenerInfo listener) {
        LogUtils.debug("pay");
        loginListener = listener;
        try {
            // Stamps the uid from the last successful login onto the payment; before any login
            // this is whatever roleInfo holds.
            customInfo.setUid(roleInfo.getSJ_uid());
            rhSdk.pay(context,rhAppId,customInfo);
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    public void login2(final Activity context, LoginInfo msg, ApiListenerInfo listener) {
        // Calls within 2000 ms of the last accepted call are ignored. For example, after a call
        // accepted at t=10000, a call at 11500 is dropped and one at 12000 goes through.
        if(lastLoginTime == 0L || (System.currentTimeMillis() - lastLoginTime >=2 * 1000)) {
            lastLoginTime = System.currentTimeMillis();
            LogUtils.debug("login");
            this.loginListener = listener;
            // When the RHID does not match channelType, nothing starts and the listener is never
            // called, although the 2000 ms window has begun.
            if (DigestUtil.isSame(currentAdapter.getRHID(), channelType)) {
                currentAdapter.getIUserAdapter().login(context, new LoginListenerAdapter(this,listener,context,msg));
            }
        }
    }



    public void switchUser2(final Activity context, String scene_Id) {
        currentAdapter.getIUserAdapter().switchUser(context, scene_Id);
        LogUtils.info("" + scene_Id);
    }

    public void onApplicationCreate2(Application context){
        if (currentAdapter.getIApplicationAdapter() != null) {
            currentAdapter.getIApplicationAdapter().onApplicationCreate();
        } else {
            LogUtils.error("Try to execute onCreate,but application was not implement");

        }
    }
    /**
     * This must run before init, which copies rhAppId into initParams and checks it for 0.
     */
    public void loadRhAppId(Context context){
        rhAppId =  DigestUtil.getInt(context,"rhappid",0);
    }
    /**
     * Records the listener and init values and reads the agent name. On API 23 and later it hands
     * an SdkInvokeTask to PermissionActivity and calls rhSdk.init directly only if that throws;
     * below API 23 it calls rhSdk.init directly. The result reaches initListener later through
     * BlendCallbackImpl.onInit.
     */
    public void init(Context context, int appId, String appKey, String mark, Boolean isLandScape, InitListener i) {
        LogUtils.info("--initByBlend:" + appId + "|" + appKey + "|" + mark);
        this.initListener = i;
        // A non-Activity context only prints a warning and init carries on.
        if(!(context instanceof Activity)){
            System.out.println("context must be Activity");
        }
        if (rhAppId == 0) {
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            LogUtils.debug("");
        }

        // A missing asset leaves agentName unchanged; if the file lacks an agent entry,
        // getProperty returns null and agentName becomes null.
        Properties prop = new Properties();
        AssetManager assetManager = context.getAssets();
        try {
            InputStream inputStream = assetManager.open(Constants.blend_properties);
            prop.load(inputStream);
            agentName = prop.getProperty("agent");
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        if(initParams == null) {
            initParams = new HashMap<>();
        }
        // Values are stored as strings through concatenation, so an appId of 1001 becomes "1001"
        // and a null appKey becomes "null".
        initParams.put("rhappid", "" + rhAppId);
        initParams.put("appid", "" + appId);
        initParams.put("appkey", "" + appKey);
        initParams.put("mark", "" + mark);
        LogUtils.info("rhappid= " + rhAppId);
        LogUtils.info("appid= " + appId);
        LogUtils.info("appkey= " + appKey);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                PermissionActivity.requestPermissions(context,new SdkInvokeTask(this,context,appKey));
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    rhSdk.init(context, rhAppId, agentName, appKey);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        } else {
            try {
                rhSdk.init(context, rhAppId, agentName, appKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Fields are copied one by one instead of replacing the object, so the uid set at login
     * survives. The context is cast to Activity for the adapter.
     */
    public void setGameRoleInfo2(Context context, GameRoleInfo newinfo) {
        roleInfo.setAgent(newinfo.getAgent());
        roleInfo.setBalance(newinfo.getBalance());
        roleInfo.setPartyName(newinfo.getPartyName());
        roleInfo.setRoleId(newinfo.getRoleId());
        roleInfo.setRoleLevel(newinfo.getRoleLevel());
        roleInfo.setRoleName(newinfo.getRoleName());
        roleInfo.setScene_Id(newinfo.getScene_Id());
        roleInfo.setVip(newinfo.getVip());
        roleInfo.setZoneId(newinfo.getZoneId());
        roleInfo.setZoneName(newinfo.getZoneName());
        roleInfo.setAgent(newinfo.getAgent());
        currentAdapter.getIUserAdapter().setGameRoleInfo((Activity) context, newinfo);
    }

    public void onNewIntent2(Intent i) {
        currentAdapter.getIActivityAdapter().onNewIntent(i);
    }

    public void onConfigurationChanged(Configuration param) {
        // Forwarded only once implLoaded is true; otherwise only an error is logged.
        if (implLoaded) {
            if (currentAdapter.getIApplicationAdapter() != null) {
                currentAdapter.getIApplicationAdapter().onApplicationConfigurationChanged(param);
            } else {
                LogUtils.error("Try to execute onConfigurationChanged,but application was not implement");

            }
        } else {
            LogUtils.error("Impl was not loaded");
        }
    }

    public void setUserListener(final UserApiListenerInfo listener) {
        LogUtils.debug("init UserListener");
        userListener = listener;
        // The logout hook is installed only when the adapter has a user adapter; the game's
        // listener is stored either way.
        if (currentAdapter.getIUserAdapter() != null) {
            currentAdapter.getIUserAdapter().setLogoutLisenter(new LogoutListenerAdapter(this));
        }
    }
    /**
     * On the main looper the runnable finishes before this returns; from any other thread it is
     * posted and this returns at once.
     */
    void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            this.mainHandler.post(runnable);
        }
    }

    /**
     * Also changes which RHID the channel checks compare against, because channelType is the value
     * they use.
     */
    void setChannelType(String channelType) {
        this.channelType = channelType;
        if ("1".equals(channelType)) {
            currentAdapter = sjAdapter;
        } else {
            currentAdapter = rhAdapter;
        }
    }

    /**
     * Login errors always carry the same fixed error code.
     */
    void notifyLoginError(String msg, ApiListenerInfo loginListener) {
         notifyLoginResult(msg,"1021-0",loginListener);
    }

    /**
     * The adapter is told of the failure first, then LoginFailTask is run or posted; errorCode is
     * only logged.
     */
    void notifyLoginResult(String msg, String errorCode, ApiListenerInfo loginListener) {
        LogUtils.debug(msg + ":" + errorCode);
        currentAdapter.getIUserAdapter().loginResult(IUserAdapter.LOGIN_FAILD, msg, null);

        runOnMainThread(new LoginFailTask(this, msg, loginListener));
    }

    /**
     * Same rule as applyInitMap, applied to the login map.
     */
    HashMap<String, Object> applyLoginMap(HashMap<String, Object> orgMap) {
        return DigestUtil.isSame(currentAdapter.getRHID(), channelType)
                && currentAdapter.getIHelperAdapter().getLoginMap(orgMap) != null
                ? currentAdapter.getIHelperAdapter().getLoginMap(orgMap) : orgMap;
    }

    public void onLowMemory() {
        if (currentAdapter.getIApplicationAdapter() != null) {
            currentAdapter.getIApplicationAdapter().onApplicationLowMemory();
        } else {
            LogUtils.error("Try to execute onLowMemory,but application was not implement");
        }
    }

    public void onStop2(Activity context) {
        currentAdapter.getIActivityAdapter().onStop(context);
    }

    public void onAttachBaseContext(Context base) {
        if (currentAdapter.getIApplicationAdapter() != null) {
            currentAdapter.getIApplicationAdapter().applicationAttachBaseContext(base);
        } else {
            LogUtils.error("Try to execute onAttachBaseContext,but application was not implement");
        }
    }

    /**
     * Same rule as applyInitMap, but getPayMap is called only once and a null result falls back to
     * orgMap.
     */
    HashMap<String, Object> applyPayMap(HashMap<String, Object> orgMap) {
        HashMap<String, Object> newMap = orgMap;
        if (DigestUtil.isSame(currentAdapter.getRHID(), channelType)) {
            newMap = currentAdapter.getIHelperAdapter().getPayMap(orgMap);
            if (newMap == null) {
                newMap = orgMap;
            }
        }
        return newMap;
    }

    public void onApplicationTerminate2() {
        if (currentAdapter.getIApplicationAdapter() != null) {
            currentAdapter.getIApplicationAdapter().onApplicationTerminate();
        } else {
            LogUtils.error("Try to execute onLowMemory,but application was not implement");
        }
    }

    public void onDestroy2(Activity context) {
        currentAdapter.getIActivityAdapter().onDestroy(context);

    }

    public void applicationDestroy2(Context context) {
        LogUtils.debug("applicationDestroy");
        currentAdapter.getISdkAdapter().applicationDestroy(context);
    }

    public String getVersion() {
        return "10";
    }

    public void onResume2(Activity context) {
        currentAdapter.getIActivityAdapter().onResume(context);
    }

    public void applicationInit(Context context) {
        LogUtils.debug("applicationInit");
        currentAdapter.getISdkAdapter().onApplicationInit(context);
    }

    public void onPause2(Activity context) {
        currentAdapter.getIActivityAdapter().onPause(context);
    }

    public void onRestart2(Activity context) {
        currentAdapter.getIActivityAdapter().onRestart(context);
    }

    public void onStart2(Activity context) {
        currentAdapter.getIActivityAdapter().onStart(context);
    }

    /**
     * Returns 1 for any activity.
     */
    public int getScreenMode(Activity activity) {
            return 1;
    }


    public String getNotice(Activity activity) {
            return null;
    }


    /**
     * Lets the channel show its own splash first. If it returns false, or there is no adapter, the
     * sj_comeon drawable is laid over the whole decor view. The alpha animation runs from 1.0 to
     * 1.0, so the image stays fully visible for 2000 ms, and AnimationEndRemover is given the
     * container and the view.
     */
    public void showWelcome(Activity context) {
        LogUtils.debug("startWelcomanie");
        boolean isOK = false;
        if (currentAdapter != null) {
            isOK = currentAdapter.getISdkAdapter().startWelcomanie(context);
        }
        if (!isOK) {
            context.getResources().getConfiguration();
            int id =  context.getResources().getIdentifier("sj_comeon", "drawable",context.getPackageName());
            // getIdentifier returns 0 when no such drawable exists, and then no splash is shown.
            if(id == 0){
                return;
            }
            ImageView imageView = new ImageView(context.getApplicationContext());
            ViewGroup container = (ViewGroup)context.getWindow().getDecorView();
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setBackgroundResource(id);
            container.addView(imageView);
            AlphaAnimation animation = new AlphaAnimation(1.0f, 1.0f);
            animation.setDuration(2000);
            animation.setAnimationListener(new AnimationEndRemover(this, container, imageView));
            imageView.startAnimation(animation);
        }
    }

}
