/*
 * Stand-in for the ad and payment SDK (an outside ad and billing service, not part of this
 * project). It reaches no network: every ad it is asked for "shows" at once, logs one line saying
 * which kind, and calls its listener back; no payment ever succeeds.
 */
package com.dalnezo.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.dalnezo.sdk.api.listener.BannerAdListener;
import com.dalnezo.sdk.api.listener.FloatAdListener;
import com.dalnezo.sdk.api.listener.FullScreenAdListener;
import com.dalnezo.sdk.api.listener.InterstitialAdListener;
import com.dalnezo.sdk.api.listener.NativeAdListener;
import com.dalnezo.sdk.api.listener.PayListener;
import com.dalnezo.sdk.api.listener.RewardVideoListener;
import com.dalnezo.sdk.api.listener.SplashAdListener;
import com.dalnezo.sdk.config.AdInitListener;
import com.dalnezo.sdk.config.AdLoadListener;
import com.dalnezo.sdk.config.AdParam;
import com.dalnezo.sdk.config.AdPlatform;
import com.dalnezo.sdk.config.PayInitListener;
import com.dalnezo.sdk.config.SdkConfig;
import com.umeng.analytics.MobclickAgent;

public class SdkApiImpl implements SdkApi {
    private static final String TAG = "SdkApiImpl";

    /** The pending native banner request, shown by onDestroy. */
    protected FullScreenAdListener nativeBanner;
    /** The pending native interstitial request, shown by onNewIntent. */
    protected InterstitialAdListener nativeInterstitial;

    @Override
    public void initAdSdk(Context context, AdParam adParam, AdInitListener adInitListener) {
        adInitListener.onSuccess();
    }

    @Override
    public void showSplashAd(Activity activity, SplashAdListener callback) {
        Log.i(TAG, "show template banner");
        callback.onAdShown();
    }

    @Override
    public void showRewardVideo(Activity activity, RewardVideoListener callback) {
        Log.i(TAG, "show template interstitial");
        callback.onAdShown();
        callback.onAdClosed();
    }

    @Override
    public void showFloatAd(Activity activity, FloatAdListener callback) {
        Log.i(TAG, "show full-screen video");
        callback.onAdLoaded();
        callback.onAdShown();
        callback.onAdCompleted();
        callback.onAdClosed();
    }

    @Override
    public void showBannerAd(Activity activity, BannerAdListener callback) {
        Log.i(TAG, "show reward video");
        callback.onAdLoaded();
        callback.onAdShown();
        callback.onAdCompleted();
        callback.onRewarded();
        callback.onAdClosed();
    }

    @Override
    public void showFullScreenAd(Activity activity, FullScreenAdListener callback) {
        nativeBanner = callback;
    }

    @Override
    public void showInterstitial(Activity activity, InterstitialAdListener callback) {
        nativeInterstitial = callback;
    }

    @Override
    public void onDestroy(Activity activity) {
        Log.i(TAG, "show native banner");
        nativeBanner.onAdShown();
    }

    @Override
    public void onNewIntent(Activity activity) {
        Log.i(TAG, "show native interstitial");
        nativeInterstitial.onAdShown();
        nativeInterstitial.onAdClosed();
    }

    @Override
    public void onSaveInstanceState(Activity activity) {
        activity.finish();
    }

    @Override
    public void showPayDialog(Activity activity, ItemInfo itemInfo, PayListener callback) {
        callback.onFailure(-1, "not paid");
    }

    @Override
    public void setLogLevel(int logLevel) {
    }

    @Override
    public void init(Activity activity) {
    }

    @Override
    public void pauseAnalytics(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onPause(Context context) {
    }

    @Override
    public void onResume(Context context) {
    }

    @Override
    public void showBanner(Activity activity, float height) {
    }

    @Override
    public void onBackPressed(Activity activity) {
    }

    @Override
    public void onWindowFocus(Activity activity) {
    }

    @Override
    public void onKeyDown(Activity activity) {
    }

    @Override
    public void loadAd(Activity activity, int adType, AdLoadListener callback) {
    }

    @Override
    public void showNativeAd(Activity activity, ViewGroup container, int adType, NativeAdListener callback) {
    }

    @Override
    public void onStopSdk(Context context) {
    }

    @Override
    public void onPauseSdk(Context context) {
    }

    @Override
    public void showInterstitialAd(Context context, AdPlatform adPlatform) {
    }

    @Override
    public void initPayment(Context context, SdkConfig config, PayInitListener payInitListener) {
    }
}
