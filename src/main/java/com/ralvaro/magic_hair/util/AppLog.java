/*
 * Thin wrappers that write debug, info and verbose messages to Android's log under one shared tag.
 */
package com.ralvaro.magic_hair.util;

import android.util.Log;

public class AppLog {
    private static final String TAG = "MagicHair";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void log(String msg) {
        Log.v(TAG, msg);
    }
}
