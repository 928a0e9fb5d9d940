/*
 * Empty interface with no methods, so implementing it needs nothing.
 */
package com.dalnezo.ad;

public interface AdDelegate {
}
