/*
 * Activity whose whole window is a new WebView, which loads the bundled privacy_policy.html asset
 * when the activity is created.
 */
package com.dalnezo.common.utils.protocol;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 隐私政策页面
 */
public class WebActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl("file:///android_asset/privacy_policy.html");
    }
}
