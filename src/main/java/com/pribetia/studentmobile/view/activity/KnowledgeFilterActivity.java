/*
 * Shows a local web page in a WebView where the user picks knowledge points, then hands the page's
 * selection back to the caller. On first creation the page URL is built from the stored account
 * and the grade, term and subject in the passed config. When the activity is recreated, the
 * WebView state saved in onSaveInstanceState is restored instead. The back key and the done button
 * both go through goBack, which asks the page for its selection and returns it with RESULT_OK. The
 * back icon returns RESULT_CANCELED with no data.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.WrongHomeworkConfig;
import com.pribetia.utils.PreferencesUtils;

public class KnowledgeFilterActivity extends BaseActivity {
    /**
     * Extras key under which the selection string is put into the result intent; callers read the
     * result with this key.
     */
    public static String RESULT_KEY = "knowledge_filter";
    @BindView(R.id.wv_knowledge_filter)
    WebView mWebView;
    @BindView(R.id.rl_filter_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_filter_done)
    RelativeLayout rlDone;
    WebViewInitUtils mWebViewUtil;
    private WrongHomeworkConfig config;

    /**
     * Kept from onCreate so that initView, which runs after binding, can choose between restoring
     * the WebView and loading the page afresh.
     */
    Bundle mSavedState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedState = savedInstanceState;
        setContentView(R.layout.activity_knowledge_filter);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the WebView's history into the bundle; initView restores it from mSavedState when
        // the activity is recreated.
        mWebView.saveState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the current selection, just as the done button does, rather than
        // cancelling. Returning true consumes the event, so the default finish without a result
        // does not happen.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initEvent() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        rlDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
    }

    private void goBack() {
        // Runs asynchronously; the callback receives the JavaScript return value of getSelect() as
        // a JSON-encoded string, which is passed on unchanged.
        mWebView.evaluateJavascript("getSelect()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(final String result) {
                // The result is set and the activity finished on the WebView's UI thread.
                mWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        Bundle args = new Bundle();

                        args.putString(RESULT_KEY, result);
                        intent.putExtras(args);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
            }
        });
    }

    private void initView() {
        // The launching intent must carry a WrongHomeworkConfig under "isShow"; its codes are read
        // when the URL is built.
        config = (WrongHomeworkConfig) getIntent().getExtras().getSerializable("isShow");
        mWebViewUtil = new WebViewInitUtils(this);
        // Settings are applied before either restoring or loading, so both paths use the same
        // WebView configuration.
        mWebViewUtil.initWebView(mWebView);
        if (mSavedState != null) {
            mWebView.restoreState(mSavedState);
        } else {
            // gradeCode is the grade code and the term code joined, e.g. grade "G7" and term "T1"
            // give gradeCode=G7T1.
            mWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX+"/wrongQuestion/knowledge.html?_sessionid4pad_=" + PreferencesUtils.getAccount(this)+
                    "&gradeCode="+config.getGradeCode()+config.getTermCode()+"&subjectCode="+config.getSubjectCode());
            // the session id is masked so it does not end up in the log
            String wrongUrl = LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX+"/wrongQuestion/knowledge.html?_sessionid4pad_=***"+
                    "&gradeCode="+config.getGradeCode()+config.getTermCode()+"&subjectCode="+config.getSubjectCode();
            Log.e("filterdev", "initView: "+wrongUrl);
        }
    }
}
