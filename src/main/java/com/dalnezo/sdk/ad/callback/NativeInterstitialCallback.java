/*
 * Interface that adds no methods to InterstitialAdListener, whose methods it inherits.
 */
package com.dalnezo.sdk.ad.callback;

import com.dalnezo.sdk.api.listener.InterstitialAdListener;

public interface NativeInterstitialCallback extends InterstitialAdListener {
}
