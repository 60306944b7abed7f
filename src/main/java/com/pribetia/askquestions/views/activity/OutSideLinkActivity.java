/*
 * Shows a web page from a URL extra inside an ObserveWebView with its own header bar. `initView`
 * reads the extras, configures the view through WebViewUtils and loads the URL. It then installs a
 * chrome client that replaces the header text whenever the page reports a title. The back icon
 * closes the screen, and clicks on the ask-question area are routed to the same handler but do
 * nothing.
 */
package com.pribetia.askquestions.views.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.askquestions.R;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;

public class OutSideLinkActivity extends BaseActivity {
    public static final String COMMON_WEB_VIEW_URL = "common_web_view_url";
    public static final String COMMON_WEB_VIEW_TITLE = "common_web_view_title";
    public static final String COMMON_WEB_VIEW_REL_RES = "common_web_view_rel_res";
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_common_webView_title)
    TextView tvCommonWebViewTitle;
    @BindView(R.id.wv_common)
    ObserveWebView wvCommon;
    private WebViewUtils mWebUtils;
    private String url;
    private String title;
    private String relativeRes;

    public static void startActivity(Activity activity, String url, String title, String relativeRes) {
        Intent intent = new Intent(activity, OutSideLinkActivity.class);
        intent.putExtra(COMMON_WEB_VIEW_URL, url);
        intent.putExtra(COMMON_WEB_VIEW_TITLE, title);
        intent.putExtra(COMMON_WEB_VIEW_REL_RES, relativeRes);
        activity.startActivity(intent);
    }

    /**
     * Launcher without a title, so the header starts with the null title extra until the page
     * reports its own title.
     */
    public static void startActivity(Activity activity, String url, String relativeRes) {
        Intent intent = new Intent(activity, OutSideLinkActivity.class);
        intent.putExtra(COMMON_WEB_VIEW_URL, url);
        intent.putExtra(COMMON_WEB_VIEW_REL_RES, relativeRes);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before `ButterKnife.bind`, because the binding looks views up in
        // the window's decor view.
        setContentView(R.layout.asks_activity_out_side_link);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed once the activity is torn down so it does not outlive the
        // screen.
        wvCommon.destroy();
    }

    private void initView() {
        // `mContext` comes from BaseActivity; WebViewUtils applies its settings to `wvCommon`
        // before any URL is loaded.
        mWebUtils = new WebViewUtils(mContext);
        mWebUtils.initWebView(wvCommon);
        url = getIntent().getStringExtra(COMMON_WEB_VIEW_URL);
        title = getIntent().getStringExtra(COMMON_WEB_VIEW_TITLE);
        relativeRes = getIntent().getStringExtra(COMMON_WEB_VIEW_REL_RES);

        if (!TextUtils.isEmpty(title)) {
            tvCommonWebViewTitle.setText(title);
        }
        tvCommonWebViewTitle.setText(title);
        wvCommon.loadUrl(url);
        // The client is set after `loadUrl`. Any non-null page title overwrites the header, so a
        // title passed by the caller is shown only until the page supplies one.
        wvCommon.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null) {
                    tvCommonWebViewTitle.setText(title);
                }
            }
        });
    }



    /**
     * Both ids reach this method through the generated binding's debounced listeners; only the
     * back icon has an effect.
     */
    @OnClick({R.id.iv_back, R.id.ll_course_ask_question})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }else if (view.getId() == R.id.ll_course_ask_question) {
        }
    }
}
