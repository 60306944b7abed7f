/*
 * Shows a test's detail page in a WebView, plus a drop-down menu to start a test, open related
 * resources or show resource information. onCreate reads the intent extras first because
 * setupPop's actions and initView depend on the res code, name, flags and biz version. The menu
 * actions call page functions through evaluateJavascript, and the page calls back through
 * JsInteraction to navigate, store test info, toggle full screen and set the title. Starting a
 * test needs the page to have finished loading. It reads testCode and shareLevel from the page,
 * creates an assembly through TestAssemblyBiz, opens HomeWorkDetailActivity and closes this
 * screen. Results from the comment screen reload the page, and results from the number selector
 * jump to a question.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.TestDetailFunctionAdapter;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.EvaluateInfoEntity;
import com.pribetia.studentmobile.bean.TestDetailFunctionEntity;
import com.pribetia.studentmobile.bean.eventbus.RefreshEvaluateBus;
import com.pribetia.studentmobile.bean.retrofit.AssemblyCreateEntity;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.TestAssemblyBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.studentmobile.widget.ObserveWebView;
import com.pribetia.utils.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 测试的详情页，兼容平板手机
 */
public class TestDetailActivity extends BaseActivity {
    //题的导航
    public final static int SELECT_NUMBER_REQUEST_CODE = 0x00;

    /**
     * These views are looked up in initView, which runs again when the comment screen returns OK,
     * so they are re-found and the web client replaced on each reload.
     */
    private RelativeLayout mRlBackBtn, mRlNavigatorView;
    private TextView mTvTestName;
    private ImageView mIvTestRelevant, mIvKnown;
    private LinearLayout mLlTop;
    private ObserveWebView mTestWebView;

    /**
     * Built once in setupPop; isDropPopOpen mirrors whether it is showing and is reset by its
     * dismiss listener.
     */
    private PopupWindow pw;
    /**
     * Created with the activity on the main thread, so runnables posted from the JavaScript bridge
     * run on the UI thread.
     */
    private Handler mHandler = new Handler();
    private WebViewInitUtils mWebUtils;
    /**
     * Kept as Integer so a missing extra (null) differs from 0, the value that blocks starting a
     * test.
     */
    private Integer flagObjective;
    private int bizVersion;
    private TestAssemblyBiz testAssemblyBiz;
    private String mResName;
    private String mResCode;
    private String mTestInfo;
    /**
     * Parallel to functionIcon; entry i becomes menu position i, which onItemClick switches on, so
     * both arrays must keep the same length and order.
     */
    private String[] functionName = new String[]{"我要测试", "相关资源", "资源信息"};
    private int[] functionIcon = new int[]{R.drawable.more_icon_test, R.drawable.more_icon_resource, R.drawable.more_icon_message};
    private TestDetailFunctionAdapter testDetailFunctionAdapter;

    private boolean mIsRelevant;
    private boolean isDropPopOpen;
    private boolean isWebViewCompleted;    //判断webView是否加载完成
    //判断是否为全屏，如果是则为true
    private boolean mIsFullScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_detail);
        getResCodeFromIntent();
        setupPop();
        initView();
        initEvent();
    }

    private void initEvent() {
        mRlBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button releases the WebView before closing the screen.
                mTestWebView.destroy();
                finish();
            }
        });
        mIvTestRelevant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResTypePop(v);
            }
        });
        mIvKnown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlNavigatorView.setVisibility(View.GONE);
            }
        });
        // Consuming every touch on the guide overlay blocks the page beneath until the known icon
        // hides it.
        mRlNavigatorView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * 显示功能菜单PopupWindow
     */
    private void showResTypePop(View v) {
        // A tap on the menu icon toggles the popup: a second tap dismisses it, and opening dims
        // the window to half alpha until the dismiss listener restores it.
        if (isDropPopOpen) {
            hidePopWindow(pw);
        } else {
            backgroundAlpha(0.5f);
            pw.showAsDropDown(v);
            isDropPopOpen = true;
        }
    }

    public void hidePopWindow(PopupWindow popWindow) {
        // Dismissing also fires the dismiss listener, which restores the window alpha.
        popWindow.dismiss();
        isDropPopOpen = false;
    }

    public void setupPop() {
        View mTestFunctionPop = LayoutInflater.from(this).inflate(R.layout.pop_test_detail, null);
        RecyclerView rcvTestFunction = (RecyclerView) mTestFunctionPop.findViewById(R.id.rcv_test_function);
        List<TestDetailFunctionEntity> testDetailFunctionEntityList = new ArrayList<>();
        // The loop runs over functionName.length, so a shorter functionIcon array would throw
        // here.
        for (int i = 0; i < functionName.length; i++) {
            TestDetailFunctionEntity testDetailFunctionEntity = new TestDetailFunctionEntity(functionName[i], functionIcon[i]);
            testDetailFunctionEntityList.add(testDetailFunctionEntity);
        }
        testDetailFunctionAdapter = new TestDetailFunctionAdapter(R.layout.item_test_detail, testDetailFunctionEntityList);
        testDetailFunctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0: {
                        // 有客观题才能去做试卷
                        if (flagObjective != null && flagObjective == 0) {
                            shortToast("无法添加没有客观题的试卷！请重新选择。");
                        } else {
                            iWannaTest();
                        }
                    }
                    break;
                    case 1: {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(TestDetailActivity.this, RelevantResourceRecommendActivity.class);
                        // The related-resource screen receives doc_type 1 and this test's res
                        // code.
                        bundle.putInt("doc_type", 1);
                        bundle.putString("res_code", mResCode);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    break;
                    case 2: {
                        openResInfoActivity();
                    }
                    break;

                }
                // The popup closes after every item, including when the test was refused with a
                // toast.
                pw.dismiss();
            }
        });

        rcvTestFunction.setLayoutManager(new LinearLayoutManager(mContext));
        rcvTestFunction.setAdapter(testDetailFunctionAdapter);

        // Passing true makes the popup focusable, so it takes key events and closes on an outside
        // touch together with the background drawable.
        pw = new PopupWindow(mTestFunctionPop,
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setTouchable(true); // 设置popupwindow可点击
        pw.setBackgroundDrawable(new BitmapDrawable()); // 设置popupwindow外部可点击
        pw.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // Covers every dismissal path, whether from hidePopWindow, an item click or an outside
        // touch.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
                isDropPopOpen = false;
            }
        });
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 dims the page behind the popup and 1.0
     * restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 我要测试，从网页获取试卷信息后创建测验
     */
    private void iWannaTest() {
        // isWebViewCompleted is set only in onPageFinished, so returnInfo is never called on a
        // page that has not loaded.
        if (!isWebViewCompleted) {
            shortToast("页面加载中，请稍后再试");
            return;
        }
        // The callback receives the JavaScript result encoded as JSON; an object such as
        // {"testCode":"T1","shareLevel":2} parses and leads to createAssembly("T1", 2,
        // bizVersion), while an undefined result arrives as "null", fails to parse and shows the
        // error toast.
        mTestWebView.evaluateJavascript("returnInfo()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(final String value) {
                mTestWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(value);
                            if (jsonObject.has("shareLevel") && jsonObject.has("testCode")) {
                                // The loading dialog is shown only once a request is about to go
                                // out; every callback in createAssembly dismisses it.
                                showLoadingDialog();
                                // getInt also throws a JSONException when shareLevel is not
                                // numeric, which ends in the same error toast.
                                createAssembly(jsonObject.getString("testCode"), jsonObject.getInt("shareLevel"), bizVersion);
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

    private void createAssembly(String testCode, Integer shareLevel, int bizVersion) {
        // The business call takes bizVersion before shareLevel, the reverse of this method's
        // parameter order.
        testAssemblyBiz.createAssemblyFromTest(testCode, bizVersion, shareLevel, new OnCommonRetrofitListener<AssemblyCreateEntity.DataBean>() {
            @Override
            public void onSuccess(AssemblyCreateEntity.DataBean data) {
                dismissLoadingDialog();
                // Subscribers to RefreshEvaluateBus are notified before the new evaluation screen
                // opens.
                EventBus.getDefault().post(new RefreshEvaluateBus(true));
                //评测Bean
                EvaluateInfoEntity evaluateInfoEntity = new EvaluateInfoEntity();
                evaluateInfoEntity.setEvaluateStudentId(data.getEvaluateStudentId());
                evaluateInfoEntity.setEvaluateId(data.getEvaluateId());
                evaluateInfoEntity.setEvaluateCode(data.getTestCode());
                // Without a server name, the evaluation is named from its id, so id 57 becomes
                // "57测验".
                if (data.getEvaluateName() == null) {
                    evaluateInfoEntity.setEvaluateName(data.getEvaluateId() + "测验");
                } else {
                    evaluateInfoEntity.setEvaluateName(data.getEvaluateName());
                }
                Intent intent = new Intent(mContext, HomeWorkDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("evaluate", evaluateInfoEntity);
                // The evaluation travels as a serializable extra together with type 3.
                bundle.putInt("type", 3);
                intent.putExtras(bundle);
                startActivity(intent);
                // Finishing removes this screen, so backing out of the new evaluation does not
                // return to the test detail.
                finish();

            }

            @Override
            public void onFail() {
                // Both failure callbacks close the dialog: this one shows the generic network
                // toast, and the other shows the message it receives.
                dismissLoadingDialog();
                netErrorToast();
            }

            @Override
            public void onFail(String msg) {
                dismissLoadingDialog();
                shortToast(msg);
            }
        });
    }

    /**
     * 资源信息
     */
    private void openResInfoActivity() {
        mTestWebView.evaluateJavascript("returnResInfo()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(final String resCode) {
                mTestWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        // A JavaScript null or undefined result arrives as the literal text
                        // "null", so that case stops with a toast.
                        if ("null".equals(resCode)) {
                            shortToast("获取信息出错");
                            return;
                        }
                        // A string result arrives wrapped in JSON quotes, so "R1" gives
                        // .../resource/"R1"&_sessionid4pad_=account, and the next line strips
                        // every double quote from the whole URL.
                        String url = LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/resource/" + resCode + "&_sessionid4pad_=" + PreferencesUtils.getAccount(mContext);
                        url = url.replace("\"", "");
                        Intent intent = new Intent(TestDetailActivity.this, ResourceInfoActivity.class);

                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is released whichever way the activity ends, in addition to the back button
        // and back key paths.
        mTestWebView.destroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key releases the WebView, then the default key handling still runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mTestWebView.destroy();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SELECT_NUMBER_REQUEST_CODE && resultCode == RESULT_OK) {
            // The chosen question number, defaulting to 0, is passed to the page's
            // navigateToQuestion through a javascript: URL.
            int question_num = data.getExtras().getInt("question_num", 0);
            mTestWebView.loadUrl("javascript:navigateToQuestion(" + question_num + ")");
        }

        // 0x01 is the request code used when goForward opens the comment screen; on OK the page is
        // rebuilt, and the completion flag is cleared first so starting a test waits for the new
        // load.
        if (requestCode == 0x01 && resultCode == RESULT_OK) {
            isWebViewCompleted = false;
            initView();
        }
    }

    private void initView() {
        // A new biz object and WebView helper are created on every call, including the reload
        // after comments.
        testAssemblyBiz = new TestAssemblyBiz(mContext);
        mWebUtils = new WebViewInitUtils(this);
        mTestWebView = (ObserveWebView) findViewById(R.id.wv_test_detail);
        mRlBackBtn = (RelativeLayout) findViewById(R.id.rl_test_detail_back);
        mTvTestName = (TextView) findViewById(R.id.tv_test_detail_title);

        mRlNavigatorView = (RelativeLayout) findViewById(R.id.rl_user_navigator);
        mIvKnown = (ImageView) findViewById(R.id.iv_navigator_known);

        // mResName defaults to "" when the extra is absent, so the layout's title stays until the
        // page calls setTitle.
        if (!mResName.equals("") && mResName != null) {
            mTvTestName.setText(mResName.trim());
        }

        mIvTestRelevant = (ImageView) findViewById(R.id.iv_test_res_relevant);
        // The related-resources menu icon is only shown when the screen was not opened as a
        // related resource itself.
        if (!mIsRelevant) {
            mIvTestRelevant.setVisibility(View.VISIBLE);
        }

        // The guide overlay appears once per stored preference flag: the flag is set as soon as it
        // is shown, and it is never shown for a related resource.
        if (!PreferencesUtils.getRelevantViewFlag(this) && !mIsRelevant) {
            mRlNavigatorView.setVisibility(View.VISIBLE);
            PreferencesUtils.setRelevantViewFlag(this, true);
        }
        mLlTop = (LinearLayout) findViewById(R.id.ll_test_top);
        mWebUtils.initWebView(mTestWebView);
        // This exposes JsInteraction's annotated methods to the page's scripts.
        mWebUtils.addJsMethodObject(new JsInteraction());
        mTestWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The flag is cleared before a reload, and it gates iWannaTest.
                isWebViewCompleted = true;
            }
        });

        // The page URL carries the stored account as session id, resTypeL1=30 and this test's
        // code.
        mTestWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/resource/testDetail.html?_sessionid4pad_=" + PreferencesUtils.getAccount(this) + "&resTypeL1=30&testCode=" + mResCode);
    }

    private void getResCodeFromIntent() {
        Bundle bundle = getIntent().getExtras();
        // Missing string extras default to "", so the title check and the URL always get a
        // non-null value.
        mResCode = bundle.getString("res_code", "");
        mResName = bundle.getString("res_name", "");
        mIsRelevant = bundle.getBoolean("whether_relevant", false);
        bizVersion = bundle.getInt("biz_version");
        // getInt returns 0 when the extra is absent, so a missing biz_version is sent as 0. A
        // missing flag stays null, which does not block the test.
        flagObjective = bundle.containsKey("flag_Objective") ? bundle.getInt("flag_Objective") : null;
    }

    /**
     * 为了全屏
     */
    private void triggerFullScreen(boolean isFullScreen) {
        // Entering full screen sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS and hides the top
        // bar; leaving clears both flags and shows the bar again.
        if (isFullScreen) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        mLlTop.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
    }

    /**
     * 网页调用的接口，goForward 的 type：
     * 0为资源信息
     * 1为资源评论
     * 2为题目导航
     */
    public class JsInteraction {
        /**
         * Bridge methods are called on a WebView background thread, so the navigation is posted to
         * mHandler to run on the UI thread.
         */
        @JavascriptInterface
        public void goForward(final int type, final String url) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    // Type 1 uses request code 0x01 so its OK result reloads the page; type 2 uses
                    // SELECT_NUMBER_REQUEST_CODE and passes mTestInfo, which stays null if the
                    // page never called setTestInfo; any other type is ignored.
                    switch (type) {
                        case 0: {
                            Intent intent = new Intent(TestDetailActivity.this, ResourceInfoActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        break;
                        case 1: {
                            Intent intent = new Intent(TestDetailActivity.this, ResCommentActivity.class);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, 0x01);
                        }
                        break;
                        case 2: {
                            Intent intent = new Intent(TestDetailActivity.this, TestSelectNumberActivity.class);
                            bundle.putString("test_info", mTestInfo);
                            intent.putExtras(bundle);
                            startActivityForResult(intent, SELECT_NUMBER_REQUEST_CODE);
                        }
                        break;
                        default:
                            break;
                    }
                }
            });
        }

        /**
         * 保存网页传来的试卷信息，供题目导航使用
         *
         * @param testInfo 试卷信息
         */
        @JavascriptInterface
        public void setTestInfo(String testInfo) {
            // Stored directly without posting to the UI thread; it is read later when a type 2
            // navigation runs.
            mTestInfo = testInfo;
        }

        @JavascriptInterface
        public void fullScreen(final boolean isFullScreen) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    triggerFullScreen(isFullScreen);
                    // mIsFullScreen records the last state the page asked for after the window
                    // flags change.
                    mIsFullScreen = isFullScreen;
                }
            });

        }

        @JavascriptInterface
        public void setTitle(final String title) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A null or empty title is ignored, keeping the name taken from the intent.
                    if (title != null && !"".equals(title)) {
                        mTvTestName.setText(title);
                    }
                }
            });
        }
    }


}
