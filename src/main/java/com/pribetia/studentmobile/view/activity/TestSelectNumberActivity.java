/*
 * Shows a web page for picking a question number, hands the page the test info from the launching
 * intent, and returns the chosen number as the activity result. onCreate reads the "url" and
 * "test_info" extras, then sets up the web view with a JavaScript bridge and a page-finished hook.
 * That hook calls the page's getQuestionNumberJSON with the test info. The back control asks the
 * page's getSelectNumber() for the number, sets it as the result and closes. The page can also
 * switch the screen into or out of full screen through JsInteraction.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.common.L;
import com.pribetia.studentmobile.widget.ObserveWebView;

public class TestSelectNumberActivity extends BaseActivity {

    private ObserveWebView mSelectWebView;
    /**
     * Key under which the chosen number is put in the result intent's extras.
     */
    public static final String EXTRAS_KEY_QUESTION_NUMBER="question_num";
    private String mTestInfo;
    private Handler mHandler=new Handler();
    private String mUrl;
    private RelativeLayout mRlBackBtn;
    private LinearLayout mLlTop;
    /**
     * Last full-screen state the page requested through JsInteraction.fullScreen.
     */
    private boolean mIsFullScreen;
    private WebViewInitUtils mWebUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.test_select_number);
        // Must run before initView, because initView loads mUrl and the page-finished hook reads
        // mTestInfo.
        getUrlFromIntent();
        initView();
        initEvent();
    }

    private void initEvent() {
        mRlBackBtn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The callback receives the page's return value as JSON text. A JS number 7
                // arrives as "7" and parses to 7. A JS string "7" arrives with quotes, and
                // undefined arrives as "null"; both fail the parse.
                mSelectWebView.evaluateJavascript("getSelectNumber()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(final String value) {
                        // Defers the destroy and finish until after this callback has returned.
                        mSelectWebView.post(new Runnable() {
                            @Override
                            public void run() {
                                Intent dataIntent = new Intent();
                                Bundle mBundle = new Bundle();
                                try {
                                    // On NumberFormatException nothing is set, so the activity
                                    // finishes with the default cancelled result.
                                    mBundle.putInt(EXTRAS_KEY_QUESTION_NUMBER,
                                            Integer.valueOf(value));
                                    dataIntent.putExtras(mBundle);
                                    setResult(RESULT_OK,
                                            dataIntent);
                                } catch (NumberFormatException e) {
                                    // No number available; leave without a result.
                                }
                                mSelectWebView.destroy();
                                TestSelectNumberActivity.this.finish();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mSelectWebView.destroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key skips the getSelectNumber() query, so leaving this way returns no number.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mSelectWebView.destroy();
        }
        return super.onKeyDown(keyCode, event);
    }
    
    private void initView() {
        mWebUtils=new WebViewInitUtils(this);
        mSelectWebView = (ObserveWebView) findViewById(R.id.wv_test_select_number);
        mRlBackBtn=(RelativeLayout)findViewById(R.id.rl_test_select_number_back);
        mLlTop = (LinearLayout)findViewById(R.id.ll_test_select_number_top);
        mWebUtils.initWebView(mSelectWebView);
        mWebUtils.addJsMethodObject(new JsInteraction());
        mSelectWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView web, String url) {
                super.onPageFinished(web, url);
                // mHandler is created on the main thread at field initialisation, so this call
                // into the page runs on the UI thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        L.d(mTestInfo);
                        String js="javascript:getQuestionNumberJSON('" + mTestInfo + "')";
                        mSelectWebView.loadUrl("javascript:getQuestionNumberJSON('"
                                + mTestInfo + "')");
                    }});
            }});
        mSelectWebView.loadUrl(mUrl);
    }

    private void getUrlFromIntent() {
        Intent mIntent=getIntent();
        Bundle mExtras=mIntent.getExtras();
        // Both values fall back to "" when their key is absent.
        mTestInfo=mExtras.getString("test_info","");
        mUrl=mExtras.getString("url","");
    }
    
    /**
     * Sets or clears FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS together, and hides the top bar
     * only while in full screen.
     */
    private void triggerFullScreen(boolean isFullScreen) {
        if (isFullScreen) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        mLlTop.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
    }
    
    public class JsInteraction{
        @JavascriptInterface
        public void fullScreen(final boolean isFullScreen) {
            // WebView calls bridge methods on a background thread, so the window and view changes
            // are posted to the main-thread handler.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    triggerFullScreen(isFullScreen);
                    mIsFullScreen = isFullScreen;
                }
            });
        }
    }
}
