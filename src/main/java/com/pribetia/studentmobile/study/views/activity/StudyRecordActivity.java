/*
 * Study-record screen with a paged list, pull-to-refresh, load-more and a switch between viewed
 * records (flagComplete 0) and completed ones (1). It also offers a confirmed clear-all and opens
 * a detail screen when a row is tapped. Every reload clears the list and resets pageNo to 1, while
 * load-more increments pageNo and a failed load-more decrements it again. Results arrive through
 * the IStudyRecordView callbacks, which also recompute each row's day header before redrawing.
 */
package com.pribetia.studentmobile.study.views.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.study.adapter.StudyRecordListAdapter;
import com.pribetia.studentmobile.bean.retrofit.CommonEntity;
import com.pribetia.studentmobile.study.entity.StudyRecordEntity;
import com.pribetia.studentmobile.study.iCall.IStudyRecordView;
import com.pribetia.studentmobile.study.presenter.StudyRecordPresenter;
import com.pribetia.studentmobile.view.activity.BaseActivity;
import com.pribetia.studentmobile.view.activity.DocDetailActivity;
import com.pribetia.studentmobile.view.activity.PPTDetailActivity;
import com.pribetia.studentmobile.view.activity.VideoDetailActivity;
import com.pribetia.livecenter.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.xys.libzxing.zxing.utils.StatusBarUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * @description: 学习记录
 */
public class StudyRecordActivity extends BaseActivity implements IStudyRecordView,
        CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rv_study_list)
    RecyclerView rvStudyList;
    @BindView(R.id.srl_study_record_list)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.switch_filter)
    Switch switchFilter;
    @BindView(R.id.rl_switch_option)
    RelativeLayout rlSwitchOption;

    /**
     * The adapter is built on this list, so the activity edits it directly and then calls
     * notifyDataSetChanged.
     */
    private List<StudyRecordEntity.DataBean> dataBeanList = new ArrayList<>();
    private StudyRecordListAdapter mStudyRecordListAdapter;
    private StudyRecordPresenter mStudyRecordPresenter;

    /**
     * Page size sent with every request; with 10, page 3 covers items 21 to 30.
     */
    private int PAGE_SIZE = 10;
    private int pageNo = 1;
    private boolean isLoadMoreEnd = false;
    /**
     * Set only by the load-more listener and cleared by either result callback; it tells
     * onGetStuRecFail whether a pageNo increment must be undone.
     */
    private boolean isLoadingMore = false;
    private int flagComplete = 0;   //为0：已学习/已浏览    为1：已完成

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_record);
        ButterKnife.bind(this);
        StatusBarUtil.setPaddingSmart(this, llTitle);
        initView();
        initEvent();
    }

    private void initView() {
        //设置下拉刷新距离
        mSwipeRefreshLayout.setDistanceToTriggerSync(150);
        //设置下拉刷新指示器颜色
        mSwipeRefreshLayout.setColorSchemeResources(R.color.studentres_color_high);
        switchFilter.setOnCheckedChangeListener(this);
        // The activity serves as both the presenter's view callback and its Context.
        mStudyRecordPresenter = new StudyRecordPresenter(this, this);

        switchFilter.setChecked(flagComplete == 1);

        mStudyRecordListAdapter = new StudyRecordListAdapter(dataBeanList);
        //设置无数据时自定义空布局
        mStudyRecordListAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_view, null));
        //列表样式，线性或表格
        rvStudyList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mStudyRecordListAdapter.bindToRecyclerView(rvStudyList);
        rvStudyList.setAdapter(mStudyRecordListAdapter);

        //获取学习记录列表
        mStudyRecordPresenter.getMyQuestionList(flagComplete, pageNo, PAGE_SIZE, false);
    }

    private void initEvent() {
        //设置下拉刷新事件监听
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The list is cleared at once and the adapter is notified straight away.
                dataBeanList.clear();
                mStudyRecordListAdapter.notifyDataSetChanged();
                // Resetting to 1 means the next load-more asks for page 2.
                pageNo = 1;
                mStudyRecordPresenter.getMyQuestionList(flagComplete, pageNo, PAGE_SIZE, false);
            }
        });

        //设置上拉加载
        mStudyRecordListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; e.g. 1 becomes 2, and if that request
                // fails onGetStuRecFail brings it back to 1.
                pageNo++;
                isLoadingMore = true;
                mStudyRecordPresenter.getMyQuestionList(flagComplete, pageNo, PAGE_SIZE, true);
            }
        }, rvStudyList);
        mStudyRecordListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem yields null for a position outside the data, hence the guard.
                StudyRecordEntity.DataBean dataBean = (StudyRecordEntity.DataBean) adapter.getItem(position);
                if (dataBean == null) return;
                gotoResourceDetail(dataBean);
            }
        });
    }

    /**跳转资源详情
     *
     * @param dataBean
     */
    private void gotoResourceDetail(StudyRecordEntity.DataBean dataBean) {
        if (dataBean == null) return;
        // Types 10, 11 and 80 open the video screen and 20 opens a document viewer; any other type
        // does nothing.
        switch (dataBean.getResTypeL1()) {
            //视频
            case 10:
            case 11:
            case 80:
                Intent videoDetailIntent = new Intent(this, VideoDetailActivity.class);
                Bundle videoBundle = new Bundle();
                videoBundle.putString("res_code", dataBean.getResCode());
                videoBundle.putInt("resTypeL1", dataBean.getResTypeL1());
                videoDetailIntent.putExtras(videoBundle);
                startActivity(videoDetailIntent);
                break;
            //文档
            case 20:
                Intent docDetailIntent = null;
                Bundle bundle = new Bundle();
                bundle.putString("res_code", dataBean.getResCode());
                bundle.putString("res_name", dataBean.getResName());
                // The suffix is compared here exactly and without a dot; only "ppt" or "pptx"
                // opens PPTDetailActivity, and anything else, including empty, opens
                // DocDetailActivity.
                if (!TextUtils.isEmpty(dataBean.getSuffix()) && ("ppt".equals(dataBean.getSuffix()) || "pptx".equals(dataBean.getSuffix()))) {
                    docDetailIntent = new Intent(this, PPTDetailActivity.class);
                } else {
                    docDetailIntent = new Intent(this, DocDetailActivity.class);
                }
                docDetailIntent.putExtras(bundle);
                startActivity(docDetailIntent);
                break;
        }
    }


    @OnClick({R.id.iv_back, R.id.tv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear:
                new MaterialDialog.Builder(mContext)
                        .title("提示")
                        .content("你确定要清空学习记录吗？")
                        .positiveText("确定")
                        .negativeText("取消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // The loading dialog is dismissed in onDelStuRec on a response, or
                                // in onGetStuRecFail on failure.
                                showLoadingDialog();
                                mStudyRecordPresenter.delMyQuestionList();
                            }
                        })
                        .show();
                break;
        }
    }

    /**第一条记录显示日期，之后的每条记录和前一条不是同一天时显示日期
     *
     * @param isLoadMore
     * @param entityData
     */
    @Override
    public void onGetStuRecList(boolean isLoadMore, StudyRecordEntity entityData) {
        // Both indicators are cleared first so they stop whatever path follows.
        dismissLoadingDialog();
        dismissRefreshView();
        if (isLoadMore) isLoadingMore = false;
        if (entityData != null) {
            if (isLoadMore) {
                // The check uses the list size before appending, so the end is reported one
                // request late. For example, with total 23, pages 1 to 3 bring the list to 23, and
                // only the request for page 4 triggers loadMoreEnd.
                if (dataBeanList.size() >= entityData.getPage().getTotal()) {
                    isLoadMoreEnd = true;
                    mStudyRecordListAdapter.loadMoreEnd(false);
                } else {
                    if (entityData.getData().size() >= 0) {
                        dataBeanList.addAll(entityData.getData());
                        mStudyRecordListAdapter.loadMoreComplete();
                    }
                }
            } else {
                // A non-load-more result (first load, refresh or filter switch) replaces the whole
                // list.
                dataBeanList.clear();
                dataBeanList.addAll(entityData.getData());
            }
        } else {
            mStudyRecordListAdapter.removeAll();
        }
        //设置每条记录是否显示日期
        if (dataBeanList != null && dataBeanList.size() > 0) {
            // The header flags are recomputed over the whole list, because an appended page may
            // continue the previous day. Times of Mon 10:00, Mon 09:00 and Sun 20:00 give true,
            // false, true.
            for (int i = 0; i < dataBeanList.size(); i++) {
                if (i == 0) {
                    dataBeanList.get(i).setShowDate(true);
                } else {
                    if (i <= dataBeanList.size()) {
                        try {
                            //和前一条不是同一天则显示日期
                            if (!DateUtils.IsSameDay(dataBeanList.get(i).getLastTime(), dataBeanList.get(i - 1).getLastTime())) {
                                dataBeanList.get(i).setShowDate(true);
                            } else {
                                dataBeanList.get(i).setShowDate(false);
                            }
                        } catch (ParseException e) {
                            // On a parse failure that row keeps whatever showDate value it had.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        mStudyRecordListAdapter.notifyDataSetChanged();
        // Turns load-more off when the rows do not fill the RecyclerView, so a short first page
        // does not trigger a page-2 request.
        mStudyRecordListAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onGetStuRecFail(String msg) {
        dismissRefreshView();
        dismissLoadingDialog();
        // Only a failed load-more rolls back pageNo and shows the adapter's retry state; other
        // failures just stop the indicators.
        if (isLoadingMore) {
            isLoadingMore = false;
            pageNo--;
            mStudyRecordListAdapter.loadMoreFail();
        }
    }

    @Override
    public void onDelStuRec(CommonEntity entityData) {
        dismissLoadingDialog();
        if (entityData != null) {
            if (entityData.isSuccess()) {
                shortToast("删除成功");
                dataBeanList.clear();
                mStudyRecordListAdapter.notifyDataSetChanged();
                // After a successful clear the list is only emptied locally, not refetched, and
                // paging restarts from 1.
                pageNo = 1;
            } else {
                shortToast("删除失败");
            }
        }
    }

    /**
     * 停止刷新
     */
    public void dismissRefreshView() {
        // Does nothing when no refresh is in progress.
        if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Static entry point that starts this screen from any Context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, StudyRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            flagComplete = 1;
        } else {
            flagComplete = 0;
        }
        dataBeanList.clear();
        mStudyRecordListAdapter.notifyDataSetChanged();
        pageNo = 1;
        mStudyRecordPresenter.getMyQuestionList(flagComplete, pageNo, PAGE_SIZE, false);
    }
}
