/*
 * Runs each game-facing job through UnityPlayerCall as Android launches it, counting the SdkApi
 * calls that the base class records. Several tests call every alias that should lead to one job,
 * such as the banner, interstitial, reward and quit calls, and assert the total. The @Config
 * shadows Umeng's MobclickAgent, and instrumentedPackages lets Robolectric apply that shadow to a
 * package outside Android.
 */
package com.dalnezo.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalnezo.common.utils.protocol.WebActivity;
import com.dalnezo.sdk.api.listener.PayListener;
import com.dalnezo.sdk.config.SdkBridge;
import com.dalnezo.sdk.config.SdkConfig;
import com.dalnezo.unitybridge.UnityPlayerCall;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One test a job of shared/jobs.md, through UnityPlayerCall as Android launches it. */
@Config(shadows = UnityActivityTestBase.ShadowMobclickAgent.class, instrumentedPackages = "com.umeng.analytics")
public class JobsTest extends UnityActivityTestBase {

    @Test
    public void startSetsUpAdsAndShowsAFirstBanner() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent must resolve to UnityPlayerCall, the activity the tests build.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(UnityPlayerCall.class.getName(), launcher.getComponent().getClassName());
        config("banner_mode", 2);

        // launch rather than started, so the calls made during start stay counted.
        launch();

        // containsAll checks only that these calls happened, not their order or how often.
        assertTrue(calls.containsAll(Arrays.asList("initAdSdk", "showFullScreenAd", "showInterstitial", "init")));
        // banner_mode 2 makes the first banner a template banner.
        assertEquals(1, count(TEMPLATE_BANNER));
    }

    @Test
    public void bannerCallsShowABanner() throws Exception {
        config("banner_mode", 2);
        UnityPlayerCall activity = started();

        // Seven banner calls, each adding one template banner, including channel ID 1 and ad type
        // 0.
        activity.showBannerAd();
        activity.showBannerAd("TOP");
        activity.ShowChannelAds("1");
        activity.callBanner(1);
        activity.showBanner(1);
        activity.showNativeBanner(1);
        activity.showAd(0, "");

        assertEquals(7, count(TEMPLATE_BANNER));
    }

    @Test
    public void closeCallsCloseTheBanner() throws Exception {
        UnityPlayerCall activity = started();

        // Four of the five calls close the banner, each ending in onKeyDown; HideChannelAds with 2
        // adds none.
        activity.closeBannerAd();
        activity.HideChannelAds("1");
        activity.closeBanner(1);
        activity.closeNativeBanner(1);
        activity.HideChannelAds("2");

        assertEquals(4, count("onKeyDown"));
    }

    @Test
    public void interstitialCallsShowAnInterstitial() throws Exception {
        config("interstitial_mode", 1, "interstitial_display_mode", 2);
        UnityPlayerCall activity = started();

        // Three direct calls, eight channel IDs, four named calls and ad types 2 and 3 add up to
        // 17 template interstitials.
        activity.showInterstitialAd(1);
        activity.showInterstitialAd(1, "");
        activity.showInterstitialAd("1");
        for (String id : new String[]{"2", "3", "4", "5", "6", "7", "12", "14"}) {
            activity.ShowChannelAds(id);
        }
        activity.callInster(1);
        activity.showFullVideo(1);
        activity.showNativeInterstitialAd(1);
        activity.showMultipleNativeInterstitialAd(1);
        activity.showAd(2, "");
        activity.showAd(3, "");

        assertEquals(17, count(TEMPLATE_INTERSTITIAL));
    }

    @Test
    public void rewardCallsShowAVideoAndReportTheReward() throws Exception {
        UnityPlayerCall activity = started();

        // Seven reward calls each show one video and send result 1 to the Unity object, which the
        // tests read back from the log under the Unity tag.
        activity.showRewardVideoAd();
        activity.showRewardVideoAd(1);
        activity.showRewardVideoAd(1, "");
        activity.showRewardVideoAd("skip");
        activity.ShowChannelAds("8");
        activity.showRewardVideo(1);
        activity.showAd(1, "");

        assertEquals(7, count(REWARD_VIDEO));
        assertEquals(Collections.nCopies(7, "UnitySendMessage Common.Waterfall.AdWaterfall RewardVideoAdResultCallByAndOrder 1"),
                unityMessages());
    }

    @Test
    public void quitCallsShowTheExitAdAndEndTheGame() throws Exception {
        // A count of 1 with type 2 makes each exit ad a template interstitial.
        config("full_screen_count", 1, "full_screen_type", 2);
        List<UnityPlayerCall> activities = new ArrayList<>();
        // One activity per route, since each route ends its own activity.
        for (int i = 0; i < 6; i++) {
            activities.add(started());
        }

        activities.get(0).quit();
        activities.get(1).exitGame();
        activities.get(2).onExit();
        activities.get(3).OnExit();
        activities.get(4).onQuitGame();
        // A first back press, with a repeat count of 0, is one of the quit routes.
        activities.get(5).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertEquals(6, count(TEMPLATE_INTERSTITIAL));
        for (UnityPlayerCall activity : activities) {
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void timedAdsRepeatUntilDestroy() throws Exception {
        config("banner_mode", 1, "banner_interval_seconds", 30,
                "interstitial_mode", 1, "interstitial_display_mode", 1, "interstitial_refresh_seconds", 10);
        // setup takes the activity through create, start and resume; clear then drops the launch
        // calls, so only timed ads are counted.
        ActivityController<UnityPlayerCall> controller = Robolectric.buildActivity(UnityPlayerCall.class).setup();
        clear();

        // Over 60 seconds, intervals of 30 and 10 give 60/30 = 2 native banners and 60/10 = 6
        // native interstitials.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(2, count(NATIVE_BANNER));
        assertEquals(6, count(NATIVE_INTERSTITIAL));

        // After destroy another minute adds nothing, so no timed ad runs past the activity's end.
        controller.pause().stop().destroy();
        clear();
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(0, count(NATIVE_BANNER) + count(NATIVE_INTERSTITIAL));
    }

    @Test
    public void ageWarningShowsUntilItsButton() {
        started().showRightAgeWarn();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // The dismissal goes through the main looper, so the looper must run before isShowing
        // turns false.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void privacyPolicyOpensTheShippedPage() throws Exception {
        UnityPlayerCall activity = started();
        activity.showPrivacyPolicy();

        // Takes the intent that showPrivacyPolicy started and builds WebActivity from it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        // WebActivity's WebView is the first child of the content frame, because it is the whole
        // content view.
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(view).getLastLoadedUrl());
        try (InputStream page = web.getAssets().open("privacy_policy.html")) {
            // A first byte above 0 shows the asset exists and is not empty.
            assertTrue(page.read() > 0);
        }
    }

    @Test
    public void analyticsReachUmeng() {
        // setup and then pause drive onResume and onPause into the shadow; nothing clears umeng
        // afterward, so both stay recorded ahead of the event.
        UnityPlayerCall activity = Robolectric.buildActivity(UnityPlayerCall.class).setup().pause().get();
        activity.onEventAnalytics("level", "3");

        assertEquals(Arrays.asList("onResume", "onPause", "level=3"), umeng);
    }

    @Test
    public void giftCodeResultsShowToasts() {
        UnityPlayerCall activity = started();

        activity.onCheckGiftCodeSuccess();
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        activity.onCheckGiftCodeFailed();
        assertEquals("兑换码无效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gameInformationAnswersFromPackageAndSettings() throws Exception {
        // Both settings at 1 make the answers true; set to 2 and read again without a relaunch,
        // they turn false.
        config("game_box_type", 1, "gather_mode", 1);
        UnityPlayerCall activity = started();

        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), activity.getApkPackageName());
        assertTrue(activity.isOpenGameBox());
        assertTrue(activity.isGather());
        // getSDKConf returns JSON text holding scene_interstitial_stay_time set to 180.
        assertEquals(180, new JSONObject(activity.getSDKConf()).getInt("scene_interstitial_stay_time"));
        config("game_box_type", 2, "gather_mode", 2);
        assertFalse(activity.isOpenGameBox());
        assertFalse(activity.isGather());
    }

    @Test
    public void sdkBridgeCallsReachTheSdk() throws Exception {
        UnityPlayerCall activity = started();
        List<String> expected = new ArrayList<>();
        // Calls every public method SdkBridge declares, as a static call, so a bridge method added
        // later is covered without editing this test.
        for (Method method : SdkBridge.class.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            // Analytics methods whose first parameter is a Context go to Umeng, not SdkApi, so
            // they are checked at the end instead.
            if (!Modifier.isPublic(method.getModifiers())
                    || method.getName().endsWith("Analytics") && types[0] == Context.class) {
                continue;
            }
            Object[] args = new Object[types.length];
            for (int i = 0; i < args.length; i++) {
                // A Context parameter gets the activity, an interface gets a proxy that answers
                // null to every call, int gets 0, other primitives 0f, and anything else stays
                // null.
                if (Context.class.isAssignableFrom(types[i])) {
                    args[i] = activity;
                } else if (types[i].isInterface()) {
                    args[i] = Proxy.newProxyInstance(types[i].getClassLoader(), new Class<?>[]{types[i]}, (p, m, a) -> null);
                } else if (types[i].isPrimitive()) {
                    args[i] = types[i] == int.class ? (Object) 0 : (Object) 0f;
                }
            }
            method.invoke(null, args);
            // showDefaultBanner is expected to reach SdkApi as showBanner; every other method as a
            // call of its own name.
            expected.add(method.getName().equals("showDefaultBanner") ? "showBanner" : method.getName());
        }
        assertTrue(calls.containsAll(expected));

        final List<String> payResult = new ArrayList<>();
        // The listener adds unpaid whatever code it gets, so the check is that showPayDialog calls
        // it exactly once.
        SdkBridge.showPayDialog(activity, null, (PayListener) (code, msg) -> payResult.add("unpaid"));
        assertEquals(Arrays.asList("unpaid"), payResult);

        clear();
        SdkConfig config = new SdkConfig.Builder().setChannel("xiaomi").build();
        // After clear, initPayment and vibrateShort must produce exactly initPayment and then
        // setLogLevel, with 40 passed on.
        SdkBridge.initPayment(activity, config, null);
        activity.vibrateShort(40);
        assertEquals(Arrays.asList("initPayment", "setLogLevel"), calls);
        // callArgs runs parallel to calls, so index 0 holds initPayment's arguments, with the
        // config second.
        assertEquals("xiaomi", ((SdkConfig) callArgs.get(0)[1]).getChannel());
        assertEquals(40, callArgs.get(1)[0]);

        // The Context cast picks the overload that the loop skipped, which the shadow records as
        // onResume and onPause.
        SdkBridge.resumeAnalytics((Context) activity);
        SdkBridge.pauseAnalytics((Context) activity);
        assertEquals(Arrays.asList("onResume", "onPause"), umeng);
    }
}
