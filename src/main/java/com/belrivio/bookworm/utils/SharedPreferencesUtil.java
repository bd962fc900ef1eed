/*
 * Keeps one process-wide wrapper around a single SharedPreferences file, which init must create
 * before getInstance is used. Plain values go straight through, and objects are stored as Gson
 * JSON strings under their key. Every write uses apply, so it shows at once in memory and reaches
 * disk in the background.
 */
package com.belrivio.bookworm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * SharedPreferences 的单例封装；对象以 Gson JSON 保存
 */
public class SharedPreferencesUtil {

    private static SharedPreferencesUtil prefsUtil;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private SharedPreferencesUtil(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /**
     * 在 Application.onCreate 中调用
     */
    public static synchronized void init(Context context, String prefsName, int mode) {
        // Calling init again replaces the instance. The application context is taken so the static
        // field never keeps the caller's own context.
        prefsUtil = new SharedPreferencesUtil(context.getApplicationContext()
                .getSharedPreferences(prefsName, mode));
    }

    public static SharedPreferencesUtil getInstance() {
        // Fails fast with an exception, rather than returning null, when init has not run in this
        // process.
        if (prefsUtil == null) {
            throw new IllegalStateException("SharedPreferencesUtil.init() has not been called");
        }
        return prefsUtil;
    }

    public int getInt(String key, int defaultVal) {
        return prefs.getInt(key, defaultVal);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defaultVal) {
        return prefs.getBoolean(key, defaultVal);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defaultVal) {
        return prefs.getString(key, defaultVal);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * 读取 putObject 存入的对象；没有或无法解析时返回 null
     */
    public <T> T getObject(String key, Class<T> clazz) {
        String json = prefs.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            // Malformed JSON gives null instead of an exception, so callers handle it as they
            // would a missing key.
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /**
     * 以 JSON 保存对象；null 等同于 remove
     */
    public void putObject(String key, Object object) {
        // Removing the key makes a later getObject return null, the same result as for a key that
        // was never stored.
        if (object == null) {
            remove(key);
            return;
        }
        prefs.edit().putString(key, gson.toJson(object)).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public void removeAll() {
        prefs.edit().clear().apply();
    }
}
