/*
 * Drives the student home screen, which has a header, a course/homework strip and a grid of
 * feature entries. onCreateView binds the widgets, registers a "net_change" receiver, wires clicks
 * and pull-to-refresh, and starts IndexPresenter requests; the presenter answers through the
 * IIndexView callbacks, which fill the horizontal course/homework list and the three-column entry
 * grid. Scans, whether from the camera or queued on LoginUserMsgApplication, set the shared
 * resCode and resTypeL1 fields, and loadRes, setDocType, setTestInfo and
 * onGetScanTaskResInfoSuccess read them later, so they must be set before the flow starts.
 * onActivityResult request codes and the change flags on LoginUserMsgApplication decide what is
 * reloaded when the user comes back.
 */
package com.pribetia.studentmobile.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.utils.BztImageLoader;
import com.pribetia.qacenter.view.activitys.QACenterActivity;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.IndexBottomAdapter;
import com.pribetia.studentmobile.adapter.IndexRecyclerAdapter;
import com.pribetia.studentmobile.application.LoginUserMsgApplication;
import com.pribetia.studentmobile.bean.CourseEntity;
import com.pribetia.studentmobile.bean.HomeWorkEntity;
import com.pribetia.studentmobile.bean.IndexView;
import com.pribetia.studentmobile.bean.User;
import com.pribetia.studentmobile.bean.retrofit.NoteListEntity;
import com.pribetia.studentmobile.bean.retrofit.TestInfoEntity;
import com.pribetia.studentmobile.bean.retrofit.WrongQuestionEntity;
import com.pribetia.studentmobile.common.DividerGridItemDecoration;
import com.pribetia.studentmobile.common.GlideCircleTransform;
import com.pribetia.studentmobile.common.HandleTimeUtils;
import com.pribetia.studentmobile.common.HandleUrlUtils;
import com.pribetia.studentmobile.common.PermissionsChecker;
import com.pribetia.utils.StatusBarUtil;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.IndexPresenter;
import com.pribetia.studentmobile.view.activity.CloudActivity;
import com.pribetia.studentmobile.view.activity.CourseDetailActivity;
import com.pribetia.studentmobile.view.activity.CourseDocDetailActivity;
import com.pribetia.studentmobile.view.activity.CourseHomeworkDetailActivity;
import com.pribetia.studentmobile.view.activity.CourseVideoDetailActivity;
import com.pribetia.studentmobile.view.activity.DocDetailActivity;
import com.pribetia.studentmobile.view.activity.HomeWorkDetailActivity;
import com.pribetia.studentmobile.view.activity.MyPointIndexActivity;
import com.pribetia.studentmobile.view.activity.NoteListActivity;
import com.pribetia.studentmobile.view.activity.PPTDetailActivity;
import com.pribetia.studentmobile.view.activity.RecommendResActivity;
import com.pribetia.studentmobile.view.activity.RequirePermissionActivity;
import com.pribetia.studentmobile.view.activity.StudySituationActivity;
import com.pribetia.studentmobile.view.activity.TestDetailActivity;
import com.pribetia.studentmobile.view.activity.VideoDetailActivity;
import com.pribetia.studentmobile.view.activity.WrongHomeworkActivity;
import com.pribetia.studentmobile.view.interface4view.IIndexView;
import com.pribetia.studentmobile.view.interface4view.OnFragmentJumpListener;
import com.pribetia.utils.PreferencesUtils;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IIndexView so the presenter can push data into the widgets, and View.OnClickListener
 * for the header avatar, points, tabs and scan button.
 */
public class IndexFragment extends BaseFragment implements IIndexView, View.OnClickListener {
    /**
     * Kept after the first inflation; onCreateView returns it unchanged on later calls, so widget
     * lookups, listeners and receiver registration happen once per fragment instance.
     */
    private View rootView;

    @BindView(R.id.ll_title) LinearLayout llTitle;

    @BindView(R.id.empty_view) ImageView emptyView;

    @BindView(R.id.ptr_index)
    PtrClassicFrameLayout ptrIndex;

    @BindView(R.id.ll_points)
    LinearLayout llPoints;

    @BindView(R.id.iv_header_pic)
    ImageView ivAvatar;

    @BindView(R.id.iv_index_qrscan)
    ImageView ivQRScan;

    private RecyclerView IndexBottomRcv;

    @BindView(R.id.tv_index_level)
    TextView tvRank;

    private TextView tvName;

    private TextView tvPoints;

    private TextView tvSchoolName;

    private TextView tvCourse;
    private TextView tvHomeWork;

    private TextView tvTestNum;

    private TextView tvErrorNum;

    private TextView tvNoteNum;

    @BindView(R.id.iv_index_loading)
    ImageView ivLoading;



    @BindView(R.id.rl_index_offline_bar) RelativeLayout rlOfflineBar;

    @BindView(R.id.rl_index_loading_bar) RelativeLayout rlLoadingBar;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult; 10 is used separately
     * for the permission screen, so these values must stay distinct from 10.
     */
    public static final int QRSCAN_REQUEST_CODE = 0;
    public static final int TO_COURSE_FROM_INDEX = 1;
    public static final int TO_HOMEWORK_FROM_INDEX = 2;
    public static final int TO_POINT_PAGE = 3;
    public static final int TO_NOTE_PAGE = 4;

    /**
     * Application singleton that carries the cross-screen flags (pending scan, head image, course,
     * homework, point and error changes) and the jump flag.
     */
    private LoginUserMsgApplication app;
    private IndexPresenter indexPresenter;
    private OnFragmentJumpListener onFragmentJumpListener;
    private BroadcastReceiver netReceiver;
    /**
     * Set from a scan just before handleScanResult runs and read by the later callbacks; resTypeL1
     * is parsed as an int, so a non-numeric value throws NumberFormatException in loadRes and
     * onGetScanTaskResInfoSuccess.
     */
    private String resCode;
    private String resTypeL1;

    /**
     * State of the one long-pressed grid cell: its item view, delete icon, count badge and data;
     * hasOneSelected is true while these are set, and afterCancelSelect clears all of them
     * together.
     */
    private View selectedView;
    private View deleteIcon;
    private TextView infoIcon;
    private IndexView mIndexView;
    private boolean hasOneSelected;

    /**
     * Horizontal strip whose adapter holds either courses or homework; RcvAdapter.getType tells
     * which one.
     */
    private RecyclerView CourseHomeWorkRcv;
    private IndexRecyclerAdapter RcvAdapter;
    private IndexBottomAdapter bottomAdapter;

    private Animation loadingAnim; //加载动画


    /**
     * Only grabs the application and clears the selection flag; any view work waits for
     * onCreateView.
     */
    public IndexFragment() {
        app = LoginUserMsgApplication.getInstance();
        hasOneSelected = false;
    }

    public static Fragment newInstance() {
        IndexFragment fragment = new IndexFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Returning the cached view skips every setup step below, including a second receiver
        // registration.
        if (rootView!=null) return rootView;
        // The host activity must implement OnFragmentJumpListener, otherwise this cast throws
        // ClassCastException.
        onFragmentJumpListener = (OnFragmentJumpListener) getActivity();
        indexPresenter = new IndexPresenter(getContext(), this);
        rootView = inflater.inflate(R.layout.fragment_index, null);
        tvName = (TextView) rootView.findViewById(R.id.tv_name);
        tvSchoolName = (TextView) rootView.findViewById(R.id.tv_school_name);
        tvPoints = (TextView) rootView.findViewById(R.id.tv_points);
        tvCourse = (TextView) rootView.findViewById(R.id.tv_Course);
        tvHomeWork = (TextView) rootView.findViewById(R.id.tv_HomeWork);
        tvTestNum = (TextView) rootView.findViewById(R.id.tv_index_ziceNum);
        tvErrorNum = (TextView) rootView.findViewById(R.id.tv_index_cuotiNum);
        tvNoteNum = (TextView) rootView.findViewById(R.id.tv_index_bijiNum);
        CourseHomeWorkRcv = (RecyclerView) rootView.findViewById(R.id.index_recycler);
        IndexBottomRcv = (RecyclerView) rootView.findViewById(R.id.index_recycler_bottom);
        // Binding must come before the init calls below, because initEvent and showLoadingBar use
        // the bound views (ivAvatar, ptrIndex, ivLoading, rlLoadingBar).
        ButterKnife.bind(this, rootView);
        StatusBarUtil.setPaddingSmart(getActivity(), llTitle);
        initReceiver();
        // Resets the jump flag to 0 each time the view is built, before any grid tap can set it.
        initJumpToTeachFragmentFlag();
        initEvent();
        initViewData();
        // Creates RcvAdapter and bottomAdapter, which the click handlers and the presenter
        // callbacks fill and read.
        initRcv();
        // Runs last so the presenter and adapters exist when a scan queued on the application is
        // handled.
        isLoadOtherRes();

        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10: camera permission request
        if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            // The permission screen returned RESULT_OK, so the scanner opens with
            // QRSCAN_REQUEST_CODE and its result comes back to this method.
            Intent intent = new Intent(getContext(), CaptureActivity.class);
            startActivityForResult(intent, QRSCAN_REQUEST_CODE);
        } else if (requestCode == 10 && resultCode == Activity.RESULT_CANCELED) {
            new MaterialDialog.Builder(getActivity()).title("提示").content("打开相机失败，可能是以下原因引起:\n" +
                    "1:相机权限被关闭，请打开相关权限 \n2:内置相机损坏，无法打开").positiveText("知道了").show();
        }
        if (requestCode == QRSCAN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            // The scanner returns its text under "result"; unless HandleUrlUtils.getUrlMsg finds
            // both segment 1 and segment 2, the scan is rejected with a toast and nothing else in
            // this method runs.
            String qrScanResult = data.getExtras().getString("result");
            //如果扫出的二维码不是我们学生版的,则不予理睬
            if (HandleUrlUtils.getUrlMsg(qrScanResult, 1) == null || HandleUrlUtils.getUrlMsg(qrScanResult, 2) == null) {
                ToastUtil.shortToast(getActivity(), "不支持此类二维码");
                return;
            }
            // Segment 1 becomes resCode and segment 2 becomes resTypeL1; they are stored before
            // handleScanResult because every later step reads the fields.
            resCode = HandleUrlUtils.getUrlMsg(qrScanResult, 1);
            resTypeL1 = HandleUrlUtils.getUrlMsg(qrScanResult, 2);
            handleScanResult(qrScanResult);

        }

        // After a course detail screen returns OK, the grid and the course list are both reloaded
        // behind the loading bar.
        if (requestCode == TO_COURSE_FROM_INDEX && resultCode == Activity.RESULT_OK) {
            showLoadingBar();
            indexPresenter.getRcvInfo(getActivity(), PreferencesUtils.getAccount(getActivity()));
            // Grade and term code strings are concatenated before parsing, so grade "7" and term
            // "1" give 71; the remaining arguments are passed through unchanged.
            indexPresenter.getCourseList(false, getActivity(), Integer.parseInt(PreferencesUtils.getGradeCode(getActivity())+PreferencesUtils.getTermCode(getActivity())),  null, null, 10, 1, 10);
        } else if (requestCode == TO_HOMEWORK_FROM_INDEX && resultCode == Activity.RESULT_OK) {
            showLoadingBar();
            indexPresenter.getRcvInfo(getActivity(), PreferencesUtils.getAccount(getActivity()));
            // Unlike the course call, homework takes term and grade as two separate ints, term
            // first.
            indexPresenter.getHomeWorkList(false, getActivity(), Integer.parseInt(PreferencesUtils.getTermCode(getActivity())), Integer.parseInt(PreferencesUtils.getGradeCode(getActivity())),  null, null, 10, 1, 10);
        } else if (requestCode == TO_POINT_PAGE && resultCode == Activity.RESULT_OK) {
            // Points are only reread from preferences here; no request is made.
            tvPoints.setText(PreferencesUtils.getPoint(getActivity()));
        } else if (requestCode == TO_NOTE_PAGE && resultCode == Activity.RESULT_OK) {
            // Returning from the note list refreshes this week's note count badge.
            indexPresenter.getNoteNum(getActivity(), HandleTimeUtils.getThisWeekStartTime(), HandleTimeUtils.getThisWeekEndTime());
        }
    }

    /**
     * Consumes a scan that the application queued for this screen; the flag is cleared afterwards,
     * so the scan is handled only once.
     */
    private void isLoadOtherRes() {
        if (app.isLoadOtherRes()) {

            resCode = app.getResCode();
            resTypeL1 = app.resTypeL1;
            handleScanResult(app.getScanResult());

            app.setLoadOtherRes(false);
        }
    }

    /**
     * Results that contain "lessonId" go to the presenter with segments 3 and 4 as lesson and task
     * ids, and the outcome arrives in onGetScanTaskResInfoSuccess or onGetScanTaskResInfoFail. A
     * null or plain result goes straight to loadRes.
     */
    private void handleScanResult(String qrScanResult) { //处理扫出来的结果


        if (qrScanResult != null && qrScanResult.contains("lessonId")) {
            String lessonId = HandleUrlUtils.getUrlMsg(qrScanResult, 3);
            String taskId = HandleUrlUtils.getUrlMsg(qrScanResult, 4);
            indexPresenter.getTaskResInfo(getActivity(), lessonId, taskId, resCode, qrScanResult);
        } else {
            loadRes();
        }

    }

    /**
     * Dispatches on the numeric resTypeL1. Types 10, 80 and 11 open VideoDetailActivity directly
     * with res_code and the type; 20 and 30 ask the presenter first, which answers through
     * setDocType and setTestInfo. Any other value does nothing.
     */
    private void loadRes() {
        Bundle bundle = new Bundle();
        switch (Integer.parseInt(resTypeL1)) {
            case 30:
                indexPresenter.getTestInfo(getActivity(), resCode);
                break;
            // The three video cases differ only in the resTypeL1 int placed in the bundle; the
            // bundle is shared across the switch, so each case fills it just once.
            case 10: //点播
                Intent videoIntent = new Intent(getContext(), VideoDetailActivity.class);
                bundle.putInt("resTypeL1", 10);
                bundle.putString("res_code", resCode);
                videoIntent.putExtras(bundle);
                startActivity(videoIntent);
                break;
            case 80: //课堂实录
                videoIntent = new Intent(getContext(), VideoDetailActivity.class);
                bundle.putInt("resTypeL1", 80);
                bundle.putString("res_code", resCode);
                videoIntent.putExtras(bundle);
                startActivity(videoIntent);
                break;
            case 11: //直播
                videoIntent = new Intent(getContext(), VideoDetailActivity.class);
                bundle.putString("res_code", resCode);
                bundle.putInt("resTypeL1", 11);
                videoIntent.putExtras(bundle);
                startActivity(videoIntent);
                break;
            case 20: //图文
                indexPresenter.judgeDocType(getActivity(), resCode);
                break;
        }
    }

    /**
     * Passes the raw scan text unchanged to the presenter's playQRByPC.
     */
    private void displayByPC(String qrScanResult) { //电脑端展示
        indexPresenter.playQRByPC(getActivity(), qrScanResult);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (LoginUserMsgApplication.getInstance().getIsHeadImgChanged()) {
                // Cache is disabled so the changed avatar is fetched again rather than served from
                // a stored copy; the same drawable serves as placeholder and error image, and the
                // circle transform crops it round.
                BztImageLoader.Builder[] builder = {new BztImageLoader.Builder(getActivity())};
                builder[0].disableCache().placeHolder(R.drawable.icon_original_head).error(R.drawable.icon_original_head).transform(new GlideCircleTransform(getActivity())).into(ivAvatar).build().load(PreferencesUtils.getAvatarsImg(getActivity()));
                LoginUserMsgApplication.getInstance().setIsHeadImgChanged(false);
            }
            // A configuration change only needs the grid rebuilt.
            if (LoginUserMsgApplication.getInstance().isConfigurationChanged()) {
                indexPresenter.getRcvInfo(getActivity(), PreferencesUtils.getAccount(getActivity()));
                LoginUserMsgApplication.getInstance().setIsConfigurationChanged(false);
            }
            // A course change rebuilds the grid and switches the strip to the course tab, which
            // also fetches the course list again.
            if (LoginUserMsgApplication.getInstance().isCourseChanged()) {
                indexPresenter.getRcvInfo(getActivity(), PreferencesUtils.getAccount(getActivity()));
                selectCourse();
                LoginUserMsgApplication.getInstance().setIsCourseChanged(false);
            }
            // A homework change rebuilds the grid and switches the strip to the homework tab,
            // which refetches that list.
            if (LoginUserMsgApplication.getInstance().isHomeworkChanged()) {
                indexPresenter.getRcvInfo(getActivity(), PreferencesUtils.getAccount(getActivity()));
                selectHomework();
                LoginUserMsgApplication.getInstance().setIsHomeworkChanged(false);
            }
            if (LoginUserMsgApplication.getInstance().isPointChanged()) {
                tvPoints.setText(PreferencesUtils.getPoint(getActivity()));
                LoginUserMsgApplication.getInstance().setIsPointChanged(false);
            }

        }
    }

    /**
     * Listens for the app's "net_change" broadcast. A net_type of 0, which is also the value when
     * the extra is missing, shows the offline bar; any other value hides it and reloads the header
     * and grid data.
     */
    private void initReceiver() {

        netReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int type = intent.getIntExtra("net_type", 0);
                if (type==0) {
                    showOfflineBar();
                } else {
                    hideOfflineBar();
                    initViewData();
                }
            }
        };

        IntentFilter filter = new IntentFilter("net_change");
        // Registered on the host activity rather than on the fragment's own context; onDestroy
        // unregisters the same receiver.
        getActivity().registerReceiver(netReceiver, filter);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in initReceiver; without it the activity would keep
        // delivering broadcasts to a destroyed fragment.
        getActivity().unregisterReceiver(netReceiver);
    }

    /**
     * Shows the loading bar, then starts the requests for points, user info, the logged-in user
     * and the grid; the grid contents arrive through loadRcvData.
     */
    private void initViewData() {
        showLoadingBar();
        indexPresenter.getPoint(getActivity());
        indexPresenter.getUserInfo(getActivity());
        indexPresenter.loadLoginUserInfo(PreferencesUtils.getAccount(getActivity()));
        indexPresenter.getRcvInfo(getActivity(), PreferencesUtils.getAccount(getActivity()));
    }

    private void initRcv() {
        // A staggered grid with one span in HORIZONTAL orientation lays the items out as a single
        // scrolling row.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, OrientationHelper.HORIZONTAL);
        CourseHomeWorkRcv.setLayoutManager(manager);
        RcvAdapter = new IndexRecyclerAdapter(getActivity(), new ArrayList<>(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The layout position of the tapped child is used to index the adapter's data.
                int position = CourseHomeWorkRcv.getChildLayoutPosition(view);
                // The type string set by the getCourseList and getHomeWorkList callbacks decides
                // which entity class the item is read as; getItemData is given an instance of the
                // wanted type.
                if (RcvAdapter.getType().equals("course")) {
                    CourseEntity course = new CourseEntity();
                    course = RcvAdapter.getItemData(position, course);
                    Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("course", course);
                    bundle.putInt("type", 1);
                    intent.putExtras(bundle);
                    // The detail screen opens for a result, so onActivityResult reloads the strip
                    // when it returns OK.
                    startActivityForResult(intent, TO_COURSE_FROM_INDEX);
                } else if (RcvAdapter.getType().equals("homework")) {
                    HomeWorkEntity homeWork = new HomeWorkEntity();
                    homeWork = RcvAdapter.getItemData(position, homeWork);
                    // Homework opens only when getStartDealLine is 0 or more; a negative value
                    // shows a toast instead.
                    if (homeWork.getStartDealLine() >= 0) {
                        Intent intent = new Intent(getActivity(), HomeWorkDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("homework", homeWork);
                        bundle.putInt("type", 1);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, TO_HOMEWORK_FROM_INDEX);
                    } else {
                        ToastUtil.shortToast(getActivity(), "还未到作业开始时间");
                    }

                }
            }
        });
        CourseHomeWorkRcv.setAdapter(RcvAdapter);

        // Three columns in vertical orientation make the entry grid.
        StaggeredGridLayoutManager bottomManager = new StaggeredGridLayoutManager(3, OrientationHelper.VERTICAL);
        IndexBottomRcv.setLayoutManager(bottomManager);
        bottomAdapter = new IndexBottomAdapter(getActivity(), new ArrayList<IndexView>(), new IndexBottomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(IndexBottomAdapter.ItemViewHolder holder, int position) {
                // While a cell is marked, a tap only clears the mark and does not navigate.
                if (hasOneSelected) {
                    afterCancelSelect();
                } else {
                    gridTo(position);
                }
            }

            @Override
            public void onItemLongClick(IndexBottomAdapter.ItemViewHolder holder, int position) {
                // The first cell can never be marked, and onDeleteClick ignores it as well, so it
                // cannot be removed.
                if (position == 0) return;
                // A different cell is being marked while one is already marked, so the old cell
                // gets its normal background and badge back before the fields move on.
                if (hasOneSelected && !holder.itemView.isSelected()) { //针对选过一个后又选另一个的情况,把之前的颜色变回去
                    hasOneSelected = true;
                    selectedView.setBackground(getResources().getDrawable(R.drawable.common_click_background));
                    deleteIcon.setVisibility(View.GONE);
                    if (mIndexView.getInfoNum() == 0) infoIcon.setVisibility(View.GONE);
                    else infoIcon.setVisibility(View.VISIBLE);
                    selectedView = holder.itemView;
                    deleteIcon = holder.iconDelete;
                    infoIcon = holder.infoNum;
                    mIndexView = bottomAdapter.getItemData(position);
                }
                //锁定当前选出的
                selectedView = holder.itemView;
                deleteIcon = holder.iconDelete;
                infoIcon = holder.infoNum;
                mIndexView = bottomAdapter.getItemData(position);
                hasOneSelected = true;
                holder.itemView.setBackgroundColor(getResources().getColor(R.color.common_click));
                holder.iconDelete.setVisibility(View.VISIBLE);
                holder.infoNum.setVisibility(View.GONE);
            }

            @Override
            public void onDeleteClick(int position) {
                // Clears the mark, turns off the preference flag that matches the entry's icon
                // name, then removes the item. A name with no case here, such as "问答", is only
                // removed from the list.
                if (position == 0) return;
                afterCancelSelect();
                switch(bottomAdapter.getItemData(position).getIconName()) {
                    case "课程":
                        PreferencesUtils.setIsCourseConfigured(getActivity(), false);
                        break;
                    case "作业":
                        PreferencesUtils.setIsHomeworkConfigured(getActivity(), false);
                        break;
                    case "学情":
                        PreferencesUtils.setIsStudySituationConfigured(getActivity(), false);
                        break;
                    case "自测":
                        PreferencesUtils.setIsEvaluateConfigured(getActivity(), false);
                        break;
                    case "云盘":
                        PreferencesUtils.setIsCloudConfigured(getActivity(), false);
                        break;
                    case "笔记":
                        PreferencesUtils.setIsNoteConfigured(getActivity(), false);
                        break;
                    case "错题":
                        PreferencesUtils.setIsErrorConfigured(getActivity(), false);
                        break;
                    case "推荐资源":
                        PreferencesUtils.setIsResConfigured(getActivity(), false);
                        break;
                }
                bottomAdapter.removeItem(position);
            }
        });
        IndexBottomRcv.setAdapter(bottomAdapter);
        IndexBottomRcv.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        // Any scroll of the grid clears a marked cell, because the held item view may be recycled
        // for another position.
        IndexBottomRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (selectedView != null) {
                    afterCancelSelect();
                }
            }
        });

    }


    private void initEvent() {

        ivAvatar.setOnClickListener(this);
        llPoints.setOnClickListener(this);
        tvCourse.setOnClickListener(this);
        tvHomeWork.setOnClickListener(this);
        ivQRScan.setOnClickListener(this);

        // Ties the header's "last updated" time to this fragment.
        ptrIndex.setLastUpdateTimeRelateObject(this);
        ptrIndex.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling down is allowed only when the entry grid cannot scroll further up; the
                // grid is checked instead of the content view that is passed in.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, IndexBottomRcv, header);

            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Posted to the layout's queue so the reload runs after the refresh header starts;
                // the loading bar shown here ends the refresh through hideLoadingBar.
                ptrIndex.post(new Runnable() {
                    @Override
                    public void run() {
                        initViewData();
                        selectCourse();
                        // The wrong-question count is refetched on refresh only when the
                        // application flag says errors changed, and the flag is reset afterwards.
                        if (LoginUserMsgApplication.getInstance().isErrorChanged()) {
                            indexPresenter.getWrongQuestion(getActivity(), HandleTimeUtils.getThisWeekStartTime(), HandleTimeUtils.getThisWeekEndTime(), true);
                            LoginUserMsgApplication.getInstance().setIsErrorChanged(false);
                        }
                    }
                });

            }
        });
    }

    /**
     * Expects selectedView, deleteIcon, infoIcon and mIndexView to be set. It restores the
     * background, hides the delete icon and shows the badge only for a non-zero count, then clears
     * the selection state.
     */
    private void afterCancelSelect() {
        selectedView.setBackground(getResources().getDrawable(R.drawable.common_click_background));
        deleteIcon.setVisibility(View.GONE);
        if (mIndexView.getInfoNum() == 0) infoIcon.setVisibility(View.GONE);
        else infoIcon.setVisibility(View.VISIBLE);
        hasOneSelected = false;
        selectedView = null;
        deleteIcon = null;
        infoIcon = null;
        mIndexView = null;
    }

    /**
     * Replaces the grid contents, then requests this week's wrong-question and note counts; those
     * answers set badges on the cells by icon name.
     */
    @Override
    public void loadRcvData(List<IndexView> gvList) {
        bottomAdapter.setList(gvList);

        indexPresenter.getWrongQuestion(getActivity(), HandleTimeUtils.getThisWeekStartTime(), HandleTimeUtils.getThisWeekEndTime(), false);
        indexPresenter.getNoteNum(getActivity(), HandleTimeUtils.getThisWeekStartTime(), HandleTimeUtils.getThisWeekEndTime());

    }

    @Override
    public void setStudentInfo(User user) {
        tvName.setText(user.getName());
        tvSchoolName.setText(user.getSchoolName());

        BztImageLoader.Builder[] builder = {new BztImageLoader.Builder(getActivity())};
        builder[0].disableCache().placeHolder(R.drawable.icon_original_head).error(R.drawable.icon_original_head).transform(new GlideCircleTransform(getActivity())).into(ivAvatar).build().load(PreferencesUtils.getAvatarsImg(getActivity()));

    }

    @Override
    public void setPointAndLevel(String points, String rankName) {
        // Failures while setting the two labels are only printed, so a bad callback cannot crash
        // the screen.
        try {
            tvPoints.setText(points);
            tvRank.setText(rankName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void getCourseList(ArrayList<CourseEntity> courseEntities) {
        hideLoadingBar();
        if (courseEntities.size()==0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        RcvAdapter.setList(courseEntities);
        // The type is updated together with the list, so item clicks read the matching entity
        // class.
        RcvAdapter.setType("course");
    }
    @Override
    public void getHomeWorkList(ArrayList<HomeWorkEntity> homeWorkEntities) {
        hideLoadingBar();
        if (homeWorkEntities.size()==0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
        RcvAdapter.setList(homeWorkEntities);
        RcvAdapter.setType("homework");
    }

    @Override
    public void loadCourseList() {
        // Uses the same grade-plus-term number as selectCourse, for example "7" and "1" giving 71.
        indexPresenter.getCourseList(false, getActivity(), Integer.parseInt(PreferencesUtils.getGradeCode(getActivity())+PreferencesUtils.getTermCode(getActivity())),  null, null, 10, 1, 10);
    }

    @Override
    public void getWrongQuestionNum(WrongQuestionEntity wrongQuestionEntity) {
        if (PreferencesUtils.getIsErrorConfigured(getActivity())) {
            int num = 0;
            for (WrongQuestionEntity.Data item : wrongQuestionEntity.getData()) {
                num += item.getQuestionCount();
            }
            if (num > 99) bottomAdapter.setNum("错题", 99);
            else bottomAdapter.setNum("错题", num);
            PreferencesUtils.setWrongQuesNum(getActivity(), num);
        }
    }

    @Override
    public void getNoteNum(NoteListEntity noteListEntity) {
        if (noteListEntity.getData() != null) {
            if (noteListEntity.getData().size() > 99) bottomAdapter.setNum("笔记", 99);
            else bottomAdapter.setNum("笔记", noteListEntity.getData().size());
            PreferencesUtils.setNoteNum(getActivity(), noteListEntity.getData().size());
        } else {
            bottomAdapter.setNum("笔记", 0);
            PreferencesUtils.setNoteNum(getActivity(), 0);
        }

    }

    @Override
    public void toPersonalPage() {
        // The header avatar hands off to the host activity's fragment 4.
        onFragmentJumpListener.jumpToFragment(4);
    }

    @Override
    public void toPointPage() {
        Intent pointIntent = new Intent(getActivity(), MyPointIndexActivity.class);
        // Opened for a result, so returning with OK refreshes the points label.
        startActivityForResult(pointIntent, TO_POINT_PAGE);
    }

    @Override
    public void courseTo() {

    }

    @Override
    public void homeWorkTo() {

    }

    @Override
    public void gridTo(int position) {
        switch(bottomAdapter.getItemData(position).getIconName()) {
            case "课程":
                onFragmentJumpListener.jumpToFragment(1);
                app.setJumpToHomeworkFlag(0);
                break;
            case "推荐资源":
                Intent intent = new Intent(getActivity(), RecommendResActivity.class);
                startActivity(intent);
                break;
            case "作业":
                onFragmentJumpListener.jumpToFragment(1);
                app.setJumpToHomeworkFlag(1);
                break;
            case "自测":
                onFragmentJumpListener.jumpToFragment(1);
                app.setJumpToHomeworkFlag(2);
                break;
            case "云盘":
                intent = new Intent(getActivity(), CloudActivity.class);
                startActivity(intent);
                break;
            case "学情":
                intent = new Intent(getActivity(), StudySituationActivity.class);
                startActivity(intent);
                break;
            case "笔记":
                intent = new Intent(getActivity(), NoteListActivity.class);
                // Started for a result so the note count is refetched when the list closes with
                // OK.
                startActivityForResult(intent, TO_NOTE_PAGE);
                break;
            case "错题":
                WrongHomeworkActivity.start(getActivity());
                break;
            case "问答":
                QACenterActivity.start(getActivity());
                break;

        }
    }

    @Override
    public void showOfflineBar() {
        rlOfflineBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOfflineBar() {
        rlOfflineBar.setVisibility(View.GONE);
    }

    /**
     * The rotation animation is loaded once and reused; a linear interpolator keeps the spin at a
     * steady speed.
     */
    @Override
    public void showLoadingBar() {
        if (loadingAnim==null) {
            loadingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.loading_animation);
            LinearInterpolator lin = new LinearInterpolator();
            loadingAnim.setInterpolator(lin);
        }
        rlLoadingBar.setVisibility(View.VISIBLE);
        if (ivLoading!=null) ivLoading.startAnimation(loadingAnim);
    }

    @Override
    public void hideLoadingBar() {
        ivLoading.clearAnimation();
        rlLoadingBar.setVisibility(View.GONE);
        ptrIndex.refreshComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_header_pic:
                toPersonalPage();
                break;
            case R.id.ll_points:
                toPointPage();
                break;
            case R.id.iv_index_qrscan:
                // On API 23 and above the camera goes through RequirePermissionActivity with
                // request code 10, handled in onActivityResult; older versions check the camera
                // directly and show the same failure dialog.
                if (Build.VERSION.SDK_INT >= 23) {
                    Intent intentCamera = new Intent(getActivity(), RequirePermissionActivity.class);
                    startActivityForResult(intentCamera, 10);
                } else {

                    if (PermissionsChecker.checkIsCameraOpen()) {
                        Intent intent = new Intent(getContext(), CaptureActivity.class);
                        startActivityForResult(intent, QRSCAN_REQUEST_CODE);
                    } else {
                        new MaterialDialog.Builder(getActivity()).title("提示").content("打开相机失败，可能是以下原因引起:\n" +
                                "1:相机权限被关闭，请打开相关权限 \n2:内置相机损坏，无法打开").positiveText("知道了").show();
                    }
                }

                break;
            case R.id.tv_Course:
                // A tab reloads only when it is not already selected, so repeated taps do not
                // refetch.
                if (!tvCourse.isSelected()) {
                    selectCourse();
                }
                break;
            case R.id.tv_HomeWork:
                if (!tvHomeWork.isSelected()) {
                    tvHomeWork.setSelected(true);
                    selectHomework();
                }
                break;
        }
    }

    @Override
    public void setDocType(int Type, String Name) {
        Intent intent = null;
        Bundle bundle = new Bundle();
        bundle.putString("res_code", resCode);
        bundle.putString("res_name", Name);
        // 2: PPT document
        if(Type==2){
            intent = new Intent(getContext(), PPTDetailActivity.class);
        }else {
            intent = new Intent(getContext(), DocDetailActivity.class);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }
    @Override
    public void setTestInfo(TestInfoEntity.DataBean dataBean) {
        Bundle bundle = new Bundle();
        bundle.putString("res_code", resCode);
        bundle.putString("res_name", dataBean.getTestName());
        bundle.putInt("flag_Objective",dataBean.getFlagObjective());
        Intent intent = new Intent(getContext(), TestDetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onFail() {
        ToastUtil.shortToast(getActivity(), "请求失败");
        hideLoadingBar();
    }

    @Override
    public void onGetScanTaskResInfoSuccess(String scanResult) {
        Bundle bundle;
        Intent intent;
        // Only the text between the first and second '?' of scanResult is kept and appended as query
        // parameters. For "a?lessonId=5&taskId=9" the URL ends in "&lessonId=5&taskId=9". Without
        // a '?' nothing follows the trailing '&'.
        String[] urlParts = scanResult.split("\\?");
        // The page and activity are chosen by resTypeL1, with the account passed as the session
        // parameter; only 10, 30, 20 and 80 open anything, so other values, such as 11, end here
        // with no screen.
        switch (Integer.valueOf(resTypeL1)) {
            case 10: //点播
                bundle = new Bundle();
                bundle.putString("url", LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX+"/course/studyVideo.html?_sessionid4pad_=" + PreferencesUtils.getAccount(getContext()) + "&" + (urlParts.length>1? urlParts[1] : ""));
                intent = new Intent(getContext(), CourseVideoDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 30:
                bundle = new Bundle();
                bundle.putString("url", LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX+"/homework/doHomework.html?_sessionid4pad_=" + PreferencesUtils.getAccount(getContext()) + "&" + (urlParts.length>1? urlParts[1] : ""));
                intent = new Intent(getContext(), CourseHomeworkDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 20: //图文
                bundle = new Bundle();
                bundle.putString("url", LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX+"/course/studyDoc.html?_sessionid4pad_=" + PreferencesUtils.getAccount(getContext()) + "&" + (urlParts.length>1? urlParts[1] : ""));
                intent = new Intent(getContext(), CourseDocDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case 80: //课堂实录
                bundle = new Bundle();
                bundle.putString("url", LoginUserMsgApplication.LOCAL_WEB_PAGE_PREFIX+"/course/studyCompositeVideo.html?_sessionid4pad_=" + PreferencesUtils.getAccount(getContext()) + "&" + (urlParts.length>1? urlParts[1] : ""));
                intent = new Intent(getContext(), CourseVideoDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onGetScanTaskResInfoFail(String scanResult) {
        //出现失败,仍然按照学生端没有对任务结构升级的情况加载资源
        loadRes();
    }

    /**
     * Puts the application jump flag back to 0.
     */
    public void initJumpToTeachFragmentFlag() {
        app.setJumpToHomeworkFlag(0);
    }

    /**
     * Marks the course tab, colours it green and gives it the bottom indicator, clears the
     * homework tab's styling, then requests the course list. setBounds is needed because
     * setCompoundDrawables draws using the drawable's own bounds.
     */
    private void selectCourse() {
        tvCourse.setSelected(true);
        tvHomeWork.setSelected(false);
        showLoadingBar();
        tvCourse.setTextColor(getResources().getColor(R.color.col_green));
        Drawable drawable = getResources().getDrawable(R.drawable.icon_xuanzhongsanjiao);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvCourse.setCompoundDrawables(null, null, null, drawable);
        tvHomeWork.setTextColor(getResources().getColor(R.color.col_black));
        tvHomeWork.setCompoundDrawables(null, null, null, null);
        indexPresenter.getCourseList(false, getActivity(), Integer.parseInt(PreferencesUtils.getGradeCode(getActivity())+PreferencesUtils.getTermCode(getActivity())),  null, null, 10, 1, 10);
    }

    /**
     * Mirror of selectCourse for the homework tab; the homework request passes term and grade as
     * separate ints instead of the concatenated number.
     */
    private void selectHomework() {
        tvHomeWork.setSelected(true);
        tvCourse.setSelected(false);
        showLoadingBar();
        tvCourse.setTextColor(getResources().getColor(R.color.col_black));
        tvCourse.setCompoundDrawables(null, null, null, null);
        tvHomeWork.setTextColor(getResources().getColor(R.color.col_green));
        Drawable drawable = getResources().getDrawable(R.drawable.icon_xuanzhongsanjiao);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvHomeWork.setCompoundDrawables(null, null, null, drawable);
        indexPresenter.getHomeWorkList(false, getActivity(), Integer.parseInt(PreferencesUtils.getTermCode(getActivity())), Integer.parseInt(PreferencesUtils.getGradeCode(getActivity())),  null, null, 10, 1, 10);
    }
}
