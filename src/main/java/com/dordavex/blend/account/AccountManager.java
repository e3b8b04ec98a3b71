/*
 * Keeps the in-memory list of saved logins, newest first and at most five, plus the account in
 * use. The list is mirrored as Gson JSON in SharedPrefs. getAccounts fills it lazily from that
 * JSON, then from legacy prefs entries on a first run, then from the AccountFileStore file. init
 * must run before reads or writes, because it creates prefs and the file store. migrateAccounts
 * copies the prefs list into the file store.
 */
package com.dordavex.blend.account;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dordavex.blend.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountManager {

    private static final String PREF_NAME = "SJ_USERMANEGER";
    private static final String USER_KEY = "sj_user";
    private static final String FIRST_RUN_KEY = "sj_first";
    private static final String SOCIAL_LOGIN_KEY = "sociallogin";

    private static AccountManager instance = null;
    AccountFileStore fileStore;
    SharedPrefs prefs;
    private Context context;
    private Gson gson;
    /**
     * Cap on the in-memory list. Once the list holds this many, saveAccountEntry reuses the last
     * entry instead of adding one.
     */
    private int maxAccounts;
    private List<Account> accounts;
    private Account currentAccount;

    private AccountManager() {

        gson = new Gson();
        maxAccounts = 5; //所能容纳最大数
        accounts = new ArrayList<>(maxAccounts);
        currentAccount = null;
    }

    /**
     * Checks once without the lock and again inside it, so concurrent first calls build a single
     * manager.
     */
    public static AccountManager getInstance(){
        if (instance == null){
            synchronized (AccountManager.class){
                if (instance == null){
                    instance = new AccountManager();
                }
            }
        }
        return instance;
    }

    /**
     * 首次或者没有账号列表加载时, 调用它, 并把它转存到pref
     */
    private List<Account> storeAccounts(List<Account> accountList) {
        // Null or empty input returns null before the marker is written, so the legacy read is
        // tried again on the next load.
        if (accountList == null || accountList.size() == 0) {
            return null;
        }
        for (Account account : accountList) {
            // Copies only uid, account and password, so the entries start with both flags false.
            // They are appended to the existing list rather than replacing it.
            Account nc = new Account();
            nc.setUid(account.getUid());
            nc.setAccount(account.getAccount());
            nc.setPassword(account.getPassword());
            accounts.add(nc);
        }

        // The JSON is built from the argument list, which carries the same three text fields as
        // the copies.
        String json = gson.toJson(accountList);

        // needsMigration compares against 999, so writing it stops later getAccounts calls from
        // reading legacy entries again.
        prefs.putInt(PREF_NAME, FIRST_RUN_KEY, 999);
        prefs.putString(PREF_NAME, USER_KEY, json);
        return accounts;
    }

    /**
     * Moves the login to the front of the list. Entries with the same non-empty uid or the same
     * account name are removed. A fresh entry, or the last one when the list is full, is filled
     * and inserted at index 0, and the whole list is written back as JSON. Nothing happens when
     * account or uid is empty.
     */
    private void saveAccountEntry(String account, String password, String uid) {
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(uid)) {
            //账号合并
            if(accounts.size() > 0) {
                // Edits a copy and then refills the original, so the list object that getAccounts
                // hands out stays the same instance.
                List<Account> tempAccounts = new ArrayList<>();
                tempAccounts.addAll(accounts);
                int size = accounts.size();
                for (int i = 0; i < tempAccounts.size(); i++) {
                    if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(tempAccounts.get(i).getUid()) &&
                            uid.equals(tempAccounts.get(i).getUid())) {
                        tempAccounts.remove(i);
                    } else if (!TextUtils.isEmpty(account) && account.equals(tempAccounts.get(i).getAccount())) {
                        tempAccounts.remove(i);
                    }
                }
                accounts.clear();
                accounts.addAll(tempAccounts);
            }

            Account cacc;
            // Example: with five entries and none matching, the fifth is taken out and reused, so
            // the list is still five long after the insert.
            if (accounts.size() >= maxAccounts) {
                cacc = accounts.remove(accounts.size()-1);
            } else {
                cacc = new Account();
            }

            cacc.setUid(uid);
            cacc.setAccount(account);
            cacc.setPassword(password);
            accounts.add(0, cacc);

            String json = gson.toJson(accounts);
            prefs.putString(PREF_NAME, USER_KEY, json);
        }
    }

    /**
     * Returns the parsed prefs list, or null when the stored JSON is empty or parses to no
     * entries. It creates prefs from the stored context if init has not done so.
     */
    private List<Account> loadAccountsFromPrefs() {
        
        List<Account> existingAccounts = null;

        if (prefs == null) {
            prefs = new SharedPrefs(context);
        }

        String json = prefs.getString(PREF_NAME, USER_KEY);

        if (TextUtils.isEmpty(json)) {
            return existingAccounts;
        }
        // AccountListType supplies the full generic type, since Gson cannot recover
        // ArrayList<Account> from a raw class.
        existingAccounts = gson.fromJson(json, new AccountListType(this).getType());
        if (existingAccounts == null || existingAccounts.size() <= 0) {
            return null;
        }

        return existingAccounts;
    }

    /**
     * Skips any record that does not split into exactly three colon parts. It returns an empty
     * list rather than null when the file is missing or empty.
     */
    private List<Account> loadAccountsFromFile() {
        List<Account> fileAccounts = new ArrayList<>();
        String values = fileStore.readFile();
        if (!TextUtils.isEmpty(values)) {
            String[] accts = values.split("#");
            for (String value: accts) {
                String[] accountPasswordUid = value.split(":");
                if (accountPasswordUid.length == 3) {
                    Account acc = new Account(accountPasswordUid[0], accountPasswordUid[1], accountPasswordUid[2]);
                    fileAccounts.add(acc);
                }
            }
        }
        return fileAccounts;
    }

    /**
     * Removes by position and rewrites the prefs JSON. An index outside the list throws
     * IndexOutOfBoundsException from List.remove.
     */
    public void removeAccount(int index) {
        if (accounts != null) {
            accounts.remove(index);
            String json = gson.toJson(accounts);
            prefs.putString(PREF_NAME, USER_KEY, json);
        }
    }

    public void init(Context context) {
        // Keeps the application context so the singleton does not hold on to an activity.
        this.context = context.getApplicationContext();
        // Later init calls keep the first prefs and file store.
        if (prefs == null) {
            prefs = new SharedPrefs(this.context);
        }
        if (fileStore == null) {
            fileStore = new AccountFileStore();
        }
    }

    /**
     * Passes a null uid. saveAccountEntry needs a non-empty uid, so the list stays unchanged, but
     * prefs.putEntry still receives the values.
     */
    public void addAccount(String account, String password) {
        if (!"".equals(account) && !"".equals(password)) {
            saveLogin(account, password, null);
        }
    }

    /**
     * Updates currentAccount, then records the login at the front of the list and hands it to
     * prefs.putEntry. Only the empty string is rejected; null account or password passes the
     * check.
     */
    public void saveLogin(String account, String password, String uid) {

        if (!"".equals(account) && !"".equals(password)) {

            if (currentAccount == null) {
                currentAccount = new Account();
            }
            setCurrentAccount(account, uid, password);

            if (uid != null || !"".equals(account)) {
                saveAccountEntry(account, password, uid);
                prefs.putEntry(account, password, uid);
            }
        }
    }

    /**
     * Stores the type under its own key. getSocialLogin reads it back with 0 as the default.
     */
    public void setSocialLogin(int type) {
        if (prefs == null) {
            prefs = new SharedPrefs(context);
        }
        prefs.putInt(PREF_NAME, SOCIAL_LOGIN_KEY, type);
    }

    /**
     * The parameter order here is account, uid, password, unlike saveLogin. A non-null uid marks
     * the account remembered; a null uid leaves the flag unchanged.
     */
    public void setCurrentAccount(String account, String uid, String password) {
        if (currentAccount == null) {
            currentAccount = new Account();
        }
        currentAccount.setAccount(account);
        currentAccount.setUid(uid);
        currentAccount.setPassword(password);
        if (uid != null) {
            currentAccount.setRemembered(true);
        }
    }

    /**
     * Resolves through getCurrentAccount, which may load the saved list, and caches the result in
     * currentAccount.
     */
    public boolean hasCurrentAccount() {

        currentAccount = getCurrentAccount();

        return currentAccount != null
                && currentAccount.getAccount() != null
                && !"".equals(currentAccount.getAccount());
    }

    /**
     * Prefers a current account whose name is not empty, then the newest list entry, then whatever
     * getAccounts loads. When nothing is found, a blank Account is stored and returned rather than
     * null.
     */
    public Account getCurrentAccount() {
        if (currentAccount != null && !"".equals(currentAccount.getAccount())) {
            return currentAccount;
        } else if (accounts != null && accounts.size() > 0) {
            return accounts.get(0);
        }

        List<Account> aclist = getAccounts();

        if (aclist == null || aclist.size() == 0) {
            currentAccount = new Account();
        } else {
            currentAccount = aclist.get(0);
        }
        return currentAccount;
    }

    /**
     * Reads only the cached field and never loads from storage, so it is false until something
     * sets currentAccount.
     */
    public boolean isCurrentRemembered() {
        return currentAccount != null && currentAccount.isRemembered();
    }

    /**
     * Returns null before init. After that it returns the same list object on every call and loads
     * it only while empty: prefs JSON first, then legacy entries on a first run, then the file.
     */
    public List<Account> getAccounts() {

        if (prefs == null || fileStore == null) {
            return null;
        }

        if (accounts != null && accounts.size() > 0) {
            return accounts;
        }

        accounts.clear();

        //取得 shredpref里面的账号
        List<Account> array = loadAccountsFromPrefs();
        if (array != null && array.size() > 0) {
            accounts.addAll(array);
        }

        //pref里面没有就读取旧存储转存
        if (accounts.size() <= 0 && needsMigration()) {
            // storeAccounts puts the old accounts into the list itself
            loadAccountsFromLegacy();
        }

        //如果还没有就读取file
        if (accounts.size() <= 0) {
            array = loadAccountsFromFile();
            if (array != null && array.size() > 0) {
                accounts.addAll(array);
            }
        }

        return accounts;
    }

    /**
     * Builds accounts from each map's account, password and uid values. storeAccounts then appends
     * them to the list and writes the JSON and the first-run marker.
     */
    public List<Account> loadAccountsFromLegacy() {
        List<Account> legAccts = new ArrayList<>();
        List<HashMap<String, String>> alist = prefs.readLegacyAccounts();
        for (HashMap<String, String> hashMap : alist) {
            Account scacc = new Account(hashMap.get("account"), hashMap.get("password"),
                    hashMap.get("uid"));
            legAccts.add(scacc);
        }

        return storeAccounts(legAccts);
    }

    /**
     * Reads prefs directly instead of the in-memory list. An empty result reaches saveAccounts,
     * which then writes nothing.
     */
    public void migrateAccounts() {
        List<Account> aclist = new ArrayList<>();
        
        List<Account> pacclist = loadAccountsFromPrefs();
        if (pacclist != null && pacclist.size() > 0) {
            aclist.addAll(pacclist);
        }

        fileStore.saveAccounts(aclist);
    }

    /**
     * Stays true until storeAccounts writes 999. The default of 0 makes a fresh install count as
     * needing migration.
     */
    boolean needsMigration() {
        int firstRun = prefs.getInt(PREF_NAME, FIRST_RUN_KEY, 0);
        return firstRun != 999;
    }

    public int getSocialLogin() {
        if (prefs == null) {
            prefs = new SharedPrefs(context);
        }
        return prefs.getInt(PREF_NAME, SOCIAL_LOGIN_KEY, 0);
    }
}
