/*
 * Shows one document resource in a WebView that loads a local page built from the intent's
 * resource code and the stored account, with a title bar, a one-time guide overlay and a drop-down
 * action menu. The page's JavaScript calls JsInteraction to open other screens, switch full screen
 * and change the title, and each call is posted to the main-thread Handler. Menu actions either
 * read data back from the page with evaluateJavascript and start a follow-up screen with it, or
 * open related resources. onCreate reads the intent extras before building views, because initView
 * uses them. Returning successfully from the comment screen reloads the page.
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

public class PPTDetailActivity extends BaseActivity{

    private WebViewInitUtils mWebUtils;
    private ObserveWebView mPptWebView;
    /**
     * Created with the activity on the main thread. JavascriptInterface methods run on a WebView
     * background thread, so they post their view changes here.
     */
    private Handler mHandler = new Handler();
    private RelativeLayout mRlBackBtn,mRlNavigatorView;
    private TextView mTvPptName;
    private LinearLayout mLlTop;
    private ImageView mIvPptRelevant,mIvKnown;
    private String mResName,mResCode;
    /**
     * isWebViewCompleted is set by onPageFinished and gates the test action. mIsRelevant comes
     * from the intent and suppresses the menu button and guide. mIsFullScreen keeps the page's
     * last full-screen request.
     */
    private boolean isWebViewCompleted,mIsRelevant,mIsFullScreen;
    /**
     * Parallel to functionIcon. Index i becomes menu position i, which the click switch in
     * setupPop maps to test, related resources and resource info in that order.
     */
    private String[] functionName = {"我要测试","相关资源","资源信息"};
    private int[] functionIcon = {R.drawable.more_icon_test,
            R.drawable.more_icon_resource,
            R.drawable.more_icon_message};
    private TestDetailFunctionAdapter testDetailFunctionAdapter;
    private PopupWindow pw;
    /**
     * Lets the same button toggle the popup. The popup's dismiss listener resets it too, so it
     * stays correct when the popup closes by an outside touch.
     */
    private boolean isDropPopOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ppt_detail);
        // Must come before initView, which reads mResName and mIsRelevant to set the title, the
        // menu button and the guide.
        getResCodeFromIntent();
        initView();
        setupPop();
        // Runs after initView because it attaches listeners to the views that initView looks up.
        initEvent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when goForward opens the comment screen. The flag is
        // reset so the test action waits until the reloaded page finishes again, and initView
        // reloads the page.
        if (requestCode == 1 && resultCode == RESULT_OK){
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
        mIvPptRelevant.setOnClickListener(new View.OnClickListener() {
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
        // Returning true consumes every touch, so the overlay blocks the page beneath until the
        // known button hides it.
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
        // The WebView is destroyed only after the base class has finished its own teardown.
        mPptWebView.destroy();
    }

    private void initView() {
        mWebUtils = new WebViewInitUtils(this);
        mPptWebView = (ObserveWebView) findViewById(R.id.wv_ppt_detail);
        mRlBackBtn = (RelativeLayout) findViewById(R.id.rl_ppt_detail_back);
        mTvPptName = (TextView) findViewById(R.id.tv_ppt_detail_title);
        mRlNavigatorView = (RelativeLayout) findViewById(R.id.rl_user_navigator);
        mIvKnown = (ImageView) findViewById(R.id.iv_navigator_known);
        // An empty or missing name leaves the title the layout already shows. The page can still
        // replace it later through setTitle.
        if (mResName != null && !mResName.equals("")){
            mTvPptName.setText(mResName.trim());
        }
        mIvPptRelevant = (ImageView) findViewById(R.id.iv_ppt_res_relevant);
        // The button is shown only when the screen was not opened as a related resource. Otherwise
        // its visibility is left as set in the layout.
        if (!mIsRelevant){
            mIvPptRelevant.setVisibility(View.VISIBLE);
        }
        // The guide shows at most once per stored preference. The flag is saved as soon as the
        // guide appears, and the guide never appears in relevant mode.
        if (!PreferencesUtils.getRelevantViewFlag(this) && !mIsRelevant){
            mRlNavigatorView.setVisibility(View.VISIBLE);
            PreferencesUtils.setRelevantViewFlag(this,true);
        }
        mLlTop = (LinearLayout) findViewById(R.id.ll_ppt_top);
        mWebUtils.initWebView(mPptWebView);
        // The bridge object is registered before loadUrl, so the page can call it from the moment
        // it loads.
        mWebUtils.addJsMethodObject(new JsInteraction());
        mPptWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                isWebViewCompleted = true;
            }
        });
        // The URL takes the form prefix +
        // "/resource/docDetail.html?_sessionid4pad_=<account>&resTypeL1=20&resCode=<code>". The
        // code comes from the intent and defaults to an empty string.
        mPptWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX +
                "/resource/docDetail.html?_sessionid4pad_=" +
                PreferencesUtils.getAccount(this) +
                "&resTypeL1=" +
                20 +
                "&resCode=" +
                mResCode);
    }

    private void getResCodeFromIntent() {
        Bundle bundle = getIntent().getExtras();
        // Missing keys fall back to an empty string or false, so later null checks on these
        // strings only guard against explicit null values.
        mResCode = bundle.getString("res_code","");
        mResName = bundle.getString("res_name","");
        mIsRelevant = bundle.getBoolean("whether_relevant",false);
    }

    /**
     * Methods the page calls from JavaScript. They run off the UI thread, so each one hands its
     * work to mHandler.
     */
    public class JsInteraction {
        @JavascriptInterface
        public void goForward(final int type,final String url){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    switch (type){
                        case 0:
                            Intent resIntent = new Intent(PPTDetailActivity.this,ResourceInfoActivity.class);
                            Bundle resBundle = new Bundle();
                            resBundle.putString("url",url);
                            resIntent.putExtras(resBundle);
                            startActivity(resIntent);
                            break;
                        case 1:
                            Intent commentIntent = new Intent(PPTDetailActivity.this,ResCommentActivity.class);
                            Bundle commentBundle = new Bundle();
                            commentBundle.putString("url",url);
                            commentIntent.putExtras(commentBundle);
                            startActivityForResult(commentIntent,1);
                            break;
                    }
                }
            });
        }
        @JavascriptInterface
        public void fullScreen(final boolean isFullScreen){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The flag is stored after the window change, so mIsFullScreen mirrors what
                    // was last applied.
                    triggerFullScreen(isFullScreen);
                    mIsFullScreen = isFullScreen;
                }
            });
        }
        @JavascriptInterface
        public void setTitle(final String title){
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // A null or empty title from the page is ignored and the current text stays.
                    if (title != null && !"".equals(title)){
                        mTvPptName.setText(title);
                    }
                }
            });
        }
    }

    /**
     * Entering full screen adds FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS and hides the top bar.
     * Leaving clears both flags and shows the bar again.
     */
    private void triggerFullScreen(boolean isFullScreen) {
        if (isFullScreen){
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }else{
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        mLlTop.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
    }

    private void iWannaTest(){
        // If this is called before onPageFinished, the user gets a toast and the page is not
        // queried.
        if (!isWebViewCompleted){
            shortToast("页面加载中，请稍后再试");
        }else{
            // evaluateJavascript returns the script result encoded as JSON text. That text is
            // parsed below and passed on unchanged as assembly_data.
            mPptWebView.evaluateJavascript("returnInfo()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(final String value) {
                    mPptWebView.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // If returnInfo gives no value, the text "null" is not a JSON
                                // object, so parsing throws and the catch shows the error toast.
                                JSONObject object = new JSONObject(value);
                                // The test screen is opened only when all four keys are present. A
                                // partial object gives the same toast as a parse failure.
                                boolean allMsg = object.has("sectionCodes") &&
                                        object.has("gradeCodes") &&
                                        object.has("kps") &&
                                        object.has("tcs");
                                if (allMsg){
                                    Intent intent = new Intent(PPTDetailActivity.this,CreateAssemblyTestActivity.class);
                                    intent.putExtra("assembly_data",value);
                                    startActivity(intent);
                                }else{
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

    private void openResInfoActivity(){
        // Unlike the test action, this does not check isWebViewCompleted before querying the page.
        mPptWebView.evaluateJavascript("returnResInfo()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(final String value) {
                mPptWebView.post(new Runnable() {
                    @Override
                    public void run() {
                        // "null" is what evaluateJavascript returns when the page gives back null
                        // or nothing.
                        if ("null".equals(value)){
                            shortToast("获取信息出错");
                            return;
                        }
                        // The returned value is a JSON string literal with its quotes included.
                        // For a value such as "p.html?k=v" the URL first contains those quotes,
                        // and the replace below removes every double quote from the whole URL.
                        String url = LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX +
                                "/resource/" + value + "&_sessionid4pad_=" +
                                PreferencesUtils.getAccount(mContext);
                        url = url.replace("\"","");
                        Intent resIntent = new Intent(PPTDetailActivity.this,ResourceInfoActivity.class);
                        Bundle resBundle = new Bundle();
                        resBundle.putString("url",url);
                        resIntent.putExtras(resBundle);
                        startActivity(resIntent);
                    }
                });
            }
        });
    }

    /**
     * Builds the popup menu once, from onCreate. Each click runs the action for its position and
     * then dismisses the popup.
     */
    public void setupPop() {
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_test_detail, null);
        RecyclerView rcvTestFunction = (RecyclerView) popView.findViewById(R.id.rcv_test_function);
        List<TestDetailFunctionEntity> testDetailFunctionEntities = new ArrayList<>();
        // The loop runs over functionName and indexes functionIcon with the same i, so the two
        // arrays must keep the same length.
        for (int i = 0; i < functionName.length; i++) {
            TestDetailFunctionEntity testDetailFunctionEntity = new TestDetailFunctionEntity(functionName[i], functionIcon[i]);
            testDetailFunctionEntities.add(testDetailFunctionEntity);
        }
        testDetailFunctionAdapter = new TestDetailFunctionAdapter(R.layout.item_test_detail, testDetailFunctionEntities);
        testDetailFunctionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position){
                    case 0:
                        iWannaTest();
                        break;
                    case 1:
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(PPTDetailActivity.this, RelevantResourceRecommendActivity.class);
                        // Passes doc_type 0 together with this resource's code to the
                        // related-resource screen.
                        bundle.putInt("doc_type",0);
                        bundle.putString("res_code", mResCode);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        break;
                    case 2:
                        openResInfoActivity();
                        break;
                }
                // Dismissing fires the OnDismissListener below, which restores the window alpha
                // and clears isDropPopOpen.
                pw.dismiss();
            }
        });
        LinearLayoutManager lm = new LinearLayoutManager(mContext);
        rcvTestFunction.setLayoutManager(lm);
        rcvTestFunction.setAdapter(testDetailFunctionAdapter);

        // The fourth argument makes the popup focusable, so it takes input while shown.
        pw = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        //设置popWindow弹出窗体可点击
        pw.setTouchable(true);
        // With a non-null background set, touches outside the popup dismiss it.
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false means the interceptor consumes nothing, and touches reach the
                // popup's normal handling.
                return false;
            }
        });
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                // Runs on every way the popup can close, so the dimming applied in showResTypePop
                // is always undone.
                backgroundAlpha(1f);
                isDropPopOpen = false;
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window. 0.5 dims it while the menu is open and 1
     * restores full opacity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    private void showResTypePop(View v) {
        // A tap while the menu is open closes it. Otherwise the window is dimmed and the menu
        // drops down under the tapped view.
        if (isDropPopOpen) {
            hidePopWindow(pw);
        } else {
            backgroundAlpha(0.5f);
            pw.showAsDropDown(v);
            isDropPopOpen = true;
        }
    }

    public void hidePopWindow(PopupWindow popWindow) {
        popWindow.dismiss();
        // Also reset by the dismiss listener. Setting it here keeps the flag correct even before
        // that listener runs.
        isDropPopOpen = false;
    }
}
