/*
 * Hosts a web comment page for a resource and bridges it to native controls. onCreate reads the
 * page URL, sets up the WebView with a JavaScript interface object, and loads the page. Native
 * actions call page functions through javascript: URLs (comment(), _loadMore(), resizeInput),
 * while the page calls into JsInteraction to set the title, open a native input dialog or reveal
 * the write button. Leaving through the on-screen back button or the back key asks the page for
 * getCount() and returns the number to the caller under RESULT_KEY. The interface methods post
 * their view work to the main-thread handler, because JavaScript interface calls arrive on a
 * background thread.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.common.DensityUtil;
import com.pribetia.studentmobile.widget.ObserveWebView;

/**
 * 功能描述 评论页
 */
public class ResCommentActivity extends BaseActivity {
    //回传评论总数的键值
    public static final String RESULT_KEY = "res_comment";
    //评论页的webView
    private ObserveWebView mCommentWebView;
    //返回按钮
    private RelativeLayout mCommentBackBtn;
    //评论总条数
    private TextView mTvCommentTitle;
    //写评论按钮
    private TextView mTvWriteComment;
    //主线程handler
    private Handler mHandler = new Handler();
    //评论页的网址
    private String mUrl;
    //webView的初始化工具类
    private WebViewInitUtils mWebUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_comment);
        // Must precede initView, which loads mUrl at its end.
        getUrlFromIntent();
        initView();
        // Runs after initView, since the listeners are set on views that initView finds.
        initEvent();
    }

    private void initEvent() {
        mCommentBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        mTvWriteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommentWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Asks the page to open its own comment entry through its comment()
                        // function.
                        mCommentWebView.loadUrl("javascript:comment()");
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView once the activity is destroyed.
        mCommentWebView.destroy();
    }

    /**
     * 返回的时候回传webView中的文章评论的总数
     */
    private void goBack() {
        // The page's getCount() result arrives asynchronously, so the activity finishes only
        // inside the callback. A count is returned only when the JSON result is plain digits,
        // e.g. 12. Anything else, including "null", finishes without a result.
        mCommentWebView.evaluateJavascript("getCount()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(final String value) {
                mCommentWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        try {
                            bundle.putInt(RESULT_KEY, Integer.parseInt(value));
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                        } catch (NumberFormatException e) {
                            // No count available; leave without a result.
                        }
                        finish();
                    }
                });
            }
        });
    }

    /**
     * 初始化控件
     */
    private void initView() {
        //webView
        mWebUtils = new WebViewInitUtils(this);
        // The layout view must be an ObserveWebView, because its scroll-to-bottom listener is used
        // below.
        mCommentWebView = (ObserveWebView) findViewById(R.id.wv_res_comment);
        //返回按钮
        mCommentBackBtn = (RelativeLayout) findViewById(R.id.rl_res_comment_back);
        //标题栏
        mTvCommentTitle = (TextView) findViewById(R.id.tv_res_comment_count);
        //写评论按钮
        mTvWriteComment = (TextView) findViewById(R.id.tv_res_write_comment);
        mWebUtils.initWebView(mCommentWebView);
        // Registered before loadUrl, because a JavaScript interface only becomes visible to pages
        // loaded after it is added.
        mWebUtils.addJsMethodObject(new JsInteraction());
        mCommentWebView.setScrollToBottomListener(new ObserveWebView.OnScrollToBottomListener() {
            @Override
            public void onScrollToBottom() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Reaching the bottom of the page asks it to fetch the next batch of
                        // comments.
                        mCommentWebView.loadUrl("javascript:_loadMore()");
                    }
                });
            }

            @Override
            public void onScrollToTop() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
        // Loaded only after the settings and the JS object are in place, so the first page load
        // already sees them.
        mCommentWebView.loadUrl(mUrl);
        mKeyboardListener = new OnSoftKeyboardStateChangedListener() {
            @Override
            public void OnSoftKeyboardStateChanged(final boolean isKeyBoardShow, final int keyboardHeight) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The keyboard height is converted from pixels with DensityUtil.px2sp
                        // before it is sent. A shown keyboard produces, for example,
                        // javascript:resizeInput(true,<height>).
                        int psKeyHeight = DensityUtil.px2sp(ResCommentActivity.this, keyboardHeight);
                        mCommentWebView.loadUrl("javascript:resizeInput(" + isKeyBoardShow + "," + psKeyHeight + ")");
                    }
                });
            }
        };
        // Registers the keyboard listener so that every keyboard show or hide is forwarded to the
        // page.
        addSoftKeyboardChangedListener(mKeyboardListener);
    }

    /**
     * 从intent中获取评论页网址
     */
    private void getUrlFromIntent() {
        Bundle bundle = getIntent().getExtras();
        // Falls back to an empty string when the launching extras have no "url" key.
        mUrl = bundle.getString("url", "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key fetches the count as the on-screen back does, and waits for the answer.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        // All other keys keep their default handling.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * js交互获取评论框输入的内容
     */
    public class JsInteraction {

        @JavascriptInterface
        public void setCommentTitle(final String title) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The title from the page is trimmed before it is shown.
                    mTvCommentTitle.setText(title.trim());
                }
            });
        }

        @JavascriptInterface
        public void showInput(final String webFunctionName, final int maxInputLength) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Opens a native dialog that accepts 1 to maxInputLength characters and does
                    // not allow empty input. On confirm, the text is handed to commitContent
                    // together with the page function the page named.
                    new MaterialDialog.Builder(ResCommentActivity.this)
                            .title("请输入内容")
                            .positiveText("确认")
                            .positiveColor(getResources().getColor(R.color.col_green_title))
                            .negativeText("取消")
                            .negativeColor(getResources().getColor(R.color.col_text_gray))
                            .inputRange(1, maxInputLength)
                            .input("请输入内容", null, false, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                                    commitContent(webFunctionName, input.toString());
                                }
                            }).show();
                }
            });
        }

        @JavascriptInterface
        public void flagComment(final boolean isShowComment) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A true flag shows the write button; false leaves its current visibility
                    // unchanged, so the page can never hide it this way.
                    if (isShowComment) {
                        mTvWriteComment.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * 通过原生的方法调用传递的方法提交如果需要提交输入的内容
     *
     * @param functionName 提交时所需要调用的webView中的方法
     * @param content      用户输入的内容
     */
    private void commitContent(final String functionName, final String content) {
        // 转义为js单引号字符串，防止输入内容破坏或注入脚本
        String escaped = content.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // Builds a call such as javascript:fn('It\'s') for the input It's, with the function name
        // used exactly as the page supplied it.
        mCommentWebView.loadUrl("javascript:" + functionName + "('" + escaped + "')");
    }

}
