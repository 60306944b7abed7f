/*
 * Shows resources in two modes: a paged list of video, document and test items loaded through
 * MyResourcePresenter, and a question library drawn as a local web page in an ObserveWebView. A
 * drawer holds four top-level menus, each with its own list of sub-type buttons; choosing one
 * writes type codes into the shared ResourceFilterConfig, resets paging and reloads whichever mode
 * is active. The search and filter screens return through onActivityResult and feed a keyword and
 * section, grade, subject and chapter codes into the same config. The presenter gets this activity
 * as its IMyResourceView, and the view methods here fill the list, run the loading animation and
 * supply the drawer buttons. The web view's visibility decides the mode: GONE means list mode,
 * anything else means question mode.
 */
package com.pribetia.studentmobile.view.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baizhitong.nshelper.webview.WebViewInitUtils;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.NaviButtonAdapter;
import com.pribetia.studentmobile.adapter.ResourceListAdapter;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.ChapterFilterEntity;
import com.pribetia.studentmobile.bean.NavButtonEntity;
import com.pribetia.studentmobile.bean.ResourceEntity;
import com.pribetia.studentmobile.bean.ResourceFilterConfig;
import com.pribetia.studentmobile.common.L;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.MyResourcePresenter;
import com.pribetia.studentmobile.view.interface4view.IMyResourceView;
import com.pribetia.studentmobile.widget.LVCircularJump;
import com.pribetia.studentmobile.widget.LoadListView;
import com.pribetia.studentmobile.widget.ObserveWebView;
import com.pribetia.utils.PreferencesUtils;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class MyResourceActivity extends BaseActivity implements IMyResourceView {
    /**
     * Request codes passed to startActivityForResult; onActivityResult compares them against its
     * requestCode to tell the filter result from the search result.
     */
    public static final int RESOURCE_FILTER_REQUEST_CODE = 2;
    public static final int SEARCH_VIEW_REQUEST_CODE = 1;
    public static final int QRCODE_REQUEST_CODE = 0;

    /**
     * Class IDs compared with NavButtonEntity.getClassID in loadNavButtons to sort the drawer
     * buttons into the video, document and test groups.
     */
    public static final int CLASS_VIDEO = 0;
    public static final int CLASS_DOC = 1;
    public static final int CLASS_EXAMINATION = 2;
    public static final int CLASS_QUESTION = 3;

    /**
     * Bundle keys under which a resource's code and title go to the detail screens opened from the
     * list.
     */
    public static final String EXTRAS_KEY_RES_CODE = "res_code";
    public static final String EXTRAS_KEY_RES_NAME = "res_name";

    public static final int QUESTION_LIB_PAGE_SIZE = 20;

    /**
     * 点击显示Pop弹框
     * */
    LinearLayout mLlShowPop;

    /**
     * Pop弹框的menu
     * */
    ImageView mIvDropArrow;
    TextView mTvResType;

    /**
     * 全局筛选标签
     *
     * */
    RelativeLayout mRlSection;
    TextView mTvSection;
    RelativeLayout mRlGrade;
    TextView mTvGrade;
    RelativeLayout mRlSubject;
    TextView mTvSubject;

    TextView mTvCurrentKeyword;
    RelativeLayout mRlClearKeywordBtn;

    private Handler mHandler = new Handler();
    /**
     * Touch callback, built in onCreate, that closes the type popup when a touch lands outside
     * mLlShowPop.
     */
    MainActivity.MainFragmentTouchEventListener mFragmentTouchEventListener;

    RelativeLayout rlBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_resource);
        ButterKnife.bind(this);
        // The presenter receives this activity as its view, so list data, nav buttons and loading
        // state come back through the IMyResourceView methods below.
        mResPresenter = new MyResourcePresenter(MyResourceActivity.this,this);

        mFragmentTouchEventListener = new MainActivity.MainFragmentTouchEventListener() {

            @Override
            public void onTouchEvent(MotionEvent ev) {
                // Compares the touch with mLlShowPop's bounds in window coordinates; the checks
                // are strict, so with left 100 and width 200 a touch at x 300 counts as outside
                // and closes the popup.
                int[] location = new int[] { 0, 0 };
                mLlShowPop.getLocationInWindow(location);
                int left = location[0],top = location[1],right = left
                        + mLlShowPop.getWidth(), bottom = top + mLlShowPop.getHeight();
                if (ev.getX() > left && ev.getX() < right && ev.getY() > top
                        && ev.getY() < bottom) {
                    // 如果点击位置在需要的范围内，这里什么都不做
                } else {
                    // 点击位置在指定区域外，收起弹框
                    if(pw != null && pw.isShowing())hidePopWindow(pw);
                }
            }
        };

        // The config is built first and the views and listeners next, so the first loadData call
        // below finds both in place.
        initFilterConfig();
        initView();

        initEvent();

        // The first load replaces the list rather than appending; the drawer's document and
        // question button groups are requested right after.
        mResPresenter.loadData(false);

        mResPresenter.loadDocumentButton();
        mResPresenter.loadQuestionButton();
  }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode,resultCode,data);
        // Filter result: the returned JSON is parsed into ChapterFilterEntity, copied into the
        // config (which also resets paging), the filter icon switches to its selected image and
        // the tags are redrawn.
        if (requestCode == RESOURCE_FILTER_REQUEST_CODE && resultCode == RESULT_OK) {
            String json = data.getExtras().getString(ResourceFilterActivity.RESULT_KEY);
            ChapterFilterEntity bean = new Gson().fromJson(json, ChapterFilterEntity.class);
            setResFilterConfig(bean);
            mIvResFilter.setImageResource(R.drawable.icon_loudou_selecetd);
            // Must come after setResFilterConfig, because resetFilterTag reads the subject code
            // from mResFilterConfig, which only then holds the code returned by the filter screen.
            resetFilterTag(bean);
            // After a filter change the question buttons are requested again, then the active mode
            // reloads: the list when the web view is GONE, the question page otherwise.
            mResPresenter.loadQuestionButton();
            if(mQuestionWebView.getVisibility() == View.GONE)mResPresenter.loadData(false);
            else loadQuestionLib();
        } else if (requestCode == SEARCH_VIEW_REQUEST_CODE && resultCode == RESULT_OK) {
            // A missing or empty keyword leaves everything as it was. Otherwise the trimmed text
            // is displayed while the untrimmed keyword goes into the config, so " math " shows as
            // "math" but is sent with its spaces; paging restarts at 1 before the reload.
            String searchKeyword = data.getExtras().getString("keyword");
            if (searchKeyword != null && !searchKeyword.equals("")) {
                mTvCurrentKeyword.setText(searchKeyword.trim());
                mRlClearKeywordBtn.setVisibility(View.VISIBLE);
                mResFilterConfig.setKeyword(searchKeyword);
                resetPageNo();
                if(mQuestionWebView.getVisibility() == View.GONE)mResPresenter.loadData(false);
                else loadQuestionLib();
            }
        }
    }

    /**
     * Closes the drawer only if it is open.
     */
    public void closeDrawerLayout(){
        if(mLeftDrawerLayout.isDrawerOpen(mLlResDrawerMenu)){
            mLeftDrawerLayout.closeDrawer(mLlResDrawerMenu);
        }
    }

    /**
     * pageNo is still 1 here, since field initializers run before onCreate, so the config starts
     * on page 1; page number, page size, sort type and share level are stored as strings. Type L1
     * 10 is the value the video menu also sets, so the screen opens on the video group.
     */
    private void initFilterConfig(){
        ResourceFilterConfig config = new ResourceFilterConfig();
        config.setBaseType(0);
        config.setResTypeL1(10);
        config.setResTypeL2(null);
        config.setSubjectCode(null);
        config.setGradeCode(null);
        config.setSectionCode(null);
        config.setSortType("20");
        config.setPageNo(pageNo+"");
        config.setPageSize("100");
        config.setShareLevel("30");
        mResFilterConfig = config;
    }

    private void initEvent() {

        // Clearing the keyword empties its label, hides the clear button, removes the keyword from
        // the config and reloads from page 1 in whichever mode is showing.
        mRlClearKeywordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvCurrentKeyword.setText("");
                mRlClearKeywordBtn.setVisibility(View.GONE);
                mResFilterConfig.setKeyword(null);
                resetPageNo();
                if(mQuestionWebView.getVisibility() == View.GONE)mResPresenter.loadData(false);
                else loadQuestionLib();
            }
        });

        // Only opening and closing do work here: they swap the settings icon between its selected
        // and normal image; the slide and state overrides just call through.
        mLeftDrawerLayout .setDrawerListener(new DrawerLayout.SimpleDrawerListener(){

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

        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyResourceActivity.this.finish();
            }
        });

        // Opens ResourceSearchActivity for a result; its "keyword" extra is handled in
        // onActivityResult.
        mLlResSearchBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyResourceActivity.this,ResourceSearchActivity.class);
                startActivityForResult(intent,SEARCH_VIEW_REQUEST_CODE);
            }
        });

        // The type selector and the settings icon both hand their clicks to the presenter;
        // clickPopCheck and clickLeftNav are the view methods that open the popup and toggle the
        // drawer.
        mLlShowPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mResPresenter.onDropPopClick(v);
            }
        });

        mIvLeftSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mResPresenter.onLeftNavClick();
            }
        });

        // Video menu: clear all four menu highlights, reset paging, highlight video and show its
        // sub-type list, then leave question mode by hiding the web view and loading an empty URL
        // into it, show the list again, mark its first sub-type button and load type L1 10 with no
        // L2. The document and test menus below repeat these steps with their own views and the
        // values 20 and 30.
        mLlVideoMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetLeftNavState();
                resetPageNo();
                mIvVideoMenu.setImageResource(R.drawable.icon_shipin_selecetd);
                mTvVideoMenu.setTextColor(getResources().getColor(R.color.col_res_left_select));
                mLvVideoTypes.setVisibility(View.VISIBLE);
                mQuestionWebView.setVisibility(View.GONE);
                mQuestionWebView.loadUrl("");
                // The empty view is hidden on entering question mode, so it is made visible again
                // for the list to use.
                emptyView.setVisibility(View.VISIBLE);

                mResListView.setVisibility(View.VISIBLE);
                resetVideoL2MenuState();
                mResFilterConfig.setResTypeL1(10);
                mResFilterConfig.setResTypeL2(null);
                mResPresenter.loadData(false);
            }
        });

        mLlDocMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetLeftNavState();
                resetPageNo();
                mIvDocMenu.setImageResource(R.drawable.icon_wendang_selecetd);
                mTvDocMenu.setTextColor(getResources().getColor(R.color.col_res_left_select));
                mLvDocTypes.setVisibility(View.VISIBLE);
                mQuestionWebView.setVisibility(View.GONE);
                mQuestionWebView.loadUrl("");
                emptyView.setVisibility(View.VISIBLE);

                mResListView.setVisibility(View.VISIBLE);
                resetDocL2MenuState();
                mResFilterConfig.setResTypeL1(20);
                mResFilterConfig.setResTypeL2(null);
                mResPresenter.loadData(false);
            }
        });

        mLlExamMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetLeftNavState();
                resetPageNo();
                mIvExamMenu.setImageResource(R.drawable.icon_ceyan_selecetd);
                mTvExamMenu.setTextColor(getResources().getColor(R.color.col_res_left_select));
                mLvExamTypes.setVisibility(View.VISIBLE);
                mQuestionWebView.setVisibility(View.GONE);
                mQuestionWebView.loadUrl("");
                emptyView.setVisibility(View.VISIBLE);

                mResListView.setVisibility(View.VISIBLE);
                resetTestL2MenuState();
                mResFilterConfig.setResTypeL1(30);
                mResFilterConfig.setResTypeL2(null);
                mResPresenter.loadData(false);
            }
        });

        // Question mode: the list and its empty view are hidden so only the web view shows, type
        // L1 becomes 50, and the question page is loaded through loadQuestionLib instead of the
        // presenter.
        mLlQuesMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetLeftNavState();
                resetPageNo();
                mIvQuesMenu.setImageResource(R.drawable.icon_tiku_selecetd);
                mTvQuesMenu.setTextColor(getResources().getColor(R.color.col_res_left_select));
                mLvQuesTypes.setVisibility(View.VISIBLE);
                mResListView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                mQuestionWebView.setVisibility(View.VISIBLE);
                resetQuestionL2MenuState();
                mResFilterConfig.setResTypeL1(50);
                mResFilterConfig.setResTypeL2(null);
                loadQuestionLib();
            }
        });

        // Passes the current section, grade and subject codes, base type, the getKnowAndTextType
        // value and share level to ResourceFilterActivity; its JSON result is handled in
        // onActivityResult.
        mIvResFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(MyResourceActivity.this,ResourceFilterActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("sectionCode", mResFilterConfig.getSectionCode());
                bundle.putString("gradeCode", mResFilterConfig.getGradeCode());
                bundle.putString("subjectCode", mResFilterConfig.getSubjectCode());
                bundle.putInt("base_type", mResFilterConfig.getBaseType());
                bundle.putInt("type", mResFilterConfig.getKnowAndTextType());
                bundle.putString("shareLevel", mResFilterConfig.getShareLevel());
                intent.putExtras(bundle);
                startActivityForResult(intent,RESOURCE_FILTER_REQUEST_CODE);
            }
        });

        // Pull-to-refresh goes back to page 1 and replaces the list.
        mResListView.setOnRefreshListener(new LoadListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetPageNo();
                mResPresenter.loadData(false);
            }
        });

        // Load-more moves to the next page and asks for an appended load; loadMoreResource steps
        // the page back if that page comes back empty.
        mResListView.setOnLoadMoreListener(new LoadListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                addPageNo();
                L.d(pageNo+"");
                mResPresenter.loadData(true);
            }
        });

        mResListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // View type 0 opens the video detail with the resource code. View type 1 opens a
                // document screen picked by doc type, 2 for PPTDetailActivity, 4 for
                // TestDetailActivity, anything else for DocDetailActivity, each with code and
                // title. Any other view type does nothing.
                ResourceEntity entity = (ResourceEntity) parent.getAdapter().getItem(position);
                switch (entity.getViewType()){
                    case 0 :
                        Intent toVideoDetail = new Intent(MyResourceActivity.this,VideoDetailActivity.class);
                        Bundle extras = new Bundle();
                        extras.putString(EXTRAS_KEY_RES_CODE, entity.getResCode());
                        toVideoDetail.putExtras(extras);
                        startActivity(toVideoDetail);
                        break;
                    case 1 :
                        Bundle docCodeBundle =new Bundle();
                        docCodeBundle.putString(EXTRAS_KEY_RES_CODE, entity.getResCode());
                        docCodeBundle.putString(EXTRAS_KEY_RES_NAME, entity.getTitle());
                        Intent toDetail;
                        if(entity.getDocType() == 2){
                            toDetail = new Intent(MyResourceActivity.this, PPTDetailActivity.class);
                        } else if(entity.getDocType() == 4){
                            toDetail = new Intent(MyResourceActivity.this, TestDetailActivity.class);
                        } else{
                        toDetail = new Intent(MyResourceActivity.this, DocDetailActivity.class);}
                        toDetail.putExtras(docCodeBundle);
                        startActivity(toDetail);
                        break;
                }
            }
        });

        // Sub-type click: only the tapped button is marked selected and the adapter is refreshed
        // with the same list, then that button's L1 ID and type code go into the config, paging
        // resets, the list reloads and the drawer closes. The document, test and question lists
        // repeat this; the question list reloads the web page instead of the presenter.
        mLvVideoTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<NavButtonEntity> list = (ArrayList<NavButtonEntity>) ((NaviButtonAdapter) parent.getAdapter()).getEntityList();
                for(int index=0;index<list.size();index++){
                    list.get(index).setIsSelected(index == position);
                }
                ((NaviButtonAdapter) parent.getAdapter()).onDataChanged(list);
                NavButtonEntity entity = list.get(position);
                mResFilterConfig.setResTypeL1(entity.getTypeL1ID());
                mResFilterConfig.setResTypeL2(entity.getTypeCode());
                resetPageNo();
                mResPresenter.loadData(false);
                mLeftDrawerLayout.closeDrawer(mLlResDrawerMenu);
            }
        });

        mLvDocTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<NavButtonEntity> list = (ArrayList<NavButtonEntity>) ((NaviButtonAdapter) parent.getAdapter()).getEntityList();
                for(int index=0;index<list.size();index++){
                    list.get(index).setIsSelected(index == position);
                }
                ((NaviButtonAdapter) parent.getAdapter()).onDataChanged(list);
                NavButtonEntity entity = list.get(position);
                mResFilterConfig.setResTypeL1(entity.getTypeL1ID());
                mResFilterConfig.setResTypeL2(entity.getTypeCode());
                resetPageNo();
                mResPresenter.loadData(false);
                mLeftDrawerLayout.closeDrawer(mLlResDrawerMenu);
            }
        });

        mLvExamTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<NavButtonEntity> list = (ArrayList<NavButtonEntity>) ((NaviButtonAdapter) parent.getAdapter()).getEntityList();
                for(int index=0;index<list.size();index++){
                    list.get(index).setIsSelected(index == position);
                }
                ((NaviButtonAdapter) parent.getAdapter()).onDataChanged(list);
                NavButtonEntity entity = list.get(position);
                mResFilterConfig.setResTypeL1(entity.getTypeL1ID());
                mResFilterConfig.setResTypeL2(entity.getTypeCode());
                resetPageNo();
                mResPresenter.loadData(false);
                mLeftDrawerLayout.closeDrawer(mLlResDrawerMenu);
            }
        });

        mLvQuesTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ArrayList<NavButtonEntity> list = (ArrayList<NavButtonEntity>) ((NaviButtonAdapter) parent.getAdapter()).getEntityList();
                for(int index=0;index<list.size();index++){
                    list.get(index).setIsSelected(index == position);
                }
                ((NaviButtonAdapter) parent.getAdapter()).onDataChanged(list);
                NavButtonEntity entity = list.get(position);
                mResFilterConfig.setResTypeL1(entity.getTypeL1ID());
                mResFilterConfig.setResTypeL2(entity.getTypeCode());
                resetPageNo();
                loadQuestionLib();
                mLeftDrawerLayout.closeDrawer(mLlResDrawerMenu);
            }
        });
    }

    /**
     * Loads the question page from the app's local web prefix, passing the account from
     * preferences as the session parameter and the whole filter config, serialized by Gson and
     * URI-encoded, as param, so keyword, types, codes and page number all reach the page in one
     * JSON string.
     */
    private void loadQuestionLib(){

        String webParam = new Gson().toJson(mResFilterConfig);
        L.d(webParam);

        mQuestionWebView.loadUrl(LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX + "/resource/questionContent.html?_sessionid4pad_=" + PreferencesUtils.getAccount(MyResourceActivity.this) + "&param=" + Uri.encode(webParam));
    }

    /**
     * Marks only the first button selected; with an empty list nothing is marked. The top-level
     * menus call this while also setting the config's L2 to null. The three methods below do the
     * same for their own adapters.
     */
    private void resetVideoL2MenuState(){
        ArrayList<NavButtonEntity> list = (ArrayList<NavButtonEntity>) mNavVideoAdapter.getEntityList();
        for(int index=0;index<list.size();index++){
            list.get(index).setIsSelected(index == 0);
        }
        mNavVideoAdapter.onDataChanged(list);
    }

    private void resetDocL2MenuState(){
        ArrayList<NavButtonEntity> list = (ArrayList<NavButtonEntity>) mNavDocAdapter.getEntityList();
        for(int index=0;index<list.size();index++){
            list.get(index).setIsSelected(index == 0);
        }
        mNavDocAdapter.onDataChanged(list);
    }

    private void resetTestL2MenuState(){
        ArrayList<NavButtonEntity> list = (ArrayList<NavButtonEntity>) mNavTestAdapter.getEntityList();
        for(int index=0;index<list.size();index++){
            list.get(index).setIsSelected(index == 0);
        }
        mNavTestAdapter.onDataChanged(list);
    }

    private void resetQuestionL2MenuState(){
        ArrayList<NavButtonEntity> list = (ArrayList<NavButtonEntity>) mNavQuesAdapter.getEntityList();
        for(int index=0;index<list.size();index++){
            list.get(index).setIsSelected(index == 0);
        }
        mNavQuesAdapter.onDataChanged(list);
    }

    /**
     * 重新设置全局筛选TAG
     * */
    private void resetFilterTag(ChapterFilterEntity filterEntity) {
        if (filterEntity.getSectionCode() != null
                && !filterEntity.getSectionCode().equals("")) {
            mRlSection.setVisibility(View.VISIBLE);
            mTvSection.setText(filterEntity.getSectionName().trim());
        }
        if (filterEntity.getGradeCode() != null
                && !filterEntity.getGradeCode().equals("")) {
            mRlGrade.setVisibility(View.VISIBLE);
            mTvGrade.setText(filterEntity.getGradeName().trim());
        }
        if (mResFilterConfig.getSubjectCode() != null
                && !mResFilterConfig.getSubjectCode().equals("")) {
            mRlSubject.setVisibility(View.VISIBLE);
            mTvSubject.setText(filterEntity.getSubjectName().trim());
        }
    }
    
    /**
     * Puts all four top-level menus back to their normal icon and black text and hides every
     * sub-type list, so each caller only has to highlight the menu it chose.
     */
    private void resetLeftNavState(){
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

    /**
     * View初始化
     * */
    private void initView(){
        mTvCurrentKeyword = (TextView)findViewById(R.id.tv_current_search_keyword);
        mRlClearKeywordBtn = (RelativeLayout)findViewById(R.id.rl_res_clear_current_keyword);
        mLeftDrawerLayout = (DrawerLayout)findViewById(R.id.dl_res_left_nav);
        mLlResDrawerMenu = (LinearLayout)findViewById(R.id.ll_res_drawer_menu);
        mIvResFilter = (ImageView)findViewById(R.id.iv_res_filter);
        mLlResSearchBar = (LinearLayout) findViewById(R.id.ll_res_search_view);
        mRlSection = (RelativeLayout)findViewById(R.id.rl_res_filter_section_name);
        mRlGrade = (RelativeLayout)findViewById(R.id.rl_res_filter_grade_name);
        mRlSubject = (RelativeLayout)findViewById(R.id.rl_res_filter_subject_name);
        rlBack = (RelativeLayout) findViewById(R.id.rl_myResource_back);

        mTvSection = (TextView)findViewById(R.id.tv_res_filter_section_name);
        mTvGrade = (TextView)findViewById(R.id.tv_res_filter_grade_name);
        mTvSubject = (TextView)findViewById(R.id.tv_res_filter_subject_name);

        mIvLeftSetting = (ImageView)findViewById(R.id.iv_res_left_setting);
        mLlShowPop = (LinearLayout)findViewById(R.id.ll_res_type_select);

        mIvDropArrow = (ImageView)findViewById(R.id.iv_res_type_arrow);
        mTvResType = (TextView)findViewById(R.id.tv_res_type);

        mLvVideoTypes = (ListView)findViewById(R.id.lv_type_video);
        mLvDocTypes = (ListView)findViewById(R.id.lv_type_doc);
        mLvExamTypes = (ListView)findViewById(R.id.lv_type_test);
        mLvQuesTypes = (ListView)findViewById(R.id.lv_type_tiku);

        mNavVideoAdapter = new NaviButtonAdapter(MyResourceActivity.this,new ArrayList<NavButtonEntity>(),mLvVideoTypes);
        mNavDocAdapter = new NaviButtonAdapter(MyResourceActivity.this,new ArrayList<NavButtonEntity>(),mLvDocTypes);
        mNavTestAdapter = new NaviButtonAdapter(MyResourceActivity.this,new ArrayList<NavButtonEntity>(),mLvExamTypes);
        mNavQuesAdapter = new NaviButtonAdapter(MyResourceActivity.this,new ArrayList<NavButtonEntity>(),mLvQuesTypes);

        mLvVideoTypes.setAdapter(mNavVideoAdapter);
        mLvDocTypes.setAdapter(mNavDocAdapter);
        mLvExamTypes.setAdapter(mNavTestAdapter);
        mLvQuesTypes.setAdapter(mNavQuesAdapter);

        mLlVideoMenu = (LinearLayout) findViewById(R.id.ll_res_left_nav_shipin);
        mLlDocMenu = (LinearLayout) findViewById(R.id.ll_res_left_nav_wendang);
        mLlExamMenu = (LinearLayout) findViewById(R.id.ll_res_left_nav_ceyan);
        mLlQuesMenu = (LinearLayout) findViewById(R.id.ll_res_left_nav_tiku);

        mIvVideoMenu = (ImageView) findViewById(R.id.iv_res_left_nav_shipin);
        mIvDocMenu = (ImageView) findViewById(R.id.iv_res_left_nav_wendang);
        mIvExamMenu = (ImageView) findViewById(R.id.iv_res_left_nav_ceyan);
        mIvQuesMenu = (ImageView) findViewById(R.id.iv_res_left_nav_tiku);
        
        mTvVideoMenu = (TextView) findViewById(R.id.tv_res_left_nav_shipin);
        mTvDocMenu = (TextView) findViewById(R.id.tv_res_left_nav_wendang);
        mTvExamMenu = (TextView) findViewById(R.id.tv_res_left_nav_ceyan);
        mTvQuesMenu = (TextView) findViewById(R.id.tv_res_left_nav_tiku);

        mQuestionWebView = (ObserveWebView) findViewById(R.id.wv_question_lib);
        mWebViewUtils = new WebViewInitUtils(this);
        // WebViewInitUtils applies its setup first; the single-column layout is set on top of it.
        mWebViewUtils.initWebView(mQuestionWebView);

        WebSettings webSettings = mQuestionWebView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Reaching the bottom of the question page calls the page's own _loadMore JavaScript
        // function, so paging inside the page does not go through pageNo.
        mQuestionWebView.setScrollToBottomListener(new ObserveWebView.OnScrollToBottomListener() {
            @Override
            public void onScrollToTop() { }

            @Override
            public void onScrollToBottom() {
                mQuestionWebView.loadUrl("javascript:_loadMore()");
            }
        });

        mResListView = (LoadListView)findViewById(R.id.lv_res);
        // The empty view is inflated without a parent, added to the list's parent so it can appear
        // on screen, then registered with the list, which shows it while the adapter has no items.
        emptyView = LayoutInflater.from(MyResourceActivity.this).inflate(R.layout.list_loading_empty_view, null);
        ((ViewGroup)(mResListView.getParent())).addView(emptyView);
        // The loading animation started and stopped by startLoadingView and stopLoadingView.
        lvCircularJump = (LVCircularJump)findViewById(R.id.lv_circular_jump);
        mResListView.setEmptyView(emptyView);
        mResListAdapter = new ResourceListAdapter(MyResourceActivity.this,
                new ArrayList<ResourceEntity>());
        mResListView.setAdapter(mResListAdapter);
    }

    /**
     * 全局筛选重置
     * */
    private void setResFilterConfig(ChapterFilterEntity filterEntity) {
        resetPageNo();
        mRlSection.setVisibility(View.GONE);
        mRlGrade.setVisibility(View.GONE);
        mRlSubject.setVisibility(View.GONE);
        mResFilterConfig.setSectionCode(filterEntity.getSectionCode());
        mResFilterConfig.setGradeCode(filterEntity.getGradeCode());
        mResFilterConfig.setSubjectCode(filterEntity.getSubjectCode());
        mResFilterConfig.setTbvCode(filterEntity.getTbvCode());
        mResFilterConfig.setTbcCodes(filterEntity.getTbcCode());
        mResFilterConfig.setKpCodes(filterEntity.getKpCode());
    }

    private MyResourcePresenter mResPresenter;
    private ResourceFilterConfig mResFilterConfig;

    /**
     * Which of the two popup options is checked; each newly built popup reads it, so the choice
     * shows again on the next opening.
     */
    private boolean isXKChecked = true;
    /**
     * True while the type popup is shown; clickPopCheck uses it to decide between opening and
     * closing.
     */
    private boolean isDropPopOpen = false;

    /**
     * Current list page, starting at 1; resetPageNo, addPageNo and decPageNo change it and copy it
     * into the config as a string, so the two stay equal.
     */
    private int pageNo = 1;
    /**
     * 无资源, View
     * */
    private View emptyView;

    /**
     * 右侧资源Adapter
     * */
    private ResourceListAdapter mResListAdapter;

    /**
     * 侧边栏
     * */
    DrawerLayout mLeftDrawerLayout;

    /**
     * 侧边栏(隐藏页面)
     * */
    LinearLayout mLlResDrawerMenu;

    /**
     * 顶部设置(打开侧边栏), 设置标签
     * */
    ImageView mIvResFilter;
    LinearLayout mLlResSearchBar;
    ImageView mIvLeftSetting;

    /**
     * 右侧 资源集合
     * */
    private LoadListView mResListView;
    private WebViewInitUtils mWebViewUtils;

    LVCircularJump lvCircularJump;

    /**
     * 右侧题库 WebView
     * */
    private ObserveWebView mQuestionWebView;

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
        if(mLeftDrawerLayout.isDrawerOpen(mLlResDrawerMenu)){
            mLeftDrawerLayout.closeDrawer(mLlResDrawerMenu);
        } else {
            mLeftDrawerLayout.openDrawer(mLlResDrawerMenu);
        }
    }

    public void resetPageNo(){
        pageNo = 1;
        mResFilterConfig.setPageNo(pageNo+"");
    }

    public void addPageNo(){
        pageNo ++;
        mResFilterConfig.setPageNo(pageNo+"");
    }

    /**
     * Called by loadMoreResource when a requested page comes back empty, to step back to the last
     * page that had items.
     */
    public void decPageNo(){
        pageNo --;
        mResFilterConfig.setPageNo(pageNo+"");
    }

    /**
     * pw must not be null. dismiss also fires the popup's dismiss listener, which sets the same
     * flag and arrow, so both paths end in the same state.
     */
    public void hidePopWindow(PopupWindow pw){
        pw.dismiss();
        isDropPopOpen = false;
        mIvDropArrow.setImageResource(R.drawable.icon_dropdown_arrow);
    }

    @Override
    public void reloadResList(List<ResourceEntity> list) {
        mResListAdapter.onDataChanged(list);
    }

    @Override
    public void loadMoreResource(List<ResourceEntity> list) {
        // An empty load-more page moves the page number back, e.g. page 3 empty gives 2, so the
        // next load-more asks for page 3 again; a short toast is shown.
        if(list.size() > 0){
            mResListAdapter.onLoadMore(list);
        } else {
            decPageNo();
            ToastUtil.shortToast(MyResourceActivity.this, "没有更多了");
        }
    }

    @Override
    public void onRefreshComplete() {
        mResListView.onRefreshComplete();
    }

    @Override
    public void onRefreshFail() {
        mResListView.onRefreshFail();
    }

    @Override
    public void onLoadMoreComplete() {
        mResListView.onLoadComplete();
    }

    @Override
    public void loadNavButtons(List<NavButtonEntity> list, boolean isQuestion) {
        if(isQuestion) mNavQuesAdapter.onDataChanged(list);
        else {
            mVideoBtns.clear();
            mDocBtns.clear();
            mExaminationBtns.clear();
            for(NavButtonEntity entity:list){
                switch (entity.getClassID()){
                    case CLASS_VIDEO :
                        mVideoBtns.add(entity);
                        break;
                    case CLASS_DOC :
                        mDocBtns.add(entity);
                        break;
                    case CLASS_EXAMINATION :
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
        return mResFilterConfig;
    }

    private PopupWindow pw;
    @Override
    public void clickPopCheck(View v) {
        if(!isDropPopOpen) {
            LayoutInflater inflater = LayoutInflater.from(MyResourceActivity.this);
            // 引用pop布局
            View layout = inflater.inflate(R.layout.res_pop_type, null);
            // Sized to its content and created focusable.
            pw = new PopupWindow(layout,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            pw.setTouchable(true);
            // With touch modal off, touches outside the popup pass on to the window behind instead
            // of being taken by the popup.
            setPopupWindowTouchModal(pw, false);

            final LinearLayout llXK = (LinearLayout)layout.findViewById(R.id.ll_res_pop_xk);
            final LinearLayout llTS = (LinearLayout)layout.findViewById(R.id.ll_res_pop_ts);
            final TextView tvXK = (TextView)layout.findViewById(R.id.tv_res_pop_xk);
            final TextView tvTS = (TextView)layout.findViewById(R.id.tv_res_pop_ts);
            final ImageView ivCheckXK = (ImageView)layout.findViewById(R.id.iv_res_pop_check_xk);
            final ImageView ivCheckTS = (ImageView)layout.findViewById(R.id.iv_res_pop_check_ts);
            // Check marks and colours start from isXKChecked.
            if(isXKChecked){
                tvXK.setTextColor(getResources().getColor(R.color.col_res_pop_blue));
                ivCheckXK.setVisibility(View.VISIBLE);
                tvTS.setTextColor(getResources().getColor(R.color.col_res_black));
                ivCheckTS.setVisibility(View.INVISIBLE);
            } else{
                tvTS.setTextColor(getResources().getColor(R.color.col_res_pop_blue));
                ivCheckTS.setVisibility(View.VISIBLE);
                tvXK.setTextColor(getResources().getColor(R.color.col_res_black));
                ivCheckXK.setVisibility(View.INVISIBLE);
            }
            // Each option records the choice, moves the check mark and colour to itself, writes
            // its name into mTvResType and closes the popup.
            llXK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isXKChecked = true;
                    tvXK.setTextColor(getResources().getColor(R.color.col_res_pop_blue));
                    ivCheckXK.setVisibility(View.VISIBLE);
                    tvTS.setTextColor(getResources().getColor(R.color.col_res_black));
                    ivCheckTS.setVisibility(View.INVISIBLE);
                    mTvResType.setText(getResources().getString(R.string.str_res_xklei));
                    hidePopWindow(pw);
                }
            });
            llTS.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isXKChecked = false;
                    tvTS.setTextColor(getResources().getColor(R.color.col_res_pop_blue));
                    ivCheckTS.setVisibility(View.VISIBLE);
                    tvXK.setTextColor(getResources().getColor(R.color.col_res_black));
                    ivCheckXK.setVisibility(View.INVISIBLE);
                    mTvResType.setText(getResources().getString(R.string.str_res_tslei));
                    hidePopWindow(pw);
                }
            });

            // interceptor
            pw.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });

            // A transparent background for the popup window.
            pw.setBackgroundDrawable(new ColorDrawable(0));
            // Covers dismissals that bypass hidePopWindow, such as the focusable popup closing on
            // an outside touch or the back key, so the flag and arrow still reset.
            pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    isDropPopOpen = false;
                    mIvDropArrow.setImageResource(R.drawable.icon_dropdown_arrow);
                }
            });
            // Shown below the clicked view; the arrow switches to its selected image and the open
            // flag is set only after showing.
            pw.showAsDropDown(v);
            mIvDropArrow.setImageResource(R.drawable.icon_dropdown_arrow_selected);
            isDropPopOpen = true;
        } else {
            hidePopWindow(pw);
        }
    }

    /***
     * Sets the hidden touch-modal flag of the PopupWindow via reflection.
     */
    public static void setPopupWindowTouchModal(PopupWindow window, boolean touchModal){
        // A null window is ignored.
        if (window == null) return;

        Method method;
        try {
            // setTouchModal is not public, so it is looked up and called by reflection; any
            // failure is printed and swallowed, leaving the popup with its default setting.
            method = PopupWindow.class.getDeclaredMethod("setTouchModal", boolean.class);
            method.setAccessible(true);
            method.invoke(window, touchModal);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * One adapter per sub-type list, created in initView and filled by loadNavButtons.
     */
    private NaviButtonAdapter mNavVideoAdapter;
    private NaviButtonAdapter mNavDocAdapter;
    private NaviButtonAdapter mNavTestAdapter;
    private NaviButtonAdapter mNavQuesAdapter;

    /**
     * 视频menu
     * */
    LinearLayout mLlVideoMenu;
    ImageView mIvVideoMenu;
    TextView mTvVideoMenu;

    /**
     * 文档menu
     * */
    LinearLayout mLlDocMenu;
    ImageView mIvDocMenu;
    TextView mTvDocMenu;

    /**
     * 测验menu
     * */
    LinearLayout mLlExamMenu;
    ImageView mIvExamMenu;
    TextView mTvExamMenu;

    /**
     * 题库menu
     * */
    LinearLayout mLlQuesMenu;
    ImageView mIvQuesMenu;
    TextView mTvQuesMenu;

    /**
     * Left Navi Button Entities
     * */
    List<NavButtonEntity> mVideoBtns = new ArrayList<>();
    List<NavButtonEntity> mDocBtns = new ArrayList<>();
    List<NavButtonEntity> mExaminationBtns = new ArrayList<>();
    List<NavButtonEntity> mQuestionBtns = new ArrayList<>();
    
    /**
     * Left Navi Button
     * */
    ListView mLvVideoTypes;
    ListView mLvDocTypes;
    ListView mLvExamTypes;
    ListView mLvQuesTypes;
}
