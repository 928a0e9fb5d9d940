/*
 * Static logging gate: debug, info and log pass to Android Log at levels d, i and v, but only
 * while enabled is true.
 */
package com.dalnezo.common.utils;

import android.util.Log;

/**
 * 日志工具，enabled 为 true 时才输出
 */
public class Logger {
    /**
     * Public, static and false at start, so no log is written until a caller sets it.
     */
    public static boolean enabled = false;

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            Log.v(tag, msg);
        }
    }
}
