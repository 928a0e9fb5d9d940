/*
 * Stand-in for the API of the ad and payment SDK (the SDK is not part of this project): the
 * methods that SdkBridge calls.
 */
package com.dalnezo.sdk.api;

import android.app.Activity;
import android.content.Context;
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

public interface SdkApi {
    void setLogLevel(int logLevel);

    void init(Activity activity);

    void pauseAnalytics(Activity activity);

    void onStart(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onPause(Context context);

    void onResume(Context context);

    void onNewIntent(Activity activity);

    void showBanner(Activity activity, float height);

    void onBackPressed(Activity activity);

    void onWindowFocus(Activity activity);

    void onKeyDown(Activity activity);

    void onSaveInstanceState(Activity activity);

    void loadAd(Activity activity, int adType, AdLoadListener callback);

    void showNativeAd(Activity activity, ViewGroup container, int adType, NativeAdListener callback);

    void showSplashAd(Activity activity, SplashAdListener callback);

    void showRewardVideo(Activity activity, RewardVideoListener callback);

    void showFullScreenAd(Activity activity, FullScreenAdListener callback);

    void showInterstitial(Activity activity, InterstitialAdListener callback);

    void showBannerAd(Activity activity, BannerAdListener callback);

    void showFloatAd(Activity activity, FloatAdListener callback);

    void onStopSdk(Context context);

    void onPauseSdk(Context context);

    void showPayDialog(Activity activity, ItemInfo itemInfo, PayListener callback);

    void initAdSdk(Context context, AdParam adParam, AdInitListener adInitListener);

    void showInterstitialAd(Context context, AdPlatform adPlatform);

    void initPayment(Context context, SdkConfig config, PayInitListener payInitListener);
}
