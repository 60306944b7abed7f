/*
 * Shows resource filtering choices in a web view and hands the user's selection back to the caller
 * as an activity result. onCreate reads the caller's extras, builds a local web page address from
 * them unless a saved state exists, and wires the two header buttons. The back button ends with
 * RESULT_CANCELED. The other button asks the page's getSelect() script for its selection and
 * returns that value under RESULT_KEY with RESULT_OK. The web view's history is written into saved
 * state and restored on recreation instead of reloading the page.
 */
package com.pribetia.studentmobile.view.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.utils.PreferencesUtils;

/**
 * 资源筛选页
 */
public class ResourceFilterActivity extends BaseActivity {
    /** 页面返回结果 */
    public static String RESULT_KEY = "res_filter";

    /**
     * Extra keys that callers put into the starting intent. getInfoFromIntent reads each of them
     * and falls back to an empty string or -1 when a key is missing.
     */
    public static final String EXTRAS_KEY_RES_KNOW_AND_TEXT_TYPE = "type";
    public static final String EXTRA_DATA_SECTION_CODE = "sectionCode";
    public static final String EXTRA_DATA_GRADE_CODE = "gradeCode";
    public static final String EXTRA_DATA_SUBJECT_CODE = "subjectCode";
    /**
     * 专题二级类型code
     */
    public static final String EXTRA_DATA_SPECIAL_TYPE_L2 = "res_special_type_L2";
    /**
     * 专题一级类型code
     */
    public static final String EXTRA_DATA_SPECIAL_TYPE_L1 = "res_special_type_L1";
    /**
     * 资源类型（0 加载筛选页，1 加载专题页）
     */
    public static final String EXTRA_DATA_BASE_TYPE = "base_type";
    /**
     * 专题机构编码
     */
    public static final String EXTRA_DATA_SPECIAL_ORG_CODE = "maker_org_code";

    public static final String EXTRA_DATA_SHARE_LEVEL = "shareLevel";

    private static LoginUserMsgApplication mApp = LoginUserMsgApplication.getInstance();

    /**
     * Chooses the extra query flag for the filter page: 1 adds know=1, 2 adds text=1, and any
     * other value adds neither.
     */
    private int knowAndTextType;

    private String mSectionCode;
    private String mGradeCode;
    private String mSubjectCode;
    private String shareLevel;

    // 资源类型（0 加载筛选页，1 加载专题页）
    private int mBaseType;
    // 专题一级类型
    private String mResSpecialTypeL1;
    // 专题二级类型
    private String mResSpecialTypeL2;
    // 专题机构编码
    private String makerOrgCode;

    RelativeLayout mRlBack;
    RelativeLayout mRlReset;
    WebView mWebView;

    WebViewInitUtils mWebViewUtil;
    /**
     * Kept from onCreate so that initView, which runs later, can choose between restoring the web
     * view and loading a fresh page.
     */
    Bundle mSavedState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedState = savedInstanceState;
        setContentView(R.layout.activity_res_filter);
        // Order matters here: initView builds the page address from the fields read from the
        // intent, and initEvent needs the views that initView looks up.
        getInfoFromIntent();
        initView();
        initEvent();
    }

    /**
     * 从intent中获取信息
     */
    private void getInfoFromIntent() {
        Bundle bundle = getIntent().getExtras();
        mSectionCode = bundle.getString(EXTRA_DATA_SECTION_CODE, "");
        mGradeCode = bundle.getString(EXTRA_DATA_GRADE_CODE, "");
        mSubjectCode = bundle.getString(EXTRA_DATA_SUBJECT_CODE, "");

        // A missing base type stays -1, which matches neither branch in initView, so the web view
        // is set up but no page is loaded.
        mBaseType = bundle.getInt(EXTRA_DATA_BASE_TYPE, -1);
        mResSpecialTypeL1 = bundle.getString(EXTRA_DATA_SPECIAL_TYPE_L1, "");
        mResSpecialTypeL2 = bundle.getString(EXTRA_DATA_SPECIAL_TYPE_L2, "");
        knowAndTextType = bundle.getInt(EXTRAS_KEY_RES_KNOW_AND_TEXT_TYPE, -1);
        makerOrgCode = bundle.getString(EXTRA_DATA_SPECIAL_ORG_CODE, "");
        shareLevel = bundle.getString(EXTRA_DATA_SHARE_LEVEL, "");
    }

    /**
     * 获取当前 activity 状态，并保存
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the web view's back/forward list so that initView can call restoreState after
        // recreation instead of loading a new URL.
        mWebView.saveState(outState);
    }

    private void initEvent() {
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back leaves without data, so callers see RESULT_CANCELED and no intent.
                setResult(RESULT_CANCELED);
                ResourceFilterActivity.this.finish();
            }
        });

        mRlReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    /**
     * evaluateJavascript exists from API 19, which this annotation declares. The result of the
     * page's getSelect() arrives asynchronously as the JSON encoding of the script's return value;
     * for example, a returned string comes back wrapped in quotes. That text is passed on
     * unchanged as the result string.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void goBack() {
        mWebView.evaluateJavascript("getSelect()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(final String value) {
                // Posting runs setResult and finish as a message on the web view's thread after
                // the callback has returned.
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

    private void initView() {
        mRlBack = (RelativeLayout) findViewById(R.id.rl_res_filter_back);
        mRlReset = (RelativeLayout) findViewById(R.id.rl_res_filter_reset);
        mWebView = (WebView) findViewById(R.id.wv_res_filter);
        mWebViewUtil = new WebViewInitUtils(this);
        mWebViewUtil.initWebView(mWebView);

        // When a saved state exists, no new load is made; the restored history decides what is
        // shown.
        if (mSavedState != null) {
            mWebView.restoreState(mSavedState);
        } else {
            // Every branch passes the account from preferences as _sessionid4pad_. For base type
            // 0, the filter page gets section, grade, subject and shareCode, plus know=1 or text=1
            // depending on the case. For base type 1, all three cases load the same special page
            // with both special type codes, school=1 and the maker org code. Values are joined as
            // they are, without encoding. For example, type 2, base 0 and section A give
            // filter.html?...&sectionCode=A&...&text=1&shareCode=...
            switch (knowAndTextType) {
                case 1: {
                    if (mBaseType == 0) {
                        mWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX
                                + "/resource/filter.html?_sessionid4pad_=" + PreferencesUtils.getAccount(this) + "&sectionCode=" + mSectionCode
                                + "&gradeCode=" + mGradeCode + "&subjectCode=" + mSubjectCode + "&know=1&shareCode=" + shareLevel);
                    } else if (mBaseType == 1) {
                        mWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX
                                + "/resource/special.html?_sessionid4pad_=" + PreferencesUtils.getAccount(this) + "&resSpecialTypeL1=" + mResSpecialTypeL1
                                + "&resSpecialTypeL2=" + mResSpecialTypeL2 + "&school=1&makerOrgCode=" + makerOrgCode
                        );
                    }
                    break;
                }
                case 2: {
                    if (mBaseType == 0) {
                        mWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX
                                + "/resource/filter.html?_sessionid4pad_=" + PreferencesUtils.getAccount(this) + "&sectionCode=" + mSectionCode
                                + "&gradeCode=" + mGradeCode + "&subjectCode=" + mSubjectCode + "&text=1&shareCode=" + shareLevel);
                    }else if (mBaseType == 1) {
                        mWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX
                                + "/resource/special.html?_sessionid4pad_=" + PreferencesUtils.getAccount(this) + "&resSpecialTypeL1=" + mResSpecialTypeL1
                                + "&resSpecialTypeL2=" + mResSpecialTypeL2 + "&school=1&makerOrgCode=" + makerOrgCode
                        );
                    }
                    break;
                }
                default: {
                    if (mBaseType == 0) {
                        mWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX
                                + "/resource/filter.html?_sessionid4pad_=" + PreferencesUtils.getAccount(this) + "&sectionCode=" + mSectionCode
                                + "&gradeCode=" + mGradeCode + "&subjectCode=" + mSubjectCode + "&shareCode=" + shareLevel);
                    } else if (mBaseType == 1) {
                        mWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX
                                + "/resource/special.html?_sessionid4pad_=" + PreferencesUtils.getAccount(this) + "&resSpecialTypeL1=" + mResSpecialTypeL1
                                + "&resSpecialTypeL2=" + mResSpecialTypeL2 + "&school=1&makerOrgCode=" + makerOrgCode
                        );
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The web view is destroyed after super.onDestroy and must not be used afterwards.
        mWebView.destroy();
    }
}
