package com.dordavex.rh.adapter;

import android.app.Activity;
import android.content.Context;

import com.dordavex.rh.listener.RHExitListener;
import com.dordavex.rh.listener.RHInitLisener;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * SDK适配器
 */
public interface ISdkAdapter {

	/**
	 * 用于初始化sdk，结果通过{@link RHInitLisener}回调
	 */
	void init(Activity activity, String rhId, JSONObject channelParameter, HashMap<String, Object> otherParams,
              RHInitLisener initLisener);

	/**
	 * 用于退出窗口，该方法返回true 或者  false
	 * 1.返回true表示调用sdk提供的退出框，
	 * 2.返回false表示通过登录RHLogoutLisenter表示退出
	 */
	boolean exit(final Activity activity, RHExitListener exitListener);

	/**
	 * 初始化sdk ，其他不用管
	 */
	void onApplicationInit(Context context);

	/**
	 * 销毁sdk,其他不用管
	 */
	void applicationDestroy(Context context);

	/**
	 * 用于渠道使用第三方加载的欢迎页，如果不使用第三方加载页，则返回false
	 */
	boolean startWelcomanie(Activity activity);

}
