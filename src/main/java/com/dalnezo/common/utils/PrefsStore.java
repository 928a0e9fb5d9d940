/*
 * Process-wide holder of one private SharedPreferences file for long values. init must run before
 * getInstance, which returns null until then, and each later init replaces the instance.
 */
package com.dalnezo.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存储
 */
public class PrefsStore {
    private static PrefsStore instance;
    private final SharedPreferences prefs;

    private PrefsStore(Context context) {
        // Takes the application context, so the store holds no reference to a passed-in Activity.
        prefs = context.getApplicationContext().getSharedPreferences("dalnezo_prefs", Context.MODE_PRIVATE);
    }

    public static void init(Context context) {
        instance = new PrefsStore(context);
    }

    public static PrefsStore getInstance() {
        return instance;
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        // A key never stored reads as 0.
        return prefs.getLong(key, 0);
    }
}
