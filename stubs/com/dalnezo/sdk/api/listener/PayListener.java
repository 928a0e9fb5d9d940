/*
 * Stand-in for a listener of the ad and payment SDK's API (the SDK is not part of this project).
 */
package com.dalnezo.sdk.api.listener;

public interface PayListener {
    void onFailure(int code, String msg);
}
