/*
 * Shows the wrong-question list as a local web page inside a pull-to-refresh layout, and relays
 * actions between that page and the host activity. The page URL is built from a
 * WrongHomeworkConfig. initView reads it first from the host WrongHomeworkDetailActivity, and each
 * sticky WrongHomeworkEventClass later replaces it. The page's JavaScript calls into JsInteraction
 * to tag questions, close a question and report whether cutting is possible, and those calls reach
 * the host through RefreshCuttedWrongHomeworkListener. The host must be a
 * WrongHomeworkDetailActivity that also implements that listener, because both casts are
 * unchecked.
 */
package com.pribetia.studentmobile.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.WrongHomeworkConfig;
import com.pribetia.studentmobile.bean.WrongHomeworkEventClass;
import com.pribetia.studentmobile.view.activity.WrongHomeworkDetailActivity;
import com.pribetia.studentmobile.widget.LVCircularJump;
import com.pribetia.studentmobile.widget.ObserveWebView;
import com.pribetia.utils.PreferencesUtils;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CuttedHomeworkFragment extends BaseFragment {

    @BindView(R.id.wv_wrong_homework)
    ObserveWebView wvCutted;
    @BindView(R.id.ptr_classic_frameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.lv_circular_jump)
    LVCircularJump lvLoading;
    private WrongHomeworkConfig config;
    private WebViewInitUtils mWebUtils;// 封装的WebView加载网页的简易工具
    /**
     * Mirrors setUserVisibleHint so the host can ask, through isFragmentShow(), whether this page
     * is the one the user currently sees.
     */
    public boolean isFragmentShow;
    private View rootView;
    /**
     * Set when the page calls closeWrong. The next cutWrongHomework consumes it and asks the host
     * to reload exactly once.
     */
    private boolean isReloadUrl = false;
    RefreshCuttedWrongHomeworkListener refreshWrongHomeworkListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_cutted, null);
        ButterKnife.bind(this, rootView);

        initView();

        initEvent();

        // The cast is unchecked, so attaching to an activity that does not implement the listener
        // throws ClassCastException here.
        refreshWrongHomeworkListener = (RefreshCuttedWrongHomeworkListener) getActivity();

        // Registered once views are bound, until destroy. Because the subscription is sticky, the
        // last posted WrongHomeworkEventClass is delivered during this call.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @SuppressWarnings("unused")
    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.POSTING)
    public void handleEvent(WrongHomeworkEventClass event) {
        // The event's config replaces the one read from the activity, so later loadUrl calls,
        // including pull-to-refresh, use it. Registration happens after initView has already
        // loaded the page, so a non-cut event loads it a second time with the new config.
        config = event.getWrongHomeworkConfig();
        if (event.isCutWrongHomework()) {
            cutWrongHomework();
        } else {
            showLoading();
            loadUrl();
        }
    }

    private void initEvent() {
        wvCutted.setScrollToBottomListener(new ObserveWebView.OnScrollToBottomListener() {
            @Override
            public void onScrollToBottom() {
                // Lets the page fetch its next chunk when the WebView reaches the bottom. Reaching
                // the top does nothing.
                wvCutted.loadUrl("javascript:loadMore()");
            }

            @Override
            public void onScrollToTop() {}
        });
    }

    public static CuttedHomeworkFragment newInstance() {
        return new CuttedHomeworkFragment();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isFragmentShow = true;
        } else {
            isFragmentShow = false;
        }
    }

    public void initView() {
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the web content is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The page reloads, the host refreshes its own data, and the host is told cutting
                // is unavailable until the page reports otherwise through isCutable.
                loadUrl();
                refreshWrongHomeworkListener.refreshWrongHomework();
                refreshWrongHomeworkListener.onPageFinished(false);
            }
        });

        config = ((WrongHomeworkDetailActivity) getActivity()).config;

        mWebUtils = new WebViewInitUtils(getActivity());
        mWebUtils.initWebView(wvCutted);

        // The bridge object is added before the first loadUrl so the page can call it as soon as
        // its scripts run.
        mWebUtils.addJsMethodObject(new JsInteraction());

        showLoading();

        // The loading animation shown just before stays up until the WebView reports that the page
        // has finished.
        wvCutted.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
            }
        });

        loadUrl();
    }

    public void loadUrl(){
        // The gradeCode parameter is the grade code followed directly by the term code; for
        // example, grade 07 and term 1 give gradeCode=071. The subject code comes from the host
        // activity, not the config.
        wvCutted.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/wrongQuestion/wrongQuestion.html?_sessionid4pad_="
                + PreferencesUtils.getAccount(getActivity()) + "&flagClose=1" + "&gradeCode=" + config.getGradeCode()
                + config.getTermCode() + "&" + "subjectCode=" + ((WrongHomeworkDetailActivity) getActivity()).subjectCode
                + "&questionTypeSubjectOrg=" + config.getSubjectType() + "&difficultyCode=" + config.getDifficultCode()
                + "&kpCodes=" + config.getKnowledgePoint() + "&tbcCodes=" + config.getTbcCodes());
        // WebView.loadUrl returns before the page loads, so the pull header closes right away.
        // Page completion is tracked by the loading indicator instead.
        ptrClassicFrameLayout.refreshComplete();
    }

    public boolean isFragmentShow() {
        return isFragmentShow;
    }

    public void cutWrongHomework() {
        // Posting to the WebView queue makes the JavaScript call run on the UI thread, after any
        // pending view work.
        wvCutted.post(new Runnable() {
            @Override
            public void run() {
                wvCutted.loadUrl("javascript:selectType()");
                if (isReloadUrl){
                    refreshWrongHomeworkListener.reloadUrl();
                    isReloadUrl = false;
                }
            }
        });
    }

    /**
     * WebView invokes JavascriptInterface methods on its bridge thread, not the UI thread, which
     * is why layerTip posts to the WebView before building a dialog.
     */
    public class JsInteraction {
        @JavascriptInterface
        public void layerTip(final String questionCode) {
            wvCutted.post(new Runnable() {
                @Override
                public void run() {
                    showTipDialog(questionCode);
                }
            });
        }

        private void showTipDialog(final String questionCode) {
            // inputRangeRes(1, 7, ...) accepts a tag of one to seven characters and marks any
            // other length in red. The typed tag is sent back to the page through addTip together
            // with the question code.
            new MaterialDialog.Builder(getActivity()).title("请输入标签").inputRangeRes(1, 7, R.color.col_red)
                    .negativeText("取消").negativeColorRes(R.color.col_green)
                    .positiveColorRes(R.color.col_green).input(null, null, new MaterialDialog.InputCallback() {
                @Override
                public void onInput(final MaterialDialog dialog, final CharSequence input) {
                    wvCutted.post(new Runnable() {
                        @Override
                        public void run() {
                            // escape the typed tag so it stays inside the JS string literal
                            String tip = input.toString().replace("\\", "\\\\").replace("\"", "\\\"");
                            // Backslashes are doubled before quotes are escaped, so the
                            // backslashes added for quotes are not doubled again; for example,
                            // typed a"b becomes a\"b inside the literal.
                            wvCutted.loadUrl("javascript:addTip(\"" + questionCode + "\",\"" + tip
                                    + "\")");
                        }
                    });
                }
            }).show();
        }

        @JavascriptInterface
        public void closeWrong() {
            // This runs directly on the bridge thread, without posting. The flag makes the next
            // cutWrongHomework also ask the host to reload its URL.
            refreshWrongHomeworkListener.refreshWrongHomework();
            isReloadUrl = true;
        }

        @JavascriptInterface
        public void isCutable(boolean isCutable) {
            // Forwards the page's report of whether the current content can be cut to the host.
            refreshWrongHomeworkListener.onPageFinished(isCutable);
        }
    }

    /**
     * Implemented by the host activity. refreshWrongHomework and onPageFinished are also invoked
     * on every pull-to-refresh, while reloadUrl runs only after a closeWrong.
     */
    public interface RefreshCuttedWrongHomeworkListener {
        void refreshWrongHomework();

        void onPageFinished(boolean isCutable);
        void reloadUrl();
    }

    /**
     * startAnim and stopAnim are paired with the visibility changes, so the animation runs only
     * while the indicator is visible.
     */
    private void showLoading() {
        lvLoading.setVisibility(View.VISIBLE);
        lvLoading.startAnim();
    }

    private void hideLoading() {
        lvLoading.setVisibility(View.GONE);
        lvLoading.stopAnim();
    }
}
