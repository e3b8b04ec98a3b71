/*
 * Application subclass that hooks process lifecycle events: onCreate logs itself and initialises
 * the AppLifecycleManager singleton with this application, and memory-trim events are logged and
 * forwarded to that singleton's trimMemory. Low-memory and terminate events are only logged.
 */
package com.dordavex.blend.common;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.dordavex.blend.utils.AppLifecycleManager;
import com.dordavex.blend.utils.Logger;

public class DordavexApplication extends Application
{
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		Log.i("kk","onCreate:"+toString());
		AppLifecycleManager.getInstance().init(this);
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
		Logger.log("onLowMemory");
	}

	@Override
	public void onTerminate()
	{
		super.onTerminate();
		Logger.log("onTerminate");

	}

	@Override
	public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		Logger.log("onTrimMemory");
		// Forwarded for every trim level, since level is not inspected.
		AppLifecycleManager.getInstance().trimMemory();
	}

}
