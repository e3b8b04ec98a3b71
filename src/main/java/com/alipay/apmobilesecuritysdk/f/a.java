/*
 * Stores and reads string values in two places: a per-Context group store reached through c.e, and
 * a JSON object loaded through c.b.a(path) and written back as a Java system property named by
 * path. Writes pass the value through c.a(c.a(), value) before storing it, and reads pass the
 * stored string through c.b(c.a(), ...). Both path-based methods lock on the class, so one JSON
 * read-modify-write cannot interleave with another. Every method swallows all Throwables, so a
 * failure shows up only as a null result or a skipped write.
 */
package com.alipay.apmobilesecuritysdk.f;

import android.content.Context;
import android.os.Environment;

import com.alipay.security.mobile.module.a.a_2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 本地轻量级存储，存取加密后的值。
 */
public class a {

	public a() {
	}

	/**
	 * Returns null if context is null, if either key fails the a_2.a check, if the store returns
	 * its empty default, or on any error.
	 */
	public static String a(Context context, String groupKey, String tokenKey) {
		String result = null;
		if (context == null || a_2.a(groupKey) || a_2.a(tokenKey)) {
			return result;
		}
		try {
			String value = com.alipay.security.mobile.module.c.e.a(context, groupKey, tokenKey, "");
			if (!a_2.a(value)) {
				result = com.alipay.security.mobile.module.a.a.c.b(com.alipay.security.mobile.module.a.a.c.a(), value);
			}
		} catch (Throwable e) {
		}
		return result;
	}

	public static String a(String path, String key) {
		String result = null;
		synchronized (a.class) {
			if (a_2.a(path) || a_2.a(key)) {
				return result;
			}
			try {
				String cache = com.alipay.security.mobile.module.c.b.a(path);
				if (!a_2.a(cache)) {
					JSONObject json = new JSONObject(cache);
					// getString throws when the key is absent, and the catch then leaves result
					// null.
					String value = json.getString(key);
					if (!a_2.a(value)) {
						result = com.alipay.security.mobile.module.a.a.c.b(com.alipay.security.mobile.module.a.a.c.a(), value);
					}
				}
			} catch (Throwable e) {
			}
		}
		return result;
	}

	/**
	 * Wraps the value in a one-entry map, so the group store receives only this token key.
	 */
	public static void a(Context context, String groupKey, String tokenKey, String value) {
		if (a_2.a(groupKey) || a_2.a(tokenKey) || context == null) {
			return;
		}
		try {
			String b64Value = com.alipay.security.mobile.module.a.a.c.a(com.alipay.security.mobile.module.a.a.c.a(), value);
			Map<String, String> readValues = new HashMap<String, String>();
			readValues.put(tokenKey, b64Value);
			com.alipay.security.mobile.module.c.e.a(context, groupKey, readValues);
		} catch (Throwable e) {
		}
	}

	public static void a(String path, String key, String value) {
		synchronized (a.class) {
			if (a_2.a(path) || a_2.a(key)) {
				return;
			}
			try {
				String cache = com.alipay.security.mobile.module.c.b.a(path);
				JSONObject jj = new JSONObject();
				// Text that passes a_2.b is parsed, and text that will not parse is replaced by an
				// empty object, so a corrupt entry is overwritten instead of blocking the write.
				if (a_2.b(cache)) {
					try {
						jj = new JSONObject(cache);
					} catch (Exception e) {
						jj = new JSONObject();
					}
				}
				//存储加密后的值
				jj.put(key, com.alipay.security.mobile.module.a.a.c.a(com.alipay.security.mobile.module.a.a.c.a(), value));
				try {
					// The whole object, other keys included, becomes the property value; a failure
					// here is ignored so the file deletion below still runs.
					System.setProperty(path, jj.toString());
				} catch (Throwable e) {
				}
				//删除SD卡上的旧缓存文件
				if (com.alipay.security.mobile.module.c.c.a()) {
					// For path "x" this is ".SystemConfig/x" under external storage, and only a
					// regular file there is deleted.
					String sdPath = ".SystemConfig" + File.separator + path;
					try {
						if (com.alipay.security.mobile.module.c.c.a()) {
							File file = new File(Environment.getExternalStorageDirectory(), sdPath);
							if (file.exists() && file.isFile()) {
								file.delete();
							}
						}
					} catch (Exception e) {
					}
				}
			} catch (Throwable e) {
			}
		}
	}
}
