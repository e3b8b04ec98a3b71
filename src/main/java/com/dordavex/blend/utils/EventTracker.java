/*
 * Process-wide tracker whose page and lifecycle calls each build a "kind:name" string and pass it
 * to trackEvent. trackEvent writes "event " plus that string to Logger. The two
 * JavaScript-annotated methods let a page log events the same way when this object is added to a
 * WebView.
 */
package com.dordavex.blend.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Page and event statistics of the SDK screens; each event goes to the log.
 */
public class EventTracker {

	private static EventTracker instance;

	private final Context context;

	private EventTracker(Context context) {
		// Keeps the application context, so no activity passed in stays referenced.
		this.context = context.getApplicationContext();
	}

	public static synchronized EventTracker getInstance(Context context) {
		if (instance == null) {
			instance = new EventTracker(context);
		}
		return instance;
	}

	public static EventTracker getInstance() {
		// Null until getInstance(Context) has run once; peekInstance behaves the same.
		return instance;
	}

	public static EventTracker peekInstance() {
		return instance;
	}

	public void startTracking() {
		trackEvent("app_start:" + context.getPackageName());
	}

	public void pageStart(Activity activity) {
		trackEvent("page_start:" + activity.getClass().getSimpleName());
	}

	public void pageEnd(Activity activity) {
		trackEvent("page_end:" + activity.getClass().getSimpleName());
	}

	public void onPause(Activity activity) {
		trackEvent("pause:" + activity.getClass().getSimpleName());
	}

	public void onStop(Activity activity) {
		trackEvent("stop:" + activity.getClass().getSimpleName());
	}

	public void onExit(Activity activity) {
		trackEvent("exit:" + activity.getClass().getSimpleName());
	}

	public void track(String event) {
		trackEvent(event);
	}

	@android.webkit.JavascriptInterface
	public void onEvent(String event, String value) {
		// e.g. onEvent("pay", "ok") logs "event pay:ok".
		trackEvent(event + ":" + value);
	}

	@android.webkit.JavascriptInterface
	public void trackEvent(String event) {
		Logger.log("event " + event);
	}
}
