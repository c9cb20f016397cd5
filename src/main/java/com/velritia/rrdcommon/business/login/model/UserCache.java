/*
 * Persists the signed-in user as one fastjson string under a single cache key; get parses that
 * string back, and getToken and clean are built on get and save.
 */
package com.velritia.rrdcommon.business.login.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.velritia.rrdcommon.utils.CacheUtil;

/**
 * 登录用户缓存：User 以 JSON 存在 CacheUtil 中，token 随之保存
 */
public class UserCache {

    private static final String KEY_USER = "user";

    public static void save(User user) {
        CacheUtil.putCache(KEY_USER, user == null ? null : JSON.toJSONString(user));
    }

    /**
     * null when nobody is signed in.
     */
    public static User get() {
        String json = CacheUtil.getCache(KEY_USER, "");
        // An empty entry, or the empty default when nothing is stored, means no user.
        return TextUtils.isEmpty(json) ? null : JSON.parseObject(json, User.class);
    }

    public static String getToken() {
        User user = get();
        // Gives empty text, not null, when nobody is signed in.
        return user == null ? "" : user.getToken();
    }

    public static void clean() {
        save(null);
    }
}
