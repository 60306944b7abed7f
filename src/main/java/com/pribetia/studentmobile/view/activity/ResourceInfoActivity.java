/*
 * Opens a resource detail page. The address passed in the intent's "url" extra is loaded into an
 * observing web view set up by the shared helper. The back button only finishes the activity, and
 * the web view is destroyed together with the activity.
 */
package com.pribetia.studentmobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.widget.ObserveWebView;

/**
 * 资源详情页
 */
public class ResourceInfoActivity extends BaseActivity {
    private RelativeLayout mRlBackBtn;
    private ObserveWebView mInfoWebView;
    private String mUrl;
    private WebViewInitUtils mWebUtils;

    /**
     * 界面初始化
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_info);
        // The URL has to be read before initView, because initView loads it straight away.
        getUrlFromIntent();
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mInfoWebView.destroy();
    }

    private void initEvent() {
        mRlBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResourceInfoActivity.this.finish();
            }
        });
    }

    /**
     * 获取上一个页面传来的url
     */
    private void getUrlFromIntent() {
        // A missing "url" extra gives an empty string, which is still passed to loadUrl.
        mUrl = getIntent().getExtras().getString("url", "");
    }

    private void initView() {
        mRlBackBtn = (RelativeLayout) findViewById(R.id.rl_res_info_back);
        mInfoWebView = (ObserveWebView) findViewById(R.id.wv_res_info);
        mWebUtils = new WebViewInitUtils(this);
        mWebUtils.initWebView(mInfoWebView);
        mInfoWebView.loadUrl(mUrl);
    }
}
