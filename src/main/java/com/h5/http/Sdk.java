/*
 * Singleton that starts the update and init requests on worker threads and opens the game page
 * after login. update reads version and gameId from h5_game.properties. init reads version from
 * dordavex_h5game.properties and adds the WebView user agent, a timestamp and a device id. Both
 * requests send fixed source and sys values and report through the listener on the worker thread.
 * login builds the page URL from a base stored in shared preferences plus sorted query parameters,
 * then loads it into the WebView.
 */
package com.h5.http;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;
import android.widget.TextView;

import com.h5.utils.DeviceInfo;
import com.h5.utils.LogShow;
import com.h5.utils.TimeStamp;
import com.tencent.smtt.sdk.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Properties;

public class Sdk {

    private static Sdk dordavexSdk;

    private Sdk() {

    }

    public static Sdk getInstance() {
        if (null == dordavexSdk) {
            synchronized (Sdk.class) {
                if (null == dordavexSdk) {
                    dordavexSdk = new Sdk();
                }
            }
        }
        return dordavexSdk;
    }

    /**
     * 版本更新
     */
    public void update(Context context, ApiRequestListener insideListener) {
        // A missing asset or read error is ignored, leaving version and gameId null, and they are
        // then sent as null values.
        Properties pro = new Properties();
        String version = null;
        String gameId = null;
        try {
            AssetManager assets = context.getAssets();
            InputStream open = assets.open("h5_game.properties");
            pro.load(open);
            version = pro.getProperty("version");
            gameId = pro.getProperty("gameId");
        } catch (IOException e) {
        }
        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("ver", version);
        parameters.put("ptgid", gameId);
        parameters.put("source", "49app");
        parameters.put("sys", "android");

        WebApi.startThreadRequest(WebApi.ACTION_UPDATE, parameters, context, insideListener);

    }

    /**
     * 初始化
     *
     */
    @SuppressLint("NewApi")
    public void init(Context context, WebView mWebView, ApiRequestListener insideListener) {
        String version = null;
        Properties pro1 = new Properties();
        try {
            AssetManager assets = context.getAssets();
            InputStream open = assets.open("dordavex_h5game.properties");
            pro1.load(open);
            version = pro1.getProperty("version");
            String agent = pro1.getProperty("agent");
            Log.i("kk", agent);
        } catch (IOException e) {
        }

        HashMap<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("source", "49app");
        parameters.put("sys", "android");
        parameters.put("timestamp", TimeStamp.getTimeStampToString());
        // The WebView must be non-null, since its user agent string is read here and sent as ua.
        parameters.put("ua", mWebView.getSettings().getUserAgentString());
        parameters.put("udid", DeviceInfo.getDeviceInfo(context).getUuid());
        parameters.put("ver", version);
        WebApi.startThreadRequest(WebApi.ACTION_INIT, parameters, context, insideListener);
    }

    /**
     * 登录
     */
    public void login(Context context, WebView webView, TextView textView, String token, String uid, String timestamp, String appid, String gameVersion) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put("token", token);
        data.put("time", timestamp);
        data.put("uid", uid);
        data.put("appid", appid);
        Object[] keyElements = data.keySet().toArray();
        // Sorting the keys fixes the order as appid, time, token, uid. For example, the result is
        // base?appid=1&time=T&token=K&uid=U& with a trailing ampersand.
        Arrays.sort(keyElements);
        SharedPreferences preferences = context.getSharedPreferences("lru5h", Context.MODE_PRIVATE);
        // The base URL is read from the lru key in the lru5h preferences. If nothing is stored
        // there, the page URL starts with just a question mark.
        String url = preferences.getString("lru", "");
        StringBuilder s1 = new StringBuilder();
        StringBuilder urlBuilderData = new StringBuilder(url);
        urlBuilderData.append("?");
        for (Object arr : keyElements) {
            // A null value becomes an empty string, so its key still appears in the query as key=.
            String s = data.get(arr) == null ? "" : (String) data.get(arr);
            urlBuilderData.append(arr).append("=").append(s).append("&");
            s1.append(s);
        }
        s1.append("SIGN_SALT_PLACEHOLDER");
        LogShow.getInstance().error("url=" + url);
        LogShow.getInstance().debug("dd==" + url);
        // The values are appended without URL encoding, so each one goes into the query exactly as
        // given.
        webView.loadUrl(urlBuilderData.toString());
    }

}
