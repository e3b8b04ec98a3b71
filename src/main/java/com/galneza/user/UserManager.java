/*
 * Keeps one in-memory list of saved accounts, newest first, mirrored as a JSON array under the key
 * "accounts" in private preferences. load() must run first: it binds the preferences and fills the
 * list. Every save or removal then rewrites the whole array. The signed-in account is marked
 * through loggedInName, which is never stored, so after a restart refresh() marks no account as
 * signed in.
 */
package com.galneza.user;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts saved on the device, the last used first, kept in the preferences file
 * "galneza_accounts". Which account is signed in is known for the running process only.
 */
public class UserManager {

	private static final String PREFS = "galneza_accounts";
	private static final UserManager instance = new UserManager();

	private final List<UserAccount> accounts = new ArrayList<>();
	/**
	 * An inner class, so it writes through this manager's preferences and needs load() first.
	 */
	private final Settings settings = new Settings();
	private SharedPreferences preferences;
	private String loggedInName;

	public static UserManager getInstance() {
		return instance;
	}

	/** Auto-login after a registration: the login screen logs the new account in by itself. */
	public class Settings {
		public void setAutoLogin(boolean autoLogin) {
			preferences.edit().putBoolean("autoLogin", autoLogin).apply();
		}
	}

	public void init(Context context) {
		load(context);
	}

	/**
	 * init and load do the same thing; one of them must precede any save, removal or setAutoLogin,
	 * since these read preferences.
	 */
	public void load(Context context) {
		preferences = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		refresh();
	}

	/** Reads the saved accounts again; the list object stays the same for the screens that hold it. */
	public void refresh() {
		if (preferences == null) {
			return;
		}
		// Clearing the same list keeps the references held by screens valid.
		accounts.clear();
		try {
			JSONArray array = new JSONArray(preferences.getString("accounts", "[]"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				UserAccount account = new UserAccount(item.optString("name"), item.optString("password"),
						item.optString("uid", null));
				account.loggedIn = account.username.equals(loggedInName);
				accounts.add(account);
			}
		} catch (JSONException e) {
			// A malformed array leaves no accounts rather than a partial list.
			accounts.clear();
		}
	}

	private void store() {
		JSONArray array = new JSONArray();
		try {
			for (UserAccount account : accounts) {
				// org.json drops a key put with a null value, so a null uid is written as absent
				// and read back as null.
				array.put(new JSONObject().put("name", account.username).put("password", account.password)
						.put("uid", account.uid));
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		preferences.edit().putString("accounts", array.toString()).apply();
	}

	private void put(UserAccount account, boolean login) {
		// Walks backwards so removing during the loop skips no index; every entry with the same
		// name is removed.
		for (int i = accounts.size() - 1; i >= 0; i--) {
			if (accounts.get(i).username.equals(account.username)) {
				UserAccount old = accounts.remove(i);
				// A save without a uid or password keeps the ones already stored under that name.
				if (account.uid == null) {
					account.uid = old.uid;
					account.userId = old.uid;
				}
				if (account.password == null || account.password.isEmpty()) {
					account.password = old.password;
				}
			}
		}
		if (login) {
			loggedInName = account.username;
			// Only one account is signed in at a time.
			for (UserAccount other : accounts) {
				other.loggedIn = false;
			}
		}
		// A non-login save of the signed-in name keeps that account signed in.
		account.loggedIn = account.username.equals(loggedInName);
		// Newest first: with [a, b], saving b gives [b, a].
		accounts.add(0, account);
		store();
	}

	public List<UserAccount> getAccounts() {
		return accounts;
	}

	/** The account signed in now, or null. */
	public UserAccount getCurrentAccount() {
		// Only one name is marked and put stores each name once, so at most one account matches.
		for (UserAccount account : accounts) {
			if (account.loggedIn) {
				return account;
			}
		}
		return null;
	}

	public UserAccount getCurrentUser() {
		return getCurrentAccount();
	}

	/** The last used account, signed in or not, or null. */
	public UserAccount getUser() {
		// Index 0 is the most recently saved account.
		return accounts.isEmpty() ? null : accounts.get(0);
	}

	public boolean isLoggedIn() {
		return getCurrentAccount() != null;
	}

	/** A login's account, signed in. */
	public void saveAccount(UserAccount account) {
		put(account, true);
	}

	/** A signed-in account. */
	public void saveAccount(String name, String password, String uid) {
		put(new UserAccount(name, password, uid), true);
	}

	/** A registered account, not signed in yet. */
	public void saveAccount(String name, String password) {
		put(new UserAccount(name, password, null), false);
	}

	public void saveLoginAccount(String name, String password, String token) {
		// The uid comes from an earlier entry of the same name, if there is one; otherwise it
		// stays null.
		put(new UserAccount(name, password, null), true);
	}

	public void saveUser(String name, String password, String uid) {
		saveAccount(name, password, uid);
	}

	public void removeAccount(int position) {
		// Throws IndexOutOfBoundsException for a position outside the list.
		UserAccount removed = accounts.remove(position);
		// Removing the signed-in account leaves no account signed in.
		if (removed.username.equals(loggedInName)) {
			loggedInName = null;
		}
		store();
	}

	public Settings getSettings() {
		return settings;
	}
}
