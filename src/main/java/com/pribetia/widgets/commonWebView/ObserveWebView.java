/*
 * A WebView that keeps one SonicSession per page opened through fasetOpen. BZTWebViewClient
 * decides which URLs this view loads itself. When it is this view's client, it also tells the
 * session when its page finishes. The session uses that flag in destroy to decide whether a load
 * still needs stopping. Opening a new page always destroys the previous session first.
 */
package com.pribetia.widgets.commonWebView;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 通用 WebView：fasetOpen() 以一个快速打开会话加载页面，BZTWebViewClient 让 http/https/file 页面留在本 WebView 中，
 * 其他协议（tel:、mailto: 等）交给系统处理。
 */
public class ObserveWebView extends WebView {

    /**
     * Session for the page most recently opened with fasetOpen; null until then.
     */
    private SonicSession sonicSession;

    public ObserveWebView(Context context) {
        super(context);
    }

    public ObserveWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObserveWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 快速打开页面：先结束上一个会话，再为该地址建立会话并加载
     */
    public void fasetOpen(String url) {
        // The old session is destroyed before loadUrl. Its stopLoading would otherwise cancel the
        // new page instead of the old one.
        if (sonicSession != null) {
            sonicSession.destroy();
        }
        sonicSession = new SonicSession(this, url);
        loadUrl(url);
    }

    public SonicSession getSonicSession() {
        return sonicSession;
    }

    /**
     * Replaces the session without destroying the previous one.
     */
    public void setSonicSession(SonicSession sonicSession) {
        this.sonicSession = sonicSession;
    }

    /**
     * 一次快速打开的会话：记录地址和页面是否加载完成；destroy() 停止仍在进行的加载
     */
    public static class SonicSession {
        private WebView webView;
        private final String url;
        private boolean finished;

        SonicSession(WebView webView, String url) {
            this.webView = webView;
            this.url = url;
        }

        /**
         * Only an exact match with the session URL marks it finished; a redirect to another URL
         * leaves it unfinished.
         */
        void onPageFinished(String finishedUrl) {
            if (url.equals(finishedUrl)) {
                finished = true;
            }
        }

        public void destroy() {
            // A load is stopped only while the page is unfinished, so destroying after a finished
            // load leaves the WebView alone.
            if (webView != null && !finished) {
                webView.stopLoading();
            }
            // Dropping the view makes a second destroy a no-op.
            webView = null;
        }
    }

    /**
     * WebViewClient that keeps web and file URLs inside the WebView and sends every other scheme
     * to the system.
     */
    public static class BZTWebViewClient extends WebViewClient {

        protected WebView webView;
        protected Context context;

        public BZTWebViewClient(WebView webView, Context context) {
            this.webView = webView;
            this.context = context;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The prefix check is case-sensitive; returning false lets the WebView load the URL
            // itself.
            if (url.startsWith("http:") || url.startsWith("https:") || url.startsWith("file:")) {
                return false;
            }
            try {
                // Other schemes such as tel: or mailto: open whatever app handles ACTION_VIEW for
                // them; if none exists, the error is only printed.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            // True even when no app was found, so the WebView never tries to load a non-web URL
            // itself.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Forwards the finished URL only when the view is an ObserveWebView with a session,
            // letting destroy skip stopLoading for that page.
            if (view instanceof ObserveWebView && ((ObserveWebView) view).getSonicSession() != null) {
                ((ObserveWebView) view).getSonicSession().onPageFinished(url);
            }
        }
    }
}
