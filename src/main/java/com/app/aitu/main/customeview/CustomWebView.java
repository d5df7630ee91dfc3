/*
 * WebView whose two constructors apply the same settings. They enable JavaScript, window.open,
 * file access, DOM storage, the app cache, saved form data and geolocation, use a single-column
 * layout with a wide viewport and overview mode, and install the custom chrome client.
 */
package com.app.aitu.main.customeview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 类说明：自定义的webview，
 *
 */
public class CustomWebView extends WebView {
    public final static String TAG = "CustomWebView";

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    public CustomWebView(Context context) {
        super(context);
        initSettings();
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
    }

    @SuppressWarnings("deprecation")
    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);// 启用JS
        settings.setJavaScriptCanOpenWindowsAutomatically(true);// js中的window.open可以打开一个窗口
        settings.setAllowFileAccess(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // The initial scale is a percentage, so 300 opens pages at three times their size.
        setInitialScale(300);// 设置WebPage的初始缩放比例
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);

        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setBuiltInZoomControls(false);
        // A wide viewport together with overview mode zooms the page out to fit the screen width,
        // and the built-in zoom controls are turned off.
        settings.setUseWideViewPort(true);

        settings.setSaveFormData(true);
        settings.setGeolocationEnabled(true);
        // Setting the chrome client here means every instance gets it, whichever constructor is
        // used.
        setWebChromeClient(new CustomWebChromeClient(this));
    }
}
