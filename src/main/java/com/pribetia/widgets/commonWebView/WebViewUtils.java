/*
 * Prepares a WebView for local pages and exposes one native object to its scripts under the name
 * android. initWebView turns on JavaScript, DOM storage, database and file access and fixes the
 * layout, encoding and cache settings. The two setup calls may come in either order:
 * addJsMethodObject keeps the object in mJsObject and registers it at once if a WebView is already
 * held, and otherwise initWebView registers it when it runs.
 */
package com.pribetia.widgets.commonWebView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * WebView 初始化：开启 JS、DOM 存储和本地页面访问，并把带 @JavascriptInterface 方法的对象以 "android" 注册给页面
 */
public class WebViewUtils {

    /**
     * 页面中调用本地方法的对象名，如 window.android.goBack()
     */
    private static final String JS_OBJECT_NAME = "android";

    private Context mContext;

    private WebView mWebView;

    private Object mJsObject;

    public WebViewUtils(Context context) {
        this.mContext = context;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(WebView webView) {
        this.mWebView = webView;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // setMixedContentMode exists only from API 21, so older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        if (mJsObject != null) {
            webView.addJavascriptInterface(mJsObject, JS_OBJECT_NAME);
        }
    }

    /**
     * 注册页面可调用的本地方法对象；在 initWebView 之前调用时，由 initWebView 注册
     */
    @SuppressLint("JavascriptInterface")
    public void addJsMethodObject(Object jsObject) {
        mJsObject = jsObject;
        // Only when initWebView has already run; before that, mJsObject alone carries the object
        // until initWebView registers it.
        if (mWebView != null) {
            mWebView.addJavascriptInterface(jsObject, JS_OBJECT_NAME);
        }
    }
}
