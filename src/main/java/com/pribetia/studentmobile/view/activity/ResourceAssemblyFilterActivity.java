/*
 * Shows a local web page where the user picks resource filters, preset from the section, grade and
 * subject codes in the intent, and returns what the page reports as selected. initView either
 * loads questionFilter.html with the session account and the three codes as query parameters, or
 * restores the WebView state that onSaveInstanceState stored before the activity was recreated.
 * The complete button runs the page's getSelect() and returns its raw result under RESULT_KEY with
 * RESULT_OK. The back icon returns RESULT_CANCELED with no data.
 */
package com.pribetia.studentmobile.view.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.utils.PreferencesUtils;

/**
 * 功能描述:资源筛选<br>
 */
public class ResourceAssemblyFilterActivity extends BaseActivity {

    /**
     * 资源类型参数键值
     */
    public static final String EXTRAS_KEY_RES_KNOW_AND_TEXT_TYPE = "type";
    /**
     * 学段筛选键值
     */
    public static final String EXTRA_DATA_SECTION_CODE = "sectionCode";
    /**
     * 年级筛选键值
     */
    public static final String EXTRA_DATA_GRADE_CODE = "gradeCode";
    /**
     * 科目筛选键值
     */
    public static final String EXTRA_DATA_SUBJECT_CODE = "subjectCode";
    /**
     * 返回值的获取键值
     */
    public static String RESULT_KEY = "res_filter";
    /**
     * 筛选webView
     */
    @BindView(R.id.wv_res_assembly_filter)
    WebView mWebView;
    /**
     * webView初始化管理类
     */
    private WebViewInitUtils mWebViewUtil;
    /**
     * 保存的bundle状态
     */
    private Bundle mSavedState;
    /**
     * 页面传递的数据（学段）
     */
    private String mSectionCode;
    /**
     * 页面传递的数据（年级）
     */
    private String mGradeCode;
    /**
     * 页面传递的数据（科目）
     */
    private String mSubjectCode;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_complete)
    TextView tvComplete;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that initView, which runs after binding, can choose between restoring the page
        // and loading it fresh.
        mSavedState = savedInstanceState;
        setContentView(R.layout.activity_res_assembly_filter);
        // Must come before initView, because mWebView is a bound field.
        ButterKnife.bind(this);
        getInfoFromIntent();
        initView();
    }


    /**
     * 从其他Activity中获取数据
     */
    private void getInfoFromIntent() {
        // The intent must carry extras; a missing code becomes an empty string and is still sent
        // as an empty query value, as in gradeCode=.
        Bundle bundle = getIntent().getExtras();
        //学段编码
        mSectionCode = bundle.getString(EXTRA_DATA_SECTION_CODE, "");
        //年级编码
        mGradeCode = bundle.getString(EXTRA_DATA_GRADE_CODE, "");
        //科目编码
        mSubjectCode = bundle.getString(EXTRA_DATA_SUBJECT_CODE, "");
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView's history in the bundle, which initView later restores on recreation.
        mWebView.saveState(outState);
    }


    /**
     * 在返回Activity的时候获取筛选的结果
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void goBack() {
        // evaluateJavascript returns the script result encoded as JSON, so a string selection
        // arrives wrapped in quotes and is passed on unchanged.
        mWebView.evaluateJavascript("getSelect()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(final String value) {
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString(RESULT_KEY, value);
                        intent.putExtras(bundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 初始化View
     */
    private void initView() {
        mWebViewUtil = new WebViewInitUtils(this);
        mWebViewUtil.initWebView(mWebView);
        // After recreation the saved page state is restored instead of reloading the page, which
        // keeps the filters the user already picked.
        if (mSavedState != null) {
            mWebView.restoreState(mSavedState);
        } else {
            // Builds a URL of the form
            // prefix/resource/questionFilter.html?_sessionid4pad_=<account>&sectionCode=<code>&gradeCode=<code>&subjectCode=<code>,
            // with the values appended as given.
            mWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/resource/questionFilter.html?"
                    + "_sessionid4pad_=" + PreferencesUtils.getAccount(this)
                    + "&" + EXTRA_DATA_SECTION_CODE + "=" + mSectionCode
                    + "&" + EXTRA_DATA_GRADE_CODE + "=" + mGradeCode
                    + "&" + EXTRA_DATA_SUBJECT_CODE + "=" + mSubjectCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mWebView.destroy();
    }

    @OnClick({R.id.iv_back, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Cancel leaves without a result bundle, so the caller cannot mistake it for a
                // selection.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_complete:
                // The activity finishes only inside the getSelect() callback, so the result is set
                // before it closes.
                goBack();
                break;
        }
    }
}
