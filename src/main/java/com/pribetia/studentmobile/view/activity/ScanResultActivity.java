/*
 * Shows the page behind a scanned code. The address arrives in the scan_url extra and is loaded
 * into a web view prepared by the shared helper. The view is destroyed when the user leaves by the
 * back key or the back image, and again when the activity is destroyed.
 */
package com.pribetia.studentmobile.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.pribetia.studentmobile.R;

/**
 * 扫码后跳转的页面
 *
 */
public class ScanResultActivity extends BaseActivity {

    /**
     * 扫码后的url
     */
    public static final String EXTRAS_KEY_SCAN_URL = "scan_url";


    private String mScanUrl;

    private ImageView mBackBtn;
    private WebView mWebView;
    private WebViewInitUtils mWebUtils;

    /**
     * 创建扫码跳转的activity
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_webview);
        getScanUrlFromIntent();
        initView();
        initEvent();
    }

    /**
     * 从intent中获取扫码后的url
     */
    private void getScanUrlFromIntent() {
        // The literal key is the same text as EXTRAS_KEY_SCAN_URL; a missing extra gives an empty
        // string, which is still loaded.
        mScanUrl = getIntent().getExtras().getString("scan_url", "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The web view is destroyed before the default back handling finishes the activity.
        // onDestroy later calls destroy on the same view too.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回上一个activity
            mWebView.destroy();
            return super.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onDestroy() {
        // The check matters because the view field is only set in initView.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    private void initEvent() {
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.destroy();
                ScanResultActivity.this.finish();
            }
        });
    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        mWebView = (WebView) findViewById(R.id.wv_scan_result_webview);
        mBackBtn = (ImageView) findViewById(R.id.iv_scan_webview_back);

        mWebUtils = new WebViewInitUtils(this);
        mWebUtils.initWebView(mWebView);
        mWebView.loadUrl(mScanUrl);
    }
}
