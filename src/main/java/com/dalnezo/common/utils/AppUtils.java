/*
 * Static helpers that work from a Context: they send one analytics event through Umeng's
 * MobclickAgent, return the app's package name, and show a short toast.
 */
package com.dalnezo.common.utils;

import android.content.Context;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

/**
 * 应用工具
 */
public class AppUtils {
    public static void reportEvent(Context context, String eventId, String eventValue) {
        MobclickAgent.onEvent(context, eventId, eventValue);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
