/*
 * Micro-lesson detail screen that shows a local HTML video page in a WebView and bridges that page
 * to native UI. onCreate reads resCode and resTypeL1 from the intent, builds the page URL from
 * them and loads it. It also builds a popup menu whose single entry starts a test built from data
 * the page returns. The page calls back through JsInteraction to toggle full-screen orientation,
 * set the title and open the comment screen. Native code calls page functions through javascript:
 * URLs to pause playback, leave full screen and push comment results. mCanPlay, mIsFullScreen and
 * isWebViewCompleted are the shared flags that gate playback, back handling and the test action.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.TestDetailFunctionAdapter;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.TestDetailFunctionEntity;
import com.pribetia.studentmobile.widget.LVCircularJump;
import com.pribetia.utils.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微课详情页
 */
public class VideoDetailActivity extends BaseActivity {
    /**
     * Request code for the comment screen; onActivityResult forwards any RESULT_OK result without
     * checking this code.
     */
    public static final int COMMENT = 1;
    /**
     * Milliseconds between onPageFinished and the automatic play of the page's video elements.
     */
    public static final int PLAY_VIDEO_DELAY = 4000;

    /**
     * Created during activity construction on the main thread, so posted runnables run where views
     * may be touched.
     */
    private Handler mHandler = new Handler();
    private WebView mVideoWebView;
    /**
     * Set only by the page through fullScreen(); while true, the back button and back key exit
     * full screen instead of closing the screen.
     */
    private boolean mIsFullScreen;
    private TextView tvTitle;
    /**
     * 80 selects the player page and 11 or 80 hides the more button. It defaults to 10 when the
     * extra is missing and stays 0 when there are no extras at all.
     */
    private int mResTypeL1;
    /**
     * True between onResume and onPause; the delayed autoplay task skips playing when it is false.
     */
    private boolean mCanPlay;
    private String mResCode;
    private ImageView mVideoBackBtn;
    private WebViewInitUtils mWebUtils;
    private LVCircularJump loadingView;
    private ImageView ivMore;
    // 文字
    private String[] functionName = new String[]{"我要测试"};
    // 图片
    private int[] functionIcon = new int[]{R.drawable.more_icon_test};
    private PopupWindow pw;
    private TestDetailFunctionAdapter testDetailFunctionAdapter;
    private boolean isDropPopOpen; //是否打开弹窗
    private LinearLayout llTitleBar;
    /**
     * Set on page finish; iWannaTest refuses to query the page before then.
     */
    private boolean isWebViewCompleted; // web页面是否加载完成

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_detail);
        // Must run before initView, which uses the resource code and type to build the URL and to
        // decide on the more button.
        getResCodeFromIntent();
        initView();
        initEvent();
        // Builds the popup once so showResTypePop only toggles it.
        setupPop();
    }

    private void initEvent() {
        mVideoBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In full screen the first back tap asks the page to toggle full screen and
                // restores the title bar; only a tap outside full screen closes the screen.
                if (mIsFullScreen) {
                    mVideoWebView.loadUrl("javascript:_videoFullScreenChange()");
                    isShowTitleBar(true);
                } else {
                    finish();
                }
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResTypePop(v);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored; on success the integer is passed quoted, e.g. res_comment
        // 3 becomes updateComment('3').
        if (resultCode != RESULT_OK) {
            return;
        }
        int resComment = data.getExtras().getInt("res_comment");
        mVideoWebView.loadUrl("javascript:updateComment('" + resComment + "')");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses the page video and clears mCanPlay so a pending autoplay task does nothing while
        // the screen is in the background.
        mVideoWebView.loadUrl("javascript:_pauseVideo()");
        mCanPlay = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mCanPlay = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.out.println("资源ondestroy");
        mVideoWebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back button: in full screen the key is consumed and only exits full screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && mIsFullScreen) {
            mVideoWebView.loadUrl("javascript:_videoFullScreenChange()");
            isShowTitleBar(true);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void initView() {
        mWebUtils = new WebViewInitUtils(this);
        mVideoWebView = (WebView) findViewById(R.id.wv_video_detail);
        mVideoBackBtn = (ImageView) findViewById(R.id.iv_video_back);
        loadingView = (LVCircularJump) findViewById(R.id.lv_circular_jump);
        ivMore = (ImageView) findViewById(R.id.iv_more);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        llTitleBar = (LinearLayout) findViewById(R.id.ll_title_bar);
        // Types 11 and 80 get no popup menu, so the test action is not reachable for them.
        if (mResTypeL1 == 11 || mResTypeL1 == 80) {
            ivMore.setVisibility(View.GONE);
        }
        // The loading animation stays up until onPageFinished stops it.
        startLoading();
        mWebUtils.initWebView(mVideoWebView);
        mWebUtils.addJsMethodObject(new JsInteraction());
        mVideoWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                stopLoading();
                isWebViewCompleted = true;
                // One-shot Timer whose task runs on a background thread, so playback is posted to
                // mHandler. The timer cancels itself after running. For example, if the page
                // finishes at time t, all video elements play at t+4000 ms provided the screen is
                // still resumed.
                final Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        if (mCanPlay) {
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mVideoWebView.loadUrl("javascript:" + "(function() { " + "var videos = document.getElementsByTagName('video'); " + "for(var i=0;i<videos.length;i++){videos[i].play();}" + "})()");
                                }
                            });
                        }
                        timer.cancel();
                    }
                };
                timer.schedule(task, PLAY_VIDEO_DELAY);
            }
        });
        String url;
        // Type 80 loads /player/videoPlayer.html and any other type loads
        // /resource/videoDetail.html. Both pass the stored account as _sessionid4pad_ together
        // with resTypeL1 and resCode.
        if (mResTypeL1 != 80) {
            url = LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/resource/videoDetail.html?_sessionid4pad_=" + PreferencesUtils.getAccount(this) + "&resTypeL1=" + mResTypeL1 + "&resCode=" + mResCode;
        } else {
            url = LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/player/videoPlayer.html?_sessionid4pad_=" + PreferencesUtils.getAccount(this) + "&resTypeL1=" + mResTypeL1 + "&resCode=" + mResCode;
        }
        mVideoWebView.loadUrl(url);
    }

    private void isShowTitleBar(boolean isShowTitleBar) {
        if (isShowTitleBar) {
            llTitleBar.setVisibility(View.VISIBLE);
        } else {
            llTitleBar.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the page's returnInfo() for test parameters. Startup of the test screen requires a JSON
     * object containing sectionCodes, gradeCodes, kps and tcs; otherwise an error toast is shown.
     */
    private void iWannaTest() {
        if (!isWebViewCompleted) {
            shortToast("页面加载中，请稍后再试");
        } else {
            mVideoWebView.evaluateJavascript("returnInfo()", new ValueCallback<String>() {

                @Override
                public void onReceiveValue(String value) {
                    // Parsing and navigation are queued on the WebView's thread. The raw JSON text
                    // is forwarded unchanged as assembly_data, and this screen finishes
                    // afterwards.
                    mVideoWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsonObject = new JSONObject(value);
                                if (jsonObject.has("sectionCodes") && jsonObject.has("gradeCodes") && jsonObject.has("kps") && jsonObject.has("tcs")) {
                                    Intent intent = new Intent(VideoDetailActivity.this, CreateAssemblyTestActivity.class);
                                    intent.putExtra("assembly_data", value);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    shortToast("获取信息出错");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                shortToast("获取信息出错");
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * The only click handled is position 0, which maps to the single "test" entry.
     */
    public void setupPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_test_detail, null);
        RecyclerView rvFunction = (RecyclerView) view.findViewById(R.id.rcv_test_function);
        List<TestDetailFunctionEntity> data = new ArrayList<>();
        for (int i = 0; i < functionName.length; i++) {
            data.add(new TestDetailFunctionEntity(functionName[i], functionIcon[i]));
        }
        testDetailFunctionAdapter = new TestDetailFunctionAdapter(R.layout.item_test_detail, data);
        testDetailFunctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == 0) {
                    VideoDetailActivity.this.iWannaTest();
                    pw.dismiss();
                }
            }
        });
        rvFunction.setLayoutManager(new LinearLayoutManager(mContext));
        rvFunction.setAdapter(testDetailFunctionAdapter);
        // The popup is focusable and sized to its content; the touch interceptor returns false, so
        // touches get normal handling.
        pw = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setTouchable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Every dismissal path, whether item click, outside touch or back, goes through here,
        // restoring full window opacity and clearing the open flag.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                isDropPopOpen = false;
            }
        });
    }

    //显示或隐藏功能弹窗
    private void showResTypePop(final View v) {
        // Toggles the popup: when it is open it is dismissed; otherwise the window is dimmed to
        // half opacity and the menu is shown below the tapped view.
        if (isDropPopOpen) {
            hidePopWindow(pw);
        } else {
            backgroundAlpha(0.5f);
            pw.showAsDropDown(v);
            isDropPopOpen = true;
        }
    }

    /**
     * 隐藏popWindow
     *
     * @param pw
     */
    public void hidePopWindow(PopupWindow pw) {
        pw.dismiss();
        isDropPopOpen = false;
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param addAlpha
     */
    public void backgroundAlpha(float addAlpha) {
        // Changes the alpha of the whole activity window, where 0 is transparent and 1 is opaque.
        final WindowManager.LayoutParams lp = this.getWindow()
                .getAttributes();
        lp.alpha = addAlpha;
        this.getWindow().setAttributes(lp);
    }

    /**
     * 获取资源码和资源类型
     */
    private void getResCodeFromIntent() {
        // Without any extras both fields keep their defaults, null and 0. With extras, a missing
        // res_code becomes "" and a missing resTypeL1 becomes 10.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mResCode = bundle.getString("res_code", "");
            mResTypeL1 = bundle.getInt("resTypeL1", 10);
        }
    }

    private void startLoading() {
        loadingView.startAnim();
        loadingView.setVisibility(View.VISIBLE);
    }

    private void stopLoading() {
        loadingView.stopAnim();
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Object handed to the page through mWebUtils; its methods are called from the WebView's
     * bridge thread, so each one defers any UI work to the main thread.
     */
    public class JsInteraction {

        /**
         * 进入评论页面
         *
         * @param url       评论页url
         */
        @JavascriptInterface
        public void goForward(final int fixHeight, final String url) {
            // Pauses playback before opening ResCommentActivity with the page-supplied url; the
            // result returns via onActivityResult.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mVideoWebView.loadUrl("javascript:_pauseVideo()");
                    Intent intent = new Intent(VideoDetailActivity.this, ResCommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, COMMENT);
                }
            });
        }

        @JavascriptInterface
        public void fullScreen(boolean isFullScreen) {
            if (isFullScreen) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        isShowTitleBar(false);
                        mIsFullScreen = true;
                    }
                });
            } else {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        isShowTitleBar(true);
                        mIsFullScreen = false;
                    }
                });
            }
        }

        @JavascriptInterface
        public void videoName(final String title) {
            // A null title is ignored, but an empty one still clears the label.
            if (title != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTitle.setText(title);
                    }
                });
            }
        }

        @JavascriptInterface
        public void setTitle(final String title) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Unlike videoName, this also ignores an empty title, leaving the current text
                    // in place.
                    if (title != null && !"".equals(title)) {
                        tvTitle.setText(title);
                    }
                }
            });
        }
    }
}
