/*
 * Maps resource names to ids in the app's own package. Every method ends in getResourceId, and the
 * others only fix the type to "id", "layout", "drawable" or "string".
 */
package com.dordavex.blend.utils;

import android.content.Context;

/**
 * Looks resources up by name in the application package.
 */
public class ResourceUtils {

	public static int getResourceId(Context context, String name, String type) {
		// Returns 0 when no resource of that name and type exists, so callers get 0 rather than an
		// exception.
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getIdentifier(Context context, String name, String type) {
		return getResourceId(context, name, type);
	}

	public static int getResId(Context context, String name, String type) {
		return getResourceId(context, name, type);
	}

	public static int getId(Context context, String name) {
		return getResourceId(context, name, "id");
	}

	public static int getViewId(Context context, String name) {
		return getResourceId(context, name, "id");
	}

	public static int getLayoutId(Context context, String name) {
		return getResourceId(context, name, "layout");
	}

	public static int getLayout(Context context, String name) {
		return getResourceId(context, name, "layout");
	}

	public static int getDrawableId(Context context, String name) {
		return getResourceId(context, name, "drawable");
	}

	public static int getDrawable(Context context, String name) {
		return getResourceId(context, name, "drawable");
	}

	/**
	 * Returns the string's id, not its text; getDrawable likewise returns an id.
	 */
	public static int getString(Context context, String name) {
		return getResourceId(context, name, "string");
	}
}
