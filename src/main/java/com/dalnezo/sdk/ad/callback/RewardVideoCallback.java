/*
 * Interface that adds no methods to BannerAdListener, whose methods it inherits.
 */
package com.dalnezo.sdk.ad.callback;

import com.dalnezo.sdk.api.listener.BannerAdListener;

public interface RewardVideoCallback extends BannerAdListener {
}
