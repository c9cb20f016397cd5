/*
 * Reads and writes boolean and string settings in a private file named "rrd_preferences". This
 * file is separate from CacheUtil's "rrd_cache", so a key in one is not visible in the other.
 */
package com.velritia.rrdcommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 设置项存取（SharedPreferences）。
 */
public class PreferencesUtils {

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("rrd_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getSharePreBoolean(Context context, String key) {
        // A key that is missing reads as false.
        return getSharePreBoolean(context, key, false);
    }

    public static boolean getSharePreBoolean(Context context, String key, boolean defValue) {
        // A key stored as a String cannot be read here, because getBoolean throws
        // ClassCastException for it.
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static String getSharePreStr(Context context, String key) {
        // A key that is missing reads as "", not null.
        return getPreferences(context).getString(key, "");
    }

    public static void putSharePre(Context context, String key, boolean value) {
        // apply() updates memory at once and writes to disk in the background. The same holds for
        // the String overload below.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void putSharePre(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }
}
