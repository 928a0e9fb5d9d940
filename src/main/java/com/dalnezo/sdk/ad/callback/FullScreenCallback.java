/*
 * Interface that adds no methods to FloatAdListener, whose methods it inherits.
 */
package com.dalnezo.sdk.ad.callback;

import com.dalnezo.sdk.api.listener.FloatAdListener;

public interface FullScreenCallback extends FloatAdListener {
}
