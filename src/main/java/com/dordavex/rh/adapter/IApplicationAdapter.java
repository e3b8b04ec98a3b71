package com.dordavex.rh.adapter;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 渠道有些方法想在应用启动时执行，或者在程序退出时执行， 还有一些特殊的方法需要在程序启动时执行，那么就需要实现Application的生命周期，来解决这类问题。
 */
public interface IApplicationAdapter {

	/**
	 * Called before the Application starts and is used to hook the sendbase
	 * context method, Do not write about Application `s code
	 */
	void applicationAttachBaseContext(Context base);

	/**
	 * Called when the application is started, this method is called after
	 * main () and <br>
	 *               static initializers, without any GUI
	 */
	void onApplicationCreate();

	/**
	 * When the device configuration changes when the call, the current demo is
	 * where mobile phone is changeable direction<br>
	 *                  ,Configuration Size can convert to Configuration.ORIENTATION_PORTRAIT Or
	 *                  convert to Configuration.ORIENTATION_LANDSCAPE
	 */
	void onApplicationConfigurationChanged(Configuration newConfig);

	/**
	 * When the system global low memory call.
	 */
	void onApplicationLowMemory();

	/**
	 * When the application exits the call, the commonly used method of the
	 * calling, because the system is not necessarily call this method, so most
	 * are used for the saving Open States.
	 */
	void onApplicationTerminate();
}
