/*
 * Keeps a short list of login records in one file on external storage. Records are
 * account:password:uid strings joined by '#', passed through CodecUtil.encode before writing and
 * CodecUtil.decode after reading. saveAccount puts one record first and saveAccounts puts a whole
 * list first. Both read the current file, drop malformed records and records for an incoming
 * account name, cap the count at five, then overwrite the file. readFile is the only reader and is
 * shared by both writers and deleteIfEmpty. The constructor creates the directory, which every
 * later read and write expects to exist.
 */
package com.dordavex.blend.account;

import android.os.Environment;

import com.dordavex.blend.utils.CodecUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件格式:
 * account:password:uid#account:pw:uid#
 */
class AccountFileStore {

    /**
     * Upper bound on records after a merge. saveAccount keeps at most four older records beside
     * the new one, and saveAccounts cuts its merged list to this many.
     */
    private static final int MAX_ACCOUNTS = 5;
    private String dirPath;
    private String fileName;

    /**
     * Builds the directory path from the external storage root and creates it when it is missing,
     * so later writes only need to create the file.
     */
    public AccountFileStore() {
        fileName = "49app";
        dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/49app/";
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
    }

    /**
     * FileOutputStream opens without append, so every save replaces the whole file. The text
     * becomes bytes in the platform default charset.
     */
    private void writeFile(String path, String content) throws IOException {
        FileOutputStream fos = new FileOutputStream(path);
        fos.write(content.getBytes());
        fos.close();
    }

    /**
     * Writes newgc as the first record, followed by at most four existing valid records that do
     * not start with its account name plus a colon. Example: the file holds a:1:u1#b:2:u2 and
     * newgc is b:3:u3; the b record is dropped, so the file becomes b:3:u3#a:1:u1. A null argument
     * writes nothing.
     */
    void saveAccount(Account newgc) {

        if (newgc != null) {
            StringBuilder sb = new StringBuilder(newgc.toString());
            String text = readFile();
            String[] accounts = null;
            // readFile returns null when there is no file and decoded text otherwise. In either
            // empty case sb holds only the new record.
            if (text != null && !"".equals(text)) {
                accounts = text.split("#");
                List<String> strlist = new ArrayList<>();
                strlist.addAll(Arrays.asList(accounts));
                //删除不合法的accounts
                for (int i=0; i<strlist.size(); i++) {
                    if (strlist.get(i).split(":").length != 3) {
                        strlist.remove(i);
                    } else if (strlist.get(i).startsWith(newgc.getAccount() + ":")){
                        strlist.remove(i);
                    }
                }
                //保留N个账号
                if (strlist.size() > MAX_ACCOUNTS - 1) {
                    strlist = strlist.subList(0, MAX_ACCOUNTS - 1);
                }
                accounts = strlist.toArray(new String[strlist.size()]);
                for (String acct : accounts) {
                    // Puts '#' before each older record, so this form has no trailing separator
                    // while saveAccounts leaves one. String.split drops trailing empty strings, so
                    // both forms read back the same.
                    sb.append("#").append(acct);
                }
            }
            String content = sb.toString();
            content = CodecUtil.encode(content.getBytes());
            String filePath = dirPath + fileName;
            try {
                writeFile(filePath, content);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    public void validateAccount(String account, String password, String uid) {
        if (!"".equals(account) && !"".equals(password) && "".equals(uid)) {
        }
    }

    /**
     * Puts the given accounts first, in their list order, then the older records that survive, and
     * keeps at most five. An older record is dropped when it is malformed or starts with any
     * incoming account name plus a colon. A null or empty list writes nothing.
     */
    void saveAccounts(List<Account> accounts) {
        if (accounts != null && accounts.size() > 0) {
            StringBuilder sb = new StringBuilder();
            String text = readFile();
            String[] accts = null;
            if (text != null && !"".equals(text)) {
                accts = text.split("#");
                List<String> strlist = new ArrayList<>();
                strlist.addAll(Arrays.asList(accts));
                //删除不合法的accounts
                for (Account acct : accounts) {
                    for (int i = 0; i < strlist.size(); i++) {
                        if (strlist.get(i).split(":").length != 3) {
                            strlist.remove(i);
                        } else if (strlist.get(i).startsWith(acct.getAccount() + ":")){
                            strlist.remove(i);
                        }
                    }
                }
                // Walking backwards while inserting at index 0 keeps the caller's order. For [x,
                // y], y goes in first and then x lands ahead of it, giving x, y, then the older
                // records.
                for (int i = accounts.size() - 1; i >= 0; i--) {
                    strlist.add(0, accounts.get(i).toString());
                }
                if (strlist.size() > MAX_ACCOUNTS) {
                    strlist = strlist.subList(0, MAX_ACCOUNTS);
                }
                for (String acct : strlist) {
                    sb.append(acct).append("#");
                }
            } else {
                // With no existing content, every given account is written with no cap at five.
                for (Account account : accounts) {
                    sb.append(account.toString()).append("#");
                }
            }
            String content = sb.toString();
            content = CodecUtil.encode(content.getBytes());
            String filePath = dirPath + fileName;
            try {
                writeFile(filePath, content);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes the file when it exists but decodes to empty text. Returns false when there is no
     * file or the text is empty and true when accounts remain, whatever the delete call itself
     * returned.
     */
    public boolean deleteIfEmpty() {
        boolean success = true;
        String filePath = dirPath + fileName;
        String values = "";
        File file = new File(filePath);
        if (file.exists()) {
            values = readFile();
        }
        if (values == null || "".equals(values)) {
            if (file.exists()) {
                success = file.delete();
            }
            success = false; //没有账号
        } else {
            success = true; //有账号
        }
        return success;
    }

    /**
     * Returns null when the file is absent, an empty string when reading fails before decoding,
     * and the decoded content otherwise. Lines are joined without their line breaks before
     * decoding, so the stored text is handled as one line.
     */
    public String readFile() {
        String result = null;
        String filePath = dirPath + fileName;
        File file = new File(filePath);
        if (file.exists()) {
            result = "";
            BufferedReader br = null;
            try {
                br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                StringBuffer sb = new StringBuffer();
                String tempStr;
                while ((tempStr = br.readLine()) != null) {
                    sb.append(tempStr);
                }
                result = sb.toString();
                result = CodecUtil.decode(result);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // br stays null when opening the stream throws, and then close is skipped.
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return result;
    }
}
