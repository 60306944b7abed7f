/*
 * Fragment that shows a resource browser in two forms: a paged list of video, document and test
 * resources that ResourcePresenter loads, and a WebView page for the question bank. The mutable
 * ResourceFilterConfig in mResFilterConfig holds the whole query: type levels, section, grade,
 * subject, keyword, sort and page. Each menu, filter, search or sort action edits that config,
 * then either calls the presenter's loadData or reloads the web page. A second config,
 * mResAssemblyFilterConfig, drives the question bank's assembly mode, which the page switches on
 * and off through the JavaScript bridge. Results come back through the IResourceView callbacks,
 * and the filter, search and scan screens return through onActivityResult by request code.
 */
package com.pribetia.studentmobile.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.pribetia.bztconfig.BztConfig;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.NaviButtonAdapter;
import com.pribetia.studentmobile.adapter.ResourceListAdapter;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.ChapterFilterEntity;
import com.pribetia.studentmobile.bean.NavButtonEntity;
import com.pribetia.studentmobile.bean.ResourceEntity;
import com.pribetia.studentmobile.bean.ResourceFilterConfig;
import com.pribetia.studentmobile.bean.SpecialResFilterEntity;
import com.pribetia.studentmobile.bean.eventbus.DeleteAssemblyBus;
import com.pribetia.studentmobile.bean.eventbus.RefreshQuestionBankBus;
import com.pribetia.studentmobile.bean.retrofit.TestInfoEntity;
import com.pribetia.studentmobile.common.HandleUrlUtils;
import com.pribetia.studentmobile.common.L;
import com.pribetia.studentmobile.common.PermissionsChecker;
import com.pribetia.utils.StatusBarUtil;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.ResourcePresenter;
import com.pribetia.studentmobile.view.activity.AssemblyQuestionBankActivity;
import com.pribetia.studentmobile.view.activity.CourseDocDetailActivity;
import com.pribetia.studentmobile.view.activity.CourseHomeworkDetailActivity;
import com.pribetia.studentmobile.view.activity.CourseVideoDetailActivity;
import com.pribetia.studentmobile.view.activity.DocDetailActivity;
import com.pribetia.studentmobile.view.activity.PPTDetailActivity;
import com.pribetia.studentmobile.view.activity.RequirePermissionActivity;
import com.pribetia.studentmobile.view.activity.ResourceAssemblyFilterActivity;
import com.pribetia.studentmobile.view.activity.ResourceFilterActivity;
import com.pribetia.studentmobile.view.activity.ResourceSearchActivity;
import com.pribetia.studentmobile.view.activity.TestDetailActivity;
import com.pribetia.studentmobile.view.activity.VideoDetailActivity;
import com.pribetia.studentmobile.view.interface4view.IResourceView;
import com.pribetia.studentmobile.widget.LVCircularJump;
import com.pribetia.askquestions.views.widget.LoadMoreListView;
import com.pribetia.studentmobile.widget.ObserveWebView;
import com.pribetia.utils.PreferencesUtils;
import com.google.gson.Gson;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements IResourceView so that ResourcePresenter can read the live filter config, push list
 * data, open detail screens and show popups. The fragment also listens on the default EventBus for
 * question-bank refresh and delete events that other screens post.
 */
public class ResourceFragment extends BaseFragment implements IResourceView {
    public static final int QUESTION_LIB_PAGE_SIZE = 20;
    /**
     * Holds the inflated layout. A second onCreateView call returns it as it is, so the presenter,
     * listeners and loaded data are not rebuilt.
     */
    private View rootView;
    private ResourcePresenter mResPresenter;


    RelativeLayout mRlClearKeywordBtn;
    RelativeLayout mRlGrade;
    RelativeLayout mRlSubject;
    RelativeLayout mRlSection;
    RelativeLayout mRlSpecialL1;
    RelativeLayout mRlSpecialL2;
    RelativeLayout mRlSortBtn;
    ImageView mIvLeftSetting;
    ImageView mIvVideoMenu;
    ImageView mIvDocMenu;
    ImageView mIvExamMenu;
    ImageView mIvQuesMenu;
    ImageView mIvScanBtn;
    ImageView mIvResFilter;
    TextView mTvVideoMenu;
    TextView mTvDocMenu;
    TextView mTvExamMenu;
    TextView mTvQuesMenu;
    TextView mTvCurrentKeyword;
    TextView mTvSection;
    TextView mTvGrade;
    TextView mTvSubject;
    TextView mTvSpecialL1;
    TextView mTvSpecialL2;
    LinearLayout mLlVideoMenu;
    LinearLayout mLlDocMenu;
    LinearLayout mLlExamMenu;
    LinearLayout mLlQuesMenu;
    LinearLayout mLlResSearchBar;
    LinearLayout mLlResDrawerMenu;
    DrawerLayout mLeftDrawerLayout;
    private PopupWindow pw;
    LVCircularJump lvCircularJump;
    LinearLayout mLlShowPop;
    LinearLayout llTitle;

    PtrClassicFrameLayout ptrClassicFrameLayout;
    private PtrClassicFrameLayout ptrWeb;

    ImageView mIvDropArrow;
    TextView mTvResType;
    private PopupWindow sortPopWindow;
    /**
     * Which entry of the resource-type popup is checked. True goes with baseType 0 and false with
     * baseType 1, because each popup click sets this flag together with the base type.
     */
    private boolean isXKChecked = true;
    /**
     * Changed only through isInAssemblyMode(boolean). While true, search, sort and the filter
     * button act on mResAssemblyFilterConfig and run the query inside the loaded page through
     * page.beforeQuery, instead of reloading the question page.
     */
    private boolean isInAssemblyMode;
    private ObserveWebView mQuestionWebView;
    private WebViewInitUtils mWebViewUtils;

    private ResourceListAdapter mResListAdapter;
    private LoadMoreListView mResListView;
    ListView mLvVideoTypes;
    ListView mLvDocTypes;
    ListView mLvExamTypes;
    ListView mLvQuesTypes;



    /**
     * The main query state that the presenter reads through getResourceFilterConfig and that
     * loadQuestionLib serializes whole into the page URL. This object is edited in place and never
     * replaced after initFilterConfig.
     */
    private ResourceFilterConfig mResFilterConfig;
    /**
     * Query state for assembly mode. It is only ever serialized into page.beforeQuery calls and
     * never sent to the presenter.
     */
    private ResourceFilterConfig mResAssemblyFilterConfig;
    /**
     * Current list page, copied into the config as a string. Change it only through resetPageNo,
     * addPageNo or decPageNo so that the field and the config stay equal.
     */
    private int pageNo = 1;
    //scan code and jump to specialResource Or other
    private String resCode;
    /**
     * Set from the scanned code. loadRes and onGetScanTaskResInfoSuccess parse it as an integer,
     * so a non-numeric value throws NumberFormatException there.
     */
    private String resTypeL1;
    public static final String EXTRAS_KEY_RES_CODE = "res_code";
    public static final String EXTRAS_KEY_RES_NAME = "res_name";
    public static final String EXTRAS_KEY_RES_L1 = "resTypeL1";
    public static final String FLAG_OBJECTIVE = "flag_Objective";
    public static final String BIZ_VERSION = "biz_version";
    private NaviButtonAdapter mNavQuesAdapter;
    private NaviButtonAdapter mNavTestAdapter;
    private NaviButtonAdapter mNavDocAdapter;
    private NaviButtonAdapter mNavVideoAdapter;


    /**
     * Sort codes stored in the config. clickSortType compares the stored value with the literals
     * "10" and "20", which are the same values as these constants.
     */
    public static final String SORT_TYPE_REDU = "20";
    public static final String SORT_TYPE_SHIJIAN = "10";

    /**
     * Kept as a string because the config's page size and page number are strings.
     */
    public static final String LOAD_PAGE_SIZE = "10";
    /**
     * Class IDs that loadNavButtons uses to sort nav buttons into the video, document and test
     * lists. No branch there handles CLASS_QUESTION, so entries with that ID are dropped.
     */
    public static final int CLASS_VIDEO = 0; //视频
    public static final int CLASS_DOC = 1;//文档
    public static final int CLASS_EXAMINATION = 2; //测验
    public static final int CLASS_QUESTION = 3; //题库
    List<NavButtonEntity> mVideoBtns = new ArrayList<>();
    List<NavButtonEntity> mDocBtns = new ArrayList<>();
    List<NavButtonEntity> mExaminationBtns = new ArrayList<>();
    List<NavButtonEntity> mQuestionBtns = new ArrayList<>();

    /**
     * Request codes that onActivityResult matches. The camera permission screen uses the separate
     * literal 10, which is a different value from all four codes here.
     */
    public static final int QRCODE_REQUEST_CODE = 0;
    public static final int SEARCH_VIEW_REQUEST_CODE = 1;
    public static final int RESOURCE_FILTER_REQUEST_CODE = 2;
    public static final int RESOURCE_ASSEMBLY_FILTER_REQUEST_CODE = 3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view skips the setup below, so the three initial loads run only
        // once per fragment instance.
        if (rootView != null) {
            return rootView;
        } else {
            rootView = inflater.inflate(R.layout.fragment_resource, null);
            mResPresenter = new ResourcePresenter(getContext(), this);
            // The order matters. initFilterConfig must come first because initView writes the
            // stored section code into both configs. initView must come before initEvent because
            // the listeners are attached to views found there. The loads run last, when the
            // adapters they fill already exist.
            initFilterConfig();
            initView();
            initEvent();
            // false asks for a fresh first page rather than an appended one. The presenter answers
            // through reloadResList and the refresh callbacks.
            mResPresenter.loadData(false);
            mResPresenter.loadDocumentButton();
            mResPresenter.loadQuestionButton();
            return rootView;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration spans the fragment's lifetime, from onCreate to onDestroy, rather than the
        // view's. The handlers below use mQuestionWebView, so an event that arrives before
        // onCreateView would find it null.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleEvent(RefreshQuestionBankBus bus) {
        // A refresh event reloads the question page from the main config and leaves assembly mode.
        // Events with the flag unset are ignored.
        if (bus.isRefresh()) {
            loadQuestionLib();
            isInAssemblyMode(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, priority = 0, sticky = false)
    public void handleEvent(DeleteAssemblyBus bus) {
        // Either cancels the whole assembly inside the page or removes one question type. The type
        // name goes through toJsStringLiteral so that quotes or backslashes in it cannot break the
        // injected script.
        if (bus.isDeleteAll()) {
            mQuestionWebView.loadUrl("javascript:page.cancelCreate()");
        } else {
            String questionTypeName = bus.getQuestionName();
            mQuestionWebView.loadUrl("javascript:page.removeTypeQuestion(" + toJsStringLiteral(questionTypeName) + ")");
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 10 is the answer from RequirePermissionActivity. OK opens the scanner with
        // QRCODE_REQUEST_CODE. A cancel shows the same camera-failure dialog as the pre-API-23
        // path in the scan button handler.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(getContext(), CaptureActivity.class);
            startActivityForResult(intent, QRCODE_REQUEST_CODE);
        } else if (requestCode == 10 && resultCode == Activity.RESULT_CANCELED) {
            new MaterialDialog.Builder(getActivity()).title("提示").content("打开相机失败，可能是以下原因引起:\n1:相机权限被关闭，请打开相关权限 \n2:内置相机损坏，无法打开").positiveText("知道了").show();
        }
        if (requestCode == QRCODE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("result");
            // A result with no value at index 1 or 2 is rejected. Index 1 becomes resCode and
            // index 2 the type that picks the detail screen.
            if (HandleUrlUtils.getUrlMsg(result, 1) == null || HandleUrlUtils.getUrlMsg(result, 2) == null) {
                ToastUtil.shortToast(getActivity(), "不支持此类二维码");
            } else {
                // Stored in fields because the asynchronous presenter callbacks (setDocType,
                // setTestInfo, onGetScanTaskResInfoSuccess/Fail) read resCode and resTypeL1 later,
                // not from their arguments.
                resCode = HandleUrlUtils.getUrlMsg(result, 1);
                resTypeL1 = HandleUrlUtils.getUrlMsg(result, 2);
                handleScanResult(resTypeL1, result);
            }

        } else if (requestCode == RESOURCE_FILTER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            L.d(bundle.getString(ResourceFilterActivity.RESULT_KEY));
            String json = bundle.getString(ResourceFilterActivity.RESULT_KEY);
            Gson gson = new Gson();
            // baseType 0 returns a chapter filter. The config is updated first, then the tags are
            // shown from it, then the nav buttons are reloaded. After that only the view now
            // visible is refreshed: the list through the presenter, or the question page when the
            // WebView is showing.
            if (mResFilterConfig.getBaseType() == 0) {
                ChapterFilterEntity bean = gson.fromJson(json, ChapterFilterEntity.class);
                setResFilterConfig(bean);
                mIvResFilter.setImageResource(R.drawable.icon_loudou_selecetd);
                resetFilterTag(bean);
                mResPresenter.loadQuestionButton();
                if (mQuestionWebView.getVisibility() == View.GONE) {
                    mResPresenter.loadData(false);
                } else {
                    loadQuestionLib();
                }

            } else if (mResFilterConfig.getBaseType() == 1) {
                SpecialResFilterEntity entity = gson.fromJson(json, SpecialResFilterEntity.class);
                setResFilterConfigOfSpecial(entity);
                if (TextUtils.isEmpty(entity.getResSpecialTypeL1()) && TextUtils.isEmpty(entity.getResSpecialTypeL2())) {
                    mIvResFilter.setImageResource(R.drawable.icon_loudou);
                } else {
                    mIvResFilter.setImageResource(R.drawable.icon_loudou_selecetd);
                }
                resetFilterTagOfSpecial(entity);
                mResPresenter.loadData(false);
            }
        } else if (requestCode == SEARCH_VIEW_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            String searchKeyword = extras.getString("keyword");
            // An empty or null keyword changes nothing. A real keyword is shown trimmed, but it is
            // stored in the config untrimmed.
            if (searchKeyword != null && !searchKeyword.equals("")) {
                mTvCurrentKeyword.setText(searchKeyword.trim());
                mRlClearKeywordBtn.setVisibility(View.VISIBLE);
                mResFilterConfig.setKeyword(searchKeyword);
                resetPageNo();
                if (mQuestionWebView.getVisibility() == View.GONE) {
                    mResPresenter.loadData(false);
                } else {
                    // In assembly mode the keyword is copied into the assembly config and the
                    // query runs inside the current page. Outside it, the whole page is reloaded
                    // with the main config, which already holds the keyword.
                    if (isInAssemblyMode) {
                        mResAssemblyFilterConfig.setKeyword(searchKeyword);
                        loadAssemblyQuestionLib();
                    } else {
                        loadQuestionLib();
                    }
                }
            }
        } else if (requestCode == RESOURCE_ASSEMBLY_FILTER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            String json = bundle.getString(ResourceAssemblyFilterActivity.RESULT_KEY);
            Gson gson = new Gson();
            // Only grade, tbv, tbc and kp come from this result. The whole assembly config,
            // including the section, subject, sort and keyword set elsewhere, is then serialized
            // and passed to page.beforeQuery as one JSON string literal.
            ChapterFilterEntity bean = gson.fromJson(json, ChapterFilterEntity.class);
            setResAssemblyFilterConfig(bean);

            mIvResFilter.setImageResource(R.drawable.icon_loudou_selecetd);

            String filterJson = gson.toJson(mResAssemblyFilterConfig);
            Log.i("json", "onActivityResult: " + filterJson);
            mQuestionWebView.loadUrl("javascript:page.beforeQuery(" + toJsStringLiteral(filterJson) + ")");

        }
    }

    /**
     * A scan result whose text contains "lessonId" is treated as a task link. Values 3 and 4 from
     * HandleUrlUtils are sent to the presenter, which answers with onGetScanTaskResInfoSuccess or
     * onGetScanTaskResInfoFail. Any other result opens the resource directly by type.
     */
    private void handleScanResult(String resTypeL1, String queryStr) {
        if (queryStr != null && queryStr.contains("lessonId")) {
            String taskCode = HandleUrlUtils.getUrlMsg(queryStr, 3);
            String resTypecode = HandleUrlUtils.getUrlMsg(queryStr, 4);
            mResPresenter.getTaskResInfo(getActivity(), taskCode, resTypecode, resCode, queryStr);
        } else {
            loadRes(resTypeL1);
        }
    }

    /**
     * Picks the detail screen for a scanned type. 10, 11 and 80 open VideoDetailActivity with the
     * type in EXTRAS_KEY_RES_L1; only 10 also sets a name, and it uses the code as that name. 20
     * and 30 first ask the presenter, which comes back through setDocType or setTestInfo. Any
     * other number does nothing, and a non-numeric string throws.
     */
    private void loadRes(String resTypeL1) {
        Bundle bundle = new Bundle();
        switch (Integer.parseInt(resTypeL1)) {
            case 10:
                Intent mp4Intent = new Intent(getContext(), VideoDetailActivity.class);
                bundle.putInt(EXTRAS_KEY_RES_L1, 10);
                bundle.putString(EXTRAS_KEY_RES_CODE, resCode);
                bundle.putString(EXTRAS_KEY_RES_NAME, resCode);
                mp4Intent.putExtras(bundle);
                startActivity(mp4Intent);
                break;
            case 20:
                mResPresenter.judgeDocType(getActivity(), resCode);
                break;
            case 30:
                mResPresenter.getTestInfo(getActivity(), resCode);
                break;
            case 11:
                Intent m3u8Intent = new Intent(getContext(), VideoDetailActivity.class);
                bundle.putString(EXTRAS_KEY_RES_CODE, resCode);
                bundle.putInt(EXTRAS_KEY_RES_L1, 11);
                m3u8Intent.putExtras(bundle);
                startActivity(m3u8Intent);
                break;
            case 80:
                Intent courseIntent = new Intent(getContext(), VideoDetailActivity.class);
                bundle.putString(EXTRAS_KEY_RES_CODE, resCode);
                bundle.putInt(EXTRAS_KEY_RES_L1, 80);
                courseIntent.putExtras(bundle);
                startActivity(courseIntent);
                break;

        }
    }


    /**
     * Default query: baseType 0, type 10 (the value the video menu sets), time sort, page 1 of
     * size "10", share level "30", and no section, grade or subject. The assembly config starts at
     * type 50, the value the question menu sets, with the same sort and share level.
     */
    private void initFilterConfig() {
        ResourceFilterConfig config = new ResourceFilterConfig();
        config.setBaseType(0);
        config.setResTypeL1(10);
        config.setResTypeL2(null);
        config.setSubjectCode(null);
        config.setGradeCode(null);
        config.setSectionCode(null);
        config.setSortType(SORT_TYPE_SHIJIAN);
        config.setPageNo(pageNo + "");
        config.setPageSize(LOAD_PAGE_SIZE);
        config.setShareLevel("30");
        mResFilterConfig = config;

        mResAssemblyFilterConfig = new ResourceFilterConfig();
        mResAssemblyFilterConfig.setResTypeL1(50);//默认为50
        mResAssemblyFilterConfig.setSortType(SORT_TYPE_SHIJIAN);
        mResAssemblyFilterConfig.setShareLevel("30");
    }

    private void initEvent() {
        mRlClearKeywordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTvCurrentKeyword.setText("");
                mRlClearKeywordBtn.setVisibility(View.GONE);
                mResFilterConfig.setKeyword(null);
                resetPageNo();
                if (mQuestionWebView.getVisibility() == View.GONE) {
                    mResPresenter.loadData(false);
                } else {
                    if (isInAssemblyMode) {
                        mResAssemblyFilterConfig.setKeyword("");
                        loadAssemblyQuestionLib();
                    } else {
                        loadQuestionLib();
                    }
                }
            }
        });
        // The listener only swaps the drawer button's icon between its open and closed states. The
        // slide and state overrides add nothing to the superclass behaviour.
        mLeftDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                mIvLeftSetting.setImageResource(R.drawable.icon_cedaohang_selecetd);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                mIvLeftSetting.setImageResource(R.drawable.icon_cedaohang);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
            }
        });
        mIvScanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 23 camera permission is requested at runtime, so
                // RequirePermissionActivity runs first and reports back as request 10. Older
                // versions check the camera directly.
                if (Build.VERSION.SDK_INT >= 23) {
                    startActivityForResult(new Intent(getActivity(), RequirePermissionActivity.class), 10);
                } else {
                    if (PermissionsChecker.checkIsCameraOpen()) {
                        Intent intent = new Intent(getContext(), CaptureActivity.class);
                        startActivityForResult(intent, QRCODE_REQUEST_CODE);
                    } else {
                        new MaterialDialog.Builder(getActivity()).title("提示").content("打开相机失败，可能是以下原因引起:\n1:相机权限被关闭，请打开相关权限 \n2:内置相机损坏，无法打开").positiveText("知道了").show();
                    }
                }
            }
        });
        mLlResSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(getContext(), ResourceSearchActivity.class), SEARCH_VIEW_REQUEST_CODE);
            }
        });
        mLlShowPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mResPresenter.onDropPopClick(view);
            }
        });

        mRlSortBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mResPresenter.onSortTypeClick(view);
            }
        });

        mIvLeftSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mResPresenter.onLeftNavClick();
            }
        });


        mLlVideoMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In baseType 1 this click is ignored. There onlyShowVideoTypeMenu has already
                // made video the only category and selected it.
                if (mResFilterConfig.getBaseType() == 1) {
                    return;
                } else {
                    switch2VideoDefault();
                }

            }
        });
        mLlDocMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each category click follows the same pattern: clear all menu highlights, reset
                // the page, highlight this menu and show its sub-list, then swap the WebView for
                // the list. Loading "" empties the question page, and the type levels are set
                // before the reload.
                resetLeftNavState();
                resetPageNo();
                mIvDocMenu.setImageResource(R.drawable.icon_wendang_selecetd);
                mTvDocMenu.setTextColor(getResources().getColor(R.color.col_res_left_select));
                mLvDocTypes.setVisibility(View.VISIBLE);
                mQuestionWebView.setVisibility(View.GONE);
                ptrWeb.setVisibility(View.GONE);
                mQuestionWebView.loadUrl("");
                mResListView.setVisibility(View.VISIBLE);
                ptrClassicFrameLayout.setVisibility(View.VISIBLE);
                resetDocL2MenuState();
                mResFilterConfig.setResTypeL1(20);
                mResFilterConfig.setResTypeL2(null);
                mResFilterConfig.setQuestionTypeSubjectOrg(null);
                // The document category uses knowAndTextType 3 and type 20, with no sub-type.
                mResFilterConfig.setKnowAndTextType(3);

                mResPresenter.loadData(false);


            }
        });
        mLlExamMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetLeftNavState();
                resetPageNo();
                mIvExamMenu.setImageResource(R.drawable.icon_ceyan_selecetd);
                mTvExamMenu.setTextColor(getResources().getColor(R.color.col_res_left_select));
                mLvExamTypes.setVisibility(View.VISIBLE);
                mQuestionWebView.setVisibility(View.GONE);
                ptrWeb.setVisibility(View.GONE);
                mQuestionWebView.loadUrl("");
                mResListView.setVisibility(View.VISIBLE);
                ptrClassicFrameLayout.setVisibility(View.VISIBLE);

                // The test category uses type 30 and knowAndTextType 2. The filter screen receives
                // that type value through the "type" extra.
                resetTestL2MenuState();
                mResFilterConfig.setResTypeL1(30);
                mResFilterConfig.setResTypeL2(null);
                mResFilterConfig.setQuestionTypeSubjectOrg(null);
                mResFilterConfig.setKnowAndTextType(2);

                mResPresenter.loadData(false);


            }
        });
        mLlQuesMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetLeftNavState();
                resetPageNo();
                mIvQuesMenu.setImageResource(R.drawable.icon_tiku_selecetd);
                mTvQuesMenu.setTextColor(getResources().getColor(R.color.col_res_left_select));
                mLvQuesTypes.setVisibility(View.VISIBLE);
                // The question bank swaps the other way: the list is hidden, the WebView is shown
                // and loaded through loadQuestionLib instead of the presenter. Type 50 is the same
                // value the assembly config starts with.
                mResListView.setVisibility(View.GONE);
                ptrClassicFrameLayout.setVisibility(View.GONE);
                mQuestionWebView.setVisibility(View.VISIBLE);
                ptrWeb.setVisibility(View.VISIBLE);
                resetQuestionL2MenuState();
                mResFilterConfig.setResTypeL1(50);
                mResFilterConfig.setResTypeL2(null);
                mResFilterConfig.setQuestionTypeSubjectOrg(null);
                mResFilterConfig.setKnowAndTextType(3);
                loadQuestionLib();


            }
        });
        mIvResFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In assembly mode the filter screen gets the section and subject from the main
                // config but the grade and type from the assembly config, since only those parts
                // of the assembly config are changed by its filter result.
                if (isInAssemblyMode) {
                    Intent intent = new Intent(getContext(), ResourceAssemblyFilterActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("sectionCode", mResFilterConfig.getSectionCode());
                    bundle.putString("gradeCode", mResAssemblyFilterConfig.getGradeCode());
                    bundle.putString("subjectCode", mResFilterConfig.getSubjectCode());
                    bundle.putInt("type", mResAssemblyFilterConfig.getKnowAndTextType());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, RESOURCE_ASSEMBLY_FILTER_REQUEST_CODE);
                } else {
                    Intent intent = new Intent(getContext(), ResourceFilterActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("sectionCode", mResFilterConfig.getSectionCode());
                    bundle.putString("gradeCode", mResFilterConfig.getGradeCode());
                    bundle.putString("subjectCode", mResFilterConfig.getSubjectCode());
                    bundle.putInt("base_type", mResFilterConfig.getBaseType());
                    bundle.putString("res_special_type_L1", mResFilterConfig.getResSpecialTypeL1());
                    bundle.putString("res_special_type_L2", mResFilterConfig.getResSpecialTypeL2());
                    bundle.putInt("type", mResFilterConfig.getKnowAndTextType());
                    bundle.putString("maker_org_code",mResFilterConfig.getMakerOrgCode());
                    bundle.putString("shareLevel",mResFilterConfig.getShareLevel());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, RESOURCE_FILTER_REQUEST_CODE);
                }

            }
        });
        mResListView.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances before the request. If the appended result is empty,
                // loadMoreResource steps it back. Example: page 3, load more, page 4 empty, back
                // to 3.
                addPageNo();
                L.d(pageNo + "");
                mResPresenter.loadData(true);
            }
        });
        mResListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ResourceEntity entity = (ResourceEntity) parent.getAdapter().getItem(position);
                // viewType 0 opens the video screen. In baseType 1 it adds type 11 to the extras;
                // otherwise no type extra is set. viewType 1 opens by docType: 2 opens the PPT
                // screen, 4 opens the test screen with version and objective flags, and any other
                // value opens the document screen. Other viewTypes do nothing.
                switch (entity.getViewType()) {
                    case 0:
                        Intent videoIntent = new Intent(getContext(), VideoDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString(EXTRAS_KEY_RES_CODE, entity.getResCode());
                        if (mResFilterConfig.getBaseType() == 1) {
                            bundle.putInt(EXTRAS_KEY_RES_L1, 11);
                        }
                        videoIntent.putExtras(bundle);
                        startActivity(videoIntent);
                        break;
                    case 1:
                        Bundle bundle2 = new Bundle();
                        bundle2.putString(EXTRAS_KEY_RES_CODE, entity.getResCode());
                        bundle2.putString(EXTRAS_KEY_RES_NAME, entity.getTitle());
                        Intent docIntent;

                        if (entity.getDocType() == 2) {
                            docIntent = new Intent(getContext(), PPTDetailActivity.class);
                        } else{
                           if(entity.getDocType()==4){ //文档模块下的试题
                               bundle2.putInt(BIZ_VERSION, entity.getSysVersion());
                               bundle2.putInt(FLAG_OBJECTIVE, entity.getFlagObjective());
                               docIntent = new Intent(getContext(),TestDetailActivity.class);
                           }else {
                               docIntent = new Intent(getContext(), DocDetailActivity.class);
                           }
                        }
                        docIntent.putExtras(bundle2);
                        startActivity(docIntent);
                        break;
                }
            }
        });

        mLvVideoTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<NavButtonEntity> entityList = (ArrayList<NavButtonEntity>) ((NaviButtonAdapter) parent.getAdapter()).getEntityList();
                // Only the tapped entry is marked. Example: tapping position 2 of four entries
                // gives false, false, true, false. Its typeL1ID becomes the level 1 type, and its
                // typeCode becomes both the level 2 type and questionTypeSubjectOrg.
                for (int i = 0; i < entityList.size(); i++) {
                    entityList.get(i).setIsSelected(i == position ? true : false);
                }
                ((NaviButtonAdapter) parent.getAdapter()).onDataChanged(entityList);
                NavButtonEntity entity = entityList.get(position);
                mResFilterConfig.setResTypeL1(entity.getTypeL1ID());
                mResFilterConfig.setResTypeL2(entity.getTypeCode());
                mResFilterConfig.setQuestionTypeSubjectOrg(entity.getTypeCode());
                resetPageNo();
                mResPresenter.loadData(false);
                mLeftDrawerLayout.closeDrawer(mLlResDrawerMenu);
            }
        });
        mLvDocTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same as the video sub-list handler, applied to the document sub-list.
                ArrayList<NavButtonEntity> entityList = (ArrayList<NavButtonEntity>) ((NaviButtonAdapter) parent.getAdapter()).getEntityList();
                for (int i = 0; i < entityList.size(); i++) {
                    entityList.get(i).setIsSelected(i == position ? true : false);
                }
                ((NaviButtonAdapter) parent.getAdapter()).onDataChanged(entityList);
                NavButtonEntity entity = entityList.get(position);
                mResFilterConfig.setResTypeL1(entity.getTypeL1ID());
                mResFilterConfig.setResTypeL2(entity.getTypeCode());
                mResFilterConfig.setQuestionTypeSubjectOrg(entity.getTypeCode());
                resetPageNo();
                mResPresenter.loadData(false);
                mLeftDrawerLayout.closeDrawer(mLlResDrawerMenu);
            }
        });
        mLvExamTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same as the video sub-list handler, applied to the test sub-list.
                ArrayList<NavButtonEntity> entityList = (ArrayList<NavButtonEntity>) ((NaviButtonAdapter) parent.getAdapter()).getEntityList();
                for (int i = 0; i < entityList.size(); i++) {
                    entityList.get(i).setIsSelected(i == position ? true : false);
                }
                ((NaviButtonAdapter) parent.getAdapter()).onDataChanged(entityList);
                NavButtonEntity entity = entityList.get(position);
                mResFilterConfig.setResTypeL1(entity.getTypeL1ID());
                mResFilterConfig.setResTypeL2(entity.getTypeCode());
                mResFilterConfig.setQuestionTypeSubjectOrg(entity.getTypeCode());
                resetPageNo();
                mResPresenter.loadData(false);
                mLeftDrawerLayout.closeDrawer(mLlResDrawerMenu);
            }
        });
        mLvQuesTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<NavButtonEntity> entityList = (ArrayList<NavButtonEntity>) ((NaviButtonAdapter) parent.getAdapter()).getEntityList();
                for (int i = 0; i < entityList.size(); i++) {
                    entityList.get(i).setIsSelected(i == position ? true : false);
                }
                ((NaviButtonAdapter) parent.getAdapter()).onDataChanged(entityList);
                NavButtonEntity entity = entityList.get(position);
                // Unlike the other sub-lists, the question sub-list clears the level 2 type, sets
                // only questionTypeSubjectOrg, and reloads the web page rather than the list.
                mResFilterConfig.setResTypeL1(entity.getTypeL1ID());
                mResFilterConfig.setResTypeL2(null);
                mResFilterConfig.setQuestionTypeSubjectOrg(entity.getTypeCode());
                resetPageNo();
                loadQuestionLib();
                mLeftDrawerLayout.closeDrawer(mLlResDrawerMenu);
            }
        });
    }

    /**
     * Shared by the video menu and the popup's baseType 0 entry. It resets the view and the query
     * to the video category and loads page 1, with knowAndTextType 3.
     */
    private void switch2VideoDefault() {
        resetLeftNavState(); // view change begin
        resetPageNo();
        mIvVideoMenu.setImageResource(R.drawable.icon_shipin_selecetd);
        mTvVideoMenu.setTextColor(getResources().getColor(R.color.col_res_left_select));
        mLvVideoTypes.setVisibility(View.VISIBLE);
        mQuestionWebView.setVisibility(View.GONE);
        ptrWeb.setVisibility(View.GONE);
        mQuestionWebView.loadUrl("");
        mResListView.setVisibility(View.VISIBLE);
        ptrClassicFrameLayout.setVisibility(View.VISIBLE);
        resetVideoL2MenuState(); // view change end

        mResFilterConfig.setResTypeL1(10);
        mResFilterConfig.setResTypeL2(null);
        mResFilterConfig.setQuestionTypeSubjectOrg(null);
        mResFilterConfig.setKnowAndTextType(3);

        mResPresenter.loadData(false);
    }

    /**
     * The spinner starts here and stops in onPageFinished. The whole main config is sent as JSON
     * in the URL's param value, and Uri.encode keeps characters such as & and = inside the JSON
     * from splitting the query string. Each call installs a new WebViewClient, which replaces the
     * one before.
     */
    private void loadQuestionLib() {
        startLoadingView();

        String json = new Gson().toJson(mResFilterConfig);
        L.d(json);
        mQuestionWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/resource/questionContent.html?_sessionid4pad_=" + PreferencesUtils.getAccount(getActivity()) + "&param=" + Uri.encode(json) + "&myType=" + "0");
        mQuestionWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This is the end point of the web pull-to-refresh, which calls loadQuestionLib
                // and never calls refreshComplete itself.
                ptrWeb.refreshComplete();
                stopLoadingView();
            }
        });
    }

    /**
     * Runs the assembly query inside the page already loaded, with no navigation, so the page's
     * own state is kept.
     */
    private void loadAssemblyQuestionLib() {
        String json = new Gson().toJson(mResAssemblyFilterConfig);
        mQuestionWebView.loadUrl("javascript:page.beforeQuery(" + toJsStringLiteral(json) + ")");
    }

    private static String toJsStringLiteral(String value) {
        return new Gson().toJson(value).replace("%", "\\u0025");
    }

    public void isInAssemblyMode(boolean isAssemble) {
        isInAssemblyMode = isAssemble;
        // Entering assembly mode hides the scan button, the type popup trigger and the drawer
        // button, and locks the drawer closed. Leaving restores them, with the popup trigger shown
        // only when is4SIP() returns 1, the same test initView uses.
        if (isAssemble) {
            mIvScanBtn.setVisibility(View.GONE);
            mLlShowPop.setVisibility(View.GONE);
            mIvLeftSetting.setVisibility(View.GONE);
            mLeftDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            mIvScanBtn.setVisibility(View.VISIBLE);
            mLlShowPop.setVisibility(BztConfig.getDefault().getServerConfigService().is4SIP() == 1 ? View.VISIBLE : View.GONE);
            mIvLeftSetting.setVisibility(View.VISIBLE);
            mLeftDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * Selects the first entry only. An empty list leaves nothing selected, and the adapter is
     * still refreshed.
     */
    private void resetVideoL2MenuState() {
        ArrayList<NavButtonEntity> entityList = (ArrayList<NavButtonEntity>) mNavVideoAdapter.getEntityList();
        for (int i = 0; i < entityList.size(); i++) {
            entityList.get(i).setIsSelected(i == 0 ? true : false);
        }
        mNavVideoAdapter.onDataChanged(entityList);
    }

    private void resetDocL2MenuState() {
        ArrayList<NavButtonEntity> entityList = (ArrayList<NavButtonEntity>) mNavDocAdapter.getEntityList();
        for (int i = 0; i < entityList.size(); i++) {
            entityList.get(i).setIsSelected(i == 0 ? true : false);
        }
        mNavDocAdapter.onDataChanged(entityList);
    }

    private void resetTestL2MenuState() {
        ArrayList<NavButtonEntity> entityList = (ArrayList<NavButtonEntity>) mNavTestAdapter.getEntityList();
        for (int i = 0; i < entityList.size(); i++) {
            entityList.get(i).setIsSelected(i == 0 ? true : false);
        }
        mNavTestAdapter.onDataChanged(entityList);
    }

    private void resetQuestionL2MenuState() {
        ArrayList<NavButtonEntity> entityList = (ArrayList<NavButtonEntity>) mNavQuesAdapter.getEntityList();
        for (int i = 0; i < entityList.size(); i++) {
            entityList.get(i).setIsSelected(i == 0 ? true : false);
        }
        mNavQuesAdapter.onDataChanged(entityList);
    }

    /**
     * Shows a tag for each non-empty code, using the trimmed name. The subject check reads the
     * config rather than the bean; setResFilterConfig has just copied the bean's subject into it,
     * so both hold the same value. The name getters must not return null when their code is set.
     */
    private void resetFilterTag(ChapterFilterEntity bean) {
        if (bean.getSectionCode() != null && !bean.getSectionCode().equals("")) {
            mRlSection.setVisibility(View.VISIBLE);
            mTvSection.setText(bean.getSectionName().trim());
        }
        if (bean.getGradeCode() != null && !bean.getGradeCode().equals("")) {
            mRlGrade.setVisibility(View.VISIBLE);
            mTvGrade.setText(bean.getGradeName().trim());
        }
        if (mResFilterConfig.getSubjectCode() != null && !mResFilterConfig.getSubjectCode().equals("")) {
            mRlSubject.setVisibility(View.VISIBLE);
            mTvSubject.setText(bean.getSubjectName().trim());
        }
    }

    /**
     * Same rule as resetFilterTag for the two special levels. setResFilterConfigOfSpecial hides
     * both tags before this runs.
     */
    private void resetFilterTagOfSpecial(SpecialResFilterEntity bean) {
        if (bean.getResSpecialTypeL1() != null && !bean.getResSpecialTypeL1().equals("")) {
            mRlSpecialL1.setVisibility(View.VISIBLE);
            mTvSpecialL1.setText(bean.getResSpecialTypeL1Name().trim());
        }
        if (bean.getResSpecialTypeL2() != null && !bean.getResSpecialTypeL2().equals("")) {
            mRlSpecialL2.setVisibility(View.VISIBLE);
            mTvSpecialL2.setText(bean.getResSpecialTypeL2Name().trim());
        }
    }

    /**
     * Puts all four category menus back to the unselected icon and colour and hides every
     * sub-list. The caller then highlights one menu and shows one sub-list.
     */
    private void resetLeftNavState() {
        mIvVideoMenu.setImageResource(R.drawable.icon_shipin);
        mIvDocMenu.setImageResource(R.drawable.icon_wendang);
        mIvExamMenu.setImageResource(R.drawable.icon_ceyan);
        mIvQuesMenu.setImageResource(R.drawable.icon_tiku);
        mTvVideoMenu.setTextColor(getResources().getColor(R.color.col_res_left_black));
        mTvDocMenu.setTextColor(getResources().getColor(R.color.col_res_left_black));
        mTvExamMenu.setTextColor(getResources().getColor(R.color.col_res_left_black));
        mTvQuesMenu.setTextColor(getResources().getColor(R.color.col_res_left_black));
        mLvVideoTypes.setVisibility(View.GONE);
        mLvDocTypes.setVisibility(View.GONE);
        mLvExamTypes.setVisibility(View.GONE);
        mLvQuesTypes.setVisibility(View.GONE);
    }

    private void initView() {
        llTitle = (LinearLayout) rootView.findViewById(R.id.ll_title);
        // Adds status-bar padding to the title bar, which this layout draws under the status bar.
        StatusBarUtil.setPaddingSmart(getActivity(), llTitle);

        ptrClassicFrameLayout = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptr_classic_frameLayout);
        ptrWeb = (PtrClassicFrameLayout) rootView.findViewById(R.id.ptr_res_web);
        // 搜索关键字以及清楚搜索关键字按钮
        mTvCurrentKeyword = (TextView) rootView.findViewById(R.id.tv_current_search_keyword);
        mRlClearKeywordBtn = (RelativeLayout) rootView.findViewById(R.id.rl_res_clear_current_keyword);

        mLeftDrawerLayout = (DrawerLayout) rootView.findViewById(R.id.dl_res_left_nav);
        mLlResDrawerMenu = (LinearLayout) rootView.findViewById(R.id.ll_res_drawer_menu);
        mIvScanBtn = (ImageView) rootView.findViewById(R.id.iv_scan_res);
        mIvResFilter = (ImageView) rootView.findViewById(R.id.iv_res_filter);
        mLlResSearchBar = (LinearLayout) rootView.findViewById(R.id.ll_res_search_view);
        mRlSection = (RelativeLayout) rootView.findViewById(R.id.rl_res_filter_section_name);
        mRlGrade = (RelativeLayout) rootView.findViewById(R.id.rl_res_filter_grade_name);
        mRlSubject = (RelativeLayout) rootView.findViewById(R.id.rl_res_filter_subject_name);
        mRlSpecialL1 = (RelativeLayout) rootView.findViewById(R.id.rl_res_filter_special_l1);
        mRlSpecialL2 = (RelativeLayout) rootView.findViewById(R.id.rl_res_filter_special_l2);
        mTvSection = (TextView) rootView.findViewById(R.id.tv_res_filter_section_name);
        mTvGrade = (TextView) rootView.findViewById(R.id.tv_res_filter_grade_name);
        mTvSubject = (TextView) rootView.findViewById(R.id.tv_res_filter_subject_name);
        mTvSpecialL1 = (TextView) rootView.findViewById(R.id.tv_res_filter_special_l1);
        mTvSpecialL2 = (TextView) rootView.findViewById(R.id.tv_res_filter_special_l2);

        String currentSection = PreferencesUtils.getSectionCode(getActivity());
        String currentSectionName = PreferencesUtils.getSectionName(getActivity());
        // The stored section is applied only when both its code and its name are non-empty. It
        // then becomes the initial section of both configs and is shown as a tag.
        if (PreferencesUtils.getSectionCode(getActivity()) != null && !PreferencesUtils.getSectionCode(getActivity()).equals("") && PreferencesUtils.getSectionName(getActivity()) != null && !PreferencesUtils.getSectionName(getActivity()).equals("")) {
            mRlSection.setVisibility(View.VISIBLE);
            mTvSection.setText(currentSectionName);
            mResFilterConfig.setSectionCode(currentSection);
            mResAssemblyFilterConfig.setSectionCode(currentSection);
        }

        mRlSortBtn = (RelativeLayout) rootView.findViewById(R.id.rl_sort_btn);
        mIvLeftSetting = (ImageView) rootView.findViewById(R.id.iv_res_left_setting);
        mLlShowPop = (LinearLayout) rootView.findViewById(R.id.ll_res_type_select);
        mIvDropArrow = (ImageView) rootView.findViewById(R.id.iv_res_type_arrow);
        mTvResType = (TextView) rootView.findViewById(R.id.tv_res_type);

        //左抽屉2级目录
        mLvVideoTypes = (ListView) rootView.findViewById(R.id.lv_type_video);
        mLvDocTypes = (ListView) rootView.findViewById(R.id.lv_type_doc);
        mLvExamTypes = (ListView) rootView.findViewById(R.id.lv_type_test);
        mLvQuesTypes = (ListView) rootView.findViewById(R.id.lv_type_tiku);
        mNavVideoAdapter = new NaviButtonAdapter(getContext(), new ArrayList<NavButtonEntity>(), mLvVideoTypes);
        mNavDocAdapter = new NaviButtonAdapter(getContext(), new ArrayList<NavButtonEntity>(), mLvDocTypes);
        mNavTestAdapter = new NaviButtonAdapter(getContext(), new ArrayList<NavButtonEntity>(), mLvExamTypes);
        mNavQuesAdapter = new NaviButtonAdapter(getContext(), new ArrayList<NavButtonEntity>(), mLvQuesTypes);
        mLvVideoTypes.setAdapter(mNavVideoAdapter);
        mLvDocTypes.setAdapter(mNavDocAdapter);
        mLvExamTypes.setAdapter(mNavTestAdapter);
        mLvQuesTypes.setAdapter(mNavQuesAdapter);


        mLlVideoMenu = (LinearLayout) rootView.findViewById(R.id.ll_res_left_nav_shipin);
        mLlDocMenu = (LinearLayout) rootView.findViewById(R.id.ll_res_left_nav_wendang);
        mLlExamMenu = (LinearLayout) rootView.findViewById(R.id.ll_res_left_nav_ceyan);
        mLlQuesMenu = (LinearLayout) rootView.findViewById(R.id.ll_res_left_nav_tiku);

        mIvVideoMenu = (ImageView) rootView.findViewById(R.id.iv_res_left_nav_shipin);
        mIvDocMenu = (ImageView) rootView.findViewById(R.id.iv_res_left_nav_wendang);
        mIvExamMenu = (ImageView) rootView.findViewById(R.id.iv_res_left_nav_ceyan);
        mIvQuesMenu = (ImageView) rootView.findViewById(R.id.iv_res_left_nav_tiku);

        mTvVideoMenu = (TextView) rootView.findViewById(R.id.tv_res_left_nav_shipin);
        mTvDocMenu = (TextView) rootView.findViewById(R.id.tv_res_left_nav_wendang);
        mTvExamMenu = (TextView) rootView.findViewById(R.id.tv_res_left_nav_ceyan);
        mTvQuesMenu = (TextView) rootView.findViewById(R.id.tv_res_left_nav_tiku);
        mQuestionWebView = (ObserveWebView) rootView.findViewById(R.id.wv_question_lib);
        mWebViewUtils = new WebViewInitUtils(getContext());
        mWebViewUtils.initWebView(mQuestionWebView);
        mWebViewUtils.addJsMethodObject(new JsInteraction());
        mQuestionWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //是否显示筛选菜单
        if (BztConfig.getDefault().getServerConfigService().is4SIP() == 1) {
            mLlShowPop.setVisibility(View.VISIBLE);
        } else {
            mLlShowPop.setVisibility(View.GONE);
        }

        //题库滚动到底部时加载更多
        mQuestionWebView.setScrollToBottomListener(new ObserveWebView.OnScrollToBottomListener() {
            @Override
            public void onScrollToBottom() {
                // Paging for the question bank is run by the page's own _loadMore function, not by
                // pageNo.
                mQuestionWebView.loadUrl("javascript:_loadMore()");
            }

            @Override
            public void onScrollToTop() {

            }
        });

        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The list pull-to-refresh starts only when the list is scrolled to the top. The
                // reload is posted to run after the current frame, and it resets to page 1.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mResListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ptrClassicFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        resetPageNo();
                        mResPresenter.loadData(false);
                    }
                });
            }
        });
        ptrWeb.setLastUpdateTimeRelateObject(this);
        ptrWeb.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The web pull-to-refresh also leaves assembly mode before reloading the page from
                // the main config.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mQuestionWebView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ptrWeb.post(new Runnable() {
                    @Override
                    public void run() {
                        isInAssemblyMode(false);
                        loadQuestionLib();
                    }
                });
            }
        });

        // This assignment comes after the refresh handlers that use mResListView. That works
        // because those handlers run only on a user pull, after initView has finished.
        mResListView = (LoadMoreListView) rootView.findViewById(R.id.lv_res);
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.res_empty_view_with_icon, null);
        ImageView emptyIcon = (ImageView) emptyView.findViewById(R.id.iv_res_empty_icon);
        emptyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadDataWithStartPageNo();
            }
        });
        // The empty view is added to the list's parent by hand, because setEmptyView only toggles
        // visibility and does not attach the view. Tapping its icon reloads page 1.
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ViewGroup) (mResListView.getParent())).addView(emptyView);
        lvCircularJump = (LVCircularJump) rootView.findViewById(R.id.lv_circular_jump);
        mResListView.setEmptyView(emptyView);
        mResListAdapter = new ResourceListAdapter(getActivity(), new ArrayList<ResourceEntity>());
        mResListView.setAdapter(mResListAdapter);
    }

    private void reloadDataWithStartPageNo() {
        resetPageNo();
        mResPresenter.loadData(false);
    }

    /**
     * Hides the three chapter tags so that resetFilterTag shows only the ones this result sets,
     * and resets paging. Section, grade and subject are also copied into the assembly config, and
     * the share level comes from the bean's share code.
     */
    private void setResFilterConfig(ChapterFilterEntity bean) {
        resetPageNo();
        mRlSection.setVisibility(View.GONE);
        mRlGrade.setVisibility(View.GONE);
        mRlSubject.setVisibility(View.GONE);
        mResFilterConfig.setSectionCode(bean.getSectionCode());
        mResFilterConfig.setGradeCode(bean.getGradeCode());
        mResFilterConfig.setSubjectCode(bean.getSubjectCode());
        mResFilterConfig.setTbvCode(bean.getTbvCode());
        mResFilterConfig.setTbcCodes(bean.getTbcCode());
        mResFilterConfig.setKpCodes(bean.getKpCode());
        mResFilterConfig.setShareLevel(bean.getShareCode());
        mResAssemblyFilterConfig.setSectionCode(bean.getSectionCode());
        mResAssemblyFilterConfig.setGradeCode(bean.getGradeCode());
        mResAssemblyFilterConfig.setSubjectCode(bean.getSubjectCode());
    }

    /**
     * Leaves section, subject, sort and keyword as they are. Those come from the main filter, the
     * search and the sort popup.
     */
    private void setResAssemblyFilterConfig(ChapterFilterEntity bean) {
        mResAssemblyFilterConfig.setGradeCode(bean.getGradeCode());
        mResAssemblyFilterConfig.setTbvCode(bean.getTbvCode());
        mResAssemblyFilterConfig.setTbcCodes(bean.getTbcCode());
        mResAssemblyFilterConfig.setKpCodes(bean.getKpCode());
    }

    /**
     * Resets paging, hides both special tags, and stores the special levels and maker org code for
     * the next list load.
     */
    private void setResFilterConfigOfSpecial(SpecialResFilterEntity bean) {
        resetPageNo();
        mRlSpecialL1.setVisibility(View.GONE);
        mRlSpecialL2.setVisibility(View.GONE);
        mResFilterConfig.setResSpecialTypeL1(bean.getResSpecialTypeL1());
        mResFilterConfig.setResSpecialTypeL2(bean.getResSpecialTypeL2());
        mResFilterConfig.setMakerOrgCode(bean.getMakerOrgCode());
    }

    @Override
    public void startLoadingView() {
        lvCircularJump.startAnim();
        lvCircularJump.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopLoadingView() {
        lvCircularJump.stopAnim();
        lvCircularJump.setVisibility(View.GONE);
    }

    @Override
    public void clickLeftNav() {
        // Toggles the drawer, so calling it twice returns it to where it was.
        if (mLeftDrawerLayout.isDrawerOpen(mLlResDrawerMenu)) {
            mLeftDrawerLayout.closeDrawer(mLlResDrawerMenu);
        } else {
            mLeftDrawerLayout.openDrawer(mLlResDrawerMenu);
        }
    }

    /**
     * These three methods are the only writers of pageNo, and each copies the new value into the
     * config as a decimal string.
     */
    public void resetPageNo() {
        pageNo = 1;
        mResFilterConfig.setPageNo(pageNo + "");
    }

    public void addPageNo() {
        pageNo++;
        mResFilterConfig.setPageNo(pageNo + "");
    }

    public void decPageNo() {
        pageNo--;
        mResFilterConfig.setPageNo(pageNo + "");
    }

    public void hidePopWindow(PopupWindow window) {
        window.dismiss();
    }

    @Override
    public void reloadResList(List<ResourceEntity> entityList) {
        mResListAdapter.onDataChanged(entityList);
    }

    @Override
    public void loadMoreResource(List<ResourceEntity> entityList) {
        // An empty page means there is no more data: the page number steps back so the next
        // load-more asks for the same page again, and a toast is shown.
        if (entityList.size() > 0) {
            mResListAdapter.onLoadMore(entityList);
        } else {
            decPageNo();
            ToastUtil.shortToast(getContext(), "没有更多了");
        }
    }

    @Override
    public void onRefreshComplete() {
        ptrClassicFrameLayout.refreshComplete();
    }

    @Override
    public void onRefreshFail() {
        // Ends only the list's refresh indicator; the question page ends its own in
        // onPageFinished.
        ptrClassicFrameLayout.refreshComplete();
        ToastUtil.shortToast(getActivity(), "加载失败！");
    }

    /**
     * Presenter answer for a scanned type 20. It uses the stored resCode, and docType 2 opens the
     * PPT screen while every other value opens the document screen. Unlike the list click, docType
     * 4 is not handled here.
     */
    @Override
    public void setDocType(int docType, String resName) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRAS_KEY_RES_CODE, resCode);
        bundle.putString(EXTRAS_KEY_RES_NAME, resName);
        Intent intent;
        if (docType == 2) {
            intent = new Intent(getContext(), PPTDetailActivity.class);
        } else {
            intent = new Intent(getContext(), DocDetailActivity.class);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }


    @Override
    public void setTestInfo(TestInfoEntity.DataBean bean) {

        // Presenter answer for a scanned type 30. It adds the version and objective flags that
        // TestDetailActivity receives from the list path too.
        Bundle bundle = new Bundle();
        bundle.putString(EXTRAS_KEY_RES_CODE, resCode);
        bundle.putString(EXTRAS_KEY_RES_NAME, bean.getTestName());
        bundle.putInt(BIZ_VERSION, bean.getSysVersion());
        bundle.putInt(FLAG_OBJECTIVE, bean.getFlagObjective());
        Intent intent = new Intent(getContext(), TestDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);

    }

    @Override
    public void onFail() {
        ToastUtil.shortToast(getActivity(), "请求失败，请检查网络连接");
    }

    @Override
    public void onGetScanTaskResInfoSuccess(String scanResult) {
        // Builds the page URL from the session account and the query part of scanResult. Example:
        // "x.html?a=1&b=2" gives "...?_sessionid4pad_=<account>&a=1&b=2". Without a "?", the URL
        // ends in "&". With several, only the part between the first and second "?" is kept. split
        // takes a regex, hence "\\?".
        Bundle bundle = new Bundle();
        String[] urlParts = scanResult.split("\\?");
        // Uses the resTypeL1 stored by the scan. 10 and 80 open CourseVideoDetailActivity with
        // different pages, 20 opens the document page and 30 the homework page. Other values open
        // nothing, and a non-numeric value throws NumberFormatException.
        switch (Integer.valueOf(resTypeL1)) {
            case 10:
                bundle.putString("url",LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX+"/course/studyVideo.html?_sessionid4pad_="
                        +PreferencesUtils.getAccount(getContext()) + "&"+ (urlParts.length>1?urlParts[1]:""));
                Intent videoIntent = new Intent(getContext(), CourseVideoDetailActivity.class);
                videoIntent.putExtras(bundle);
                startActivity(videoIntent);
                break;
            case 20:
                bundle.putString("url",LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX+"/course/studyDoc.html?_sessionid4pad_="
                        +PreferencesUtils.getAccount(getContext()) + "&"+ (urlParts.length>1?urlParts[1]:""));
                Intent docIntent = new Intent(getContext(), CourseDocDetailActivity.class);
                docIntent.putExtras(bundle);
                startActivity(docIntent);
                break;
            case 30:

                bundle.putString("url",LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX+"/homework/doHomework.html?_sessionid4pad_="
                        +PreferencesUtils.getAccount(getContext()) + "&"+ (urlParts.length>1?urlParts[1]:""));
                Intent homeworkIntent = new Intent(getContext(), CourseHomeworkDetailActivity.class);
                homeworkIntent.putExtras(bundle);
                startActivity(homeworkIntent);
                break;
            case 80://复合视频
                bundle.putString("url",LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX+"/course/studyCompositeVideo.html?_sessionid4pad_="
                        +PreferencesUtils.getAccount(getContext()) + "&"+ (urlParts.length>1?urlParts[1]:""));
                Intent video2Intent = new Intent(getContext(), CourseVideoDetailActivity.class);
                video2Intent.putExtras(bundle);
                startActivity(video2Intent);

                break;

        }



    }

    @Override
    public void onGetScanTaskResInfoFail(String scanResult) {
        // When the task lookup fails, the scan falls back to opening the resource directly by its
        // type, as a scan without "lessonId" would.
        loadRes(resTypeL1);
    }

    @Override
    public void onLoadMoreComplete() {
        mResListView.onLoadComplete();
    }

    @Override
    public void loadNavButtons(List<NavButtonEntity> entityList, boolean isAssemble) {
        // Buttons for assembly mode go straight to the question sub-list. Otherwise the three
        // lists are cleared first, so a repeated load replaces the entries rather than doubling
        // them, and each entry is sorted by classID.
        if (isAssemble) {
            mNavQuesAdapter.onDataChanged(entityList);
        } else {
            mVideoBtns.clear();
            mDocBtns.clear();
            mExaminationBtns.clear();
            for (NavButtonEntity entity : entityList) {
                switch (entity.getClassID()) {
                    case CLASS_VIDEO:
                        mVideoBtns.add(entity);
                        break;
                    case CLASS_DOC:
                        mDocBtns.add(entity);
                        break;
                    case CLASS_EXAMINATION:
                        mExaminationBtns.add(entity);
                        break;
                }
            }
            mNavVideoAdapter.onDataChanged(mVideoBtns);
            mNavDocAdapter.onDataChanged(mDocBtns);
            mNavTestAdapter.onDataChanged(mExaminationBtns);
        }
    }

    @Override
    public ResourceFilterConfig getResourceFilterConfig() {
        // Returns the live object, so the presenter reads every change the fragment has made
        // without any copy step.
        return mResFilterConfig;
    }

    @Override
    public void clickPopCheck(View view) {
        // Builds a new focusable popup on every click. The check marks come from isXKChecked, so
        // reopening shows the last choice.
        View pView = LayoutInflater.from(getActivity()).inflate(R.layout.res_pop_type, null);
        pw = new PopupWindow(pView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout layoutXK = (LinearLayout) pView.findViewById(R.id.ll_res_pop_xk);
        LinearLayout layoutTS = (LinearLayout) pView.findViewById(R.id.ll_res_pop_ts);
        TextView tvXK = (TextView) pView.findViewById(R.id.tv_res_pop_xk);
        TextView tvTS = (TextView) pView.findViewById(R.id.tv_res_pop_ts);
        ImageView ivCheckXK = (ImageView) pView.findViewById(R.id.iv_res_pop_check_xk);
        ImageView ivCheckTS = (ImageView) pView.findViewById(R.id.iv_res_pop_check_ts);

        if (isXKChecked) {
            tvXK.setTextColor(getResources().getColor(R.color.col_res_pop_blue));
            ivCheckXK.setVisibility(View.VISIBLE);
            tvTS.setTextColor(getResources().getColor(R.color.col_res_black));
            ivCheckTS.setVisibility(View.INVISIBLE);
        } else {
            tvTS.setTextColor(getResources().getColor(R.color.col_res_pop_blue));
            ivCheckTS.setVisibility(View.VISIBLE);
            tvXK.setTextColor(getResources().getColor(R.color.col_res_black));
            ivCheckXK.setVisibility(View.INVISIBLE);
        }

        //学科
        layoutXK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to baseType 0 and clears the chapter codes and sort. It shows all
                // category menus, puts the section from preferences back, then switches to the
                // video category, which resets paging and reloads the list.
                mResFilterConfig.setBaseType(0);

                mResFilterConfig.setSectionCode(null);
                mResFilterConfig.setGradeCode(null);
                mResFilterConfig.setSubjectCode(null);
                mResFilterConfig.setSortType(SORT_TYPE_SHIJIAN);
                mResFilterConfig.setKpCodes(null);
                mResFilterConfig.setTbcCodes(null);
                mResFilterConfig.setTbvCode(null);

                showAllTypeMenu();
                resetFilterTagAndFilterBtn();

                switch2VideoDefault();//切换后默认显示视频列表

                isXKChecked = true;
                tvXK.setTextColor(getResources().getColor(R.color.col_res_pop_blue));
                ivCheckXK.setVisibility(View.VISIBLE);
                tvTS.setTextColor(getResources().getColor(R.color.col_res_black));
                ivCheckTS.setVisibility(View.INVISIBLE);
                mTvResType.setText(getResources().getString(R.string.str_res_xklei));

                hidePopWindow(pw);
            }
        });

        layoutTS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Switches to baseType 1 with type 10 and clears all codes and special levels. It
                // shows the list instead of the WebView and leaves video as the only category.
                // resetFilterTagAndFilterBtn runs after baseType is set, so the section is stored
                // without showing its tag.
                resetPageNo();

                mResFilterConfig.setBaseType(1);
                mResFilterConfig.setResTypeL1(10);
                mResFilterConfig.setResTypeL2(null);

                mResFilterConfig.setSectionCode(null);
                mResFilterConfig.setGradeCode(null);
                mResFilterConfig.setSubjectCode(null);
                mResFilterConfig.setResSpecialTypeL1(null);
                mResFilterConfig.setResSpecialTypeL2(null);
                mResFilterConfig.setSortType(SORT_TYPE_SHIJIAN);

                mQuestionWebView.setVisibility(View.GONE);
                ptrWeb.setVisibility(View.GONE);
                mResListView.setVisibility(View.VISIBLE);
                ptrClassicFrameLayout.setVisibility(View.VISIBLE);

                onlyShowVideoTypeMenu();
                resetFilterTagAndFilterBtn();

                mResPresenter.loadData(false);

                isXKChecked = false;
                tvTS.setTextColor(getResources().getColor(R.color.col_res_pop_blue));
                ivCheckTS.setVisibility(View.VISIBLE);
                tvXK.setTextColor(getResources().getColor(R.color.col_res_black));
                ivCheckXK.setVisibility(View.INVISIBLE);
                mTvResType.setText(getResources().getString(R.string.str_res_tslei));
                hidePopWindow(pw);
            }
        });

        // A transparent background drawable. Older Android versions only dismiss a PopupWindow on
        // an outside touch when it has a background set.
        pw.setBackgroundDrawable(new ColorDrawable(0));
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mIvDropArrow.setImageResource(R.drawable.icon_dropdown_arrow);
            }
        });
        pw.showAsDropDown(view);
        // The arrow turns to its selected state while the popup is open, and the dismiss listener
        // turns it back.
        mIvDropArrow.setImageResource(R.drawable.icon_dropdown_arrow_selected);
    }

    /**
     * Used for baseType 1. It hides the document, test and question menus and all sub-lists and
     * marks video as selected. The video menu itself is left visible.
     */
    public void onlyShowVideoTypeMenu() {
        mIvVideoMenu.setImageResource(R.drawable.icon_shipin_selecetd);
        mTvVideoMenu.setTextColor(getResources().getColor(R.color.col_res_left_select));
        mLlDocMenu.setVisibility(View.GONE);
        mLlExamMenu.setVisibility(View.GONE);
        mLlQuesMenu.setVisibility(View.GONE);
        mLvVideoTypes.setVisibility(View.GONE);
        mLvDocTypes.setVisibility(View.GONE);
        mLvExamTypes.setVisibility(View.GONE);
        mLvQuesTypes.setVisibility(View.GONE);

    }

    /**
     * Makes all four category menus and all four sub-lists visible. switch2VideoDefault, which
     * follows, hides the sub-lists other than video.
     */
    public void showAllTypeMenu() {
        mLlVideoMenu.setVisibility(View.VISIBLE);
        mLlDocMenu.setVisibility(View.VISIBLE);
        mLlExamMenu.setVisibility(View.VISIBLE);
        mLlQuesMenu.setVisibility(View.VISIBLE);
        mLvVideoTypes.setVisibility(View.VISIBLE);
        mLvDocTypes.setVisibility(View.VISIBLE);
        mLvExamTypes.setVisibility(View.VISIBLE);
        mLvQuesTypes.setVisibility(View.VISIBLE);
    }

    /**
     * Hides all five filter tags and resets the funnel icon. If a section is stored in
     * preferences, it becomes the section in the config again, but its tag is shown only in
     * baseType 0.
     */
    public void resetFilterTagAndFilterBtn() {

        mRlGrade.setVisibility(View.GONE);
        mRlSubject.setVisibility(View.GONE);
        mRlSection.setVisibility(View.GONE);
        mRlSpecialL1.setVisibility(View.GONE);
        mRlSpecialL2.setVisibility(View.GONE);

        String sectionCode = PreferencesUtils.getSectionCode(getActivity());
        String sectionName = PreferencesUtils.getSectionName(getActivity());
        if (PreferencesUtils.getSectionCode(getActivity()) != null && !PreferencesUtils.getSectionCode(getActivity()).equals("") && PreferencesUtils.getSectionName(getActivity()) != null && !PreferencesUtils.getSectionName(getActivity()).equals("")) {
            if (mResFilterConfig.getBaseType() == 0) {
                mRlSection.setVisibility(View.VISIBLE);
                mTvSection.setText(sectionName);
            }
            mResFilterConfig.setSectionCode(sectionCode);
        }

        mIvResFilter.setImageResource(R.drawable.icon_loudou);
    }

    @Override
    public void clickSortType(View view) {
        // A full-screen popup. The option that matches the current sort code is highlighted, and a
        // code other than "10" or "20" highlights neither.
        View sortView = LayoutInflater.from(getActivity()).inflate(R.layout.res_sort_type_pop, null);
        sortPopWindow = new PopupWindow(sortView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        RelativeLayout shijianLayout = (RelativeLayout) sortView.findViewById(R.id.rl_sort_type_shijian);
        RelativeLayout reduLayout = (RelativeLayout) sortView.findViewById(R.id.rl_sort_type_redu);
        final TextView tv_sort_shijian = (TextView) sortView.findViewById(R.id.tv_sort_type_shijian);
        final TextView tv_sort_redu = (TextView) sortView.findViewById(R.id.tv_sort_type_redu);
        if (mResFilterConfig.getSortType().equals("10")) {
            tv_sort_shijian.setTextColor(getResources().getColor(R.color.col_res_sort_type_select));
            tv_sort_redu.setTextColor(getResources().getColor(R.color.col_res_sort_type));
        } else if (mResFilterConfig.getSortType().equals("20")) {
            tv_sort_shijian.setTextColor(getResources().getColor(R.color.col_res_sort_type));
            tv_sort_redu.setTextColor(getResources().getColor(R.color.col_res_sort_type_select));
        }

        shijianLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sort_shijian.setTextColor(getResources().getColor(R.color.col_res_sort_type_select));
                tv_sort_redu.setTextColor(getResources().getColor(R.color.col_res_sort_type));

                // 更改排序方式 时间排序
                mResFilterConfig.setSortType(SORT_TYPE_SHIJIAN);
                mResAssemblyFilterConfig.setSortType(SORT_TYPE_SHIJIAN);

                resetPageNo();
                if (mQuestionWebView.getVisibility() == View.GONE) {
                    mResPresenter.loadData(false);
                } else {
                    if (isInAssemblyMode) {
                        loadAssemblyQuestionLib();
                    } else {
                        loadQuestionLib();
                    }
                }
                hidePopWindow(sortPopWindow);
            }
        });

        reduLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_sort_shijian.setTextColor(getResources().getColor(R.color.col_res_sort_type));
                tv_sort_redu.setTextColor(getResources().getColor(R.color.col_res_sort_type_select));
                // 更改排序方式 热度排序
                mResFilterConfig.setSortType(SORT_TYPE_REDU);
                mResAssemblyFilterConfig.setSortType(SORT_TYPE_REDU);

                resetPageNo();
                if (mQuestionWebView.getVisibility() == View.GONE) {
                    mResPresenter.loadData(false);
                } else {
                    if (isInAssemblyMode) {
                        loadAssemblyQuestionLib();
                    } else {
                        loadQuestionLib();
                    }
                }
                hidePopWindow(sortPopWindow);
            }
        });

        sortPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        showPopupWindow(view, sortPopWindow);
    }

    /**
     * From API 24 the popup is placed by hand just under the anchor. From API 25 its height is
     * also cut to the screen space left below it. Example: anchor top at 200 with height 100 on a
     * 1920 screen gives y = 300 and height 1620. Earlier versions use showAsDropDown.
     */
    private void showPopupWindow(View anchor, PopupWindow popWindow) {
        if (Build.VERSION.SDK_INT >= 24) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int y = location[1] + anchor.getHeight();
            if(Build.VERSION.SDK_INT >= 25){
                popWindow.setHeight(ScreenUtils.getScreenHeight() - y);
            }
            popWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, 0, y);
        }else {
            popWindow.showAsDropDown(anchor);
        }
    }

    /**
     * Object that WebViewInitUtils exposes to the question page. JavascriptInterface methods are
     * called on a WebView background thread, not the UI thread.
     */
    public class JsInteraction {
        @JavascriptInterface
        public void isCreate(boolean isCreate) {
            // Mode changes touch views, so they are posted to the UI thread. The page reports
            // entering or leaving assembly with this call.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isInAssemblyMode(isCreate);
                }
            });
        }

        @JavascriptInterface
        public void questionTypeList(String list) {
            Log.i("资源中心", "questionTypeList: " + list);
            // Passes the page's raw type list string on unchanged, together with the assembly
            // subject. That screen's later changes come back as DeleteAssemblyBus or
            // RefreshQuestionBankBus events.
            Intent intent = new Intent(getActivity(),  AssemblyQuestionBankActivity.class);
            intent.putExtra("question_data", list);
            intent.putExtra("subject_code", mResAssemblyFilterConfig.getSubjectCode());
            startActivity(intent);
        }
    }
}
