package com.baizhitong.nshelper.webview;

import android.content.Context;

import com.pribetia.widgets.commonWebView.WebViewUtils;

/**
 * WebView 初始化，与 {@link WebViewUtils} 相同：开启 JS 和本地页面访问，并把带 @JavascriptInterface 方法的对象注册给页面
 */
public class WebViewInitUtils extends WebViewUtils {

    public WebViewInitUtils(Context context) {
        super(context);
    }
}
