/*
 * Hosts a web view that loads a local wrong-question page, and connects that page to the host
 * activity. initView reads the filter config from WrongHomeworkDetailActivity and loads the page.
 * Pull-to-refresh reloads the page. A sticky WrongHomeworkEventClass either puts the page into cut
 * mode through JavaScript or stores a new config and reloads. The page calls back through
 * JsInteraction: it can ask for a tag input dialog, report that a question was returned (which
 * sets isReloadUrl for the next cut), or report whether cutting is possible. The host activity has
 * to be a WrongHomeworkDetailActivity that also implements RefreshUnCutWrongHomeworkListener,
 * because both casts depend on it.
 */
package com.pribetia.studentmobile.view.fragment;

import android.os.Bundle;
import android.os.Handler;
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

public class UnCutWrongFragment extends BaseFragment {
    // 是否刷新网页标志
    private boolean isReloadUrl = false;
    @BindView(R.id.wv_unCut)
    ObserveWebView wvUnCut;
    private WebViewInitUtils mWebUtils;
    private View rootView;
    @BindView(R.id.ptr_classic_frameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;

    private WrongHomeworkConfig config;
    /**
     * Mirrors the latest setUserVisibleHint value and is read through isFragmentShow().
     */
    public boolean isFragmentShow;
    /**
     * Set to the host activity in onCreateView after initView has run. It is used by the refresh
     * handler, by cut mode and by the JavaScript bridge.
     */
    RefreshUnCutWrongHomeworkListener refreshWrongHomeworkListener;

    /**
     * Callbacks to the host activity: refreshWrongHomework after a refresh or a returned question,
     * onPageFinished with whether cutting is possible, and reloadUrl when a cut follows a returned
     * question.
     */
    public interface RefreshUnCutWrongHomeworkListener {
        void refreshWrongHomework();
        void onPageFinished(boolean cutable);
        void reloadUrl();
    }

    @BindView(R.id.lv_circular_jump)
    LVCircularJump lvLoading;

    private Handler mHandler = new Handler();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_un_cut, null);
        ButterKnife.bind(this, rootView);
        initView();
        initEvent();
        // Throws ClassCastException if the host activity does not implement
        // RefreshUnCutWrongHomeworkListener.
        refreshWrongHomeworkListener = (RefreshUnCutWrongHomeworkListener) getActivity();
        // Registered here once the views are bound and unregistered in onDestroy. Because the
        // subscriber is sticky, the last posted WrongHomeworkEventClass is delivered as soon as this call runs.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    public static UnCutWrongFragment newInstance() {
        UnCutWrongFragment fragment = new UnCutWrongFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, so events stop arriving once the fragment
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = true, priority = 0)
    public void handleEvent(WrongHomeworkEventClass event) {
        config = event.getWrongHomeworkConfig();
        if (event.isCutWrongHomework()) {
            cutWrongHomework();
        } else {
            showLoading();
            loadUrl();
        }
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

    //设置监听
    public void initEvent() {
        wvUnCut.setScrollToBottomListener(new ObserveWebView.OnScrollToBottomListener() {
            @Override
            public void onScrollToTop() {
            }
            @Override
            public void onScrollToBottom() {
                // Reaching the bottom of the web view asks the page's own loadMore function for
                // more rows.
                wvUnCut.loadUrl("javascript:loadMore()");
            }
        });
    }

    /**
     * 初始化view
     */
    public void initView() {
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(UnCutWrongFragment.this);
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is already scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Reloads the page, then tells the host to refresh and reports the page as not
                // cuttable until the page itself calls isCutable.
                loadUrl();
                refreshWrongHomeworkListener.refreshWrongHomework();
                refreshWrongHomeworkListener.onPageFinished(false);
            }
        });
        // Must run before the loadUrl at the end of this method, because loadUrl reads config and
        // would throw on null.
        config = ((WrongHomeworkDetailActivity)getActivity()).config;
        mWebUtils = new WebViewInitUtils(getActivity());
        // The JsInteraction bridge is handed to the helper before it initialises wvUnCut.
        mWebUtils.addJsMethodObject(new JsInteraction());
        mWebUtils.initWebView(wvUnCut);
        showLoading();
        wvUnCut.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the loading animation that showLoading started, once each page load
                // finishes.
                hideLoading();
            }
        });
        loadUrl();
    }

    /**
     * Builds the query from the session account, the activity's subjectCode and the config fields.
     * gradeCode joins the grade code and the term code with no separator, so grade "G" with term
     * "T" sends gradeCode=GT.
     */
    public void loadUrl() {
        //未截图首页面
        wvUnCut.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/wrongQuestion/wrongQuestion.html?_sessionid4pad_=" +
                PreferencesUtils.getAccount(getActivity()) + "&flagClose=0&gradeCode=" + config.getGradeCode() + config.getTermCode() +
                "&subjectCode=" + ((WrongHomeworkDetailActivity) getActivity()).subjectCode +
                "&questionTypeSubjectOrg=" + config.getSubjectType() + "&difficultyCode=" +
                config.getDifficultCode() + "&kpCodes=" + config.getKnowledgePoint() + "&tbcCodes=" + config.getTbcCodes());
        // The pull header is closed as soon as the load starts, not when the page finishes.
        ptrClassicFrameLayout.refreshComplete();
    }

    public boolean isFragmentShow() {
        return isFragmentShow;
    }

    /**
     * 进入截图模式
     */
    public void cutWrongHomework() {
        // Posted so that the script runs on the web view's thread after any pending view work. A
        // reload that closeWrong requested is passed to the host once, and the flag is cleared.
        wvUnCut.post(new Runnable() {
            @Override
            public void run() {
                //剪切页面
                wvUnCut.loadUrl("javascript:selectType()");
                if (isReloadUrl) {
                    refreshWrongHomeworkListener.reloadUrl();
                    isReloadUrl = false;
                }
            }
        });
    }

    private void showLoading() {
        lvLoading.setVisibility(View.VISIBLE);
        lvLoading.startAnim();
    }

    private void hideLoading() {
        lvLoading.setVisibility(View.GONE);
        lvLoading.stopAnim();
    }

    //JavaScript调用App接口实现交互
    public class JsInteraction {
        @JavascriptInterface
        public void layerTip(final String questionCode) {
            wvUnCut.post(new Runnable() {
                @Override
                public void run() {
            new MaterialDialog.Builder(getActivity())
                    .title("请输入标签")
                    .inputRangeRes(1, 7, R.color.col_red)
                    .negativeText("取消")
                    .negativeColorRes(R.color.col_green)
                    .positiveColorRes(R.color.col_green)
                    .input(null, null, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, final CharSequence input) {
                            // Posted again so the script call runs on the web view's thread after
                            // the dialog callback.
                            wvUnCut.post(new Runnable() {
                                @Override
                                public void run() {
                                    //问题添加标签，转义输入以免破坏脚本字符串
                                    String tip = input.toString().replace("\\", "\\\\").replace("\"", "\\\"");
                                    wvUnCut.loadUrl("javascript:addTip(\"" + questionCode + "\",\"" + tip + "\")");
                                }
                            });
                        }
                    }).show();
                }
            });
        }

        //错题退还
        @JavascriptInterface
        public void closeWrong() {
            // Runs on the bridge thread without posting. The isReloadUrl flag it sets is only
            // acted on by the next cutWrongHomework.
            refreshWrongHomeworkListener.refreshWrongHomework();
            isReloadUrl = true;
        }

        @JavascriptInterface
        public void isCutable(boolean isCutable) {
            // Forwards the page's cuttable state straight to the host activity.
            refreshWrongHomeworkListener.onPageFinished(isCutable);
        }
    }
}
