/*
 * Process-wide store of ad strategy settings held as one JSONObject. The first getInstance loads
 * ad_config.json from the classpath root when that resource exists. Every getter reads through
 * optInt or optBoolean, so a missing or non-numeric key gives 0 or false rather than an exception.
 */
package com.dalnezo.sdk.ad;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.Scanner;

/**
 * 广告策略配置，首次获取时读取 ad_config.json
 */
public class AdConfig {
    private static AdConfig instance;
    /**
     * Package-visible so AdSwitch can read ad_enabled, which has no getter here; until a load or
     * update, every getter returns 0 or false.
     */
    JSONObject config = new JSONObject();

    /**
     * Synchronized, so concurrent first calls create and load only one instance.
     */
    public static synchronized AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
            InputStream in = AdConfig.class.getResourceAsStream("/ad_config.json");
            if (in != null) {
                try {
                    // The \\A delimiter makes next() return the whole stream as one token; a parse
                    // failure is printed and the empty config stays.
                    instance.update(new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return instance;
    }

    public void update(JSONObject config) {
        // Replaces rather than merges: after update with only banner_mode 2, switch_on reads false
        // again.
        this.config = config;
    }

    public boolean isSwitchOn() {
        return config.optBoolean("switch_on");
    }

    public int getBannerIntervalSeconds() {
        return config.optInt("banner_interval_seconds");
    }

    public int getBannerMode() {
        return config.optInt("banner_mode");
    }

    public int getInterstitialRefreshSeconds() {
        return config.optInt("interstitial_refresh_seconds");
    }

    public int getInterstitialDisplayMode() {
        return config.optInt("interstitial_display_mode");
    }

    public int getInterstitialIntervalSeconds() {
        return config.optInt("interstitial_interval_seconds");
    }

    public int getInterstitialMode() {
        return config.optInt("interstitial_mode");
    }

    public int getFullScreenCount() {
        return config.optInt("full_screen_count");
    }

    public int getFullScreenType() {
        return config.optInt("full_screen_type");
    }

    public int getInsertVideoFrequency() {
        return config.optInt("insert_video_frequency");
    }

    public int getBlendRewardVideoDivide() {
        return config.optInt("blend_reward_video_divide");
    }

    public int getGameBoxType() {
        return config.optInt("game_box_type");
    }

    public int getGatherMode() {
        return config.optInt("gather_mode");
    }
}
