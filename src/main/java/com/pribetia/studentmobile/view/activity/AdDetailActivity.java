/*
 * Shows a web page passed in through intent extras inside an ObserveWebView, under a toolbar with
 * back and share buttons and the page title. start packs the URL, title, description and thumbnail
 * path into extras. init reads them back on onCreate and again on onNewIntent, then loads the page
 * and wires the buttons. The page can toggle full-screen through the JsInteraction object, which
 * updates mIsFullScreen, the orientation and the toolbar visibility on the UI thread. While that
 * flag is set, the back key asks the page to leave full-screen instead of closing the activity.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetia.utils.StatusBarUtil;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.widget.ShareDialog;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;

public class AdDetailActivity extends BaseActivity implements View.OnClickListener {

    private ImageView       ivBack;
    private ObserveWebView  webView;
    private TextView        tvWebTitle;
    private ImageView       ivShare;
    private LinearLayout    toolbar;

    private String pageUrl;
    private static final String KEY_URL = "pageUrl";

    private String pageTitle;
    private static final String KEY_TITLE = "pageTitle";

    private String  pageDesc;
    private static final String KEY_DESC = "pageDesc";

    private String  thumbnailPath;
    private static final String KEY_PATH = "thumbnailPath";

    /**
     * True from a fullScreen(true) call by the page until a fullScreen(false) call; read by
     * onBackPressed and written only inside the UI-thread runnables below.
     */
    private boolean mIsFullScreen = false;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFontIconDark(true);
        setContentView(R.layout.activity_ad_detail);
        // bindView must run before init, since initView and initEvent use the views it looks up.
        bindView();
        init();
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent inside init return the new extras rather than the first ones,
        // so a reused instance loads the newly requested page.
        setIntent(intent);
        init();
    }

    private void init() {
        // Only pageUrl is reset here; title, description and thumbnail keep their earlier values
        // when a new intent lacks those extras.
        pageUrl = "";
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(KEY_URL)) {
            pageUrl = intent.getStringExtra(KEY_URL);
        }
        if (intent != null && intent.hasExtra(KEY_TITLE)) {
            pageTitle = intent.getStringExtra(KEY_TITLE);
        }
        if (intent != null && intent.hasExtra(KEY_DESC)) {
            pageDesc = intent.getStringExtra(KEY_DESC);
        }
        if (intent != null && intent.hasExtra(KEY_PATH)) {
            thumbnailPath = intent.getStringExtra(KEY_PATH);
        }
        initView();
        initEvent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.webView != null) {
            // The WebView is destroyed after super.onDestroy, once the activity is going away, to
            // release its page state.
            this.webView.destroy();
        }
    }

    @Override
    public void onBackPressed() {
        if (mIsFullScreen) {
            // While full-screen, back runs the page's _cancelFullScreen function; mIsFullScreen
            // stays true until the page calls fullScreen(false), so back keeps going to the page
            // until then.
            webView.loadUrl("javascript:_cancelFullScreen()");
        } else {
            super.onBackPressed();
        }
    }

    private void bindView() {
        toolbar     = (LinearLayout) findViewById(R.id.toolbar_activity_ad_detail);
        ivBack      = (ImageView)findViewById(R.id.iv_ad_back);
        webView     = (ObserveWebView)findViewById(R.id.wv_activity_ad_detail);
        tvWebTitle  = (TextView)findViewById(R.id.tv_web_title);
        ivShare     = (ImageView) findViewById(R.id.iv_share);

        StatusBarUtil.setPaddingSmart(this, toolbar);
    }

    private void initView() {
        WebViewUtils webViewUtils = new WebViewUtils(this);
        webViewUtils.addJsMethodObject(new JsInteraction());
        webViewUtils.initWebView(webView);
        webView.loadUrl(pageUrl);

        // Set after initWebView, this chrome client replaces any one installed earlier and copies
        // each received page title into the toolbar.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                tvWebTitle.setText(title);
            }
        });
    }

    private void initEvent() {
        ivBack.setOnClickListener(this);
        // Each tap builds a new ShareDialog from the current fields, so values refreshed by
        // onNewIntent are used.
        ivShare.setOnClickListener(v ->
                new ShareDialog(this, 0, this.pageUrl, this.pageTitle, this.pageDesc, this.thumbnailPath).show());
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_ad_back:
                finish();
            default:
                break;
        }
    }

    /**
     * Null arguments are still stored as extras, so init's hasExtra checks pass and the matching
     * field becomes null.
     */
    public static void start(Context context, String pageUrl, String pageTitle, String pageDesc, String thumbnailPath) {
        Intent intent = new Intent(context, AdDetailActivity.class);
        intent.putExtra(KEY_URL, pageUrl);
        intent.putExtra(KEY_TITLE, pageTitle);
        intent.putExtra(KEY_DESC, pageDesc);
        intent.putExtra(KEY_PATH, thumbnailPath);
        context.startActivity(intent);
    }

    /**
     * Exposed to the page's JavaScript; its method runs on a WebView thread rather than the main
     * thread, which is why the orientation and view changes are posted with runOnUiThread.
     */
    public class JsInteraction {
        @JavascriptInterface
        public void fullScreen(boolean isFullScreen) {
            if (isFullScreen) {
                // The outer checks skip posting when the activity is already in the requested
                // state, so repeated fullScreen(true) calls do not request landscape again.
                if (!mIsFullScreen) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            mIsFullScreen = true;
                            toolbar.setVisibility(View.GONE);
                        }
                    });
                }
            } else {
                if (mIsFullScreen) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            mIsFullScreen = false;
                            toolbar.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }
    }
}
