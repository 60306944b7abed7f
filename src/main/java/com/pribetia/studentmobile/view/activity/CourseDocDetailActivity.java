/*
 * Shows a document study page in an ObserveWebView, taking the page address and an optional title
 * from the extras. A loader spins from setup until a page finishes. The page drives the screen
 * through JsInteraction: it can toggle full screen, which also hides the title bar, replace the
 * title, or close the screen. Each of these calls is posted to mHandler, so the views change on
 * the main thread.
 */
package com.pribetia.studentmobile.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.widget.LVCircularJump;
import com.pribetia.studentmobile.widget.ObserveWebView;

/**
 * 课程任务中的文档学习页（course/studyDoc.html）
 */
public class CourseDocDetailActivity extends BaseActivity {
    private ObserveWebView mWebView;
    private LVCircularJump loadingView;
    private LinearLayout llTitle;
    private TextView tvTitle;
    /**
     * This Handler is created with the activity on the main thread, so runnables posted from the
     * JavaScript bridge thread run where views can be touched.
     */
    private Handler mHandler = new Handler();
    private WebViewInitUtils mWebViewUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the inherited finished flag is set, layout and web view setup are skipped and
        // mWebView stays null. For that reason onDestroy checks it before destroying.
        if (finished) {
            return;
        }
        setContentView(R.layout.activity_course_doc_detail);
        initView();
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        mWebView = (ObserveWebView) findViewById(R.id.webview);
        loadingView = (LVCircularJump) findViewById(R.id.lv_circular_jump);
        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ImageView back = (ImageView) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title extra is optional. Without it, the text from the layout stays.
        if (bundle.getString("title") != null) {
            tvTitle.setText(bundle.getString("title"));
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnim();
        mWebViewUtil = new WebViewInitUtils(this);
        mWebViewUtil.initWebView(mWebView);
        mWebViewUtil.addJsMethodObject(new JsInteraction());
        // This comes after initWebView because setWebViewClient replaces any client set earlier.
        // Its onPageFinished stops the loader and hides it.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingView.stopAnim();
                loadingView.setVisibility(View.GONE);
            }
        });
        mWebView.loadUrl(bundle.getString("url"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    public class JsInteraction {
        /**
         * 文档全屏阅读时隐藏标题栏
         */
        @JavascriptInterface
        public void fullScreen(final boolean isFullScreen) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (isFullScreen) {
                        // FLAG_FULLSCREEN hides the system status bar, while the title bar is
                        // hidden separately below. Both return together when the page reports
                        // false.
                        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    } else {
                        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    }
                    llTitle.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void setTitle(final String title) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A null or blank title from the page is ignored.
                    if (title != null && !"".equals(title)) {
                        tvTitle.setText(title);
                    }
                }
            });
        }

        @JavascriptInterface
        public void goBack() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }
}
