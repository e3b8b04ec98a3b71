package com.dordavex.rh.adapter;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity 生命周期
 */
public interface IActivityAdapter {
	/**
	 * on Activity Start
	 */
	void onStart(Activity activity);

	/**
	 * on Activity Resume
	 */
	void onResume(Activity activity);

	/**
	 * on Activity Pause
	 */
	void onPause(Activity activity);

	/**
	 * on Activity Stop
	 */
	void onStop(Activity activity);

	/**
	 * on Activity Destroy
	 */
	void onDestroy(Activity activity);

	/**
	 * on Activity Restart
	 */
	void onRestart(Activity activity);

	/**
	 * on Activity Receiving <code>startActivityForResult</code> 's Result
	 */
	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	/**
	 * on Activity launch
	 */
	void onCreate(Activity activity);

	/**
	 * on Activity receive new Intent
	 */
	void onNewIntent(Intent intent);
}
