/*
 * Sends messages to android.util.Log under one fixed tag. String.valueOf lets any object, even
 * null, be logged without a NullPointerException.
 */
package com.belrivio.bookworm.utils;

import android.util.Log;

/**
 * 日志工具，统一使用一个 TAG
 */
public class LogUtils {

    private static final String TAG = "Bookworm";

    private LogUtils() {
    }

    public static void d(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
