/*
 * Runs a task only after the layer's runtime permissions have been dealt with. requestPermissions
 * checks which permissions are missing; if none are, it runs the task at once. Otherwise it parks
 * the task in a static field and starts this activity, which asks the system. The result callback,
 * or finding nothing missing by then, calls done, which takes the task, closes the screen and runs
 * the task once.
 */
package com.dordavex.rh.component;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions the layer uses (API 23+), then runs the waiting task, whatever the answer.
 * When all are granted already, the task runs at once and no screen shows.
 */
public class PermissionActivity extends Activity {
	static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE};
	/**
	 * Only one task can wait at a time: a second request made before the first finishes replaces
	 * it.
	 */
	private static SdkTask pending;

	public static void requestPermissions(Context context, SdkTask task) throws Exception {
		// Context.checkSelfPermission, used by missing, exists from API 23 on.
		if (missing(context).isEmpty()) {
			task.execute();
			return;
		}
		pending = task;
		Intent intent = new Intent(context, PermissionActivity.class);
		// A context that is not an activity can only start an activity in a new task.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	private static List<String> missing(Context context) {
		List<String> list = new ArrayList<String>();
		for (String p : PERMISSIONS) {
			if (context.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
				list.add(p);
			}
		}
		return list;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Checked again, because the answer may have changed between the start request and
		// onCreate.
		List<String> list = missing(this);
		if (list.isEmpty()) {
			done();
		} else {
			// Request code 1 is never read back: any result ends in done.
			requestPermissions(list.toArray(new String[0]), 1);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		done();
	}

	private void done() {
		// pending is cleared before the task runs, so a second done call, or a task that makes a
		// new request, cannot run the old task again.
		SdkTask task = pending;
		pending = null;
		finish();
		if (task != null) {
			task.execute();
		}
	}
}
