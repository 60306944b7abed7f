/*
 * Shows a filter page in a WebView and returns the page's selection to the activity that started
 * it. onCreate reads the grade, term, subject, name and type extras. initView then either restores
 * a saved WebView state or builds the local myFilter.html URL from those extras and the stored
 * account and section codes. The reset control becomes active once a page finishes loading; it
 * then runs the page's getSelect() script and returns the result under RESULT_KEY together with
 * the type. The back control and key presses set RESULT_CANCELED.
 */
package com.pribetia.studentmobile.view.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.utils.PreferencesUtils;

public class TeachFilterActivity extends BaseActivity {

    private static LoginUserMsgApplication mApp = LoginUserMsgApplication.getInstance();
    /**
     * Key under which goBack stores the script's returned selection in the result extras, so a
     * caller reads the result with the same key.
     */
    public static String RESULT_KEY = "study_filter";

    private String SubjectCode;
    private String gradeCode;
    private String termCode;
    private String name;
    private String type;

    RelativeLayout mRlBack;
    RelativeLayout mRlReset;
    WebView mWebView;
    WebViewInitUtils mWebViewUtil;
    Bundle mSavedState;
    /**
     * Stays false until onPageFinished fires, so the reset control cannot evaluate getSelect()
     * before the page and its script have loaded.
     */
    private boolean canClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field because initView runs later and needs it to choose between restoring the
        // WebView and loading a fresh URL.
        mSavedState = savedInstanceState;
        setContentView(R.layout.activity_res_filter);
        getInfoFromIntent();

        initView();

        initEvent();

    }

    /**
     * Expects the launching Intent to carry extras; type must be set, because initView compares it
     * with equals on a first load.
     */
    private void getInfoFromIntent() {
        Bundle extras = getIntent().getExtras();
        gradeCode = extras.getString("grade_code");
        termCode = extras.getString("term_code");
        SubjectCode = extras.getString("subject_code");
        name = extras.getString("name");
        type = extras.getString("type");
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Marks the result as cancelled on any key press before the default handling, so leaving
        // with Back reports no selection.
        setResult(RESULT_CANCELED);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the WebView's state in the bundle so the next onCreate passes it to restoreState
        // instead of rebuilding the URL.
        mWebView.saveState(outState);
    }

    private void initEvent() {

        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        mRlReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before the first page load completes do nothing.
                if(canClick){
                    goBack();
                }

            }
        });


    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void goBack() {
        // The callback receives the script's return value JSON-encoded, so a returned string keeps
        // its surrounding quotes; it is passed on unchanged.
        mWebView.evaluateJavascript("getSelect()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(final String value) {
                // Posting to the WebView queues the result and finish on the UI thread, to run
                // after the callback returns.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {

                        Intent intent = new Intent();
                        Bundle b = new Bundle();
                        b.putString(RESULT_KEY, value);
                        b.putString("type", type);
                        intent.putExtras(b);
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
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                canClick=true;
            }
        });
        // With saved state only the WebView history is restored and no URL is built, so the intent
        // codes are not applied again here.
        if (mSavedState != null) {
            mWebView.restoreState(mSavedState);
        } else {

            // For homework, evaluate and note, the gradeCode parameter is the grade code followed
            // directly by the term code; for course it is the grade code alone. Any other type
            // loads no page here.
            if (type.equals("homework") || type.equals("evaluate") || type.equals("note")) {
                mWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/resource/myFilter.html?" +
                        "_sessionid4pad_=" + PreferencesUtils.getAccount(this) +
                        "&sectionCode=" + PreferencesUtils.getSectionCode(this) +
                        "&gradeCode=" + gradeCode + termCode +
                        "&subjectCode=" + SubjectCode);
            } else if (type.equals("course")) {
                mWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/resource/myFilter.html?" +
                        "_sessionid4pad_=" + PreferencesUtils.getAccount(this) +
                        "&sectionCode=" + PreferencesUtils.getSectionCode(this) +
                        "&gradeCode=" + gradeCode +
                        "&subjectCode=" + SubjectCode);
            }
        }
    }

}
