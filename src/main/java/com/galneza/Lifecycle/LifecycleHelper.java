/*
 * Attaches one LifecycleCallBackApp to an Activity, using the tag in header to find a copy that is
 * already there. attachLifecycle logs the context's class name and then returns the result of
 * addLifecycleFragment.
 */
package com.galneza.Lifecycle;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.util.Log;

public class LifecycleHelper {
	private static String header = "SJALC";

	public static boolean attachLifecycle(Context context)
	{
		Log.e("BLEND", "context======   "+context.getClass().getName());
		return addLifecycleFragment(context);
	}

	// Returns true only when the lifecycle fragment was already attached (or no context was given)
	private static boolean addLifecycleFragment(Context context)
	{
		if (context == null) {
			return true;
		} else if (context instanceof Activity) {
			Activity host = (Activity) context;
			// A finishing Activity gets no fragment; non-Activity contexts also return false
			// without anything being attached.
			if (host.isFinishing()) {
				return false;
			} else {
				FragmentManager fm = host.getFragmentManager();
				if (fm.findFragmentByTag(header) == null) {
					// Adding the fragment returns false, so the caller can tell that the fragment
					// has only just been attached.
					fm.beginTransaction().add(new LifecycleCallBackApp(), header).commit();

					Log.e("BLEND", "false======");
					return false;
				}else {
					Log.e("BLEND", "true======");

					return true;
				}
			}
		} else {
			return false;
		}
	}
}
