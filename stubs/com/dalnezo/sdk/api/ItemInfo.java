/*
 * Stand-in for the ad and payment SDK's item description (the SDK is not part of this project).
 */
package com.dalnezo.sdk.api;

public class ItemInfo {
}
