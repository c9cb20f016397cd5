/*
 * Thin wrappers over android.util.Log. The one-argument forms forward to the two-argument ones
 * with a shared default tag.
 */
package com.velritia.rrdcommon.utils;

import android.util.Log;

/**
 * 日志工具。Without a tag the app's own tag is used.
 */
public class LogUtils {

    /**
     * The tag used by every overload that takes no tag.
     */
    private static final String TAG = "rrd";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text "null". This happens in each method
        // below as well.
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
