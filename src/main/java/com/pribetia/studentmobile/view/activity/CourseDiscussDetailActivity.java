/*
 * Loads a discussion post page using the shared WebViewInitUtils setup and sets the header title
 * from the extras. A JsInteraction bridge lets the page close the screen through goBack. onDestroy
 * tears down the web view before the activity itself is destroyed.
 */
package com.pribetia.studentmobile.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.pribetia.studentmobile.R;

/**
 * @Description: 讨论详情. Shows a lesson discussion post (course/bbsDetail.html) given in the
 * "url" extra, titled by the "title" extra.
 */
public class CourseDiscussDetailActivity extends BaseActivity {

    private WebView webView;
    private TextView tvTitle;
    private WebViewInitUtils mWebViewUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_discuss_detail);
        webView = (WebView) findViewById(R.id.wv_course_discuss);
        tvTitle = (TextView) findViewById(R.id.tv_course_discuss_title);
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rl_course_discuss_back);
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both the title and the full page address are read straight from the extras.
        tvTitle.setText(getIntent().getExtras().getString("title"));
        mWebViewUtil = new WebViewInitUtils(this);
        mWebViewUtil.initWebView(webView);
        mWebViewUtil.addJsMethodObject(new JsInteraction());
        webView.loadUrl(getIntent().getExtras().getString("url"));
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The web view stops loading, is removed from its parent and then destroyed. The field
            // is cleared afterwards, so the check skips the teardown if it is already null.
            webView.stopLoading();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    public class JsInteraction {

        /**
         * This Handler is created while onCreate runs on the main thread. goBack's posted finish
         * therefore runs there, not on the JavaScript bridge thread.
         */
        private Handler handler = new Handler();

        @JavascriptInterface
        public void goBack() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }
}
