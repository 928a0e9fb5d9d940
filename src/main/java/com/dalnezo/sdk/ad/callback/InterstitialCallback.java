/*
 * Interface that adds no methods to RewardVideoListener, whose methods it inherits.
 */
package com.dalnezo.sdk.ad.callback;

import com.dalnezo.sdk.api.listener.RewardVideoListener;

public interface InterstitialCallback extends RewardVideoListener {
}
