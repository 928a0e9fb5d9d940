/*
 * Most calls here are forwarded unchanged to one shared SdkApi instance held in a static field, so
 * callers use static methods and never create or hold the SDK object themselves. The exceptions
 * are resumeAnalytics and the Context overload of pauseAnalytics, which call the Umeng
 * MobclickAgent directly. Lifecycle hooks, ad display, payment and initialization all pass the
 * same instance their Activity or Context and listener. No method here checks its arguments or any
 * state before forwarding, and results come back only through the listeners that are passed in.
 */
package com.dalnezo.sdk.config;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.umeng.analytics.MobclickAgent;
import com.dalnezo.sdk.api.ItemInfo;
import com.dalnezo.sdk.api.listener.BannerAdListener;
import com.dalnezo.sdk.api.listener.FloatAdListener;
import com.dalnezo.sdk.api.listener.FullScreenAdListener;
import com.dalnezo.sdk.api.listener.InterstitialAdListener;
import com.dalnezo.sdk.api.listener.NativeAdListener;
import com.dalnezo.sdk.api.listener.PayListener;
import com.dalnezo.sdk.api.listener.RewardVideoListener;
import com.dalnezo.sdk.api.listener.SplashAdListener;

/**
 *SDK 静态桥接类，将调用转发给 SDK 实现
 */
public final class SdkBridge {
    /**
     * Created once when the class is initialized and never replaced. Every forwarded call from any
     * Activity uses this one object, so any state it keeps is shared by the whole process.
     */
    private static com.dalnezo.sdk.api.SdkApi sdk = new com.dalnezo.sdk.api.SdkApiImpl();


    private static com.dalnezo.ad.AdDelegate adDelegate = new com.dalnezo.ad.DefaultAdDelegate();


    public static void setLogLevel(int logLevel){
        sdk.setLogLevel(logLevel);
    }

    public static void init(Activity activity) { sdk.init(activity);}

    /**
     * An Activity is also a Context, but Java chooses this more specific overload for any argument
     * whose static type is Activity. Only a caller holding a plain Context reaches the
     * MobclickAgent version further down.
     */
    public static void pauseAnalytics(Activity activity){sdk.pauseAnalytics(activity);}

    public static void onStart(Activity activity) {sdk.onStart(activity);}

    public static void onStop (Activity activity){sdk.onStop(activity);}


    public static void onDestroy(Activity activity){sdk.onDestroy(activity);}

    public static void onPause(Context context){sdk.onPause(context);}

    public static void onResume(Context context){sdk.onResume(context);}

    public static void onNewIntent(Activity activity){sdk.onNewIntent(activity);}

    /**
     * Uses a fixed height of 150.0f, in whatever unit showBanner expects, for callers that do not
     * choose one.
     */
    public static void showDefaultBanner(Activity activity){showBanner(activity, 150.0f);}

    public static void showBanner(Activity activity, float height){
        sdk.showBanner(activity, height);
    }

    public static void onBackPressed(Activity activity){
        sdk.onBackPressed(activity);
    }

    public static void onWindowFocus(Activity activity){
        sdk.onWindowFocus(activity);
    }

    public static void onKeyDown (Activity activity){
        sdk.onKeyDown(activity);
    }

    public static void onSaveInstanceState(Activity activity){
        sdk.onSaveInstanceState(activity);
    }


    /**
     * The listener is handed straight to the implementation, so the load outcome is reported only
     * through it and never by a return value.
     */
    public static void loadAd(Activity activity, int adType, AdLoadListener callback){
        sdk.loadAd(activity,adType,callback);
    }

    public static void showNativeAd(Activity activity, ViewGroup container, int adType, NativeAdListener callback){
        sdk.showNativeAd(activity,container,adType, callback);
    }

    public static void showSplashAd(Activity activity,SplashAdListener callback){
        sdk.showSplashAd(activity,callback);
    }

    public static void showRewardVideo(Activity activity, RewardVideoListener callback){
        sdk.showRewardVideo(activity,callback);
    }

    public static void showFullScreenAd(Activity activity, FullScreenAdListener callback){
        sdk.showFullScreenAd(activity,callback);
    }
    public static void showInterstitial(Activity activity, InterstitialAdListener callback){
        sdk.showInterstitial(activity,callback);
    }

    public static void showBannerAd(Activity activity, BannerAdListener callback){
        sdk.showBannerAd(activity, callback);
    }

    public static void showFloatAd(Activity activity, FloatAdListener callback){
        sdk.showFloatAd(activity, callback);
    }


    /**
     * Skips the SDK instance and tells Umeng analytics directly. It pairs with the Context
     * overload of pauseAnalytics below.
     */
    public static void resumeAnalytics(Context context){
        MobclickAgent.onResume(context);
    }

    /**
     * Reached only when the argument's static type is Context and not Activity. Otherwise the
     * Activity overload above, which goes through the SDK instance, is chosen.
     */
    public static void pauseAnalytics (Context context){
        MobclickAgent.onPause(context);
    }

    public static void onStopSdk(Context context){
        sdk.onStopSdk(context);
    }

    public static void onPauseSdk(Context context){
        sdk.onPauseSdk(context);
    }

    public static void showPayDialog (Activity activity, ItemInfo itemInfo, PayListener callback){
        sdk.showPayDialog(activity,itemInfo,callback);
    }


    public static void initAdSdk(Context context, AdParam adParam,AdInitListener adInitListener){
        sdk.initAdSdk(context,adParam,adInitListener);
    }


    /**
     * Unlike showInterstitial, this takes an ad platform and no listener, so the caller gets no
     * notice of the outcome.
     */
    public static void showInterstitialAd(Context context,AdPlatform adPlatform){
        sdk.showInterstitialAd(context,adPlatform);
    }

    public static void initPayment(Context context, SdkConfig config,PayInitListener payInitListener){
        sdk.initPayment(context,config,payInitListener);
    }


}
