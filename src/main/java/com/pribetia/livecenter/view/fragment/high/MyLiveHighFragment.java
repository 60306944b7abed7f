/*
 * Builds the high-school "my live" screen as one list: up to three upcoming live plans, a
 * pending-task section fed with before- and after-class counts, a playback entry and a paged list
 * of topics, drawn by MyLiveHighAdapter. onCreateView inflates once, then initView creates the
 * presenters and adapter and starts the year-term, record-count and first-page requests. The plan
 * callback and the first-page topic callback each bump count, and the rows are rebuilt only when
 * both have arrived, so every refresh path zeroes count and pageNo first. Later topic pages are
 * appended in place, and stale topic responses are dropped by comparing requestNum.
 */
package com.pribetia.livecenter.view.fragment.high;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.blankj.utilcode.util.NetworkUtils;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.adapter.high.MyLiveHighAdapter;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.livecenter.bean.GradeEntity;
import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.LiveCourseListEntity;
import com.pribetia.livecenter.bean.LivePlanAndSubjectEntity;
import com.pribetia.livecenter.bean.LivePlanEntity;
import com.pribetia.livecenter.bean.MyLiveEntity;
import com.pribetia.livecenter.bean.YearTermEntity;
import com.pribetia.livecenter.bean.event.LiveExerciseFinishEvent;
import com.pribetia.livecenter.common.CustomItemDecoration;
import com.pribetia.livecenter.common.LiveExitCallback;
import com.pribetia.livecenter.network.biz.CommentBiz;
import com.pribetia.livecenter.network.interface4view.IGenerateRecycleView;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumView;
import com.pribetia.livecenter.network.interface4view.IMyLiveRecordCountView;
import com.pribetia.livecenter.network.interface4view.IMyLiveView;
import com.pribetia.livecenter.network.listener.OnCommonRetrofitListener;
import com.pribetia.livecenter.network.presenter.LiveAlbumPresenter;
import com.pribetia.livecenter.network.presenter.MyLivePresenter;
import com.pribetia.livecenter.network.presenter.MyLiveRecordPresenter;
import com.pribetia.livecenter.utils.LiveCourseEnterUtils;
import com.pribetia.livecenter.view.activity.high.CommentHighActivity;
import com.pribetia.livecenter.view.activity.high.LiveCourseAlbumHighActivity;
import com.pribetia.livecenter.view.activity.high.LiveHistoryAlbumHighActivity;
import com.pribetia.livecenter.view.activity.high.LiveMyRecordHighActivity;
import com.pribetia.livecenter.view.activity.high.LiveTodoExerciseListHighActivity;
import com.pribetia.livecenter.view.activity.high.LiveTodoPreStudyListHighActivity;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.pribetia.livecenter.view.widget.CustomLoadMoreView;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.widgets.callback.ErrorCallback;
import com.pribetia.widgets.callback.LoadingCallback;
import com.pribetia.widgets.callback.NetErrorCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

/**
 * 高中我的直播界面
 */
public class MyLiveHighFragment extends BaseFragment implements IMyLiveView, IGenerateRecycleView, ILiveAlbumView, IMyLiveRecordCountView {

    /**
     * 默认页面大小
     */
    public static final int PAGE_SIZE = 20;
    public static final int TYPE_QUESTION = 10;
    public static final int TYPE_ACTIVITY = 20;

    /**
     * Set by MyLiveHighFragment_ViewBinding when ButterKnife.bind runs in onCreateView; LoadSir is
     * registered on this list, so its loading, error and success pages take the list's place.
     */
    @BindView(R2.id.rcv_live_famous_list)
    RecyclerView rcvFamousList;
    @BindView(R2.id.srl_live_famous_list)
    SwipeRefreshLayout swipeRefresh;

    private MyLivePresenter presenter;
    private MyLiveHighAdapter adapter;
    private LoadService loadService;

    private LiveAlbumPresenter liveAlbumPresenter;
    private List<YearTermEntity.YearTermEntityDetail> yearTermList;
    private String currentTermCode;
    //直播记录presenter
    private MyLiveRecordPresenter liveRecordPresenter;
    private CommentBiz commentBiz;

    /**
     * Topic page last requested: load-more increments it before asking, a failed load-more steps
     * it back, and every full refresh resets it to 1.
     */
    private int pageNo = 1;
    /**
     * 已返回的首页请求数（直播计划与专题列表）
     */
    private int count = 0;
    /**
     * Cached root view; inflation, binding, initView and initEvent happen only while it is null,
     * so they run once per fragment instance even when the view is asked for again.
     */
    private View rootView;
    private CustomItemDecoration decor;
    /**
     * Rows handed to the adapter, section headers mixed with plan and topic items; rebuilt by
     * generateExpandList and appended to on load-more.
     */
    private List<MyLiveEntity> totalList = new ArrayList<>();
    /**
     * Latest plans, already cut to MAX_PLAN_SIZE by onGetMyLivePlan.
     */
    private List<LivePlanEntity.LivePlanInfoDetail> planList = new ArrayList<>();
    /**
     * All topics loaded so far across pages; its size is compared with the server total to decide
     * when paging ends.
     */
    private List<LiveAlbumEntity.LiveAlbumInfoEntity> subjectList = new ArrayList<>();

    /**
     * 直播计划最多展示3条
     */
    private static final int MAX_PLAN_SIZE = 3;
    /**
     * Sequence number of first-page topic requests; only a response carrying the current value is
     * applied, so a late answer to an older refresh is ignored.
     */
    private int requestNum;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_fragment_my_live_high, null);
            ButterKnife.bind(this, rootView);
            // Reloading from an error page starts a fresh cycle: loading page, count and pageNo
            // reset, then the four main requests; the playback record count is not asked for again
            // here.
            loadService = LoadSir.getDefault().register(rcvFamousList, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadService.showCallback(LoadingCallback.class);
                    count = 0;
                    pageNo = 1;
                    request();
                }
            });
            initView();
            initEvent();
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration in onCreate and removal in onDestroy tie the subscription to the fragment's
        // whole lifetime rather than to its view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; a finished exercise triggers a full reload, which also fetches
     * both task counts again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveExerciseFinishEvent(LiveExerciseFinishEvent event) {
        refreshData();
    }


    public static BaseFragment newInstance() {
        return new MyLiveHighFragment();
    }

    private void initView() {
        commentBiz = new CommentBiz(getActivity());
        currentTermCode = PreferencesUtils.getYearTermCode(mContext);
        presenter = new MyLivePresenter(getActivity(), this);
        liveRecordPresenter = new MyLiveRecordPresenter(mContext, this);
        liveAlbumPresenter = new LiveAlbumPresenter(getActivity(), this);
        swipeRefresh.setColorSchemeColors(SkinCompatResources.getColor(mContext, R.color.studentres_color_city_main));
        adapter = new MyLiveHighAdapter(R.layout.live_item_live_content_high, R.layout.live_item_head_high, this);
        adapter.bindToRecyclerView(rcvFamousList);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_high, null));
        adapter.setLoadMoreView(new CustomLoadMoreView(getActivity()));
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rcvFamousList.setAdapter(adapter);
        rcvFamousList.setLayoutManager(new LinearLayoutManager(mContext));

        //获取学年学期
        liveAlbumPresenter.getYearTerm();
        //获取直播记录数量
        liveRecordPresenter.getLiveCourseUnViewInfo(mContext);
        //请求数据
        request();
    }

    /**
     * Queues the plan, first-page topic, before-class and after-class requests on one worker
     * thread so they start one after another in that order; each call builds a new executor.
     */
    private void request() {
        //在单线程池中依次发起请求
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new Runnable() {
            @Override
            public void run() {
                presenter.getLivePlan();
            }
        });
        service.execute(new Runnable() {
            @Override
            public void run() {
                getMyLiveSubjectList();
            }
        });
        service.execute(new Runnable() {
            @Override
            public void run() {
                presenter.getLiveBeforeClassTask();
            }
        });
        service.execute(new Runnable() {
            @Override
            public void run() {
                presenter.getLiveAfterClassTask();
            }
        });
        // shutdown refuses further tasks but lets the four queued ones run, after which the worker
        // thread ends instead of staying idle.
        service.shutdown();
    }

    private void refreshData() {
        count = 0;
        pageNo = 1;
        request();
    }

    /**
     * Bumps requestNum before each first-page topic request so onGetMyLiveSubjectList can drop
     * answers to earlier ones; the false flag marks the response as a first page.
     */
    private void getMyLiveSubjectList() {
        requestNum++;
        presenter.getMyLiveSubjectList(requestNum, currentTermCode, false, 0, "", pageNo, PAGE_SIZE);
    }

    private void initEvent() {
        //下拉刷新
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh sends the same four requests directly from the main thread
                // rather than through request(), and also refreshes the playback record count;
                // count and pageNo are reset first so the two-callback gate can fire again.
                count = 0;
                pageNo = 1;
                presenter.getLivePlan();
                getMyLiveSubjectList();
                presenter.getLiveBeforeClassTask();
                presenter.getLiveAfterClassTask();
                liveRecordPresenter.getLiveCourseUnViewInfo(mContext);
            }
        });

        //上拉加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo is advanced before the call, and the current requestNum is reused, so a
                // load-more answer is discarded if a refresh has started meanwhile.
                pageNo++;
                presenter.getMyLiveSubjectList(requestNum,currentTermCode, true, 0, "", pageNo, PAGE_SIZE);
            }
        }, rcvFamousList);
        //点击某课程，根据直播类型，进入相应的页面
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyLiveEntity entity = (MyLiveEntity) adapter.getItem(position);
                // Headers and rows without detail are ignored; type 0 rows open a live plan and
                // type 1 rows open a topic.
                if (entity == null || entity.isHeader) {
                    return;
                } else {
                    LivePlanAndSubjectEntity detail = entity.t;
                    if (detail == null) {
                        return;
                    }
                    switch (detail.getType()) {
                        //直播计划
                        case 0:
                            enterLivePlanPage(detail.getLivePlanInfoDetail());
                            break;
                        //专题
                        case 1:
                            // The placeholder row added when there are no topics carries a null
                            // topic and stops here.
                            if (detail.getLiveSubjectDetail() == null) {
                                return;
                            } else {
                                enterLiveSubjectPage(detail.getLiveSubjectDetail().getLiveCode());
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        //点击各入口进入相应页面
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are matched by view id; any other id is ignored.
                if (view.getId() == R.id.tv_check_history) {
                    //查看历史专辑入口
                    LiveHistoryAlbumHighActivity.start(getActivity());
                } else if (view.getId() == R.id.rl_after_class) {
                    //进入课后任务列表
                    LiveTodoExerciseListHighActivity.start(getActivity());
                } else if (view.getId() == R.id.rl_pre_class) {
                    //进入课前任务列表
                    LiveTodoPreStudyListHighActivity.start(getActivity());
                } else if (view.getId() == R.id.cl_my_playback) {
                    //直播回放
                    LiveMyRecordHighActivity.start(mContext);
                }
            }
        });
    }

    /**
     * 进入某一直播计划页面
     *
     * @param detail
     */
    private void enterLivePlanPage(LivePlanEntity.LivePlanInfoDetail detail) {
        // Copies the plan's status, course JSON, codes, begin time, range and devices into the
        // bean LiveCourseEnterUtils takes; the exit callback hands such a bean back for the
        // comment check.
        LiveCourseListEntity.DataBean dataBean = new LiveCourseListEntity.DataBean();
        dataBean.setLiveCourseStatus(detail.getLiveCourseStatus());
        dataBean.setLiveCourseJson(detail.getLiveCourseJson());
        dataBean.setLiveCode(detail.getLiveCode());
        dataBean.setLiveCourseCode(detail.getLiveCourseCode());
        dataBean.setBeginTime(detail.getBeginTime());
        dataBean.setSectionCode(detail.getSectionCode());
        dataBean.setSubjectCode(detail.getSubjectCode());
        dataBean.setGradeCode(detail.getGradeCode());
        dataBean.setLiveRange(detail.getLiveRange());
        dataBean.setLiveRelDeviceVos(detail.getLiveRelDeviceVos());
        //进入直播间
        LiveCourseEnterUtils.enterLiveFromLivePlan(getActivity(), dataBean, new LiveExitCallback() {
            @Override
            public void onExitLive(LiveCourseListEntity.DataBean dataBean, LiveSDKWithUI.LPRoomExitCallback callback) {
                showCommentDialog(dataBean, callback);
            }
        });
    }

    /**
     * 进入某一专题页面
     *
     * @param subjectCode
     */
    private void enterLiveSubjectPage(String subjectCode) {
        if (TextUtils.isEmpty(subjectCode)) {
            shortToast("专题编码为空");
            return;
        }
        LiveCourseAlbumHighActivity.start(getActivity(), subjectCode);
    }

    /**
     * 退出直播间后校验并进入评价
     *
     * @param dataBean
     * @param callback
     */
    private void showCommentDialog(LiveCourseListEntity.DataBean dataBean, LiveSDKWithUI.LPRoomExitCallback callback) {
        // The room is exited before the loading dialog appears; checkCanComment then dismisses
        // that dialog on each of its paths.
        callback.exit();
        showLoadingDialog();
        checkCanComment(dataBean);
    }

    /**
     * 校验是否可以评价
     */
    private void checkCanComment(final LiveCourseListEntity.DataBean dataBean) {
        // Without a course code there is nothing to check, so the dialog is closed with a toast.
        if (dataBean == null || TextUtils.isEmpty(dataBean.getLiveCourseCode())) {
            dismissLoadingDialog();
            shortToast("直播课信息有误");
            return;
        }
        // Only a successful check opens the comment screen; either failure just closes the dialog
        // without a message.
        commentBiz.checkCanComment(dataBean.getLiveCourseCode(), new OnCommonRetrofitListener<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity entity) {
                dismissLoadingDialog();
                //可以评价
                CommentHighActivity.start(getActivity(), dataBean.getLiveCode(), dataBean.getLiveCourseCode(), true);
            }

            @Override
            public void onFail() {
                dismissLoadingDialog();
            }

            @Override
            public void onFail(String msg) {
                dismissLoadingDialog();
            }
        });
    }

    /**
     * 获取到直播计划
     *
     * @param result
     */
    @Override
    public void onGetMyLivePlan(final List<LivePlanEntity.LivePlanInfoDetail> result) {
        planList.clear();
        // Keeps the first three plans: 5 results give 3, 2 results give 2. subList is a view, and
        // addAll copies its elements into planList.
        if (result.size() >= MAX_PLAN_SIZE) {
            planList.addAll(result.subList(0, MAX_PLAN_SIZE));
        } else {
            planList.addAll(result);
        }
        // count reaches 2 only when both this and the first-page topic callback have arrived in
        // the current cycle; if either fails, the rows are not rebuilt.
        count++;
        if (count == 2) {
            swipeRefresh.setRefreshing(false);
            generateExpandList();
        }
    }

    /**
     * 获取待完成任务接口 课前任务
     *
     * @param result
     */
    @Override
    public void onGetLiveBeforeClassTask(List<LivePlanEntity.LivePlanInfoDetail> result) {
        // Only the size of the returned list is used, as the before-class task count; the
        // after-class callback below does the same.
        adapter.updateLiveBeforeClassTask(result.size());
    }

    /**
     * 获取待完成任务接口 课后任务
     *
     * @param result
     */
    @Override
    public void onGetLiveAfterClassTask(List<LivePlanEntity.LivePlanInfoDetail> result) {
        adapter.updateLiveAfterClassTask(result.size());
    }

    @Override
    public void onFail(String showMsg) {
        // Shows the network-error page when there is no connection and the generic error page
        // otherwise. The message is toasted in both cases.
        if (!NetworkUtils.isConnected()) {
            loadService.showCallback(NetErrorCallback.class);
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
        Toast.makeText(getActivity(), showMsg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取专题列表
     *
     * @param isLoadMore
     * @param result
     */
    @Override
    public void onGetMyLiveSubjectList(boolean isLoadMore, LiveAlbumEntity result, int requestTime) {
        loadService.showSuccess();
        // A response tagged with an older requestNum is dropped; the success page above is still
        // shown for it.
        if (requestNum != requestTime) {
            return;
        }
        List<LiveAlbumEntity.LiveAlbumInfoEntity> data = result.getData();
        // Load-more appends straight to subjectList and totalList and notifies the adapter instead
        // of rebuilding, so headers and plan rows stay as they are.
        if (isLoadMore) {
            swipeRefresh.setRefreshing(false);
            subjectList.addAll(data);
            if (data.size() > 0) {
                for (LiveAlbumEntity.LiveAlbumInfoEntity detail : data) {
                    LivePlanAndSubjectEntity entity = new LivePlanAndSubjectEntity(1, detail);
                    totalList.add(new MyLiveEntity(entity));
                }
                adapter.notifyDataSetChanged();
            }
            // Paging ends once every topic is loaded: with a total of 45 and 20 per page, 20 and
            // then 40 keep paging and 45 ends it; the return skips the full-page check below.
            if (subjectList.size() >= result.getPage().getTotal()) {
                adapter.loadMoreEnd(false);
                return;
            } else {
                adapter.loadMoreComplete();
            }
        } else {
            // A first page replaces the topics and joins the count gate with the plan callback.
            count++;
            subjectList.clear();
            subjectList.addAll(data);
            if (count == 2) {
                swipeRefresh.setRefreshing(false);
                generateExpandList();
            }
        }
        // Turns load-more off when the rows do not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * 生成列表数据
     */
    private void generateExpandList() {
        // Row order: preview header, up to three plans, pending-task header, topic header, then
        // the topics or one placeholder topic row; with 5 plans and no topics that is 1+3+2+1 = 7
        // rows.
        totalList.clear();
        MyLiveEntity header = new MyLiveEntity(true, "直播预告");
        totalList.add(header);
        if (planList.size() > 0) {
            for (LivePlanEntity.LivePlanInfoDetail detail : planList) {
                MyLiveEntity item;
                LivePlanAndSubjectEntity entity = new LivePlanAndSubjectEntity(0, detail);
                item = new MyLiveEntity(entity);
                totalList.add(item);
            }
        }
        MyLiveEntity task = new MyLiveEntity(true, "待完成任务");
        totalList.add(task);
        MyLiveEntity collect = new MyLiveEntity(true, "我的专题");
        totalList.add(collect);
        if (subjectList.size() > 0) {
            LivePlanAndSubjectEntity entity;
            for (LiveAlbumEntity.LiveAlbumInfoEntity detail : subjectList) {
                entity = new LivePlanAndSubjectEntity(1, detail);
                totalList.add(new MyLiveEntity(entity));
            }
        } else {
            LivePlanAndSubjectEntity entity = new LivePlanAndSubjectEntity(1, (LiveAlbumEntity.LiveAlbumInfoEntity) null);
            totalList.add(new MyLiveEntity(entity));
        }
        // The second argument is the plan row count; planList is already capped, so it equals
        // planList.size().
        adapter.updateList(totalList, planList.size() <= MAX_PLAN_SIZE ? planList.size() : MAX_PLAN_SIZE);
    }

    @Override
    public void generateRecycleView(RecyclerView recycleView) {

    }

    @Override
    public void onGetGradeList(List<GradeEntity.GradeEntityDetail> gradeList) {

    }

    @Override
    public void onGetLiveAlbumList(boolean isLoadMore, LiveAlbumEntity entity, int recentLiveAlbumFlag) {

    }

    @Override
    public void onGetLiveAlbumListFail() {

    }

    /**
     * 获取到学年学期列表
     */
    @Override
    public void onGetYearTermList(List<YearTermEntity.YearTermEntityDetail> yearTermList) {
        this.yearTermList = yearTermList;
        // The history entry is shown only when at least one year term came back.
        adapter.updateShowCheckHistory(yearTermList != null && yearTermList.size() > 0);
    }

    @Override
    public void onLoadMoreFail() {

    }

    /**
     * A first-page failure swaps the list for the no-network or generic error page; a load-more
     * failure keeps the list, undoes the pageNo step so a retry asks for the same page, and marks
     * the footer as failed.
     */
    @Override
    public void onFail(boolean isLoadMore, String showMsg) {
        if (!isLoadMore && !NetworkUtils.isConnected()) {
            loadService.showCallback(NetErrorCallback.class);
        } else if (!isLoadMore) {
            loadService.showCallback(ErrorCallback.class);
        }
        Toast.makeText(getActivity(), showMsg, Toast.LENGTH_SHORT).show();
        if (isLoadMore) {
            pageNo--;
            adapter.loadMoreFail();
        } else {
            // The spinner is stopped here because after a first-page failure the count gate does
            // not reach 2 and would never stop it.
            swipeRefresh.setRefreshing(false);
        }
    }


    /**
     * 获取直播记录数量回调
     *
     * @param recordCount
     */
    @Override
    public void onGetMyLiveRecordCount(int recordCount) {
        adapter.updateLiveRecordSize(recordCount);
    }

    /**
     * 获取直播记录数量失败回调
     *
     * @param errorMsg
     */
    @Override
    public void onGetMyLiveRecordFail(String errorMsg) {

    }
}
