/*
 * Routes log calls by level to android.util.Log, but only while the static DEBUG flag is true.
 * With the flag false, as it starts, every call returns without logging anything.
 */
package com.telvalix.common.utils;

import android.util.Log;

public class LogUtils {


    private static boolean DEBUG = false;

    public static void v(String tag, String msg) {
        logger("v", tag, msg);
    }

    public static void d(String tag, String msg) {
        logger("d", tag, msg);
    }

    public static void i(String tag, String msg) {
        logger("i", tag, msg);
    }

    public static void w(String tag, String msg) {
        logger("w", tag, msg);
    }

    public static void e(String tag, String msg) {
        logger("e", tag, msg);
    }

    /**
     * The level letter selects the Log method, and any value other than v, d, i or w falls through
     * to Log.e.
     */
    private static void logger(String type, String tag, String msg) {
        if (!DEBUG) {
            return;
        }
        switch (type) {
            case "v":
                Log.v(tag, msg);
                break;
            case "d":
                Log.d(tag, msg);
                break;
            case "i":
                Log.i(tag, msg);
                break;
            case "w":
                Log.w(tag, msg);
                break;
            default:
                Log.e(tag, msg);
                break;
        }
    }
}
