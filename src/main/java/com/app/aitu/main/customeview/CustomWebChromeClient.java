/*
 * Chrome client that ignores requests to show a custom view and leaves JavaScript alerts to the
 * default WebChromeClient handling; it keeps the web view that installed it.
 */
package com.app.aitu.main.customeview;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CustomWebChromeClient extends WebChromeClient{
    final CustomWebView webView;
    CustomWebChromeClient(CustomWebView webView){
        this.webView = webView;
    }

    /**
     * The callback is never invoked here, so a request to show a custom view is simply ignored.
     */
    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

}
