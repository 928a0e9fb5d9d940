/*
 * Stand-in for a listener of the ad and payment SDK's API (the SDK is not part of this project).
 */
package com.dalnezo.sdk.api.listener;

public interface FloatAdListener {
    void onAdLoaded();

    void onAdShown();

    void onAdCompleted();

    void onAdClicked();

    void onAdClosed();

    void onAdLoadFailed(String errorMsg);

    void onAdError(String errorMsg);
}
