/*
 * Holds ad layout values and position IDs. They are set on the nested Builder, whose setters each
 * return the builder so calls can chain, and build hands the builder to the constructor, which
 * copies every field one by one. The class declares no getters, so the copied values stay private
 * to it.
 */
package com.dalnezo.sdk.config;

import java.util.List;

/**
 *广告参数类
 */
public class AdParam {
    private int orientation;
    private int gravity;
    private int refreshSeconds;
    private int width;
    private int height;
    private String appId;
    private String bannerPosId;
    private String interstitialPosId;
    private String rewardPosId;
    /**
     * The two lists are stored by reference, so a list changed after it is passed to the builder
     * is changed here too.
     */
    private List<String> nativeBannerPosIds;
    private List<String> nativeInterstitialPosIds;

    /**
     * Public, so code can also call it with a builder directly; a builder field never set arrives
     * as 0 or null.
     */
    public AdParam(Builder builder) {
        this.orientation = builder.orientation;
        this.gravity = builder.gravity;
        this.refreshSeconds = builder.refreshSeconds;
        this.width = builder.width;
        this.height = builder.height;
        this.appId = builder.appId;
        this.bannerPosId = builder.bannerPosId;
        this.interstitialPosId = builder.interstitialPosId;
        this.rewardPosId = builder.rewardPosId;
        this.nativeBannerPosIds = builder.nativeBannerPosIds;
        this.nativeInterstitialPosIds = builder.nativeInterstitialPosIds;
    }

    /**
     * Each field starts at Java's default of 0 or null until its setter runs, and a setter called
     * twice keeps only the last value.
     */
    public static class Builder {
        private int orientation;
        private int gravity;
        private int refreshSeconds;
        private int width;
        private int height;
        private String appId;
        private String bannerPosId;
        private String interstitialPosId;
        private String rewardPosId;
        private List<String> nativeBannerPosIds;
        private List<String> nativeInterstitialPosIds;

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setRefreshSeconds(int refreshSeconds) {
            this.refreshSeconds = refreshSeconds;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setBannerPosId(String bannerPosId) {
            this.bannerPosId = bannerPosId;
            return this;
        }

        public Builder setInterstitialPosId(String interstitialPosId) {
            this.interstitialPosId = interstitialPosId;
            return this;
        }

        public Builder setRewardPosId(String rewardPosId) {
            this.rewardPosId = rewardPosId;
            return this;
        }

        public Builder setNativeBannerPosIds(List<String> nativeBannerPosIds) {
            this.nativeBannerPosIds = nativeBannerPosIds;
            return this;
        }

        public Builder setNativeInterstitialPosIds(List<String> nativeInterstitialPosIds) {
            this.nativeInterstitialPosIds = nativeInterstitialPosIds;
            return this;
        }

        /**
         * Each call makes a new AdParam from the builder's current values, so one builder can make
         * several, each differing only in what was set between calls.
         */
        public AdParam build() {
            return new AdParam(this);
        }
    }
}
