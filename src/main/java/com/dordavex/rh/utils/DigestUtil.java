/*
 * Collects small static helpers used across the layer. They sign request text with MD5, read
 * manifest meta-data, convert dp to pixels and look up resources by name. They also check and open
 * http(s) links and read a stream into UTF-8 text. Most of them pass straight through to the blend
 * utilities.
 */
package com.dordavex.rh.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dordavex.blend.utils.Md5Utils;
import com.dordavex.blend.utils.RHUtils;
import com.dordavex.blend.utils.ResourceUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Helpers of the fusion layer: request signature, manifest settings, sizes, resources, links. */
public class DigestUtil {

	/** The request signature: MD5 hex of the text. */
	public static String digest(String text) {
		return Md5Utils.md5(text);
	}

	/**
	 * Compares with equals, so every element must be non-null. A null array gives false.
	 */
	public static boolean isSame(String[] ids, String id) {
		if (ids != null) {
			for (String s : ids) {
				if (s.equals(id)) {
					return true;
				}
			}
		}
		return false;
	}

	/** An integer from the manifest's meta-data. */
	public static int getInt(Context context, String key, int def) {
		return RHUtils.getMetaData(context, key, def);
	}

	/** A text from the manifest's meta-data. */
	public static String getString(Context context, String key, String def) {
		return RHUtils.getMetaData(context, key, def);
	}

	public static int dip2px(Context context, int dp) {
		// Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 10 dp at density 2.625
		// gives 26.25 + 0.5 = 26.75, which becomes 26.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** 0 when the resource is absent. */
	public static int getResourceId(Context context, String name, String type) {
		return ResourceUtils.getResourceId(context, name, type);
	}

	public static boolean isUrl(String text) {
		return text != null && (text.startsWith("http://") || text.startsWith("https://"));
	}

	public static void openUrl(Context context, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		// The context may not be an activity, and starting an activity from outside one needs a
		// new task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static String readStream(InputStream in) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		try {
			// read returns -1 at the end of the stream, which stops the loop. The stream is not
			// closed here; that stays with the caller.
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
		} catch (IOException e) {
			// An IOException is rethrown unchecked, so callers do not have to declare it.
			throw new IllegalStateException(e);
		}
		// The bytes are decoded as UTF-8 only once all of them are read, so a multi-byte character
		// split across reads stays whole.
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
