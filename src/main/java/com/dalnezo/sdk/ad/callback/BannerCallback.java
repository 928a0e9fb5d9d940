/*
 * Interface that adds no methods to SplashAdListener, whose methods it inherits.
 */
package com.dalnezo.sdk.ad.callback;

import com.dalnezo.sdk.api.listener.SplashAdListener;

public interface BannerCallback extends SplashAdListener {
}
