package com.pribetia.studentmobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.widget.LVCircularJump;
import com.pribetia.studentmobile.widget.ObserveWebView;
import com.pribetia.utils.PreferencesUtils;

/**
 * 云笔记详情。CloudActivity 页面中的 goForward(type, noteId) 打开，
 * extras: url（笔记 id），type。
 */
public class CloudDetailActivity extends BaseActivity {
    @BindView(R.id.wv_cloud_detail)
    ObserveWebView mWebView;
    @BindView(R.id.lv_loading)
    LVCircularJump lvLoadingJump;
    @BindView(R.id.iv_video_back)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cloud_detail);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        new WebViewInitUtils(this).initWebView(mWebView);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                lvLoadingJump.stopAnim();
                lvLoadingJump.setVisibility(View.GONE);
            }
        });
        lvLoadingJump.setVisibility(View.VISIBLE);
        lvLoadingJump.startAnim();
        Bundle bundle = getIntent().getExtras();
        mWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/cloud/detail.html?type=" + bundle.getString("type")
                + "&noteId=" + bundle.getString("url") + "&_sessionid4pad_=" + PreferencesUtils.getAccount(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }
}
