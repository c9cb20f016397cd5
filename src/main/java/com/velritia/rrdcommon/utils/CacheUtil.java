/*
 * Keeps string values in one private preferences file named "rrd_cache", opened through the
 * application context on every call, so callers need no Context of their own.
 */
package com.velritia.rrdcommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.velritia.rrdcommon.base.app.App;

/**
 * 数据缓存：字符串按键存在 SharedPreferences 中，应用重启后仍在。Putting null removes the key.
 */
public class CacheUtil {

    private static SharedPreferences getPreferences() {
        return App.getContext().getSharedPreferences("rrd_cache", Context.MODE_PRIVATE);
    }

    public static String getCache(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putCache(String key, String value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // getCache right after this call already sees the new value.
        getPreferences().edit().putString(key, value).apply();
    }
}
