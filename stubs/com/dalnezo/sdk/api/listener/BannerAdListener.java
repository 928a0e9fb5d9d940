/*
 * Stand-in for a listener of the ad and payment SDK's API (the SDK is not part of this project).
 */
package com.dalnezo.sdk.api.listener;

public interface BannerAdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdCompleted();

    void onRewarded();

    void onAdClicked();

    void onAdClosed();

    void onAdError(String errorMsg);
}
