/*
 * Runs the game's host activity and decides which ad to show, and when, for each banner,
 * interstitial and reward-video request. onCreate sets the static mActivity and PrefsStore first,
 * then initAds builds the AdParam, starts SDK initialisation and schedules the repeating banner
 * and interstitial runnables that onDestroy removes. The public show methods branch on AdConfig
 * display modes, the AdSwitch flag and static counters that persist for the whole process. Close
 * times kept in PrefsStore enforce a minimum number of seconds between showings. Reward outcomes
 * go back to the game through UnityPlayer.UnitySendMessage as "1" or "2".
 */
package com.dalnezo.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;
import com.dalnezo.common.utils.AppUtils;
import com.dalnezo.common.utils.Logger;
import com.dalnezo.common.utils.PrefsStore;
import com.dalnezo.common.utils.ScreenUtils;
import com.dalnezo.common.utils.protocol.WebActivity;
import com.dalnezo.sdk.ad.AdConfig;
import com.dalnezo.sdk.ad.AdSwitch;
import com.dalnezo.sdk.ad.BannerDisplayMode;
import com.dalnezo.sdk.ad.InterstitialDisplayMode;
import com.dalnezo.sdk.ad.callback.BannerCallback;
import com.dalnezo.sdk.ad.callback.FullScreenCallback;
import com.dalnezo.sdk.ad.callback.InterstitialCallback;
import com.dalnezo.sdk.ad.callback.NativeBannerCallback;
import com.dalnezo.sdk.ad.callback.NativeInterstitialCallback;
import com.dalnezo.sdk.ad.callback.RewardVideoCallback;
import com.dalnezo.sdk.config.AdInitListener;
import com.dalnezo.sdk.config.AdParam;
import com.dalnezo.sdk.config.SdkBridge;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class UnityAdActivity extends Activity {

    /**
     * Log tag shared by every Logger call in the class.
     */
    private static final String TAG = "a";
    /**
     * Static handle set in onCreate and passed to every SdkBridge call and callback, so ad methods
     * invoked before onCreate would see null.
     */
    public static UnityAdActivity mActivity = null;

    /**
     * Both handlers are created with the thread that constructs the activity, so their posted
     * runnables run on that thread's looper; onDestroy clears both.
     */
    private Handler cronInterstitialHandler = new Handler();
    private Handler cronBannerAdHandler = new Handler();

    /**
     * Built once in initAds and passed to SdkBridge.initAdSdk.
     */
    private static AdParam adParam;//广告参数:横幅广告尺寸等

    /**
     * 奖励字符串
     */
    public static String rewardStr;

    /**
     * 是否已获得奖励
     */
    private static boolean isSendRewarded = false;

    /**
     * 激励视频的广告位
     */
    private static int rewardVideoAdShowIndex = 0;
    /**
     * 插屏视频频率
     */
    private static int insertVideoFrequency = 0;
    /**
     * 插屏中混入激励视频的间隔
     */
    private static int interstitialBlendRewardVideoDivide = 0;
    /**
     * 模板插屏展示计数
     */
    private static int interstitialDivideCount = 0;
    private static int fullScreenDivideCount = 1;
    /**
     * Starts at 1, so in banner round-robin mode the first pick is native (1 % 2 == 1) and the
     * next is the default banner.
     */
    private static int nativeBannerDivideCount = 1;
    /**
     * Starts at 1 for the same reason: interstitial round-robin shows native first, then default,
     * alternating.
     */
    private static int nativeInterstitialDivideCount = 1;
    /**
     * Banner重试次数计数
     */
    private static int bannerErrorRetryCount = 0;
    /**
     * 插屏重试次数计数
     */
    private static int interstitialErrorRetryCount = 0;
    //插屏展示次数统计
    private static int showInterstitialCount = 1;
    /**
     * 原生横幅广告位列表
     */
    private static List<String> nativeBannerAdPosIds;
    /**
     * 原生插屏广告位列表
     */
    private static List<String> nativeInterstitialAdPosIds;

    private void cronShowBannerAd() {
        Logger.debug(TAG, "cronShowBannerAd:1");
        // With the switch on but ads disabled, no repeating banner is scheduled at all.
        if (AdConfig.getInstance().isSwitchOn() && !AdSwitch.getInstance().isAdEnabled()) {
            return;
        }
        Logger.debug(TAG, "cronShowBannerAd:2");
        // Seconds from config become milliseconds, e.g. 45 gives 45000.
        final int intervalMillis = AdConfig.getInstance().getBannerIntervalSeconds() * 1000;
        // Scheduling happens only in NATIVE_TEMPLATE mode with an interval of at least 30 s; with
        // 20 s (20000 ms) nothing is posted.
        if (AdConfig.getInstance().getBannerMode() == BannerDisplayMode.NATIVE_TEMPLATE.getValue()
                && intervalMillis >= 30 * 1000) {
            cronBannerAdHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The runnable reposts itself only after showBannerAd returns normally; an
                    // exception is printed and the loop ends because the repost is skipped.
                    try {
                        showBannerAd();
                        cronBannerAdHandler.postDelayed(this, intervalMillis);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, intervalMillis);
        }
    }

    private void cronShowInterstitialAd() {
        if (AdConfig.getInstance().isSwitchOn() && !AdSwitch.getInstance().isAdEnabled()) {
            return;
        }
        final int intervalMillis = AdConfig.getInstance().getInterstitialRefreshSeconds() * 1000;
        // Same pattern as the banner loop, but the floor is 10 s and each tick goes through
        // showInterstitialAd(1), so its position-1 mode check still applies.
        if (AdConfig.getInstance().getInterstitialDisplayMode() == InterstitialDisplayMode.NATIVE_TEMPLATE.getValue()
                && intervalMillis >= 10 * 1000) {
            cronInterstitialHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        showInterstitialAd(1);
                        cronInterstitialHandler.postDelayed(this, intervalMillis);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, intervalMillis);
        }
    }

    private void initAds() {
        // 横幅宽度：屏幕宽度的一半
        int adWidth = ScreenUtils.getScreenWidth(mActivity) / 2;
        // 横幅高度：屏幕高度的八分之一
        int adHeight = Math.round(ScreenUtils.getScreenHeight(mActivity) / 8);
        // 原生横幅广告位列表
        nativeBannerAdPosIds = new ArrayList<>();
        // 原生插屏广告位列表
        nativeInterstitialAdPosIds = new ArrayList<>();
        // 设置原生横幅广告位
        nativeBannerAdPosIds.add("YOUR_NATIVE_BANNER_POS_ID");
        // 设置原生插屏广告位
        nativeInterstitialAdPosIds.add("YOUR_NATIVE_INTERSTITIAL_POS_ID_1");
        nativeInterstitialAdPosIds.add("YOUR_NATIVE_INTERSTITIAL_POS_ID_2");

        adParam = new AdParam.Builder()
                .setOrientation(0)//屏幕方向
                .setGravity(Gravity.BOTTOM)//广告位于屏幕的位置【BOTTOM, TOP】
                .setRefreshSeconds(30)//原生横幅广告位拉取间隔时间，单位（秒）
                .setWidth(adWidth)//横幅宽度，单位（像素）
                .setHeight(adHeight)//横幅高度，单位（像素）
                .setAppId("YOUR_APP_ID")
                .setBannerPosId("YOUR_BANNER_POS_ID")
                .setInterstitialPosId("YOUR_INTERSTITIAL_POS_ID")
                .setRewardPosId("YOUR_REWARD_POS_ID")
                .setNativeBannerPosIds(nativeBannerAdPosIds)
                .setNativeInterstitialPosIds(nativeInterstitialAdPosIds)
                .build();
        // Initialisation reports back through the listener; only onSuccess registers the native
        // banner and interstitial callbacks and runs the bridge lifecycle calls in this order.
        // onFailure does nothing, so those callbacks stay unregistered.
        SdkBridge.initAdSdk(mActivity, adParam, new AdInitListener() {
            @Override
            public void onSuccess() {
                initNativeBannerAd();
                initNativeInterstitialAd();
                SdkBridge.init(mActivity);
                SdkBridge.onPause(mActivity);
                SdkBridge.onStart(mActivity);
                SdkBridge.onStop(mActivity);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });

        // These three calls do not wait for onSuccess, so the first banner request and the
        // scheduled loops are started while initialisation may still be pending.
        cronShowInterstitialAd();
        cronShowBannerAd();
        showBannerAd();
    }

    //原生横幅广告
    private void initNativeBannerAd() {
        // Registers a NativeBannerCallback through SdkBridge.showFullScreenAd; after a close the
        // callback registers itself again, so one stays active.
        SdkBridge.showFullScreenAd(mActivity, new NativeBannerCallback() {
            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdError(int code, String msg) {
                // Falls back to the default banner only while bannerErrorRetryCount is 0 and the
                // mode is NATIVE_TEMPLATE. The first error falls back and sets the count to 1, and
                // later errors are ignored until showBannerAd resets it. The count is shared with
                // the default banner's errors, which keeps the two fallbacks from calling each
                // other in a loop.
                if (bannerErrorRetryCount < 1 && AdConfig.getInstance().getBannerMode() == BannerDisplayMode.NATIVE_TEMPLATE.getValue()) {
                    showDefaultBannerAd(false);
                }
                bannerErrorRetryCount++;
            }

            @Override
            public void onAdClosed() {
                // Re-registering on close keeps a callback in place for the next native banner.
                initNativeBannerAd();
            }

            @Override
            public void onAdDismissed() {
                PrefsStore.getInstance().putLong("splash_close_time_millis", System.currentTimeMillis());
            }
        });
    }

    //原生插屏广告
    private void initNativeInterstitialAd() {
        // Registers a NativeInterstitialCallback through SdkBridge.showInterstitial and
        // re-registers it after every close.
        SdkBridge.showInterstitial(mActivity, new NativeInterstitialCallback() {
            @Override
            public void onAdShown() {

            }
            @Override
            public void onAdError(int code, String msg) {
                // One fallback per request: the count is reset in showInterstitialAd(int, String)
                // and also raised by the default interstitial's load failures.
                if (interstitialErrorRetryCount < 1 && AdConfig.getInstance().getInterstitialDisplayMode() == InterstitialDisplayMode.NATIVE_TEMPLATE.getValue()) {
                    showDefaultInterstitialAd(false);
                }
                interstitialErrorRetryCount++;
            }

            @Override
            public void onAdClosed() {
                // The close time is written before re-registering, so the next interval checks in
                // showNativeInterstitialAd and showDefaultInterstitialAd measure from this close.
                PrefsStore.getInstance().putLong("interstitial_close_time_millis", System.currentTimeMillis());
                initNativeInterstitialAd();
            }

            @Override
            public void onAdDismissed() {
                PrefsStore.getInstance().putLong("splash_close_time_millis", System.currentTimeMillis());
            }

        });
    }

    private void onRefreshBanner() {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                showBannerAd();
                cancel();
            }
        }, 35000);
    }

    //发放奖励
    private static void onSendReward() {
        // isSendRewarded is reset at the start of each showRewardVideoAd and set only by
        // onRewarded, so the value sent reflects the current showing.
        Logger.debug(TAG, "执行RewardOnClickListener发放奖励");
        //1代表发放成功,2代表失败
        UnityPlayer.UnitySendMessage("Common.Waterfall.AdWaterfall", "RewardVideoAdResultCallByAndOrder", isSendRewarded ? "1" : "2");
    }

    private void showDefaultBannerAd(boolean isJudgeTime) {
        // A timed request returns early while fewer than getBannerIntervalSeconds seconds have
        // passed since the last banner close. For example, with an interval of 30 and a close 12 s
        // ago, 12 < 30 and nothing is shown.
        long bannerCloseTimeMillis = PrefsStore.getInstance().getLong("banner_close_time_millis");
        int bannerRefreshSeconds = AdConfig.getInstance().getBannerIntervalSeconds();
        if (isJudgeTime && ((System.currentTimeMillis() - bannerCloseTimeMillis) / 1000) < bannerRefreshSeconds) {
            return;
        }
        // Any current banner is closed before the new one is requested through
        // SdkBridge.showSplashAd.
        this.closeBannerAd();
        SdkBridge.showSplashAd(mActivity, new BannerCallback() {
            @Override
            public void onAdShown() {
                SdkBridge.onWindowFocus(mActivity);
            }

            @Override
            public void onAdClicked() {
                PrefsStore.getInstance().putLong("splash_close_time_millis", System.currentTimeMillis());
            }

            @Override
            public void onAdClosed() {
                // Storing the close time starts the wait that timed banner requests observe.
                PrefsStore.getInstance().putLong("banner_close_time_millis", System.currentTimeMillis());
                SdkBridge.init(mActivity);
            }

            @Override
            public void onAdError(String errorMsg) {
                // In TEMPLATE_NATIVE mode the first error in a request falls back to the native
                // banner, which has its own interval check; the shared counter blocks further
                // fallbacks.
                if (bannerErrorRetryCount < 1 && AdConfig.getInstance().getBannerMode() == BannerDisplayMode.TEMPLATE_NATIVE.getValue()) {
                    showNativeBannerAd();
                }
                bannerErrorRetryCount++;
                SdkBridge.init(mActivity);
            }

            @Override
            public void onAdLoadFailed(String errorMsg) {
                if (bannerErrorRetryCount < 1 && AdConfig.getInstance().getBannerMode() == BannerDisplayMode.TEMPLATE_NATIVE.getValue()) {
                    showNativeBannerAd();
                }
                bannerErrorRetryCount++;
                SdkBridge.init(mActivity);
            }
        });
    }

    private void showDefaultInterstitialAd(boolean isJudgeTime) {
        // The interval check depends on three flags. With the switch on, it is skipped only for an
        // untimed call while ads are enabled, and applied in every other case. With the switch
        // off, it applies only when isJudgeTime is true. So quit's untimed call still waits out
        // the interval when the switch is on and ads are disabled.
        Logger.info(TAG, "展示默认插屏");
        long interstitialCloseTimeMillis = PrefsStore.getInstance().getLong("interstitial_close_time_millis");
        int interstitialRefreshSeconds = AdConfig.getInstance().getInterstitialIntervalSeconds();
        if (AdConfig.getInstance().isSwitchOn()) {
            if (!isJudgeTime && AdSwitch.getInstance().isAdEnabled()) {
                // 不判断间隔时间
            } else {
                if (((System.currentTimeMillis() - interstitialCloseTimeMillis) / 1000) < interstitialRefreshSeconds) {
                    return;
                }
            }
        } else {
            if (isJudgeTime && ((System.currentTimeMillis() - interstitialCloseTimeMillis) / 1000) < interstitialRefreshSeconds) {
                return;
            }
        }
        // The default interstitial is requested through SdkBridge.showRewardVideo with an
        // InterstitialCallback.
        SdkBridge.showRewardVideo(mActivity, new InterstitialCallback() {
            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {
                // The close time recorded here gates later timed interstitial requests of both
                // kinds.
                PrefsStore.getInstance().putLong("interstitial_close_time_millis", System.currentTimeMillis());
                SdkBridge.onPause(mActivity);
            }

            @Override
            public void onAdError(String errorMsg) {

            }

            @Override
            public void onAdLoadFailed(String errorMsg) {
                // Only a load failure falls back to native, once per request and only in
                // TEMPLATE_NATIVE mode; onAdError does nothing.
                if (interstitialErrorRetryCount < 1 && AdConfig.getInstance().getInterstitialDisplayMode() == InterstitialDisplayMode.TEMPLATE_NATIVE.getValue()) {
                    showNativeInterstitialAd();
                }
                interstitialErrorRetryCount++;
                SdkBridge.onPause(mActivity);
            }
        });
    }

    /**
     * 展示插屏视频广告
     */
    private void showFullScreenInterstitialAd() {
        // Has no interval or mode check of its own; it is reached from the insert-video frequency
        // in showInterstitialAd(int, String) and from quit when the full-screen type is 3.
        Logger.info(TAG, "展示插屏视频");
        SdkBridge.showFloatAd(mActivity, new FullScreenCallback() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdCompleted() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdClosed() {
                // Both a close and a load failure call SdkBridge.onStart, while onAdError only
                // logs.
                SdkBridge.onStart(mActivity);
            }

            @Override
            public void onAdLoadFailed(String errorMsg) {
                SdkBridge.onStart(mActivity);
            }

            @Override
            public void onAdError(String errorMsg) {
                Logger.debug(TAG, "激励视频，errorMsg" + errorMsg);
            }
        });
    }

    /**
     * 按广告策略展示插屏广告
     */
    private void showInterstitialByInsertStrategy() {
        // Picks the interstitial kind from the display mode; a positive mode outside the three
        // known values shows nothing.
        Logger.info(TAG, "按广告策略展示插屏广告");
        if (AdConfig.getInstance().isSwitchOn() && !AdSwitch.getInstance().isAdEnabled()) {
            // When ads are switched off, only every fourth call shows a default interstitial. The
            // counter starts at 0 and rises after the check, so calls 0, 4, 8 and so on show,
            // while 1 to 3 are skipped.
            if (interstitialDivideCount % 4 == 0) {
                showDefaultInterstitialAd(true);
            }
            interstitialDivideCount++;
        } else {
            if (AdConfig.getInstance().getInterstitialDisplayMode() > 0) {
                if (AdConfig.getInstance().getInterstitialDisplayMode() == InterstitialDisplayMode.NATIVE_TEMPLATE.getValue()) {
                    Logger.info(TAG, "按广告策略展示插屏广告，原生为主，模板填充");
                    showNativeInterstitialAd();
                } else if (AdConfig.getInstance().getInterstitialDisplayMode() == InterstitialDisplayMode.TEMPLATE_NATIVE.getValue()) {
                    Logger.info(TAG, "按广告策略展示插屏广告，模板为主，原生填充");
                    showDefaultInterstitialAd(true);
                } else if (AdConfig.getInstance().getInterstitialDisplayMode() == InterstitialDisplayMode.ROUND_ROBIN.getValue()) {
                    Logger.info(TAG, "按广告策略展示插屏广告，轮循展示");
                    // The counter starts at 1, so the odd first call goes native and the even
                    // second call goes to the default interstitial.
                    if (nativeInterstitialDivideCount % 2 == 0) {
                        showDefaultInterstitialAd(true);
                    } else {
                        showNativeInterstitialAd();
                    }
                    nativeInterstitialDivideCount++;
                }
            } else {
                Logger.info(TAG, "按广告策略展示插屏广告，模板插屏(服务器异常、提测)");
                // A mode of 0 or less uses the same every-fourth-call rule as the switched-off
                // case and shares its counter.
                if (interstitialDivideCount % 4 == 0) {
                    showDefaultInterstitialAd(true);
                }
                interstitialDivideCount++;
            }
        }
    }

    private void showNativeBannerAd() {
        // Unlike showDefaultBannerAd, this always checks the banner interval and then closes the
        // current banner before calling SdkBridge.onDestroy.
        long bannerCloseTimeMillis = PrefsStore.getInstance().getLong("banner_close_time_millis");
        int bannerRefreshSeconds = AdConfig.getInstance().getBannerIntervalSeconds();
        if (((System.currentTimeMillis() - bannerCloseTimeMillis) / 1000) < bannerRefreshSeconds) {
            return;
        }
        this.closeBannerAd();
        SdkBridge.onDestroy(mActivity);
    }

    private void showNativeInterstitialAd() {
        // Always checks the interstitial interval against the stored close time before calling
        // SdkBridge.onNewIntent.
        long interstitialCloseTimeMillis = PrefsStore.getInstance().getLong("interstitial_close_time_millis");
        int interstitialRefreshSeconds = AdConfig.getInstance().getInterstitialIntervalSeconds();
        if (((System.currentTimeMillis() - interstitialCloseTimeMillis) / 1000) < interstitialRefreshSeconds) {
            return;
        }
        SdkBridge.onNewIntent(mActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 异形屏幕支持
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // mActivity and PrefsStore must be ready before initAds, because the ad methods and their
        // callbacks use both.
        mActivity = this;
        PrefsStore.init(this);
        SdkBridge.onPauseSdk(this);
        SdkBridge.showDefaultBanner(this);
        //初始化广告
        this.initAds();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        SdkBridge.pauseAnalytics(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SdkBridge.onStopSdk(mActivity);
        try {
            if (cronInterstitialHandler != null) {
                // Removing every pending runnable ends both repeating loops, so none run after
                // destruction.
                cronInterstitialHandler.removeCallbacksAndMessages(null);
            }
            if (cronBannerAdHandler != null) {
                cronBannerAdHandler.removeCallbacksAndMessages(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Logger.info(TAG, "onActivityResult onActivityResult=" + requestCode);
    }

    // 返回键操作
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first ACTION_DOWN of a back press calls quit; holding the key (repeat count
        // above 0) or releasing it does not. The event still goes to super afterwards.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN
                && event.getRepeatCount() == 0) {
            quit();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SdkBridge.resumeAnalytics(this);
    }

    /**
     * 退出游戏
     */
    public void exitGame() {
        quit();
    }

    public void initCollection(int collectionId) {
        Logger.info(TAG, "合集collectionId=" + collectionId);
    }

    public void onRenderMain() {

    }

    public void onExit() {
        quit();
    }

    public void onEventAnalytics(String eventId, String eventValue) {
        AppUtils.reportEvent(this, eventId, eventValue);
    }

    /**
     * 屏幕震动
     */
    public void vibrateShort(int vibrationTime) {
        // The value is passed unchanged to SdkBridge.setLogLevel.
        SdkBridge.setLogLevel(vibrationTime);
    }

    public boolean buydnuGlobalData() {
        return false;
    }

    /**
     * 真正退出
     */
    public void quit() {
        // The close time is written first, and SdkBridge.onSaveInstanceState runs at the end
        // whether or not an ad was chosen.
        PrefsStore.getInstance().putLong("splash_close_time_millis", System.currentTimeMillis());
        // A full-screen count of 0 or less skips the ad. Type 1 is interval-gated native, type 2
        // is the default interstitial called untimed, type 3 is the ungated full-screen video, and
        // any other type shows nothing.
        if (AdConfig.getInstance().getFullScreenCount() > 0) {
            switch (AdConfig.getInstance().getFullScreenType()) {
                case 1:
                    showNativeInterstitialAd();
                    break;
                case 2:
                    showDefaultInterstitialAd(false);
                    break;
                case 3:
                    showFullScreenInterstitialAd();
                    break;
                default:
                    break;
            }
        }
        SdkBridge.onSaveInstanceState(this);
    }

    public void showFeedback() {
    }

    public String isChangeSplashLogo() {
        return "default";
    }

    public String isChangeSplashTexture() {
        return "default";
    }

    /**
     * 补单进行中
     */
    public void payOrderAttachStart() {
        Logger.info(TAG, "开始补单");
    }

    /**
     * 显示悬浮ICON
     */
    public void showFloatIconAd() {
    }

    /**
     * 关闭悬浮ICON
     */
    public void closeFloatIconAd() {
    }

    /**
     * 兑换码校验成功
     */
    protected void onCheckGiftCodeSuccess() {
        AppUtils.showToast(this, "兑换成功");
    }

    /**
     * 兑换码校验失败
     */
    protected void onCheckGiftCodeFailed() {
        AppUtils.showToast(this, "兑换码无效");
    }

    public int getRewardType() {
        return 0;
    }

    /**
     * 展示更多游戏
     */
    public void showMoreGame() {
    }

    /**
     * 判断是否开启游戏盒
     */
    public boolean isOpenGameBox() {
        // True only when the configured game box type is exactly 1.
        return AdConfig.getInstance().getGameBoxType() == 1;
    }

    public boolean isOpenShare() {
        return false;
    }

    public boolean isOpenAdCheckbox() {
        return false;
    }

    public boolean isOpenGiftCode() {
        return false;
    }

    public boolean isShowMoreGame() {
        return false;
    }

    public boolean isShowAdButton() {
        return true;
    }

    public boolean isShowDeathFx() {
        return true;
    }

    public boolean isOppoBool() {
        return false;
    }

    public boolean isTytBool() {
        return true;
    }

    public boolean isShowISBN() {
        return false;
    }

    public boolean isShowPrivacyPolicy() {
        return false;
    }

    public boolean isShowFeedback() {
        return false;
    }

    public boolean isShowShopButton() {
        return false;
    }

    /**
     * 关闭Banner
     */
    public void closeBannerAd() {
        // Called before every default and native banner request, so a new banner never stacks on
        // an old one.
        Logger.info(TAG, "关闭Banner");
        SdkBridge.onKeyDown(mActivity);
        SdkBridge.onWindowFocus(mActivity);
    }

    /**
     * 展示Banner广告
     */
    public void showBannerAd() {
        this.showBannerAd("BOTTOM");
    }

    /**
     * 展示Banner广告
     *
     * @param gravity 屏幕位置
     */
    public void showBannerAd(String gravity) {
        // With the switch on and ads disabled, this goes straight to a timed default banner and
        // leaves the retry count unchanged. Otherwise the count is reset so each request may fall
        // back once. A mode of 0 or less also uses the timed default banner.
        Logger.info(TAG, "按广告策略展示Banner广告");
        if (AdConfig.getInstance().isSwitchOn() && !AdSwitch.getInstance().isAdEnabled()) {
            showDefaultBannerAd(true);
        } else {
            bannerErrorRetryCount = 0;
            if (AdConfig.getInstance().getBannerMode() > 0) {
                if (AdConfig.getInstance().getBannerMode() == BannerDisplayMode.NATIVE_TEMPLATE.getValue()) {
                    Logger.info(TAG, "展示Banner广告, 原生为主，模板填充");
                    showNativeBannerAd();
                } else if (AdConfig.getInstance().getBannerMode() == BannerDisplayMode.TEMPLATE_NATIVE.getValue()) {
                    Logger.info(TAG, "展示Banner广告, 模板为主，原生填充");
                    showDefaultBannerAd(true);
                } else if (AdConfig.getInstance().getBannerMode() == BannerDisplayMode.ROUND_ROBIN.getValue()) {
                    Logger.info(TAG, "展示Banner广告, 轮循展示");
                    // Example: the counter is 1 on the first call, so native is chosen; on the
                    // second call it is 2, so the default banner is chosen.
                    if (nativeBannerDivideCount % 2 == 0) {
                        showDefaultBannerAd(true);
                    } else {
                        showNativeBannerAd();
                    }
                    nativeBannerDivideCount++;
                }
            } else {
                showDefaultBannerAd(true);
            }
        }
    }

    /**
     * 展示适龄提示
     */
    public void showRightAgeWarn() {
    	// The dialog is built and shown on the UI thread, so this method may be called from any
    	// thread once mActivity is set.
    	mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(mActivity).setTitle("适龄提示说明")
                        .setMessage("1.本游戏适用于年满12周岁及以上的用户，建议未成年人在家长监护下使用本游戏产品。\n" +
                                "2.本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理:未成年人仅可在周五、周六、周日和法定节假日每日20时至21时使用，其他时间不以任何形式向未成年人提供游戏服务。\n" +
                                "3.本游戏无复杂的故事背景和人物关系，游戏玩法以益智休闲为主题，通过游戏，玩家可以学到一些生活常识，有助于培养玩家观察力、想象力、专注力等。")
                        .setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
        });
    }

    /**
     * 获取包名
     */
    public String getApkPackageName() {
        Logger.debug(TAG, "包名");
        return AppUtils.getPackageName(this);
    }

    /**
     * 获取渠道号
     */
    public String getApkChannel() {
        Logger.info(TAG, "平台号");
        return "xiaomi";
    }

    /**
     * 版本号
     */
    public String getApkVersion() {
        return "v1.0.0";
    }

    public String getVersionName() {
        return "";
    }

    public String getSDKConf() {
        // Returns a JSON string of fixed scene settings. If a put throws, the message is logged
        // and the keys added so far are still returned.
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("scene_interstitial_show", false);
            jsonObject.put("scene_interstitial_stay_time", 180);
            jsonObject.put("scene_interstitial_task_show_time", 30);
            jsonObject.put("scene_interstitial_delay_show_time", 500);
            jsonObject.put("scene_banner_refresh_interval_time", 0);

            jsonObject.put("scene_float_icon_delay_show_time", 0);
            jsonObject.put("scene_float_icon_refresh_interval_time", 0);

        } catch (JSONException e) {
            Logger.info(TAG, e.getMessage());
        }
        return jsonObject.toString();
    }

    /**
     * 显示激励视频广告
     */
    public void showRewardVideoAd() {
        // The no-argument form uses position 1, which reports its result to the game.
        this.showRewardVideoAd(1);
    }

    /**
     * 显示激励视频广告
     */
    public void showRewardVideoAd(int adPosId) {
        this.showRewardVideoAd(adPosId, "");
    }

    /**
     * 显示激励视频广告
     */
    public void showRewardVideoAd(int adPosId, String orderId) {
        // Position 0 is the interstitial blend's video. Any other position reports a result when
        // the video closes or fails.
        rewardVideoAdShowIndex = adPosId;
        // Resetting the flag keeps an earlier showing's reward from counting for this one.
        isSendRewarded = false;
        SdkBridge.showBannerAd(mActivity, new RewardVideoCallback() {
            @Override
            public void onAdShown() {
            }

            @Override
            public void onRewarded() {
                // The flag only needs to be set before the close callback, which reads it through
                // onSendReward.
                isSendRewarded = true;
            }

            @Override
            public void onAdCompleted() {
            }

            @Override
            public void onAdClosed() {
                // For example, a video watched until onRewarded and then closed sends "1"; a video
                // closed before the reward sends "2".
                if (adPosId != 0) {
                    onSendReward();
                }
                SdkBridge.onStop(mActivity);
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdError(String errorMsg) {
                // An error still reports to Unity, with "2" unless onRewarded already fired during
                // this showing. Position 0, the blend's unrequested video, reports nothing.
                if (adPosId != 0) {
                    onSendReward();
                    AppUtils.showToast(mActivity, "视频获取失败，请稍后重试");
                }
                SdkBridge.onStop(mActivity);
            }
        });
    }

    /**
     * 显示激励视频广告
     */
    public void showRewardVideoAd(String hideSkipTime) {
        // Stores the argument in the static rewardStr and then shows a position-1 video.
        rewardStr = hideSkipTime;
        this.showRewardVideoAd(1, "");
    }

    /**
     * 展示应用内隐私政策
     */
    public void showPrivacyPolicy() {
        // The close time is recorded before WebActivity is started.
        PrefsStore.getInstance().putLong("splash_close_time_millis", System.currentTimeMillis());
        Intent intent = new Intent();
        intent.setClass(mActivity, WebActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * 展示插屏广告
     */
    public void showInterstitialAd(int adPosId) {
        // Position 1 shows only when interstitial mode is 1 or 2. Positions 2 and 3 show only in
        // mode 2. Any other position, such as 0 or 4, always goes on. For example, mode 1 with
        // position 2 shows nothing.
        Logger.debug(TAG, "adPosId:" + adPosId);
        if (adPosId == 1) {
            if(AdConfig.getInstance().getInterstitialMode()== 1 || AdConfig.getInstance().getInterstitialMode() == 2){
                this.showInterstitialAd(adPosId, "");
            }

        } else if (adPosId == 2 || adPosId == 3) {
            if (AdConfig.getInstance().getInterstitialMode() == 2) {
                this.showInterstitialAd(adPosId, "");
            }
        } else {
            this.showInterstitialAd(adPosId, "");
        }
    }

    /**
     * 展示插屏广告
     */
    public void showInterstitialAd(int adPosId, String prefix) {
        // Config values overwrite the static frequency and blend divide only when positive, so the
        // last positive value stays in effect after the config drops to 0.
        interstitialErrorRetryCount = 0;
        if (AdConfig.getInstance().getInsertVideoFrequency() > 0) {
            insertVideoFrequency = AdConfig.getInstance().getInsertVideoFrequency();
        }
        if (AdConfig.getInstance().getBlendRewardVideoDivide() > 0) {
            interstitialBlendRewardVideoDivide = AdConfig.getInstance().getBlendRewardVideoDivide();
        }
        // The blend check wins over the frequency check. With divide 3 and frequency 2, counts 1
        // to 6 give strategy, full-screen, reward video, full-screen, strategy, reward video.
        // Count 6 matches both, and the reward video wins.
        if (interstitialBlendRewardVideoDivide > 0 && (showInterstitialCount % interstitialBlendRewardVideoDivide) == 0) {
            // Position 0 marks the video as unrequested, so Unity gets no reward result for it and
            // a failure shows no retry toast.
            showRewardVideoAd(0, "");
        } else if (insertVideoFrequency > 0 && (showInterstitialCount % insertVideoFrequency) == 0) {
            showFullScreenInterstitialAd();
        } else {
            showInterstitialByInsertStrategy();
        }
        // The count rises after every call whichever branch ran, so the two cycles stay aligned
        // with the total number of requests.
        showInterstitialCount++;
    }

    /**
     * 展示插屏广告
     */
    public void showInterstitialAd(String adPosId) {
        // Maps "1" to 1 and "2" or "3" to 2; any other text, including "", is treated as 1. A null
        // argument throws NullPointerException from equals. This overload calls
        // showInterstitialAd(int, String) directly, so it skips the position and mode check of
        // showInterstitialAd(int).
        Logger.debug(TAG, "adPosId:" + adPosId);
        if (adPosId.equals("1")) {
            this.showInterstitialAd(1, "");
        } else if (adPosId.equals("2") || adPosId.equals("3")) {
            this.showInterstitialAd(2, "");
        } else {
            this.showInterstitialAd(1, "");
        }
    }
}
