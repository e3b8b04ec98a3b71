/*
 * Resolves resource names to ids through Resources.getIdentifier in the context's own package.
 * Every method funnels into getResourceId, and the others fix the type as id, layout, drawable or
 * string.
 */
package com.galneza.utils;

import android.content.Context;

/**
 * Looks resources up by name in the application package.
 */
public class ResourceUtils {

	/**
	 * getIdentifier returns 0 when no resource matches, so test for 0 before using the id; name is
	 * the bare name, for example "title" with type "string".
	 */
	public static int getResourceId(Context context, String name, String type) {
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

	public static int getId(Context context, String name, String type) {
		return getResourceId(context, name, type);
	}

	public static int getLayoutId(Context context, String name) {
		return getResourceId(context, name, "layout");
	}

	public static int getDrawableId(Context context, String name) {
		return getResourceId(context, name, "drawable");
	}

	public static int getStringId(Context context, String name) {
		return getResourceId(context, name, "string");
	}
}
