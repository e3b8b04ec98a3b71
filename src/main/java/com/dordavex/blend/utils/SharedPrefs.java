/*
 * Wraps private SharedPreferences files, chosen by name on each call and written with apply. The
 * legacy account list is stored as one JSON string and is changed by reading it whole, editing it
 * and writing it back.
 */
package com.dordavex.blend.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Named preference files, and the older account list (prefs file "sj_accounts", entries with the
 * keys account, password and uid) that AccountManager moves into its own list.
 */
public class SharedPrefs {

	private static final String LEGACY_FILE = "sj_accounts";
	private static final String LEGACY_KEY = "accounts";

	private final Context context;

	public SharedPrefs(Context context) {
		this.context = context;
	}

	private SharedPreferences prefs(String file) {
		return context.getSharedPreferences(file, Context.MODE_PRIVATE);
	}

	public void putInt(String file, String key, int value) {
		prefs(file).edit().putInt(key, value).apply();
	}

	public void putString(String file, String key, String value) {
		prefs(file).edit().putString(key, value).apply();
	}

	public String getString(String file, String key) {
		// A missing key reads as "".
		return prefs(file).getString(key, "");
	}

	public int getInt(String file, String key, int def) {
		return prefs(file).getInt(key, def);
	}

	public void putEntry(String account, String password, String uid) {
		List<HashMap<String, String>> list = readLegacyAccounts();
		// Runs backwards so that removing an entry does not skip the one after it; every earlier
		// entry for this account is removed.
		for (int i = list.size() - 1; i >= 0; i--) {
			if (account.equals(list.get(i).get("account"))) {
				list.remove(i);
			}
		}
		HashMap<String, String> entry = new HashMap<>();
		entry.put("account", account);
		entry.put("password", password);
		entry.put("uid", uid);
		// The newest entry goes first: with [b, a] stored, putEntry for a gives [a, b].
		list.add(0, entry);
		putString(LEGACY_FILE, LEGACY_KEY, new Gson().toJson(list));
	}

	public List<HashMap<String, String>> readLegacyAccounts() {
		List<HashMap<String, String>> list = new Gson().fromJson(getString(LEGACY_FILE, LEGACY_KEY),
				new TypeToken<List<HashMap<String, String>>>() { }.getType());
		// When nothing is stored the parse gives null, which becomes an empty list; stored text
		// that is not valid JSON makes Gson throw.
		return list == null ? new ArrayList<HashMap<String, String>>() : list;
	}
}
