/*
 * Shows a document resource in a WebView that loads a local web page, with a header bar, a
 * one-time guide overlay and a dropdown menu of three actions. onCreate reads the resource code,
 * name and relevance flag from the Intent, builds the popup, lets initView bind views and load the
 * page, then lets initEvent wire clicks; initEvent must come after initView because it uses the
 * views initView finds. The page calls back into JsInteraction, whose methods post to mHandler to
 * open other screens, toggle full screen or change the title. Menu actions ask the page for data
 * through evaluateJavascript and start activities from the returned JSON or path.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.TestDetailFunctionAdapter;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.TestDetailFunctionEntity;
import com.pribetia.studentmobile.widget.ObserveWebView;
import com.pribetia.utils.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DocDetailActivity extends BaseActivity {

    private ObserveWebView mDocWebView;

    private ImageView mIvDocRelevant;

    /**
     * Created with the activity on the main thread, so Runnables posted from the JavaScript bridge
     * threads run there and may touch views.
     */
    private Handler mHandler = new Handler();

    private TextView mTvDocName;

    private LinearLayout mLlTop;

    /**
     * Read from the "whether_relevant" extra; when false the relevance icon is made visible and
     * the guide overlay may be shown, when true both keep their layout defaults.
     */
    private boolean mIsRelevant;

    private String mResCode, mResName;

    private WebViewInitUtils mWebUtils;

    /**
     * Records the last full-screen state the page requested through fullScreen.
     */
    private boolean mIsFullScreen;

    private RelativeLayout mRlNavigatorView;
    private ImageView mIvKnown;

    /**
     * Set by onPageFinished and cleared before a reload; iWannaTest refuses to query the page
     * while it is false.
     */
    private boolean isWebViewCompleted;

    private RelativeLayout mRlBackBtn;

    private PopupWindow pw;

    private TestDetailFunctionAdapter testDetailFunctionAdapter;

    /**
     * Labels for test, related resources and resource info, in the order the popup's position
     * switch expects; functionIcon must match in length and order because setupPop indexes both
     * arrays with the same i.
     */
    private String[] functionName = {"我要测试", "相关资源", "资源信息"};
    private int[] functionIcon = {R.drawable.more_icon_test, R.drawable.more_icon_resource, R.drawable.more_icon_message};

    /**
     * 右上角下拉弹窗是否已打开
     */
    private boolean isDropPopOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doc_detail);
        getResCodeFromIntent();
        setupPop();
        initView();
        initEvent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the comment screen opened by goForward; on RESULT_OK the page
        // is set up and loaded again, clearing the ready flag first so the test action waits for
        // the new load.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            isWebViewCompleted = false;
            initView();
        }
    }

    private void initEvent() {

        mRlBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mIvDocRelevant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResTypePop(v);
            }
        });

        mIvKnown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRlNavigatorView.setVisibility(View.GONE);
            }
        });

        // Returning true consumes every touch on the guide overlay, so the page beneath cannot be
        // touched until the known button hides it.
        mRlNavigatorView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDocWebView.destroy();
    }

    /**
     * Binds views, sets the title, shows the guide when needed, attaches the JavaScript bridge and
     * a page-finished client, then loads the page. It also runs again from onActivityResult, so
     * each call makes a new WebViewInitUtils and registers a fresh bridge object and client.
     */
    private void initView() {
        mWebUtils = new WebViewInitUtils(this);
        mDocWebView = (ObserveWebView) findViewById(R.id.wv_doc_detail);
        mRlBackBtn = (RelativeLayout) findViewById(R.id.rl_doc_detail_back);
        mTvDocName = (TextView) findViewById(R.id.tv_doc_detail_title);
        mRlNavigatorView = (RelativeLayout) findViewById(R.id.rl_user_navigator);
        mIvKnown = (ImageView) findViewById(R.id.iv_navigator_known);

        if (!mResName.equals("") && mResName != null) {
            mTvDocName.setText(mResName.trim());
        }

        mIvDocRelevant = (ImageView) findViewById(R.id.iv_doc_res_relevant);
        if (!mIsRelevant) {
            mIvDocRelevant.setVisibility(View.VISIBLE);
        }
        // The stored flag is set at first display, so the guide appears only on the first opening
        // of a non-relevant document.
        if (!PreferencesUtils.getRelevantViewFlag(this) && !mIsRelevant) {
            mRlNavigatorView.setVisibility(View.VISIBLE);
            PreferencesUtils.setRelevantViewFlag(this, true);
        }
        mLlTop = (LinearLayout) findViewById(R.id.ll_doc_top);
        mWebUtils.initWebView(mDocWebView);
        mWebUtils.addJsMethodObject(new JsInteraction());
        mDocWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                isWebViewCompleted = true;
            }
        });
        // The account is passed as _sessionid4pad_ along with the resource code; for resCode "abc"
        // the URL ends "docDetail.html?_sessionid4pad_=<account>&resTypeL1=20&resCode=abc".
        mDocWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/resource/docDetail.html"
                + "?_sessionid4pad_=" + PreferencesUtils.getAccount(this)
                + "&resTypeL1=20"
                + "&resCode=" + mResCode);
    }

    /**
     * Methods here are called by page JavaScript on a WebView background thread, so each one posts
     * its work to mHandler instead of touching views directly.
     */
    public class JsInteraction {

        /**
         * @param targetType 目标地址类型：0资源信息，1资源评论
         * @param url        目标地址
         */
        @JavascriptInterface
        public void goForward(final int targetType, final String url) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // 0 opens the resource info screen with the url; 1 opens comments with
                    // startActivityForResult and request code 1 so onActivityResult can reload the
                    // page; other values do nothing.
                    switch (targetType) {
                        case 0:
                            Intent resInfoIntent = new Intent(DocDetailActivity.this, ResourceInfoActivity.class);
                            Bundle resInfoBundle = new Bundle();
                            resInfoBundle.putString("url", url);
                            resInfoIntent.putExtras(resInfoBundle);
                            startActivity(resInfoIntent);
                            break;
                        case 1:
                            Intent resCommentIntent = new Intent(DocDetailActivity.this, ResCommentActivity.class);
                            Bundle resCommentBundle = new Bundle();
                            resCommentBundle.putString("url", url);
                            resCommentIntent.putExtras(resCommentBundle);
                            startActivityForResult(resCommentIntent, 1);
                            break;
                        default:
                            break;
                    }
                }
            });
        }

        /**
         * @param status true全屏,false非全屏
         */
        @JavascriptInterface
        public void fullScreen(final boolean status) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    triggerFullScreen(status);
                    mIsFullScreen = status;
                }
            });
        }

        @JavascriptInterface
        public void setTitle(final String title) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A null or empty title from the page leaves the current title in place.
                    if (title != null && !"".equals(title)) {
                        mTvDocName.setText(title);
                    }
                }
            });
        }
    }

    /**
     * 通过Intent获取接口调用需要的参数
     */
    private void getResCodeFromIntent() {
        // Missing string extras default to an empty string and the relevance flag to false.
        Bundle intentBundle = getIntent().getExtras();
        mResCode = intentBundle.getString("res_code", "");
        mResName = intentBundle.getString("res_name", "");
        mIsRelevant = intentBundle.getBoolean("whether_relevant", false);
    }

    /**
     * 设置页面是否全屏显示
     *
     * @param status true全屏,false非全屏
     */
    private void triggerFullScreen(boolean status) {
        // Full screen sets FLAG_FULLSCREEN in the window attributes and adds
        // FLAG_LAYOUT_NO_LIMITS; leaving clears both. The top bar is hidden or shown to match.
        if (status) {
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
        mLlTop.setVisibility(status ? View.GONE : View.VISIBLE);
    }

    /**
     * 我要测试
     */
    private void iWannaTest() {
        // Before onPageFinished the page's returnInfo function may not be ready, so a "loading,
        // try again later" toast is shown instead.
        if (!isWebViewCompleted) {
            shortToast("页面加载中，请稍后再试");
            return;
        }
        // evaluateJavascript hands back the result JSON-encoded; an object parses directly and
        // must carry sectionCodes, gradeCodes, kps and tcs before the raw string is forwarded as
        // assembly_data. Missing keys or text that is not an object, such as "null", end in an
        // error toast.
        mDocWebView.evaluateJavascript("returnInfo()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(final String value) {
                // Posting to the WebView queues the JSON handling and activity start on the UI
                // thread.
                mDocWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject info = new JSONObject(value);
                            if (info.has("sectionCodes") && info.has("gradeCodes")
                                    && info.has("kps") && info.has("tcs")) {
                                Intent intent = new Intent(DocDetailActivity.this, CreateAssemblyTestActivity.class);
                                intent.putExtra("assembly_data", value);
                                startActivity(intent);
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

    private void openResInfoActivity() {
        // The page returns a relative path as a JSON string, so it arrives wrapped in quotes, or
        // as the literal text null when nothing is returned.
        mDocWebView.evaluateJavascript("returnResInfo()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(final String value) {
                mDocWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        if ("null".equals(value)) {
                            shortToast("获取信息出错");
                            return;
                        }
                        // The session parameter is appended with "&", so the returned path must
                        // already hold a query string. For value "\"info.html?x=1\"" the built URL
                        // is PREFIX/resource/"info.html?x=1"&_sessionid4pad_=acc, and quote
                        // removal gives PREFIX/resource/info.html?x=1&_sessionid4pad_=acc.
                        String url = LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/resource/" + value
                                + "&_sessionid4pad_=" + PreferencesUtils.getAccount(mContext);
                        url = url.replace("\"", "");
                        Intent intent = new Intent(DocDetailActivity.this, ResourceInfoActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Builds the dropdown once in onCreate: one list item per label and icon pair, clicks
     * dispatched by position, and the popup dismissed after each click. mResCode is read inside
     * the listener at click time, so it is already set by then.
     */
    public void setupPop() {

        View mView = LayoutInflater.from(this).inflate(R.layout.pop_test_detail, null);
        RecyclerView rcvTestDetail = (RecyclerView) mView.findViewById(R.id.rcv_test_function);

        List<TestDetailFunctionEntity> list = new ArrayList<>();

        for (int i = 0; i < functionName.length; i++) {
            list.add(new TestDetailFunctionEntity(functionName[i], functionIcon[i]));
        }

        testDetailFunctionAdapter = new TestDetailFunctionAdapter(R.layout.item_test_detail, list);
        testDetailFunctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        iWannaTest();
                        break;
                    case 1:
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(DocDetailActivity.this, RelevantResourceRecommendActivity.class);
                        bundle.putInt("doc_type", 0);
                        bundle.putString("res_code", mResCode);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 2:
                        openResInfoActivity();
                        break;
                    default:
                        break;
                }
                // Dismissing triggers the dismiss listener, which restores window opacity and
                // clears isDropPopOpen.
                pw.dismiss();
            }
        });

        rcvTestDetail.setLayoutManager(new LinearLayoutManager(mContext));
        rcvTestDetail.setAdapter(testDetailFunctionAdapter);

        // The focusable popup with a background drawable dismisses itself when the user taps
        // outside it.
        pw = new PopupWindow(mView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setTouchable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // Every way of closing the popup, whether a menu click, an outside tap or hidePopWindow,
        // passes through here, so opacity and the open flag are restored in one place.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                isDropPopOpen = false;
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 0.5 dims the whole activity window while the popup is open; 1 restores it.
        lp.alpha = bgAlpha; //0.0-1.0   
        getWindow().setAttributes(lp);
    }

    private void showResTypePop(View view) {
        // The menu icon toggles: a tap while the popup is open dismisses it, otherwise the window
        // is dimmed and the popup is shown below the tapped view.
        if (isDropPopOpen) {
            hidePopWindow(pw);
        } else {
            backgroundAlpha(0.5f);
            pw.showAsDropDown(view);
            isDropPopOpen = true;
        }
    }

    /**
     * Dismissing also runs the dismiss listener, which resets the same flag and restores opacity.
     */
    public void hidePopWindow(PopupWindow mPopupWindow) {
        mPopupWindow.dismiss();
        isDropPopOpen = false;
    }
}
