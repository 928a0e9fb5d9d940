/*
 * Maps ad requests, given as string ids or integer codes, onto a few inherited UnityAdActivity
 * actions: showBannerAd, showInterstitialAd, showRewardVideoAd, closeBannerAd and quit. Several
 * entry points have empty bodies or return fixed values. Some pass their id through, while others
 * always use 1. Many request kinds share one action; for example, every native or full-video
 * request becomes an interstitial.
 */
package com.dalnezo.unitybridge;

import com.dalnezo.activity.UnityAdActivity;
import com.dalnezo.common.utils.Logger;
import com.dalnezo.sdk.ad.AdConfig;

public class UnityPlayerCall extends UnityAdActivity {
    public boolean isGather(){
        // Returns true only when the gather mode is exactly 1. Any other value, including 0, gives
        // false.
        return AdConfig.getInstance().getGatherMode() == 1;
    }

    public boolean isJz(){
        return false;
    }

    public void DestroyChannelAds(){}

    public String MediationAdapterClassName(){ return "";}

    /**
     * Mapping: "1" shows a bottom banner, "2" to "7", "12" and "14" show interstitial 1, and "8"
     * shows reward video 1. "13" and every other id do nothing. A null adid throws
     * NullPointerException at the first equals call.
     */
    public void ShowChannelAds(String adid) {
        // Sets the shared Logger flag on every call and never clears it, so logging stays on after
        // the first request.
        Logger.enabled = true;
        Logger.log("ShowChannelAds", adid);

        if (adid.equals("1")) {
            showBannerAd("Bottom");
        } else if (adid.equals("2") || adid.equals("3") || adid.equals("4") || adid.equals("5") || adid.equals("6")) {
            showInterstitialAd(1);
        } else if (adid.equals("8")) {
            showRewardVideoAd(1);
        } else if (adid.equals("7") || adid.equals("12") || adid.equals("14")) {
            showInterstitialAd(1);
        } else if (adid.equals("13")) {
        }
    }

    public void HideChannelAds(){}

    public void LoadChannelAds(){}

    public void OnExit(){
        quit();
    }

    /**
     * Only id "1" closes the banner, and any other id is ignored. The no-argument overload above
     * does nothing.
     */
    public void HideChannelAds(String id){
        if(id.equals("1")){
            closeBannerAd();
        }
    }

    public void InitStoreClient(){}

    public void ConstructProductInfo(String product_id, String product_name, String product_price, String product_desc){}

    public void checkPay(){}

    public void callBanner(int id) {
        showBannerAd("BOTTOM");
    }

    public void closeBanner(int id) {
        closeBannerAd();
    }

    public void showBanner(int id) {
        showBannerAd("BOTTOM");
    }

    public void showSplashAd(int id){}

    public void showRewardVideo(int id) {
        // Passes the caller's id through, whereas ShowChannelAds and showAd always request reward
        // video 1.
        showRewardVideoAd(id);
    }

    public void callInster(int id) {
        showInterstitialAd(id);
    }

    public void showFullVideo(int id) {
        showInterstitialAd(id);
    }

    public void showAd(int type, String adid) {
        // The adid argument is not used here. Type 0 shows a banner, 1 shows reward video 1, and 2
        // or 3 show interstitial 1. Any other type does nothing.
        switch (type) {
            case 0:
                //Banner
                showBannerAd("BOTTOM");
                break;
            case 1:
            {
                showRewardVideoAd(1);
            }
            break;
            // Has no break and falls through into case 3, so types 2 and 3 act the same way.
            case 2:
                //Interstitial
            case 3:
            {
                showInterstitialAd(1);
            }
            break;
        }
    }

    public void showNativeInterstitialAd(int id) {
        showInterstitialAd(id);
    }

    public void showMultipleNativeInterstitialAd(int id) {
        showInterstitialAd(id);
    }

    public void showNativeBanner(int id) {
        showBannerAd("BOTTOM");
    }

    public void closeNativeBanner(int id) {
        closeBannerAd();
    }

    public void onQuitGame() {
        quit();
    }
}
