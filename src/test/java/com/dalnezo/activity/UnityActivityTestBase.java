/*
 * Shared Robolectric base. Before each test it wraps SdkBridge's private static sdk field in a
 * dynamic proxy that records each call's name and arguments and then forwards the call to target;
 * after the test it puts back the object it saved. The static lists calls, callArgs and umeng are
 * what the tests assert on, through count and unityMessages, alongside helpers that launch
 * UnityPlayerCall and reset state.
 */
package com.dalnezo.activity;

import android.app.Activity;
import android.content.Context;

import com.dalnezo.sdk.ad.AdConfig;
import com.dalnezo.sdk.api.SdkApi;
import com.dalnezo.sdk.api.SdkApiImpl;
import com.dalnezo.sdk.api.listener.BannerAdListener;
import com.dalnezo.sdk.api.listener.RewardVideoListener;
import com.dalnezo.sdk.api.listener.SplashAdListener;
import com.dalnezo.sdk.config.SdkBridge;
import com.dalnezo.unitybridge.UnityPlayerCall;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Launches UnityPlayerCall and records each call that SdkBridge makes on the SDK, passing it on to
 * the SDK stand-in or to a failing SDK of the test's own.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UnityActivityTestBase {
    // The SdkApi call that shows each kind of ad.
    static final String TEMPLATE_BANNER = "showSplashAd";
    static final String NATIVE_BANNER = "onDestroy";
    static final String TEMPLATE_INTERSTITIAL = "showRewardVideo";
    static final String NATIVE_INTERSTITIAL = "onNewIntent";
    static final String FULL_SCREEN_VIDEO = "showFloatAd";
    static final String REWARD_VIDEO = "showBannerAd";

    /**
     * Static, so both the proxy lambda and the Umeng shadow's static methods can add to them;
     * clear empties all of them.
     */
    static final List<String> calls = new ArrayList<>();
    static final List<Object[]> callArgs = new ArrayList<>();
    static final List<String> umeng = new ArrayList<>();
    /**
     * Static so failingSdk can swap it; recordSdk sets it back to the saved SDK for each test, so
     * a failing SDK lasts for one test only.
     */
    private static SdkApi target;
    /**
     * The sdk field's value before wrapping, kept so it can be put back.
     */
    private Object standIn;

    @Before
    public void recordSdk() throws Exception {
        standIn = sdkField().get(null);
        target = (SdkApi) standIn;
        sdkField().set(null, Proxy.newProxyInstance(SdkApi.class.getClassLoader(), new Class<?>[]{SdkApi.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    callArgs.add(args);
                    // target is read on every call, so swapping it after the proxy is in place
                    // still takes effect.
                    return method.invoke(target, args);
                }));
        // Drops whatever an earlier test left in the lists and the log.
        clear();
    }

    @After
    public void restoreSdk() throws Exception {
        // Without this, the next test would save this proxy in place of the SDK and forward its
        // calls into it.
        sdkField().set(null, standIn);
    }

    private static Field sdkField() throws NoSuchFieldException {
        // getDeclaredField finds the private field and setAccessible allows get and set on it;
        // null is the receiver because the field is static.
        Field field = SdkBridge.class.getDeclaredField("sdk");
        field.setAccessible(true);
        return field;
    }

    /** Sets the ad settings: key, value, key, value, ... */
    static void config(Object... keyValues) throws Exception {
        JSONObject json = new JSONObject();
        // Each value follows its key, so an odd number of arguments runs past the end of the
        // array.
        for (int i = 0; i < keyValues.length; i += 2) {
            json.put((String) keyValues[i], keyValues[i + 1]);
        }
        // update replaces the whole config, so each call starts from nothing rather than adding to
        // the last one.
        AdConfig.getInstance().update(json);
    }

    /** Makes every ad fail, twice over; must come before launch. */
    static void failingSdk() {
        target = new FailingSdk();
    }

    static UnityPlayerCall launch() {
        return Robolectric.buildActivity(UnityPlayerCall.class).setup().get();
    }

    /** Launches, then forgets what the launch called. */
    static UnityPlayerCall started() {
        UnityPlayerCall activity = launch();
        // Drops the calls made during start, so counts cover only what the test does next.
        clear();
        return activity;
    }

    static void clear() {
        calls.clear();
        callArgs.clear();
        umeng.clear();
        ShadowLog.clear();
    }

    static int count(String call) {
        return Collections.frequency(calls, call);
    }

    static List<String> unityMessages() {
        List<String> messages = new ArrayList<>();
        // Robolectric's ShadowLog captures android.util.Log, so entries under the Unity tag are
        // read back in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Makes each kind of ad fail: most report the failure twice, and showBannerAd once, so tests
     * can check that a second report starts no second fallback.
     */
    static class FailingSdk extends SdkApiImpl {
        @Override
        public void onDestroy(Activity activity) {
            // nativeBanner and nativeInterstitial are inherited from SdkApiImpl, since this class
            // declares neither.
            nativeBanner.onAdError(1, "no fill");
            nativeBanner.onAdError(1, "no fill");
        }

        @Override
        public void onNewIntent(Activity activity) {
            nativeInterstitial.onAdError(1, "no fill");
            nativeInterstitial.onAdError(1, "no fill");
        }

        @Override
        public void showSplashAd(Activity activity, SplashAdListener callback) {
            // Two different failure callbacks for a single show.
            callback.onAdError("no fill");
            callback.onAdLoadFailed("no fill");
        }

        @Override
        public void showRewardVideo(Activity activity, RewardVideoListener callback) {
            callback.onAdLoadFailed("no fill");
            callback.onAdLoadFailed("no fill");
        }

        @Override
        public void showBannerAd(Activity activity, BannerAdListener callback) {
            callback.onAdError("no fill");
        }
    }

    /** Records what reaches Umeng's analytics; tests that use it name it in their @Config. */
    @Implements(MobclickAgent.class)
    public static class ShadowMobclickAgent {
        @Implementation
        protected static void onResume(Context context) {
            umeng.add("onResume");
        }

        @Implementation
        protected static void onPause(Context context) {
            umeng.add("onPause");
        }

        @Implementation
        protected static void onEvent(Context context, String eventId, String eventValue) {
            // Each event is recorded as eventId=eventValue, for example level=3.
            umeng.add(eventId + "=" + eventValue);
        }
    }
}
