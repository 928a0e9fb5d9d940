/*
 * Holds SDK settings that are built once through the nested Builder and then read through getters.
 * The config has no setters, so its values are fixed after build except for the extras map, which
 * is shared by reference. The Builder sets only channel, appId, appKey, enabled and testMode. A
 * config built through it therefore always has logEnabled false, cacheEnabled false, timeout 0 and
 * a null extras map.
 */
package com.dalnezo.sdk.config;

import java.util.Map;

/**
 *SDK 配置类
 */
public class SdkConfig {
    private String channel;
    private String appId;
    private String appKey;
    private boolean enabled;
    private boolean logEnabled;
    private boolean testMode;
    private boolean cacheEnabled;
    private int timeout;
    private Map<String, Object> extras;

    /**
     * Copies each Builder field one by one. Changing the Builder afterwards does not affect this
     * config, except through the shared extras reference.
     */
    public SdkConfig(Builder builder) {
        this.channel = builder.channel;
        this.appId = builder.appId;
        this.appKey = builder.appKey;
        this.enabled = builder.enabled;
        this.logEnabled = builder.logEnabled;
        this.testMode = builder.testMode;
        this.cacheEnabled = builder.cacheEnabled;
        this.timeout = builder.timeout;
        this.extras = builder.extras;
    }

    /**
     * Each setter returns the same Builder so calls can be chained, and any field left unset keeps
     * the Java default (null, false or 0). build can be called more than once, and each call gives
     * a separate config from the values current at that moment.
     */
    public static class Builder {
        private String channel;
        private String appId;
        private String appKey;
        private boolean enabled;
        private boolean logEnabled;
        private boolean testMode;
        private boolean cacheEnabled;
        private int timeout;
        private Map<String, Object> extras;
        
        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }
        
        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }
        
        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }
        
        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
        
        public Builder setTestMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }
        
        public SdkConfig build() {
            return new SdkConfig(this);
        }
    }

    public String getChannel() { return channel; }
    
    /**
     * Always 0 for a config made through the Builder, because nothing sets the builder's timeout.
     */
    public int getTimeout() {
        return timeout;
    }
    
    /**
     * Returns the stored reference without copying it. For a Builder-made config it is always
     * null, so callers must check for null before reading it.
     */
    public Map<String, Object> getExtras() {
        return extras;
    }
    
    public boolean isLogEnabled() { return logEnabled; }

}
