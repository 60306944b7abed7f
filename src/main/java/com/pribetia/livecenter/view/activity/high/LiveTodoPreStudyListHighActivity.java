/*
 * Shows a pull-to-refresh list of unfinished pre-class exercises loaded through
 * LiveExerciseListPresenter, which reports back to this activity through the ILiveExerciseListView
 * callbacks. onCreate binds views, then creates the presenter and the backing list, then builds
 * the adapter over that list, then wires the listeners. That order matters: initView needs the
 * list and initEvent needs the adapter. Every onResume shows the spinner and requests the list
 * again. The success callback refills the shared list in place, the failure callback only stops
 * the spinner, and tapping a row opens LivePreStudyHighActivity for that exercise.
 */
package com.pribetia.livecenter.view.activity.high;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.high.LivePreStudyListHighAdapter;
import com.pribetia.livecenter.bean.LiveExerciseListEntity;
import com.pribetia.livecenter.common.TopItemDecoration;
import com.pribetia.livecenter.network.interface4view.ILiveExerciseListView;
import com.pribetia.livecenter.network.presenter.LiveExerciseListPresenter;
import com.pribetia.studentmobile.common.DensityUtil;
import com.pribetia.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * 未完成的课前检测-Activity
 */
public class LiveTodoPreStudyListHighActivity extends BaseActivity implements View.OnClickListener, ILiveExerciseListView {
    private LinearLayout toolbar;
    private ImageView ivBack;
    private RecyclerView rcvPreStudyList;
    private SwipeRefreshLayout srlRefresh;
    /**
     * The adapter holds this same list object, so it must be changed in place with clear/addAll
     * and never reassigned, or the adapter would keep showing the old list.
     */
    private List<LiveExerciseListEntity.LiveExercise> liveExerciseList;
    private LivePreStudyListHighAdapter adapter;
    private LiveExerciseListPresenter liveExerciseListPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFontIconDark(true);
        setContentView(R.layout.live_activity_todo_pre_study_high);
        bindView();
        initConfig();
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The spinner is turned on by code because this request does not come from a swipe, so the
        // list is reloaded each time the screen comes back into view.
        srlRefresh.setRefreshing(true);
        getLiveExerciseList();
    }

    private void initConfig() {
        liveExerciseListPresenter = new LiveExerciseListPresenter(this, this);
        liveExerciseList = new ArrayList<>();
    }

    private void bindView() {
        toolbar = (LinearLayout) findViewById(R.id.ll_title);
        ivBack = (ImageView) findViewById(R.id.iv_activity_todo_pre_study_back);
        rcvPreStudyList = (RecyclerView) findViewById(R.id.rcv_todo_pre_study);
        srlRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
    }

    private void initView() {
        StatusBarUtil.setPaddingSmart(this, toolbar);
        srlRefresh.setColorSchemeColors(SkinCompatResources.getColor(this, R.color.studentres_color_city_main));
        adapter = new LivePreStudyListHighAdapter(liveExerciseList);
        // The empty view appears whenever the shared list is empty, including after a successful
        // load that returned null or no items.
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_high, null));
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // The whole list comes from one request, so paging is switched off.
        adapter.setEnableLoadMore(false);
        // 12 is in dp and is converted to pixels for the spacing the decoration adds at the top of
        // items.
        rcvPreStudyList.addItemDecoration(new TopItemDecoration(DensityUtil.dip2px(this, 12)));
        rcvPreStudyList.setLayoutManager(new LinearLayoutManager(mContext));
        rcvPreStudyList.setAdapter(adapter);
    }

    private void initEvent() {
        ivBack.setOnClickListener(this);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLiveExerciseList();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveExerciseListEntity.LiveExercise liveExercise = (LiveExerciseListEntity.LiveExercise) adapter.getItem(position);
                // A row opens only when it has an item with a non-empty live course code;
                // otherwise a toast reports bad data and nothing opens.
                if (liveExercise != null && !TextUtils.isEmpty(liveExercise.getLiveCourseCode()))
                    LivePreStudyHighActivity.start(LiveTodoPreStudyListHighActivity.this, liveExercise.getLiveCourseCode(),
                            liveExercise.getPrevStudyFlagDone(), liveExercise.getLiveCode(), liveExercise.getLiveCourseName());
                else shortToast("信息有误");
            }
        });
    }

    /**
     * 获取直播预习列表
     */
    private void getLiveExerciseList() {
        liveExerciseListPresenter.getLivePreStudyList();
    }

    /**
     * 提供启动方法
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LiveTodoPreStudyListHighActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_todo_pre_study_back:
                finish();
                break;
        }
    }

    @Override
    public void onGetLiveExerciseList(List<LiveExerciseListEntity.LiveExercise> liveExerciseList) {
        srlRefresh.setRefreshing(false);
        this.liveExerciseList.clear();
        // A null or empty result still clears the old items, so the empty view shows; for example
        // 3 shown items followed by a null result leave 0 items.
        if (liveExerciseList != null && liveExerciseList.size() > 0) this.liveExerciseList.addAll(liveExerciseList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetLiveExerciseListFail(String msg) {
        srlRefresh.setRefreshing(false);
        // On failure the items already shown are kept, and a toast appears only when the message
        // is non-empty.
        if (!TextUtils.isEmpty(msg)) shortToast(msg);
    }

}
