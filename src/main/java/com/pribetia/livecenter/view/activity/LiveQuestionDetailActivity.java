/*
 * Opens a question's web page in a WebView, under a title bar whose back icon closes the screen.
 * start puts the page address and question id in the intent. init reads them, and initView then
 * appends a parameter built from the id and the stored user code before loading the page. init
 * must run first, because initView uses the values it reads.
 */
package com.pribetia.livecenter.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.utils.PreferencesUtils;
import com.pribetia.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;

/**
 * description: 问题详情 webView
 */
public class LiveQuestionDetailActivity extends BaseActivity {

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.ll_title)
    LinearLayout llTitle;

    @BindView(R2.id.web_view)
    ObserveWebView mWebView;

    /**
     * Extra keys shared by start and init.
     */
    private static final String URL = "url";
    private static final String ID = "id";
    private String url;
    /**
     * Stays 0 when the intent has no id extra.
     */
    private int questionId;
    private WebViewUtils mWebUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_question_detail);
        setStatusBarFontIconDark(true);
        ButterKnife.bind(this);
        init();
        initView();
    }


    private void init() {
        // Pads the title bar so it sits below the status bar.
        StatusBarUtil.setPaddingSmart(this, llTitle);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bd = intent.getExtras();
            if (bd != null && bd.containsKey(URL)) {
                url = bd.getString(URL, "");
            }
            if (bd != null && bd.containsKey(ID)) {
                questionId = bd.getInt(ID, -1);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed together with the activity to release its resources.
        mWebView.destroy();
    }

    private void initView() {
        // The parameter joins the id and the user code with two underscores; id 7 and user code
        // "u1" append "?sojumpparm=7__u1".
        url += "?sojumpparm=" + questionId + "__" + PreferencesUtils.getUserCode(this);
        mWebUtils = new WebViewUtils(this);
        mWebUtils.initWebView(mWebView);
        mWebView.loadUrl(url);
    }

    public static void start(Context context, String url, int questionId) {
        Intent intent = new Intent(context, LiveQuestionDetailActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(ID, questionId);
        context.startActivity(intent);
    }

    @OnClick(R2.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
