/*
 * Singleton; isAdEnabled reads ad_enabled from AdConfig's current JSON on every call and counts a
 * missing key as true.
 */
package com.dalnezo.sdk.ad;

/**
 * 广告开关，读取 ad_config.json 的 ad_enabled
 */
public class AdSwitch {
    private static final AdSwitch instance = new AdSwitch();

    public static AdSwitch getInstance() {
        return instance;
    }

    public boolean isAdEnabled() {
        return AdConfig.getInstance().config.optBoolean("ad_enabled", true);
    }
}
