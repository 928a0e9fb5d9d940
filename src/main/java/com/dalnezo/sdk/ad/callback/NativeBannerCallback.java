/*
 * Interface that adds no methods to FullScreenAdListener, whose methods it inherits.
 */
package com.dalnezo.sdk.ad.callback;

import com.dalnezo.sdk.api.listener.FullScreenAdListener;

public interface NativeBannerCallback extends FullScreenAdListener {
}
