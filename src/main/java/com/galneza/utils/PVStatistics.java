/*
 * Keeps one process-wide PVStatistics whose hooks all end in push, which appends the text to
 * events and logs it with a "pv " prefix. Activity hooks use the simple class name, so resuming a
 * MainActivity logs "pv resume MainActivity".
 */
package com.galneza.utils;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Page-view and event statistics: the pages shown and the events pushed, kept for the process
 * and written to the log.
 */
public class PVStatistics {

	private static PVStatistics instance;
	private final List<String> events = new ArrayList<>();

	/**
	 * The context is ignored; both overloads return the same lazily created instance.
	 */
	public static synchronized PVStatistics getInstance(Context context) {
		return getInstance();
	}

	public static synchronized PVStatistics getInstance() {
		if (instance == null) {
			instance = new PVStatistics();
		}
		return instance;
	}

	public void init() {
		push("start");
	}

	public void onResume(Activity activity) {
		push("resume " + activity.getClass().getSimpleName());
	}

	public void onPause(Activity activity) {
		push("pause " + activity.getClass().getSimpleName());
	}

	public void onKillProcess(Context context) {
		push("exit");
	}

	public synchronized void push(String event) {
		events.add(event);
		LogUtil.log("pv " + event);
	}
}
