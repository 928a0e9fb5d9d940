/*
 * Stand-in for a listener of the ad and payment SDK's API (the SDK is not part of this project).
 */
package com.dalnezo.sdk.api.listener;

public interface FullScreenAdListener {
    void onAdShown();

    void onAdError(int code, String msg);

    void onAdClosed();

    void onAdDismissed();
}
