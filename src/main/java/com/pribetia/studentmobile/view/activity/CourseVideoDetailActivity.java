/*
 * Plays a video study page in a web view and keeps the screen's back handling in step with the
 * page's full-screen state. The page reports full screen through JsInteraction.fullScreen, which
 * rotates the screen, hides the title bar and records mIsFullScreen. The back button and the back
 * key consult that flag through goBack: in full screen they ask the page to leave it, otherwise
 * they close the screen. onPause tells the page to pause its video.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.widget.LVCircularJump;
import com.pribetia.studentmobile.widget.ObserveWebView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 课程任务中的视频学习页（course/studyVideo.html、studyCompositeVideo.html）
 */
public class CourseVideoDetailActivity extends BaseActivity {
    @BindView(R.id.webview)
    ObserveWebView mWebView;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.lv_circular_jump)
    LVCircularJump loadingView;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    private Handler mHandler = new Handler();
    private WebViewInitUtils mWebViewUtil;
    /**
     * This flag changes only in the posted fullScreen callback, on the main thread. goBack and
     * onKeyDown rely on it to choose between leaving full screen and closing.
     */
    private boolean mIsFullScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the inherited finished flag is set, setup stops here and no views are bound.
        if (finished) {
            return;
        }
        setContentView(R.layout.activity_course_video_detail);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        String url = getIntent().getExtras().getString("url");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        loadingView.setVisibility(View.VISIBLE);
        loadingView.startAnim();
        mWebViewUtil = new WebViewInitUtils(this);
        mWebViewUtil.initWebView(mWebView);
        mWebViewUtil.addJsMethodObject(new JsInteraction());
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadingView.stopAnim();
                loadingView.setVisibility(View.GONE);
            }
        });
        mWebView.loadUrl(url);
    }

    /**
     * 全屏时返回先退出全屏，否则关闭页面
     */
    private void goBack() {
        if (mIsFullScreen) {
            // The flag is not cleared here. It changes only when the page, after running
            // _videoFullScreenChange, answers through fullScreen(false).
            mWebView.loadUrl("javascript:_videoFullScreenChange()");
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Outside full screen the key falls through to the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mIsFullScreen) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Calls the page's _pauseVideo function each time the activity leaves the foreground, so
        // playback does not continue behind other screens.
        mWebView.loadUrl("javascript:_pauseVideo()");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.destroy();
        }
    }

    public class JsInteraction {
        @JavascriptInterface
        public void fullScreen(final boolean isFullScreen) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // fullScreen(true) locks landscape, hides the title bar and sets
                    // mIsFullScreen, so the next back press leaves full screen instead of closing.
                    // fullScreen(false) restores portrait and the title bar.
                    setRequestedOrientation(isFullScreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    llTitle.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
                    mIsFullScreen = isFullScreen;
                }
            });
        }

        @JavascriptInterface
        public void goBack() {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }
}
