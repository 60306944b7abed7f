/*
 * Shows the user's question-and-answer list in an embedded web page and drives it from native
 * controls: a filter drawer, a keyword search, two tab buttons and a floating menu for asking
 * questions. Drawer choices accumulate in filterConfig and reach the page only through
 * onFilterChange, which serialises them into a call to page.getSearchParam. Start-up is a chain of
 * presenter callbacks: getSectionList leads to onGetSection, then onGetSubject, then onGetGrade,
 * then getChapter, and the first getChapter call creates the WebView. The inner JsInteraction
 * class lets the page call back to open details, images or reports and to control the
 * pull-to-refresh spinner. Photos and videos taken from the floating menu return through
 * onActivityResult and are handed to AskQuestionActivity if they are 20 MB or smaller.
 */
package com.pribetia.askquestions.views.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.adapter.ChapterTreeAdapter;
import com.pribetia.askquestions.adapter.MyQAFilterAdapter;
import com.pribetia.askquestions.common.utils.FileSizeUtils;
import com.pribetia.askquestions.common.utils.NoScrollStaggeredManager;
import com.pribetia.askquestions.common.utils.StringUtils;
import com.pribetia.askquestions.entity.bean.OrgGradeListEntity;
import com.pribetia.askquestions.entity.bean.OrgSubjectCodeListEntity;
import com.pribetia.askquestions.entity.bean.QACenterFilterConfig;
import com.pribetia.askquestions.entity.bean.QAStatusEntity;
import com.pribetia.askquestions.entity.bean.SectionListEntity;
import com.pribetia.askquestions.presenter.MyQuestionAnswerPresenter;
import com.pribetia.askquestions.views.activity.AskQuestionActivity;
import com.pribetia.askquestions.views.activity.BannerActivity;
import com.pribetia.askquestions.views.activity.QADetailActivity;
import com.pribetia.askquestions.views.activity.ReportActivity;
import com.pribetia.askquestions.views.activity.ResourceSearchActivity;
import com.pribetia.askquestions.views.iCallView.IMyQuestionAnswerView;
import com.pribetia.askquestions.views.widget.ListViewForScrollView;
import com.pribetia.askquestions.views.widget.TreeView.bean.TxtBookChapterBean;
import com.pribetia.askquestions.views.widget.TreeView.tree.bean.Node;
import com.pribetia.askquestions.views.widget.TreeView.tree.bean.TreeListViewAdapter;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.SessionUtils;
import com.pribetia.widgets.commonWebView.ObserveWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.vincent.filepicker.Constants;
import com.vincent.filepicker.common.FileProviderUtils;
import com.vincent.filepicker.filter.entity.LocalMedia;
import com.vincent.filepicker.filter.loader.PictureMimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the view for MyQuestionAnswerPresenter: the presenter delivers filter data through
 * onGetSection, onGetSubject, onGetGrade and onGetChapter, and failures through the two onFail
 * overloads.
 */
public class MyQuestionAnswerFragment extends BaseFragment implements IMyQuestionAnswerView {

    /**
     * Request code for the keyword search screen; it differs from REQUEST_CODE_IMAGE_CAPTURE (0)
     * and REQUEST_CODE_VIDEO_CAPTURE (2), so the switch in onActivityResult can tell the three
     * results apart.
     */
    public static final int SEARCH = 1;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.ll_search_view)
    LinearLayout llSearchView;
    @BindView(R.id.btn_qa_my_qa)
    Button btnQAMyQA;
    @BindView(R.id.btn_qa_community)
    Button btnQACommunity;
    @BindView(R.id.sl_refresh)
    SwipeRefreshLayout slRefresh;
    /**
     * The question list itself lives in this page; native code changes what it shows only by
     * running JavaScript against it.
     */
    @BindView(R.id.wv_qa)
    ObserveWebView wvQa;
    // 筛选的三级侧滑
    @BindView(R.id.dl_index_filter_nav)
    DrawerLayout dlIndexFilterNav;
    // 筛选
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    // 左侧按钮列表
    @BindView(R.id.rcv_qa_status)
    RecyclerView rcvQaStatus;
    @BindView(R.id.rcv_qa_section)
    RecyclerView rcvQaSection;
    @BindView(R.id.rcv_qa_subject)
    RecyclerView rcvQaSubject;
    @BindView(R.id.rcv_qa_grade)
    RecyclerView rcvQaGrade;
    // 重置、完成按钮
    @BindView(R.id.btn_qa_reset)
    Button btnQaReset;
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.ll_index_filter)
    LinearLayout llIndexFilter;
    //搜索
    @BindView(R.id.ll_res_search_view)
    LinearLayout llBottomBar;

    @BindView(R.id.rl_res_clear_current_keyword)
    RelativeLayout rlClearKeyword;
    @BindView(R.id.tv_res_current_keyword)
    TextView tvKeyword;
    @BindView(R.id.fab_ask_question)
    FloatingActionButton fabAskQuestion;
    @BindView(R.id.fl_option)
    FrameLayout flOption;
    @BindView(R.id.fab_qa_video)
    FloatingActionButton fabQaVideo;
    @BindView(R.id.fab_qa_text)
    FloatingActionButton fabQaText;
    @BindView(R.id.fab_qa_photo)
    FloatingActionButton fabQaPhoto;

    /**
     * The chapter tree stays hidden until onGetChapter fills it, and clearChapter hides it again
     * whenever the section changes or the subject goes back to the all entry.
     */
    @BindView(R.id.lv_chapter)
    ListViewForScrollView lvChapter;

    /**
     * Cached so that onCreateView inflates, binds and initialises only once per fragment instance,
     * even when the system asks for the view again.
     */
    private View rootView;

    /*筛选相关变量声明*/
    private QACenterFilterConfig filterConfig;
    private MyQuestionAnswerPresenter presenter;
    private List<TxtBookChapterBean> chapterBeanList;
    private ChapterTreeAdapter chapterTreeAdapter;

    /**
     * These lists back the four filter adapters; they are cleared and refilled in place and
     * followed by notifyDataSetChanged, instead of being reassigned.
     */
    private List<QAStatusEntity> statusList;
    private List<SectionListEntity.DataBean> sectionList;
    private List<OrgSubjectCodeListEntity.DataBean> subjectList;
    /**
     * Keyed by section code; each value list starts with a synthetic all entry whose code is
     * empty, built in onGetSubject. gradeMap below has the same shape, built in onGetGrade.
     */
    private Map<String, List<OrgSubjectCodeListEntity.DataBean>> subjectMap;
    private List<OrgGradeListEntity.DataBean> gradeList;
    private Map<String, List<OrgGradeListEntity.DataBean>> gradeMap;

    private MyQAFilterAdapter statusFilterAdapter;
    private MyQAFilterAdapter sectionFilterAdapter;
    private MyQAFilterAdapter subjectFilterAdapter;
    private MyQAFilterAdapter gradeFilterAdapter;

    private NoScrollStaggeredManager statusManger;
    private NoScrollStaggeredManager sectionManger;
    private NoScrollStaggeredManager subjectManger;
    private NoScrollStaggeredManager gradeManger;

    /**
     * Set to true by toggleOpen and to false by toggleClose, together with the icon swap on the
     * main button.
     */
    private boolean fabStatus = false;
    /**
     * Becomes true on the first onPageFinished; the tab buttons call into the page only after
     * that.
     */
    private boolean isWebViewFinished;

    private Animation show_fab_1;
    private Animation show_fab_2;
    private Animation show_fab_3;
    private Animation hide_fab_1;
    private Animation hide_fab_2;
    private Animation hide_fab_3;

    /**
     * Value the page passes to enableSwipeRefresh to turn pull-to-refresh on; any other value
     * turns it off.
     */
    private static final int FLAG_SWIPE_REFRESH_ENABLED = 0;

    private WebViewUtils mWebViewUtil;
    /**
     * Set in onCreateView and cleared by the first getChapter call, so initWebView runs once, and
     * only after the section, subject and grade callbacks have filled filterConfig.
     */
    private boolean isFirstOpenWebView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.asks_activity_my_question_answer, null);
            ButterKnife.bind(this, rootView);
            isFirstOpenWebView = true;
            // initConfig must come first because initView starts the presenter chain that writes
            // into filterConfig; initEvent comes last because it attaches listeners to adapters
            // that initView creates.
            initConfig();
            initView();
            initEvent();
        }
        return rootView;
    }


    @Override
    public boolean onBackPressed() {
        // With the filter drawer open, back closes it and returns true so the host doesn't also
        // handle the press.
        if (dlIndexFilterNav.isDrawerOpen(llIndexFilter)) {
            dlIndexFilterNav.closeDrawer(llIndexFilter);
            return true;
        }
        return super.onBackPressed();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what lets it call the @AfterPermissionGranted methods
        // takePhoto and takeVideo again once the camera permission is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The camera has written into currentPicturePath, which getTempImage set before
            // launch. The size check is in megabytes, so a 12.5 MB photo goes on to
            // AskQuestionActivity and a 20.3 MB one only shows a toast.
            case REQUEST_CODE_IMAGE_CAPTURE:
                if (resultCode == Activity.RESULT_OK) {
                    // 大小单位为 MB
                    if (FileSizeUtils.getFileOrFilesSize(currentPicturePath, FileSizeUtils.SIZETYPE_MB) <= 20) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(currentPicturePath);
                        localMedia.setMimeType(1);
                        localMedia.setPictureType(PictureMimeType.createImageType(currentPicturePath));
                        localMedia.setGuid(UUID.randomUUID().toString());
                        // Bumps the picker library's shared static image counter before the photo
                        // is handed over.
                        Constants.IMG_NUM++;
                        AskQuestionActivity.start(mContext, localMedia, "0");
                    } else {
                        shortToast("图片大小不能超过20M！");
                    }
                }
                break;
            // OK carries the new keyword; a cancelled search clears any keyword. A null or empty
            // keyword hides the clear button, and a non-empty one shows it.
            case SEARCH:
                if (resultCode == Activity.RESULT_OK) {
                    String bundleKeywordResource = data.getStringExtra("keyword");
                    filterConfig.setKeyWord(bundleKeywordResource);
                    // Unlike drawer choices, a keyword is pushed to the page at once instead of
                    // waiting for the drawer to close.
                    onFilterChange();
                    tvKeyword.setText(bundleKeywordResource);
                    if (bundleKeywordResource != null && !bundleKeywordResource.equals("")) {
                        rlClearKeyword.setVisibility(View.VISIBLE);
                    } else {
                        rlClearKeyword.setVisibility(View.GONE);
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    rlClearKeyword.setVisibility(View.GONE);
                    filterConfig.setKeyWord("");
                    tvKeyword.setText("");
                    onFilterChange();
                }
                break;
            // Same flow as the photo case, but it also reads the clip's duration from the file
            // before handing it to AskQuestionActivity.
            case REQUEST_CODE_VIDEO_CAPTURE:
                if (resultCode == Activity.RESULT_OK) {
                    if (FileSizeUtils.getFileOrFilesSize(currentVideoPath, FileSizeUtils.SIZETYPE_MB) <= 20) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(currentVideoPath);
                        localMedia.setMimeType(2);
                        localMedia.setPictureType(PictureMimeType.createVideoType(currentVideoPath));
                        localMedia.setDuration(PictureMimeType.getLocalVideoDuration(currentVideoPath));
                        localMedia.setGuid(UUID.randomUUID().toString());
                        Constants.VIDEO_NUM++;
                        AskQuestionActivity.start(mContext, localMedia, "0");
                    } else {
                        shortToast("视频大小不能超过20M！");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks the page to query its list again each time the fragment resumes, for example after
        // returning from asking a question or viewing a detail.
        reFreshWebDate();
    }

    public class JsInteraction {

        @JavascriptInterface
        public void openWindow(String url) {
            Intent intent = new Intent(mContext, QADetailActivity.class);
            intent.putExtra("url", url);
            startActivity(intent);
        }

        @JavascriptInterface
        public void openImg(String params) {
            ArrayList<String> photoList = new ArrayList<>();
            try {
                JSONObject object = new JSONObject(params);
                int position = object.getInt("index");
                JSONArray array = object.getJSONArray("imgList");
                if (array != null) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject o = array.getJSONObject(i);
                        String url = o.getString("url");
                        if (StringUtils.isNotEmpty(url)) {
                            photoList.add(url);
                        }
                    }
                    BannerActivity.start(getContext(), photoList, position);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void enableSwipeRefresh(final int flag) {
            MyQuestionAnswerFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (flag == FLAG_SWIPE_REFRESH_ENABLED) {
                        slRefresh.setEnabled(true);
                    } else {
                        slRefresh.setEnabled(false);
                    }
                }
            });
        }

        //回调证明网页己经刷新 去掉刷新中提示
        @JavascriptInterface
        public void endFresh() {
            // Called by the page once its list has reloaded; the spinner started by
            // pull-to-refresh or onProgressChanged is stopped here.
            MyQuestionAnswerFragment.this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    slRefresh.setRefreshing(false);
                }
            });
        }

        @JavascriptInterface
        public void toReport(String questionId, String userId, String userName, String titleInfo) {
            // Opens the report screen with the question id, title and reporting target's user id,
            // and a fixed first argument of "20".
            ReportActivity.start(mContext, "20", questionId, titleInfo, userId);
        }
    }


    private static final int REQUEST_CODE_IMAGE_CAPTURE = 0;
    private static final int REQUEST_CODE_VIDEO_CAPTURE = 2;
    private static final int RC_CAMERA_PERM_PHOTO = 11;

    private static final int RC_CAMERA_PERM_VIDEO = 12;
    /**
     * Written by getTempImage and getTempVideo just before the camera is launched, and read back
     * in onActivityResult when the capture returns.
     */
    private String currentPicturePath;
    private String currentVideoPath;

    /**
     * Without the camera permission this only requests it; EasyPermissions then calls takePhoto
     * again after a grant.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM_PHOTO)
    public void takePhoto() {
        if (hasCameraPermission()) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            Uri uriForFile;
            File tempImage = getTempImage();
            // A null file means external storage is not mounted or the file could not be created,
            // so the camera is never launched.
            if (tempImage == null) {
                shortToast("存储不可用，无法拍照");
                return;
            }
            if (Build.VERSION.SDK_INT >= 24) {
                uriForFile = FileProviderUtils.getUriForFile(getContext(), tempImage);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else
                uriForFile = Uri.fromFile(tempImage);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
            startActivityForResult(intent, REQUEST_CODE_IMAGE_CAPTURE);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                    RC_CAMERA_PERM_PHOTO, Manifest.permission.CAMERA);
        }
    }

    @AfterPermissionGranted(RC_CAMERA_PERM_VIDEO)
    public void takeVideo() {
        // Same permission flow as takePhoto, with its own request code so that only the video
        // method is re-run after a grant.
        if (hasCameraPermission()) {
            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
            Uri uriForFile;
            if (Build.VERSION.SDK_INT >= 24) {
                uriForFile = FileProviderUtils.getUriForFile(getContext(), getTempVideo());
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } else
                uriForFile = Uri.fromFile(getTempVideo());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriForFile);
            // Asks the camera app to return as soon as recording stops without a confirmation
            // screen; camera apps are free to ignore this hint.
            intent.putExtra("android.intent.extra.quickCapture", true);
            startActivityForResult(intent, REQUEST_CODE_VIDEO_CAPTURE);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera),
                    RC_CAMERA_PERM_VIDEO, Manifest.permission.CAMERA);
        }
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(mContext, Manifest.permission.CAMERA);
    }

    /**
     * Creates an empty file named after the current millisecond (such as <millis>.jpg) in the
     * external storage root and records its path in currentPicturePath as a side effect. Returns
     * null when storage is not mounted or creating the file throws.
     */
    private File getTempImage() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            try {
                file.createNewFile();
                currentPicturePath = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return file;
        }
        return null;
    }

    /**
     * Video counterpart of getTempImage; it records the path in currentVideoPath and returns null
     * only when external storage is not mounted.
     */
    private File getTempVideo() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".mp4");
            try {
                file.createNewFile();
                currentVideoPath = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return file;
        }
        return null;
    }

    /**
     * 初始化执行参数
     */
    private void initConfig() {
        // Empty codes mean no subject or chapter filter; a null flagClosed matches the all entry
        // of the status list, whose code is null.
        filterConfig = new QACenterFilterConfig();
        filterConfig.setSubjectCode("");
        filterConfig.setChapterCode("");
        filterConfig.setFlagClosed(null);
    }

    /**
     * 初始化View
     */
    private void initView() {
        slRefresh.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        show_fab_1 = AnimationUtils.loadAnimation(this.mContext, R.anim.asks_fab1_show);
        hide_fab_1 = AnimationUtils.loadAnimation(this.mContext, R.anim.asks_fab1_hide);
        show_fab_2 = AnimationUtils.loadAnimation(this.mContext, R.anim.asks_fab2_show);
        hide_fab_2 = AnimationUtils.loadAnimation(this.mContext, R.anim.asks_fab2_hide);
        show_fab_3 = AnimationUtils.loadAnimation(this.mContext, R.anim.asks_fab3_show);
        hide_fab_3 = AnimationUtils.loadAnimation(this.mContext, R.anim.asks_fab3_hide);
        // The whole option layer is hidden only when the photo button's hide animation ends, so
        // the closing animations stay visible while they play.
        hide_fab_1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                flOption.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        statusList = new ArrayList<>();
        sectionList = new ArrayList<>();
        subjectList = new ArrayList<>();
        gradeList = new ArrayList<>();
        //加入状态元素
        QAStatusEntity statusEntityAll = new QAStatusEntity("全部", null);
        QAStatusEntity statusEntityUnclosed = new QAStatusEntity("未关闭", 0);
        QAStatusEntity statusEntityClosed = new QAStatusEntity("已关闭", 1);
        statusList.add(statusEntityAll);
        statusList.add(statusEntityUnclosed);
        statusList.add(statusEntityClosed);
        //学科
        subjectMap = new HashMap<>();
        //年级
        gradeMap = new HashMap<>();

        statusFilterAdapter = new MyQAFilterAdapter<>(statusList);
        sectionFilterAdapter = new MyQAFilterAdapter<>(sectionList);
        subjectFilterAdapter = new MyQAFilterAdapter<>(subjectList);
        gradeFilterAdapter = new MyQAFilterAdapter<>(gradeList);

        // Each filter list is a three-column staggered grid with its own scrolling switched off.
        statusManger = new NoScrollStaggeredManager(3, StaggeredGridLayoutManager.VERTICAL);
        statusManger.setScrollEnabled(false);
        rcvQaStatus.setLayoutManager(statusManger);
        rcvQaStatus.setAdapter(statusFilterAdapter);
        statusFilterAdapter.setCurrentPosition(0);

        sectionManger = new NoScrollStaggeredManager(3, StaggeredGridLayoutManager.VERTICAL);
        sectionManger.setScrollEnabled(false);
        rcvQaSection.setLayoutManager(sectionManger);
        rcvQaSection.setAdapter(sectionFilterAdapter);

        subjectManger = new NoScrollStaggeredManager(3, StaggeredGridLayoutManager.VERTICAL);
        subjectManger.setScrollEnabled(false);
        rcvQaSubject.setLayoutManager(subjectManger);
        rcvQaSubject.setAdapter(subjectFilterAdapter);

        gradeManger = new NoScrollStaggeredManager(3, StaggeredGridLayoutManager.VERTICAL);
        gradeManger.setScrollEnabled(false);
        rcvQaGrade.setLayoutManager(gradeManger);
        rcvQaGrade.setAdapter(gradeFilterAdapter);

        // Created last because getSectionList starts the callback chain that fills the adapters'
        // lists and filterConfig, so those must already exist.
        presenter = new MyQuestionAnswerPresenter(mContext, this);
        getSectionList();
    }

    private void initEvent() {
        // Pull-to-refresh re-sends the current filter; the page stops the spinner itself through
        // endFresh.
        slRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onFilterChange();
            }
        });
        // Status and the other filter taps only change filterConfig; the page sees the change when
        // the drawer closes.
        statusFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                statusFilterAdapter.setCurrentPosition(position);
                filterConfig.setFlagClosed(statusList.get(position).getCode());
            }
        });
        // Choosing a section also rebuilds the subject and grade choices for that section in
        // onSectionItemChanged.
        sectionFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                sectionFilterAdapter.setCurrentPosition(position);
                filterConfig.setSectionCode(sectionList.get(position).getCode());
                filterConfig.setSectionName(sectionList.get(position).getName());
                onSectionItemChanged();
            }
        });
        subjectFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                subjectFilterAdapter.setCurrentPosition(position);
                filterConfig.setSubjectCode(subjectList.get(position).getCode());
                filterConfig.setSubjectName(subjectList.get(position).getName());
                onSubjectItemChanged();
            }
        });
        // A grade change alters which chapters apply, so the chapter tree is fetched again.
        gradeFilterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                gradeFilterAdapter.setCurrentPosition(position);
                filterConfig.setGradeCode(gradeList.get(position).getCode());
                filterConfig.setGradeName(gradeList.get(position).getName());
                onGradeItemChanged();
            }
        });
        //加载筛选的控制抽屉的事件监听
        dlIndexFilterNav.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                onFilterChange();
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }


    private void initWebView() {
        // Loads the question page with the session id for the default server type appended as a
        // query parameter, and registers the JavaScript bridge before the page loads.
        mWebViewUtil = new WebViewUtils(mContext);
        mWebViewUtil.initWebView(wvQa);
        mWebViewUtil.addJsMethodObject(new JsInteraction());
        Gson gson = new Gson();
        String filterJson = gson.toJson(filterConfig);
        String url = getWebPagePrefix() +
                "/questionCenter/studentDoubt.html?_sessionid4pad_=" + SessionUtils.getSessionByServerType(mContext, com.pribetia.askquestions.common.Constants.defaultServerType);
        wvQa.fasetOpen(url);
        wvQa.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any progress below 100, such as 40, starts the spinner if it is not already
                // running; 100 stops it, so the spinner also tracks normal page loads and not only
                // pull-to-refresh.
                if (newProgress == 100) {
                    slRefresh.setRefreshing(false);
                } else {
                    if (!slRefresh.isRefreshing()) {
                        slRefresh.setRefreshing(true);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        wvQa.setWebViewClient(new ObserveWebView.BZTWebViewClient(wvQa, this.getActivity()) {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The loading dialog is dismissed here, and the flag lets the tab buttons call
                // page functions from now on.
                super.onPageFinished(view, url);
                dismissLoadingDialog();
                isWebViewFinished = true;
            }
        });
    }


    /**
     * 重置筛选栏
     */
    private void resetFilter() {
        // Resets status and chapter locally, then reloads sections, which runs the whole section,
        // subject and grade chain again and restores the defaults taken from preferences. The page
        // is updated later, when the drawer closes.
        filterConfig.setFlagClosed(null);
        filterConfig.setChapterCode("");
        statusFilterAdapter.setCurrentPosition(0);
        lvChapter.setVisibility(View.GONE);
        getSectionList();
    }

    private void getSectionList() {
        presenter.getSectionList();
    }

    /**
     * 筛选栏改动
     */
    private void onFilterChange() {
        // Serialises the whole filter with Gson, and JSONObject.quote turns it into a JavaScript
        // string literal, so {"k":"v"} is passed as "{\"k\":\"v\"}" and the page receives the JSON
        // as one string argument.
        Gson gson = new Gson();
        String requestParam = gson.toJson(this.filterConfig);
        String script = "page.getSearchParam(" + JSONObject.quote(requestParam) + ")";
        // evaluateJavascript exists from API 19. Older versions use a javascript: URL, which is
        // URL-decoded, so % is escaped to %25 to stop text such as "%20" in a keyword from turning
        // into a space.
        if (Build.VERSION.SDK_INT >= 19) {
            wvQa.evaluateJavascript(script, null);
        } else {
            wvQa.loadUrl("javascript:" + script.replace("%", "%25"));
        }
    }

    @OnClick({R.id.iv_search, R.id.btn_qa_my_qa, R.id.btn_qa_community, R.id.ll_res_search_view,
            R.id.iv_filter, R.id.btn_qa_reset, R.id.btn_complete, R.id.fab_ask_question, R.id.fab_qa_photo,
            R.id.fab_qa_text, R.id.fab_qa_video, R.id.rl_res_clear_current_keyword,})
    public void onViewClicked(View view) {
        // A single handler for every clickable view bound in the annotation, dispatched by view
        // id.
        int id = view.getId();
        if (id == R.id.rl_res_clear_current_keyword) {
            rlClearKeyword.setVisibility(View.GONE);
            filterConfig.setKeyWord("");
            tvKeyword.setText("");
            onFilterChange();
        } else if (id == R.id.iv_search) {
            Intent intent = new Intent(mContext, ResourceSearchActivity.class);
            // The module extra is passed to the search screen, and its result comes back under
            // SEARCH in onActivityResult.
            intent.putExtra("module", "qa_center");
            startActivityForResult(intent, SEARCH);
        } else if (id == R.id.btn_qa_my_qa) {
            onSelectedMyQA();
        } else if (id == R.id.btn_qa_community) {
            onSelectedCommunity();
        } else if (id == R.id.iv_filter) {
            dlIndexFilterNav.openDrawer(llIndexFilter);
        } else if (id == R.id.btn_qa_reset) {
            resetFilter();
        } else if (id == R.id.btn_complete) {
            // Closing the drawer triggers onDrawerClosed, which sends the filter to the page.
            dlIndexFilterNav.closeDrawer(llIndexFilter);
        } else if (id == R.id.fab_ask_question) {
            startActivity(new Intent(mContext, AskQuestionActivity.class));
        } else if (id == R.id.fab_qa_video) {
            // The menu is closed before launching the camera so that its margins and animations
            // are reset first.
            toggleClose();
            takeVideo();
        } else if (id == R.id.fab_qa_text) {
            toggleClose();
            startActivity(new Intent(mContext, AskQuestionActivity.class));
        } else if (id == R.id.fab_qa_photo) {
            toggleClose();
            takePhoto();
        }

    }

    private void onSelectedMyQA() {
        // Before the page has finished loading, only the toast is shown, but the button styles
        // below still switch.
        if (isWebViewFinished) {
            wvQa.loadUrl("javaScript:page.changeTypeTab(0)");
        } else {
            shortToast("页面加载中，请稍等");
        }
        btnQAMyQA.setBackgroundResource(R.drawable.asks_shape_teach_state_select);
        btnQACommunity.setBackgroundResource(R.drawable.asks_shape_zice_unselected_state);
        btnQAMyQA.setTextColor(getResources().getColor(R.color.col_green));
        btnQACommunity.setTextColor(getResources().getColor(R.color.col_white));
        if (isWebViewFinished) {
            wvQa.loadUrl("javaScript:page.changeTypeTab(0)");
        }

    }

    private void onSelectedCommunity() {
        // Tab 1 is the community list; the styles are mirrored from onSelectedMyQA.
        if (isWebViewFinished) {
            wvQa.loadUrl("javaScript:page.changeTypeTab(1)");
        } else {
            shortToast("页面加载中，请稍等");
        }

        btnQAMyQA.setBackgroundResource(R.drawable.asks_shape_teach_state);
        btnQACommunity.setBackgroundResource(R.drawable.asks_shape_zice_selected_state);
        btnQAMyQA.setTextColor(getResources().getColor(R.color.col_white));
        btnQACommunity.setTextColor(getResources().getColor(R.color.col_green));
    }


    /**
     * expandFab adds margins that hideFab later removes, so the two calls must alternate for the
     * buttons to return to their starting positions.
     */
    private void toggleOpen() {
        expandFab();
        fabStatus = true;
        fabAskQuestion.setImageResource(R.drawable.asks_btn_close);

    }

    private void toggleClose() {
        hideFab();
        fabStatus = false;
        fabAskQuestion.setImageResource(R.drawable.asks_btn_add);
    }

    private void onSectionItemChanged() {
        // Any section change drops the chapter filter and hides the tree, since chapters depend on
        // section, subject and grade.
        clearChapter();
        if (!filterConfig.getSectionCode().equals("")) {
            subjectList.clear();
            // For a known section the subject list comes from subjectMap with position 0 (the all
            // entry) selected. A section that has no entry in the map leaves the list empty.
            List<OrgSubjectCodeListEntity.DataBean> sectionSubjects = subjectMap.get(filterConfig.getSectionCode());
            if (sectionSubjects != null) {
                subjectList.addAll(sectionSubjects);
            }
            subjectFilterAdapter.notifyDataSetChanged();
            subjectFilterAdapter.setCurrentPosition(0);
            filterConfig.setSubjectCode("");

            /*切换学段的时候 Grade也切换为对应学段的grade*/
            gradeList.clear();
            List<OrgGradeListEntity.DataBean> sectionGrades = gradeMap.get(filterConfig.getSectionCode());
            if (sectionGrades != null) {
                gradeList.addAll(sectionGrades);
            }
            gradeFilterAdapter.setCurrentPosition(0);
            gradeFilterAdapter.notifyDataSetChanged();
            filterConfig.setGradeCode("");

            // Preselects the user's preferred grade if this section offers it. For example, a
            // preference of G2 against [all, G1, G2] selects position 2 and sets the grade code to
            // G2; with no match, the all entry at position 0 stays selected with an empty code.
            for (int i = 0; i < gradeList.size(); i++) {
                if (PreferencesUtils.getGradeCode(mContext).equals(gradeList.get(i).getCode())) {
                    gradeFilterAdapter.setCurrentPosition(i);
                    filterConfig.setGradeCode(gradeList.get(i).getCode());
                    break;
                }
            }

        } else {
            // An empty section code means all sections, so subject and grade each collapse to a
            // single all entry with empty codes.
            filterConfig.setSubjectCode("");
            filterConfig.setGradeCode("");
            OrgSubjectCodeListEntity.DataBean subjectEntity = new OrgSubjectCodeListEntity.DataBean();
            subjectEntity.setName("全部");
            subjectEntity.setCode("");
            subjectEntity.setSectionCode("");
            subjectList.clear();
            subjectList.add(subjectEntity);
            subjectFilterAdapter.setCurrentPosition(0);
            subjectFilterAdapter.notifyDataSetChanged();

            OrgGradeListEntity.DataBean dataBean = new OrgGradeListEntity.DataBean();
            dataBean.setCode("");
            dataBean.setName("全部");
            gradeList.clear();
            gradeList.add(dataBean);
            gradeFilterAdapter.setCurrentPosition(0);
            gradeFilterAdapter.notifyDataSetChanged();

        }


    }

    private void clearChapter() {
        lvChapter.setVisibility(View.GONE);
        filterConfig.setChapterCode("");
    }

    private void onSubjectItemChanged() {
        // The all subject has an empty code and no chapters exist for it, so the tree is cleared
        // instead of fetched.
        if (filterConfig.getSubjectCode().equals("")) {
            clearChapter();
        } else {
            getChapter();
        }
    }

    private void onGradeItemChanged() {
        getChapter();
    }

    @Override
    public void onGetSection(List<SectionListEntity.DataBean> dataBeanList) {
        // Prefers the section stored in preferences. If none matches, the first section is used,
        // and an empty list makes get(0) throw, which is logged and leaves the previous section
        // code. Both paths go on to request subjects.
        sectionList.clear();
        sectionList.addAll(dataBeanList);
        sectionFilterAdapter.notifyDataSetChanged();
        for (int i = 0; i < dataBeanList.size(); i++) {
            String sectionCode = dataBeanList.get(i).getCode();
            if (sectionCode.equals(PreferencesUtils.getSectionCode(mContext))) {
                sectionFilterAdapter.setCurrentPosition(i);
                filterConfig.setSectionCode(sectionCode);
                presenter.getSubjectList();
                return;
            }
        }
        try {
            sectionFilterAdapter.setCurrentPosition(0);
            filterConfig.setSectionCode(dataBeanList.get(0).getCode());
        }catch (Exception e){
            e.printStackTrace();
        }
        presenter.getSubjectList();
    }

    @Override
    public void onGetSubject(List<OrgSubjectCodeListEntity.DataBean> dataBeanList) {
        // Groups subjects by section code and puts an all entry in front the first time a section
        // appears. For example, [Math(S1), Eng(S1), Phys(S2)] becomes S1: [all, Math, Eng] and S2:
        // [all, Phys].
        subjectMap.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            OrgSubjectCodeListEntity.DataBean subjectDataBean = dataBeanList.get(i);
            if (subjectMap.containsKey(subjectDataBean.getSectionCode())) {
                subjectMap.get(subjectDataBean.getSectionCode()).add(subjectDataBean);
            } else {
                //首先即加上一个全部默认的科目
                List<OrgSubjectCodeListEntity.DataBean> subjectList = new ArrayList<>();
                OrgSubjectCodeListEntity.DataBean allEntity = new OrgSubjectCodeListEntity.DataBean();
                allEntity.setName("全部");
                allEntity.setCode("");
                allEntity.setSectionCode("");
                subjectList.add(allEntity);
                subjectList.add(subjectDataBean);
                subjectMap.put(subjectDataBean.getSectionCode(), subjectList);
            }
        }
        subjectList.clear();
        // Scanning the entries for the current section works like a map lookup. Position 0 is the
        // all entry, so the subject code set here is empty, meaning no subject filter. The grade
        // list is requested after this in every case.
        for (Map.Entry<String, List<OrgSubjectCodeListEntity.DataBean>> entry : subjectMap.entrySet()) {
            if (entry.getKey().equals(filterConfig.getSectionCode())) {
                subjectList.addAll(subjectMap.get(filterConfig.getSectionCode()));
                subjectFilterAdapter.setCurrentPosition(0);
                /*主要切换到筛选的第一位*/
                if (subjectList.get(0) != null && subjectList.get(0).getCode() != null) {
                    filterConfig.setSubjectCode(subjectList.get(0).getCode());
                }
                subjectFilterAdapter.notifyDataSetChanged();
                break;
            }
        }

        //年级
        presenter.getGradeList();
    }

    @Override
    public void onGetGrade(List<OrgGradeListEntity.DataBean> dataBeanList) {
        // Builds gradeMap the same way onGetSubject builds subjectMap, with an all entry with an
        // empty code first in each section's list.
        gradeMap.clear();
        for (int i = 0; i < dataBeanList.size(); i++) {
            OrgGradeListEntity.DataBean gradeDataBean = dataBeanList.get(i);
            if (gradeMap.containsKey(gradeDataBean.getSectionCode())) {
                gradeMap.get(gradeDataBean.getSectionCode()).add(gradeDataBean);
            } else {
                //首先即加上一个全部默认的年级
                List<OrgGradeListEntity.DataBean> gradeList = new ArrayList<>();
                OrgGradeListEntity.DataBean allEntity = new OrgGradeListEntity.DataBean();
                allEntity.setCode("");
                allEntity.setName("全部");
                gradeList.add(0, allEntity);
                gradeList.add(gradeDataBean);
                gradeMap.put(gradeDataBean.getSectionCode(), gradeList);
            }
        }
        gradeList.clear();
        for (Map.Entry<String, List<OrgGradeListEntity.DataBean>> entry : gradeMap.entrySet()) {
            if (entry.getKey().equals(filterConfig.getSectionCode())) {
                gradeList.addAll(gradeMap.get(filterConfig.getSectionCode()));
                boolean isBreak = false;
                // If the preferred grade exists in the current section, it is selected and
                // chapters are fetched, and the method returns before the fallback below.
                for (int i = 0; i < gradeList.size(); i++) {
                    if (PreferencesUtils.getGradeCode(mContext).equals(gradeList.get(i).getCode())) {
                        gradeFilterAdapter.setCurrentPosition(i);
                        filterConfig.setGradeCode(gradeList.get(i).getCode());

                        getChapter();
                        isBreak = true;
                        break;
                    }
                }
                if (isBreak) {
                    return;
                }
            }
        }
        gradeFilterAdapter.notifyDataSetChanged();

        // The fallback is the "全部" entry at position 0, whose code is "".
        try {
            gradeFilterAdapter.setCurrentPosition(0);
            filterConfig.setGradeCode("");
        }catch (Exception e){
            e.printStackTrace();
        }
        getChapter();
    }

    private void getChapter() {
        // The previous chapter choice is always dropped. The first call also creates and loads the
        // WebView, so the page starts loading only once the start-up chain reaches this point.
        filterConfig.setChapterCode("");
        if (isFirstOpenWebView) {
            initWebView();
            isFirstOpenWebView = false;
        }
        // No chapter request is made while subject is the all entry (empty code) or unset.
        if (filterConfig.getSubjectCode() == null || filterConfig.getSubjectCode().equals("")) {
            return;
        }
        presenter.getResTxtBookChapter(filterConfig.getSectionCode(), filterConfig.getGradeCode(), filterConfig.getSubjectCode());
    }

    @Override
    public void onGetChapter(List<TxtBookChapterBean> beanList) {
        /*
         *赋值全局章节的变量
         */
        try {
            // A new tree adapter is built for every result, so any previous chapter highlight is
            // lost.
            chapterTreeAdapter = new ChapterTreeAdapter<>(lvChapter, mContext, beanList, 0);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        lvChapter.setVisibility(View.VISIBLE);
        lvChapter.setAdapter(chapterTreeAdapter);
        chapterTreeAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                // A leaf click toggles its highlight and sets or clears the chapter code. A
                // level-0 branch that reads as expanded is highlighted without setting a chapter
                // code, while deeper expanded branches set their own id. A collapsed branch loses
                // its selection if it had one, and otherwise is highlighted without changing the
                // code.
                if (node.isLeaf()) {
                    if (node.isSelected()) {
                        chapterTreeAdapter.clearColor(node.getId());
                        filterConfig.setChapterCode(null);
                    } else {
                        chapterTreeAdapter.updateColor(node.getId());
                        filterConfig.setChapterCode(node.getId());
                    }
                } else {
                    if (node.isExpand()) {
                        if (node.getEntity().getLevel() == 0) {
                            chapterTreeAdapter.updateColor(node.getId());
                            filterConfig.setChapterCode(null);
                        } else {
                            chapterTreeAdapter.updateColor(node.getId());
                            filterConfig.setChapterCode(node.getId());
                        }
                    } else {
                        if (node.isSelected()) {
                            chapterTreeAdapter.clearColor(node.getId());
                            filterConfig.setChapterCode(null);
                        } else {
                            chapterTreeAdapter.updateColor(node.getId());
                        }
                    }
                }
            }
        });
    }

    private void expandFab() {
        // Shows the layer first, then moves each button outward by a multiple of a button's size.
        // For 56 px buttons the photo button gains 95 px right and 14 px bottom, the video button
        // 84 and 84, and the text button 14 and 112.
        flOption.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) fabQaPhoto.getLayoutParams();
        layoutParams1.rightMargin += (int) (fabQaPhoto.getWidth() * 1.7);
        layoutParams1.bottomMargin += (int) (fabQaPhoto.getHeight() * 0.25);
        fabQaPhoto.setLayoutParams(layoutParams1);
        fabQaPhoto.startAnimation(show_fab_1);
        fabQaPhoto.setClickable(true);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) fabQaVideo.getLayoutParams();
        layoutParams2.rightMargin += (int) (fabQaText.getWidth() * 1.5);
        layoutParams2.bottomMargin += (int) (fabQaText.getHeight() * 1.5);
        fabQaVideo.setLayoutParams(layoutParams2);
        fabQaVideo.startAnimation(show_fab_2);
        fabQaVideo.setClickable(true);
        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) fabQaText.getLayoutParams();
        layoutParams3.rightMargin += (int) (fabQaVideo.getWidth() * 0.25);
        layoutParams3.bottomMargin += (int) (fabQaVideo.getHeight() * 2.0);
        fabQaText.setLayoutParams(layoutParams3);
        fabQaText.startAnimation(show_fab_3);
        fabQaText.setClickable(true);
    }

    private void hideFab() {
        // Subtracts exactly the amounts expandFab added. The layer is hidden later by the listener
        // on hide_fab_1 instead of here, so the animations can finish.
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) fabQaPhoto.getLayoutParams();
        layoutParams1.rightMargin -= (int) (fabQaPhoto.getWidth() * 1.7);
        layoutParams1.bottomMargin -= (int) (fabQaPhoto.getHeight() * 0.25);
        fabQaPhoto.setLayoutParams(layoutParams1);
        fabQaPhoto.startAnimation(hide_fab_1);
        fabQaPhoto.setClickable(false);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) fabQaVideo.getLayoutParams();
        layoutParams2.rightMargin -= (int) (fabQaText.getWidth() * 1.5);
        layoutParams2.bottomMargin -= (int) (fabQaText.getHeight() * 1.5);
        fabQaVideo.setLayoutParams(layoutParams2);
        fabQaVideo.startAnimation(hide_fab_2);
        fabQaVideo.setClickable(false);
        FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) fabQaText.getLayoutParams();
        layoutParams3.rightMargin -= (int) (fabQaVideo.getWidth() * 0.25);
        layoutParams3.bottomMargin -= (int) (fabQaVideo.getHeight() * 2.0);
        fabQaText.setLayoutParams(layoutParams3);
        fabQaText.startAnimation(hide_fab_3);
        fabQaText.setClickable(false);
    }

    private void reFreshWebDate() {
        // Calls the page's own list query; it is used on every resume.
        wvQa.loadUrl("javascript:page.queryDoubtList()");
    }

    @Override
    public void onFail() {
        // Both failure callbacks dismiss the loading dialog before showing their message, either a
        // generic network error or the text from the presenter.
        dismissLoadingDialog();
        netErrorToast();
    }

    @Override
    public void onFail(String message) {
        dismissLoadingDialog();
        shortToast(message);
    }

    @Override
    public void onDestroy() {
        // The Sonic session attached to the WebView is destroyed and detached first, and the
        // WebView itself is destroyed only after the superclass's onDestroy has run.
        if (wvQa.getSonicSession() != null) {
            wvQa.getSonicSession().destroy();
            wvQa.setSonicSession(null);
        }
        super.onDestroy();
        wvQa.destroy();
    }
}
