/*
 * Static helpers that write to Android's Log, mostly under the fixed SWFUSE tag; the constructor
 * throws, so the class is only used statically.
 */
package com.galretec.sdk.ysdk;

import android.util.Log;

/**
 * 工具类：日志
 */
public class SwfuseLog {
    public final static String TAG = "SWFUSE";
    private static final boolean DEBUG = true;
    //私有化构造函数
    private SwfuseLog() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    //I
    public static void info(String msg) {
            Log.i(TAG, msg);
    }

    //D
    public static void debug(String msg) {
            Log.d(TAG, msg);
    }

    /**
     * Each argument goes through String.valueOf and is followed by a space inside brackets, so
     * debugAll("a", 1) logs "[a 1 ]". A null element prints as null, and no arguments logs
     * nothing.
     */
    public static void debugAll(Object... args) {
        if (args.length == 0)
            return;
        StringBuilder sb = new StringBuilder("[");
        for (Object arg : args) {
            sb.append(String.valueOf(arg)).append(" ");
        }
        sb.append("]");
        Log.d(TAG, sb.toString());
    }
    //E
    public static void error(String msg) {
            Log.e(TAG, msg);
    }
    //V
    public static void verbose(String msg) {
            Log.v(TAG, msg);
    }
    //I 【对象类】
    public static void infoObject(Object obj) {
        // The object methods need a non-null obj, since its class name is read first; the line
        // reads like "java.lang.Integer:5".
        Log.i(TAG, obj.getClass().getName() + ":" + obj.toString());
    }

    //D 【对象类】
    public static void debugObject(Object obj) {
        Log.d(TAG, obj.getClass().getName() + ":" + obj.toString());
    }
    //E 【对象类】
    public static void errorObject(Object obj) {
        Log.e(TAG, obj.getClass().getName() + ":" + obj.toString());
    }
    //V 【对象类】
    public static void verboseObject(Object obj) {
        Log.v(TAG, obj.getClass().getName() + ":" + obj.toString());
    }

    /**
     * The four tag methods here all log at info level under the caller's tag, whatever their
     * names.
     */
    public static void infoWithTag(String tag, String msg) {
            Log.i(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
            Log.i(tag, msg);
    }

    public static void printWithTag(String tag, String msg) {
            Log.i(tag, msg);
    }


    public static void writeWithTag(String tag, String msg) {
            Log.i(tag, msg);
    }

    /**
     * Writes two error lines: the message, then the full stack trace. A null message is logged as
     * the text null, and a null exception writes nothing.
     */
    public static void logException(Exception e) {
        if (e != null) {
            error(String.valueOf(e.getMessage()));
            error(Log.getStackTraceString(e));
        }
    }
}
