/*
 * Loads a page URL into a WebView and lets the page show a share icon, switch full screen or open
 * a course playback through the JsInteraction bridge. A share click starts a chain through
 * CaptureHandler on the main looper. START calls callShareWin, which asks the page's shareWin().
 * On "1", captureWebView draws the whole page into webview_cap.jpg on external storage and sends
 * END. END dismisses the dialog and opens NoteDetailShareActivity, which reads that same file.
 * isWebLoadFinish gates the share click, and mIsFullScreen steers back handling; init runs again
 * with each new intent.
 */
package com.pribetia.livecenter.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.livecenter.R;
import com.pribetia.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.livecenter.view.activity.high.LivePlaybackHighActivity;
import com.pribetia.utils.ImageUtil;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.google.gson.Gson;
import com.socks.library.KLog;

import java.lang.ref.WeakReference;

public class NoteDetailActivity extends BaseActivity {
    /**
     * Message codes for CaptureHandler: START asks the page through callShareWin, END closes the
     * loading dialog and opens the share screen.
     */
    private static final int MSG_WHAT_CAP_START = 10001;
    private static final int MSG_WHAT_CAP_END = 10002;

    private WebViewInitUtils mWebViewInitUtils;
    /**
     * Extra keys written by start() and read back in init().
     */
    private static final String KEY_URL = "pageUrl";
    private static final String SERVER_TYPE = "serverType";

    private String pageUrl;
    private CommonConstant.ServerType serverType;
    @BindView(R.id.iv_note_back)
    ImageView ivNoteBack;
    @BindView(R.id.iv_note_share)
    ImageView ivNoteShare;
    @BindView(R.id.toolbar_activity_note_detail)
    LinearLayout toolbarActivityNoteDetail;
    @BindView(R.id.wv_activity_note_detail)
    ObserveWebView webView;
    @BindView(R.id.tv_web_title)
    TextView tvWebTitle;

    private CaptureHandler mCaptureHandler;
    /**
     * Written only on the UI thread by the fullScreen bridge method; onBackPressed reads it to
     * leave full screen instead of navigating.
     */
    private boolean mIsFullScreen = false;
    /**
     * Set in onPageFinished and not reset here; until then a share click only shows a toast.
     */
    private boolean isWebLoadFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //截屏时需要绘制整个页面
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Must run before any WebView is created, so before setContentView inflates one;
            // otherwise only the visible part of the page is drawn into the capture.
            WebView.enableSlowWholeDocumentDraw();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        setStatusBarFontIconDark(true);
        setContentView(R.layout.live_activity_note_detail);
        ButterKnife.bind(this);
        StatusBarUtil.setPaddingSmart(this, toolbarActivityNoteDetail);
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so init's getIntent sees the new extras rather than the ones
        // from the first launch.
        setIntent(intent);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        // A missing extra keeps the field's previous value, so on a first launch without it
        // pageUrl stays null.
        if (intent != null && intent.hasExtra(KEY_URL)) {
            pageUrl = intent.getStringExtra(KEY_URL);
        }

        if (intent != null && intent.hasExtra(SERVER_TYPE)) {
            serverType = (CommonConstant.ServerType) intent.getSerializableExtra(SERVER_TYPE);
        }

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
        }
    }

    private void initView() {
        ivNoteShare.setVisibility(View.GONE);
        // Each init builds a new handler and repeats the whole WebView setup; messages already
        // queued still go to the handler they were sent on.
        mCaptureHandler = new CaptureHandler(NoteDetailActivity.this);

        // Kept hidden until onPageFinished, and hidden again by onPageStarted on every navigation,
        // so a half-loaded page is not shown.
        webView.setVisibility(View.INVISIBLE);
        mWebViewInitUtils = new WebViewInitUtils(mContext);
        mWebViewInitUtils.initWebView(webView);
        mWebViewInitUtils.addJsMethodObject(new JsInteraction());
        webView.loadUrl(pageUrl);
        webView.setWebViewClient(new ObserveWebView.BZTWebViewClient(webView, mContext) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissLoadingDialog();
                isWebLoadFinish = true;
                webView.setVisibility(View.VISIBLE);
            }


            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                webView.setVisibility(View.INVISIBLE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                KLog.e(webView.getTitle());
                tvWebTitle.setText(title);
            }
        });

    }

    /**
     * ServerType is passed as a Serializable extra, matching getSerializableExtra in init.
     */
    public static void start(Context activity, String url, CommonConstant.ServerType type) {
        Intent i = new Intent(activity, NoteDetailActivity.class);
        i.putExtra(KEY_URL, url);
        i.putExtra(SERVER_TYPE, type);
        activity.startActivity(i);
    }

    @OnClick({R.id.iv_note_back, R.id.iv_note_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_note_back:
                onBackPressed();
                break;
            case R.id.iv_note_share:
                if (!isWebLoadFinish) {
                    shortToast("当前页面未加载完成，请稍候...");
                    break;
                }
                showLoadingDialog("正在截取当前页面，请稍候...");
                // Sent through the handler rather than called directly, so the capture begins on a
                // later main-loop pass after the loading dialog has been requested.
                Message msg = mCaptureHandler.obtainMessage();
                msg.what = MSG_WHAT_CAP_START;
                mCaptureHandler.sendMessage(msg);
                break;
        }
    }

    /**
     * Sizes the bitmap from capturePicture's full content size, not the view size, and draws into
     * it. A 1080 x 5000 page gives 1080 * 5000 * 4 bytes = 21.6 MB for ARGB_8888. END is sent
     * after the save with no check of its result.
     */
    private void captureWebView() {
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        Picture picture = webView.capturePicture();
        Bitmap bitmap = Bitmap.createBitmap(
                picture.getWidth(),
                picture.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        webView.draw(canvas);
        // Fixed path shared with NoteDetailShareActivity; each capture overwrites the previous
        // file.
        String
                filePath =
                Environment.getExternalStorageDirectory().getPath() + "/webview_cap.jpg";
        ImageUtil.saveBitmap(bitmap, filePath);
        canvas.save();
        canvas.restore();
        webView.destroyDrawingCache();

        Message msg = mCaptureHandler.obtainMessage();
        msg.what = MSG_WHAT_CAP_END;
        mCaptureHandler.sendMessage(msg);

    }

    /**
     * The page's shareWin() decides whether to capture. The result arrives JSON-encoded, so only a
     * numeric 1 matches "1" and triggers a capture 500 ms later. Any other result (empty, or
     * "null" when shareWin() returns nothing) skips the capture and opens the share screen with
     * whatever file already exists. Below KitKat nothing runs at all.
     */
    private void callShareWin() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("javascript:shareWin()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    if (!TextUtils.isEmpty(value) && value.equalsIgnoreCase("1")) {
                        // The value callback runs on the UI thread, so this Handler is bound to
                        // the main looper and captureWebView also runs there.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                captureWebView();
                            }
                        }, 500);
                    } else {
                        Message msg = mCaptureHandler.obtainMessage();
                        msg.what = MSG_WHAT_CAP_END;
                        mCaptureHandler.sendMessage(msg);
                    }
                }
            });
        }
    }

    /**
     * Invoked on every resume; the page's result is ignored, and below KitKat nothing is sent.
     */
    private void callFullWin() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript("javascript:fullWin()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != webView) {
            callFullWin();
        }
    }

    //点击返回上一页面而不是退出浏览器
    @Override
    public void onBackPressed() {
        if (mIsFullScreen) {
            // mIsFullScreen is cleared only when the page later calls fullScreen(false), so
            // repeated back presses keep calling _cancelFullScreen until then.
            webView.loadUrl("javascript:_cancelFullScreen()");
        } else {
            // Steps back through the WebView history first; the activity closes only when there is
            // no earlier page.
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * Gson target for the JSON the page passes to the bridge; fields match the keys isShare and
     * liveCourseCode by name, and a missing key leaves its field null.
     */
    class Items {
        //convert json to object
        String isShare;
        String liveCourseCode;

        public String getIsShare() {
            return isShare;
        }

        public void setIsShare(String isShare) {
            this.isShare = isShare;
        }

        public String getLiveCourseCode() {
            return liveCourseCode;
        }

        public void setLiveCourseCode(String liveCourseCode) {
            this.liveCourseCode = liveCourseCode;
        }
    }

    public class JsInteraction {
        @JavascriptInterface
        public void showShareBtn(final String itemStr) {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Gson gson = new Gson();
                    Items items = gson.fromJson(itemStr, Items.class);
                    if (null != items && "1".equalsIgnoreCase(items.isShare)) {
                        ivNoteShare.setVisibility(View.VISIBLE);
                    } else {
                        ivNoteShare.setVisibility(View.GONE);
                    }
                }
            });
        }

        @JavascriptInterface
        public void fullScreen(boolean isFullScreen) {
            if (isFullScreen) {
                if (!mIsFullScreen) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            mIsFullScreen = true;
                            toolbarActivityNoteDetail.setVisibility(View.GONE);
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
                            toolbarActivityNoteDetail.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        }

        @JavascriptInterface
        public void publishNote(final String itemStr) {

            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Gson gson = new Gson();
                    Items items = gson.fromJson(itemStr, Items.class);
                    if (null != items) {
                        LivePlaybackHighActivity.start(mContext, items.getLiveCourseCode());
                    }
                }
            });
        }
    }

    /**
     * Handles START and END on the main looper. When the weak reference has been cleared, it only
     * dismisses the loading dialog and skips the rest.
     */
    private class CaptureHandler extends Handler {
        private WeakReference<NoteDetailActivity> activityRef;

        private CaptureHandler(NoteDetailActivity activity) {
            activityRef = new WeakReference<NoteDetailActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            NoteDetailActivity activity = activityRef.get();
            if (activity == null) {
                dismissLoadingDialog();
                return;
            }
            switch (msg.what) {
                case MSG_WHAT_CAP_START:
                    callShareWin();
                    break;
                case MSG_WHAT_CAP_END:
                    dismissLoadingDialog();
                    // The share screen reads the image that captureWebView just wrote, or whatever
                    // file was already there when shareWin did not return 1.
                    NoteDetailShareActivity.start(NoteDetailActivity.this);
                    overridePendingTransition(R.anim.live_search_fade_in, R.anim.live_search_fade_out);
                    break;
                default:
                    break;
            }
        }
    }
}
