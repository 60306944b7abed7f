/*
 * Shows the user's pending live exercises in a pull-to-refresh list and opens an exercise when it
 * is tapped. The list is fetched through LiveExerciseListPresenter, whose results come back in
 * onGetLiveExerciseList or onGetLiveExerciseListFail. The fetch runs on each onResume and on each
 * pull. onCreate must bind the views before initView uses them, and initConfig must create
 * liveExerciseList before initView hands it to the adapter. initEvent needs the adapter built in
 * initView.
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
import com.pribetia.livecenter.adapter.high.LiveExerciseListHighAdapter;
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
 * 描述：直播待办练习列表
 */
public class LiveTodoExerciseListHighActivity extends BaseActivity implements View.OnClickListener, ILiveExerciseListView {
    /**
     * ivBack 返回按钮
     */
    private ImageView ivBack;

    /**
     * rcvExerciseList 练习题列表
     */
    private RecyclerView rcvExerciseList;

    /**
     * adapter 练习题列表Adapter
     */
    private LiveExerciseListHighAdapter adapter;

    /**
     * srlRefresh 下拉刷新
     */
    private SwipeRefreshLayout srlRefresh;

    /**
     * liveExerciseList 练习列表
     */
    private List<LiveExerciseListEntity.LiveExercise> liveExerciseList;

    /**
     * liveExerciseListPresenter 练习presenter
     */
    private LiveExerciseListPresenter liveExerciseListPresenter;

    private LinearLayout toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFontIconDark(true);
        setContentView(R.layout.live_activity_todo_exercise_high);
        bindView();
        initConfig();
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this gives the first load and a reload each time the
        // screen returns to the front. The spinner is switched on in code because no pull gesture
        // started it.
        srlRefresh.setRefreshing(true);
        getLiveExerciseList();
    }

    /**
     * 初始化配置
     */
    private void initConfig() {
        // The activity is passed as both context and callback view, so results arrive in the two
        // onGetLiveExerciseList methods below.
        liveExerciseListPresenter = new LiveExerciseListPresenter(this, this);
        liveExerciseList = new ArrayList<>();
    }

    /**
     * 绑定View
     */
    private void bindView() {
        toolbar = (LinearLayout) findViewById(R.id.ll_title);
        ivBack = (ImageView) findViewById(R.id.iv_activity_todo_exercise_back);
        rcvExerciseList = (RecyclerView) findViewById(R.id.rcv_todo_exercise);
        srlRefresh = (SwipeRefreshLayout) findViewById(R.id.srl_refresh);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        //沉浸式状态栏
        StatusBarUtil.setPaddingSmart(this, toolbar);
        //设置下拉刷新颜色
        srlRefresh.setColorSchemeColors(SkinCompatResources.getColor(this, R.color.studentres_color_city_main));
        // The adapter gets the field list. onGetLiveExerciseList refills that field instead of
        // assigning a new list, then notifies the adapter.
        adapter = new LiveExerciseListHighAdapter(liveExerciseList);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_high, null));
        adapter.openLoadAnimation(2);
        // Load-more is off because the presenter call takes no page arguments and each fetch
        // replaces the whole list.
        adapter.setEnableLoadMore(false);
        rcvExerciseList.addItemDecoration(new TopItemDecoration(DensityUtil.dip2px(this, 12)));
        rcvExerciseList.setLayoutManager(new LinearLayoutManager(mContext));
        rcvExerciseList.setAdapter(adapter);
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        ivBack.setOnClickListener(this);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull shows the spinner by itself, and both callbacks switch it off.
                getLiveExerciseList();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LiveExerciseListEntity.LiveExercise exercise = (LiveExerciseListEntity.LiveExercise) adapter.getItem(position);
                // A missing item or an empty course code shows a toast instead of opening the
                // exercise.
                if (exercise == null || TextUtils.isEmpty(exercise.getLiveCourseCode())) {
                    shortToast("信息有误");
                } else {
                    // getExerciseFlagDone() > 0 becomes the done flag: 0 passes false, and 1 or
                    // more passes true.
                    LiveExerciseHighActivity.start(LiveTodoExerciseListHighActivity.this, exercise.getLiveCourseCode(), exercise.getExerciseFlagDone() > 0, exercise.getLiveCode(), exercise.getLiveCourseName());
                }
            }
        });
    }

    /**
     * 获取直播练习列表
     */
    private void getLiveExerciseList() {
        liveExerciseListPresenter.getLiveExerciseList();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_activity_todo_exercise_back) {
            finish();
        }
    }

    /**
     * 启动活动
     *
     * @param activity
     */
    public static void start(Context activity) {
        Intent intent = new Intent(activity, LiveTodoExerciseListHighActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onGetLiveExerciseList(List<LiveExerciseListEntity.LiveExercise> liveExerciseList) {
        // The parameter shadows the field, so this. selects the stored list.
        srlRefresh.setRefreshing(false);
        this.liveExerciseList.clear();
        // A null or empty response leaves the list empty, so the adapter shows its empty view.
        if (liveExerciseList != null && liveExerciseList.size() > 0) {
            this.liveExerciseList.addAll(liveExerciseList);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetLiveExerciseListFail(String msg) {
        // On failure the previous rows stay, and a message is shown only when one is given.
        srlRefresh.setRefreshing(false);
        if (!TextUtils.isEmpty(msg)) {
            shortToast(msg);
        }
    }
}
