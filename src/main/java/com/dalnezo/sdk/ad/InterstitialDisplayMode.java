/*
 * Interstitial display modes, each with a fixed integer code from 1 to 3.
 */
package com.dalnezo.sdk.ad;

public enum InterstitialDisplayMode {
    NATIVE_TEMPLATE(1),
    TEMPLATE_NATIVE(2),
    ROUND_ROBIN(3);

    private final int value;

    InterstitialDisplayMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
