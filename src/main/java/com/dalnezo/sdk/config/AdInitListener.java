/*
 * Callback with a success path and a failure path that carries a code and a message.
 */
package com.dalnezo.sdk.config;

public interface AdInitListener {
    void onSuccess();

    void onFailure(int code, String msg);
}
