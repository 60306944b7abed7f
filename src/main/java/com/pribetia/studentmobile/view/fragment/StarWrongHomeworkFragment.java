/*
 * Shows the starred wrong questions in a WebView by loading a local page whose query string is
 * built from a WrongHomeworkConfig, with a pull-to-refresh frame and a loading animation around
 * it. The config is first read from the host WrongHomeworkDetailActivity in initView, then
 * replaced by sticky WrongHomeworkEventClass events, which either reload the page or switch it to
 * its edit state. The page calls back through JsInteraction to add tags, close items and report a
 * submit flag, and the fragment forwards these to the host through
 * RefreshStartWrongHomeworkListener. The host must be a WrongHomeworkDetailActivity that
 * implements that interface, since the fragment casts getActivity() to both.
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
import org.json.JSONObject;

/**
 * 收藏题目
 */
public class StarWrongHomeworkFragment extends BaseFragment {
    @BindView(R.id.wv_star_homework)
    ObserveWebView wvStar;
    @BindView(R.id.ptr_classic_frameLayout)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.lv_circular_jump)
    LVCircularJump lvLoading;
    /**
     * Mirrors the last setUserVisibleHint value and is exposed through isFragmentShow().
     */
    public boolean isFragmentShow;
    RefreshStartWrongHomeworkListener refreshWrongHomeworkListener;
    private View rootView;
    private WebViewInitUtils mWebUtils;
    private WrongHomeworkConfig config;
    /**
     * Set when the page calls closeWrong; the next cutWrongHomework then asks the host to reload
     * once and clears it.
     */
    private boolean isReloadUrl = false;//标识 删除编辑状态

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_star_wrong_homework, null);
        ButterKnife.bind(this, rootView);
        initView();
        initEvent();
        // Assigned after initView, which uses the listener only later inside the pull-to-refresh
        // callback; the cast throws ClassCastException if the host does not implement the
        // interface.
        refreshWrongHomeworkListener = (RefreshStartWrongHomeworkListener) getActivity();
        // Paired with unregister in onDestroy. The subscription is sticky, so the last posted
        // event is also delivered at registration, on the posting thread, once views are bound.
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

    @Subscribe(priority = 0, sticky = true, threadMode = ThreadMode.POSTING)
    public void handleEvent(WrongHomeworkEventClass wrongHomeworkEventClass) {
        // The event's config replaces the current one before either branch runs, so the next
        // loadUrl builds its query from it.
        config = wrongHomeworkEventClass.getWrongHomeworkConfig();
        if (wrongHomeworkEventClass.isCutWrongHomework()) {//加载编辑状态
            cutWrongHomework();
        } else
        {
            showLoading();
            loadUrl();
        }
    }

    /**
     * Infinite scrolling is handled by the page: reaching the bottom of the WebView calls the
     * page's loadMore function.
     */
    private void initEvent() {
        wvStar.setScrollToBottomListener(new ObserveWebView.OnScrollToBottomListener() {
            @Override
            public void onScrollToBottom() {
                wvStar.loadUrl("javascript:loadMore()");
            }

            @Override
            public void onScrollToTop() {

            }
        });
    }

    public static StarWrongHomeworkFragment newInstance() {
        StarWrongHomeworkFragment fragment = new StarWrongHomeworkFragment();
        return fragment;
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

    /**
     * Sets up pull-to-refresh, takes the first config from the host activity, installs the JS
     * bridge and loads the page once; it runs from onCreateView before the listener field is
     * assigned.
     */
    public void initView() {
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads the page, asks the host to refresh and reports false to
                // onPageFinished until the page sends its own value through isCutable.
                loadUrl();
                refreshWrongHomeworkListener.refreshWrongHomework();
                refreshWrongHomeworkListener.onPageFinished(false);
            }
        });
        config = ((WrongHomeworkDetailActivity) getActivity()).config;
        mWebUtils = new WebViewInitUtils(getActivity());
        mWebUtils.initWebView(wvStar);
        mWebUtils.addJsMethodObject(new JsInteraction());
        showLoading();
        wvStar.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The animation started by showLoading stays visible until the WebView finishes
                // loading a page.
                hideLoading();
            }
        });
        loadUrl();
    }

    /**
     * Must run on the UI thread, as WebView calls require, and config must already be set, which
     * initView ensures before the first call.
     */
    public void loadUrl() {
        wvStar.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX +
                "/wrongQuestion/wrongQuestion.html?_sessionid4pad_=" +
                PreferencesUtils.getAccount(getActivity()) +
                "&flagStar=1" +
                "&gradeCode=" + config.getGradeCode() +
                config.getTermCode() +
                "&subjectCode="+((WrongHomeworkDetailActivity) getActivity()).subjectCode +
                "&questionTypeSubjectOrg=" + config.getSubjectType() +
                "&difficultyCode=" + config.getDifficultCode() +
                "&kpCodes=" + config.getKnowledgePoint() +
                "&tbcCodes=" + config.getTbcCodes()
        );
        // The refresh header closes as soon as loading starts, while hideLoading waits for
        // onPageFinished.
        ptrClassicFrameLayout.refreshComplete();
    }

    public boolean isFragmentShow() {
        return isFragmentShow;
    }

    public void cutWrongHomework() {
        // Posted to the WebView because handleEvent runs on whichever thread posted the event,
        // while WebView methods need the UI thread.
        wvStar.post(new Runnable() {
            @Override
            public void run() {
                // Calls the page's selectType function; afterwards, if closeWrong ran since the
                // last call, the host is asked once to reload.
                wvStar.loadUrl("javascript:selectType()");
                if (isReloadUrl) {
                    refreshWrongHomeworkListener.reloadUrl();
                    isReloadUrl = false;
                }
            }
        });
    }

    public class JsInteraction {
        @JavascriptInterface
        public void layerTip(final String questionCode) {//js方法回调
            wvStar.post(new Runnable() {
                @Override
                public void run() {
            // The dialog accepts 1 to 7 characters and marks input outside that range in col_red.
            new MaterialDialog.Builder(getActivity())
                    .title("请输入标签")
                    .inputRangeRes(1, 7, R.color.col_red)
                    .negativeText("取消")
                    .negativeColorRes(R.color.col_green)
                    .positiveColorRes(R.color.col_green)
                    .input(null, null, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, final CharSequence input) {
                            wvStar.post(new Runnable() {
                                @Override
                                public void run() {
                                    // the typed tag is passed as an escaped JS string literal
                                    wvStar.loadUrl("javascript:addTip(\"" + questionCode + "\"," + JSONObject.quote(input.toString()) + ")");
                                }
                            });
                        }
                    })
                    .show();
                }
            });
        }

        @JavascriptInterface
        public void closeWrong() {
            // Asks the host to refresh now and flags a reload for the next cutWrongHomework call.
            refreshWrongHomeworkListener.refreshWrongHomework();
            isReloadUrl = true;
        }

        @JavascriptInterface
        public void isCutable(boolean isSubmitable){
            // Forwards the page's flag to the host unchanged.
            refreshWrongHomeworkListener.onPageFinished(isSubmitable);
        }
    }

    private void showLoading() {
        lvLoading.setVisibility(View.VISIBLE);
        lvLoading.startAnim();
    }

    private void hideLoading() {
        lvLoading.setVisibility(View.GONE);
        lvLoading.stopAnim();
    }

    /**
     * Implemented by the host activity. refreshWrongHomework runs on a pull and on closeWrong,
     * reloadUrl runs after an edit toggle that followed a close, and onPageFinished receives false
     * on a pull or the page's value from isCutable.
     */
    public interface RefreshStartWrongHomeworkListener{
        void refreshWrongHomework();
        void reloadUrl();
        void onPageFinished(boolean isSubmitable);
    }
}
