/*
 * One SQLiteOpenHelper per process, built on the application context so that no Activity is held.
 * The user table grows through insertUser and is emptied by clearAll. The two name-and-password
 * tables go through save and list, where a unique userName turns a repeat save into a replacement.
 * Reads return fresh lists, newest first, and each query closes its cursor before returning.
 */
package com.galretec.sdk.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galretec.sdk.dao.UserBean;
import com.galretec.sdk.dao.UserInfo;

import java.util.ArrayList;

/**
 * Local account store with three tables: the logged-in user, the name and password of the last
 * login (auto-login), and the accounts offered in the login dropdown.
 */
public class UserDatabase extends SQLiteOpenHelper {
    private static final String USER = "user";
    private static final String LAST = "last_login";
    private static final String CACHED = "cached_user";

    private static UserDatabase instance;

    private UserDatabase(Context context) {
        // Version 1: onCreate runs only when the file does not exist yet, and because onUpgrade is
        // empty, raising this number would leave existing tables as they are.
        super(context, "galretec_user.db", null, 1);
    }

    public static synchronized UserDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new UserDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // No column here is unique, so saving the same member twice keeps two rows, and
        // getUserBeans returns both.
        db.execSQL("CREATE TABLE " + USER + " (id INTEGER PRIMARY KEY AUTOINCREMENT, memberId INTEGER, userToken TEXT, mobile TEXT, userName TEXT)");
        db.execSQL("CREATE TABLE " + LAST + " (id INTEGER PRIMARY KEY AUTOINCREMENT, userName TEXT UNIQUE, userPass TEXT)");
        db.execSQL("CREATE TABLE " + CACHED + " (id INTEGER PRIMARY KEY AUTOINCREMENT, userName TEXT UNIQUE, userPass TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void saveUser(UserBean user) {
        insertUser(user);
    }

    public void insertUser(UserBean user) {
        ContentValues values = new ContentValues();
        values.put("memberId", user.getMemberId());
        values.put("userToken", user.getUserToken());
        values.put("mobile", user.getMobile());
        values.put("userName", user.getUserName());
        getWritableDatabase().insert(USER, null, values);
    }

    /** The logged-in user first. */
    public ArrayList<UserBean> getUserBeans() {
        ArrayList<UserBean> users = new ArrayList<UserBean>();
        // Ordered by AUTOINCREMENT id, descending, so the row inserted last is element 0.
        Cursor cursor = getReadableDatabase().query(USER, null, null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            users.add(new UserBean(cursor.getInt(cursor.getColumnIndexOrThrow("memberId")),
                    cursor.getString(cursor.getColumnIndexOrThrow("userToken")),
                    cursor.getString(cursor.getColumnIndexOrThrow("mobile")),
                    cursor.getString(cursor.getColumnIndexOrThrow("userName"))));
        }
        cursor.close();
        return users;
    }

    public void deleteAll() {
        clearAll();
    }

    /**
     * Clears only the user table; the last-login and cached accounts survive.
     */
    public void clearAll() {
        getWritableDatabase().delete(USER, null, null);
    }

    public void saveNamePassword(String name, String password) {
        save(LAST, name, password);
    }

    public ArrayList<UserInfo> getNamePasswords() {
        return list(LAST);
    }

    public void clearNamePasswords() {
        getWritableDatabase().delete(LAST, null, null);
    }

    public void saveAccount(String name, String password) {
        cacheUser(name, password);
    }

    public void cacheUser(String name, String password) {
        save(CACHED, name, password);
    }

    public ArrayList<UserInfo> getCachedUsers() {
        return list(CACHED);
    }

    /**
     * Scans the whole cached list and returns "" for an unknown name; a null name never matches
     * because equals is called on the stored name.
     */
    public String getCachedPassword(String name) {
        for (UserInfo user : getCachedUsers()) {
            if (user.getUserName().equals(name)) {
                return user.getUserPass();
            }
        }
        return "";
    }

    public boolean isCached(String name) {
        // Counts rows whose userName equals name exactly, and SQLite's default comparison is
        // case-sensitive.
        Cursor cursor = getReadableDatabase().query(CACHED, null, "userName = ?", new String[]{name}, null, null, null);
        boolean cached = cursor.getCount() > 0;
        cursor.close();
        return cached;
    }

    public void deleteCachedUser(String value, String column) {
        // column goes into the SQL text unbound, so it must name a real column such as userName or
        // id; only value is bound. If no row matches, nothing is deleted.
        getWritableDatabase().delete(CACHED, column + " = ?", new String[]{value});
    }

    private void save(String table, String name, String password) {
        ContentValues values = new ContentValues();
        values.put("userName", name);
        values.put("userPass", password);
        // CONFLICT_REPLACE deletes the row with the same userName and inserts one with a new id,
        // so a re-saved account moves to the front: save a, save b, save a again, and list returns
        // a, b.
        getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Newest first. */
    private ArrayList<UserInfo> list(String table) {
        ArrayList<UserInfo> users = new ArrayList<UserInfo>();
        Cursor cursor = getReadableDatabase().query(table, null, null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            users.add(new UserInfo(cursor.getString(cursor.getColumnIndexOrThrow("userName")),
                    cursor.getString(cursor.getColumnIndexOrThrow("userPass"))));
        }
        cursor.close();
        return users;
    }
}
