/*
 * AdDelegate implementation that declares no members of its own.
 */
package com.dalnezo.ad;

public class DefaultAdDelegate implements AdDelegate {
}
