/*
 * Checks the ad strategy rules through UnityPlayerCall's public calls, with the base class
 * counting the SdkApi call that each kind of ad ends in. config replaces every earlier key, so a
 * key left out reads as 0 or false, or as true for ad_enabled. started clears the counts after the
 * launch and clear resets them between cases, so each assertion sees only the calls since the last
 * reset. failingSdk makes every ad fail, to test the fallbacks.
 */
package com.dalnezo.activity;

import android.view.KeyEvent;

import com.dalnezo.common.utils.PrefsStore;
import com.dalnezo.unitybridge.UnityPlayerCall;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The ad strategy rules that the banner, interstitial, reward, quit and timed-ad jobs rest on. */
public class AdRulesTest extends UnityActivityTestBase {

    @Test
    public void bannerModePicksTheBanner() throws Exception {
        UnityPlayerCall activity = started();
        // banner_mode 0 and 2 both give the template banner, so these two shows count two.
        config("banner_mode", 0);
        activity.showBannerAd();
        config("banner_mode", 2);
        activity.showBannerAd();
        assertEquals(2, count(TEMPLATE_BANNER));

        clear();
        // Mode 1 shows only the native banner.
        config("banner_mode", 1);
        activity.showBannerAd();
        assertEquals(Arrays.asList(1, 0), Arrays.asList(count(NATIVE_BANNER), count(TEMPLATE_BANNER)));

        clear();
        // Mode 3 alternates, so two shows give one native banner and one template banner.
        config("banner_mode", 3);
        activity.showBannerAd();
        activity.showBannerAd();
        assertEquals(Arrays.asList(1, 1), Arrays.asList(count(NATIVE_BANNER), count(TEMPLATE_BANNER)));

        clear();
        // With switch_on true and ad_enabled false, mode 1 shows the template banner instead of
        // the native one.
        config("banner_mode", 1, "switch_on", true, "ad_enabled", false);
        activity.showBannerAd();
        assertEquals(Arrays.asList(0, 1), Arrays.asList(count(NATIVE_BANNER), count(TEMPLATE_BANNER)));
    }

    @Test
    public void bannerIsHeldBackSinceTheLastClose() throws Exception {
        UnityPlayerCall activity = started();
        // A close stored just now, with a 60-second interval, holds back both the template banner
        // and the native banner.
        PrefsStore.getInstance().putLong("banner_close_time_millis", System.currentTimeMillis());

        config("banner_mode", 2, "banner_interval_seconds", 60);
        activity.showBannerAd();
        config("banner_mode", 1, "banner_interval_seconds", 60);
        activity.showBannerAd();

        assertEquals(0, count(TEMPLATE_BANNER) + count(NATIVE_BANNER));
    }

    @Test
    public void failedBannerFallsBackOncePerShow() throws Exception {
        failingSdk();
        UnityPlayerCall activity = started();

        // In mode 1 each failing native banner reports twice, yet the template banner is tried
        // only once per show, so two shows count two of each.
        config("banner_mode", 1);
        activity.showBannerAd();
        activity.showBannerAd();
        assertEquals(Arrays.asList(2, 2), Arrays.asList(count(NATIVE_BANNER), count(TEMPLATE_BANNER)));

        clear();
        // Mode 2 goes the other way: the template banner first, then one native try per show, even
        // though each template failure fires two callbacks.
        config("banner_mode", 2);
        activity.showBannerAd();
        activity.showBannerAd();
        assertEquals(Arrays.asList(2, 2), Arrays.asList(count(NATIVE_BANNER), count(TEMPLATE_BANNER)));
    }

    @Test
    public void interstitialPositionNeedsItsMode() throws Exception {
        UnityPlayerCall activity = started();
        // With interstitial_mode 0, positions 1 and 2 show nothing and position 4 shows one
        // template interstitial.
        config("interstitial_mode", 0, "interstitial_display_mode", 2);
        activity.showInterstitialAd(1);
        activity.showInterstitialAd(2);
        assertEquals(0, count(TEMPLATE_INTERSTITIAL));
        activity.showInterstitialAd(4);
        assertEquals(1, count(TEMPLATE_INTERSTITIAL));

        clear();
        // Mode 1 lets only one of positions 1, 2 and 3 through.
        config("interstitial_mode", 1, "interstitial_display_mode", 2);
        activity.showInterstitialAd(1);
        activity.showInterstitialAd(2);
        activity.showInterstitialAd(3);
        assertEquals(1, count(TEMPLATE_INTERSTITIAL));

        clear();
        // Mode 2 lets all three positions through.
        config("interstitial_mode", 2, "interstitial_display_mode", 2);
        activity.showInterstitialAd(1);
        activity.showInterstitialAd(2);
        activity.showInterstitialAd(3);
        assertEquals(3, count(TEMPLATE_INTERSTITIAL));
    }

    @Test
    public void interstitialCallsBlendRewardAndFullScreenVideos() throws Exception {
        UnityPlayerCall activity = started();
        // Six calls at position 1 with divide 2 and frequency 3 should split into three reward
        // videos, one full-screen video and two template interstitials.
        config("interstitial_mode", 1, "interstitial_display_mode", 2,
                "blend_reward_video_divide", 2, "insert_video_frequency", 3);
        try {
            for (int i = 0; i < 6; i++) {
                activity.showInterstitialAd(1);
            }
        } finally {
            // Both settings stay in force once given; later tests start without them.
            for (String name : new String[]{"interstitialBlendRewardVideoDivide", "insertVideoFrequency"}) {
                // The fields are static, so set(null, 0) works without an instance, and
                // setAccessible reaches them whatever their access.
                Field field = UnityAdActivity.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(null, 0);
            }
        }
        assertEquals(Arrays.asList(3, 1, 2),
                Arrays.asList(count(REWARD_VIDEO), count(FULL_SCREEN_VIDEO), count(TEMPLATE_INTERSTITIAL)));
        // The game asked for no reward video, so it gets no reward result.
        assertTrue(unityMessages().isEmpty());
    }

    @Test
    public void interstitialDisplayModePicksTheInterstitial() throws Exception {
        UnityPlayerCall activity = started();
        // Display mode 0 gives one template interstitial over four calls.
        config("interstitial_mode", 1, "interstitial_display_mode", 0);
        for (int i = 0; i < 4; i++) {
            activity.showInterstitialAd(1);
        }
        assertEquals(1, count(TEMPLATE_INTERSTITIAL));

        clear();
        // Mode 1 gives the native interstitial and no template one.
        config("interstitial_mode", 1, "interstitial_display_mode", 1);
        activity.showInterstitialAd(1);
        assertEquals(Arrays.asList(1, 0), Arrays.asList(count(NATIVE_INTERSTITIAL), count(TEMPLATE_INTERSTITIAL)));

        clear();
        // Mode 3 alternates, so two calls give one of each.
        config("interstitial_mode", 1, "interstitial_display_mode", 3);
        activity.showInterstitialAd(1);
        activity.showInterstitialAd(1);
        assertEquals(Arrays.asList(1, 1), Arrays.asList(count(NATIVE_INTERSTITIAL), count(TEMPLATE_INTERSTITIAL)));

        clear();
        // With the switch on and ads disabled, four calls in mode 1 give one template interstitial
        // and no native one.
        config("interstitial_mode", 1, "interstitial_display_mode", 1, "switch_on", true, "ad_enabled", false);
        for (int i = 0; i < 4; i++) {
            activity.showInterstitialAd(1);
        }
        assertEquals(Arrays.asList(0, 1), Arrays.asList(count(NATIVE_INTERSTITIAL), count(TEMPLATE_INTERSTITIAL)));
    }

    @Test
    public void interstitialIsHeldBackSinceTheStoredClose() throws Exception {
        UnityPlayerCall activity = started();
        // With a 60-second interval the first call shows a template interstitial and the second,
        // made at once, shows nothing.
        config("interstitial_mode", 1, "interstitial_display_mode", 2, "interstitial_interval_seconds", 60);
        activity.showInterstitialAd(1);
        activity.showInterstitialAd(1);
        // Moving to native display does not lift the hold, so the counts stay at one template
        // interstitial and no native one.
        config("interstitial_mode", 1, "interstitial_display_mode", 1, "interstitial_interval_seconds", 60);
        activity.showInterstitialAd(1);
        assertEquals(Arrays.asList(1, 0), Arrays.asList(count(TEMPLATE_INTERSTITIAL), count(NATIVE_INTERSTITIAL)));

        // The exit ad skips the interval only while the switch is on and ads are enabled.
        config("switch_on", true, "interstitial_interval_seconds", 60, "full_screen_count", 1, "full_screen_type", 2);
        // quit still shows its template exit ad inside the interval, which raises the count to 2.
        activity.quit();
        assertEquals(2, count(TEMPLATE_INTERSTITIAL));
        config("switch_on", true, "ad_enabled", false, "interstitial_interval_seconds", 60,
                "full_screen_count", 1, "full_screen_type", 2);
        // A new activity is used because the first has quit; started clears its launch calls, so
        // the count of 0 covers only this quit.
        started().quit();
        assertEquals(0, count(TEMPLATE_INTERSTITIAL));
    }

    @Test
    public void failedInterstitialFallsBackOncePerCall() throws Exception {
        failingSdk();
        UnityPlayerCall activity = started();

        // Native first, then one template fallback per call, even though each native failure fires
        // twice.
        config("interstitial_mode", 1, "interstitial_display_mode", 1);
        activity.showInterstitialAd(1);
        activity.showInterstitialAd(1);
        assertEquals(Arrays.asList(2, 2), Arrays.asList(count(NATIVE_INTERSTITIAL), count(TEMPLATE_INTERSTITIAL)));

        clear();
        // Template first, then one native fallback per call.
        config("interstitial_mode", 1, "interstitial_display_mode", 2);
        activity.showInterstitialAd(1);
        activity.showInterstitialAd(1);
        assertEquals(Arrays.asList(2, 2), Arrays.asList(count(NATIVE_INTERSTITIAL), count(TEMPLATE_INTERSTITIAL)));
    }

    @Test
    public void failedRewardVideoReportsNoReward() throws Exception {
        failingSdk();
        // The reward video's single failure leads to a Unity message with result 2 and the
        // expected error toast.
        started().showRewardVideoAd();

        assertEquals(Arrays.asList("UnitySendMessage Common.Waterfall.AdWaterfall RewardVideoAdResultCallByAndOrder 2"),
                unityMessages());
        assertEquals("视频获取失败，请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitAdFollowsItsTypeAndTheGameEnds() throws Exception {
        // Each row holds full_screen_count, full_screen_type and the one ad kind expected, or null
        // for none: type 1 gives a native interstitial, type 3 a full-screen video, type 4
        // nothing, and a count of 0 gives nothing at type 2.
        Object[][] cases = {{1, 1, NATIVE_INTERSTITIAL}, {1, 3, FULL_SCREEN_VIDEO}, {1, 4, null}, {0, 2, null}};
        for (Object[] exit : cases) {
            // The settings are set before each launch, and started then clears what the launch
            // called.
            config("full_screen_count", exit[0], "full_screen_type", exit[1]);
            UnityPlayerCall activity = started();
            activity.quit();
            // The game ends in every row, whether an ad showed or not.
            assertTrue(activity.isFinishing());
            int ads = count(NATIVE_INTERSTITIAL) + count(TEMPLATE_INTERSTITIAL) + count(FULL_SCREEN_VIDEO);
            assertEquals(exit[2] == null ? 0 : 1, ads);
            // Checks that the single ad is of the expected kind.
            assertEquals(ads, exit[2] == null ? 0 : count((String) exit[2]));
        }

        UnityPlayerCall held = started();
        // The last argument is a repeat count of 1; a key held down like this does not end the
        // game, unlike the first press in JobsTest.
        held.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
        assertFalse(held.isFinishing());
    }

    @Test
    public void timedAdsNeedNativeModeAndLongEnoughIntervals() throws Exception {
        // Native modes, but with intervals of 29 and 9 seconds, just under the 30 and 10 that
        // JobsTest shows repeating.
        config("banner_mode", 1, "banner_interval_seconds", 29,
                "interstitial_mode", 1, "interstitial_display_mode", 1, "interstitial_refresh_seconds", 9);
        started();
        // Intervals long enough, but template modes.
        config("banner_mode", 2, "banner_interval_seconds", 30,
                "interstitial_mode", 1, "interstitial_display_mode", 2, "interstitial_refresh_seconds", 10);
        started();
        // Two simulated minutes pass on the main looper for both activities, and neither shows a
        // timed banner or interstitial.
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);

        assertEquals(0, count(NATIVE_BANNER) + count(TEMPLATE_BANNER)
                + count(NATIVE_INTERSTITIAL) + count(TEMPLATE_INTERSTITIAL));
    }
}
