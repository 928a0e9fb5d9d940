/*
 * Empty interface with no methods, so implementing it needs nothing.
 */
package com.dalnezo.sdk.config;

public interface AdLoadListener {
}
