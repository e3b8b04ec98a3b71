// Stand-in for the TMAssistant download SDK (Tencent, bundled with YSDK; no registry serves it):
// the network state, read from the ConnectivityManager of the global context.
package com.tencent.tmassistantbase.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.tmassistantbase.util.GlobalUtil;

public class NetworkMonitor {

    public enum NetType { NONE, WIFI, MOBILE }

    private static NetworkInfo active() {
        Context context = GlobalUtil.getInstance().getContext();
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkActive() {
        NetworkInfo info = active();
        return info != null && info.isConnected();
    }

    public static boolean isWifi() {
        return getNetType() == NetType.WIFI;
    }

    public static NetType getNetType() {
        NetworkInfo info = active();
        if (info == null || !info.isConnected()) {
            return NetType.NONE;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.WIFI : NetType.MOBILE;
    }
}
