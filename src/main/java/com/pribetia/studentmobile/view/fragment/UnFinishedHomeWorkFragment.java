/*
 * Shows a paged list of unfinished homework, filtered by the HomeworkFilterConfig passed in the
 * arguments. HomeWorkListPresenter fetches pages, and the results come back through the
 * IHomeworkAllView callbacks: reloadList for page 1 and loadMore for later pages. The fields page,
 * isLoading, noMore and dropPendingLoad keep pull-to-refresh and scroll-triggered loading
 * consistent with each other. Tapping an item compares the server time with the homework start
 * time before opening the detail screen for a result; an OK result triggers a refresh.
 */
package com.pribetia.studentmobile.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.HomeWorkUnFinishAdapter;
import com.pribetia.studentmobile.bean.HomeWorkEntity;
import com.pribetia.studentmobile.bean.retrofit.CheckEvaluatingEntity;
import com.pribetia.studentmobile.bean.retrofit.HomeworkFilterConfig;
import com.pribetia.studentmobile.biz.retrofit.bizImpl.CommonBiz;
import com.pribetia.studentmobile.biz.retrofit.listener.OnCommonRetrofitListener;
import com.pribetia.studentmobile.common.DateUtils;
import com.pribetia.studentmobile.common.DividerItemDecoration;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.HomeWorkListPresenter;
import com.pribetia.studentmobile.view.activity.HomeWorkDetailActivity;
import com.pribetia.studentmobile.view.interface4view.IHomeworkAllView;
import com.pribetia.studentmobile.widget.LVCircularJump;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class UnFinishedHomeWorkFragment extends BaseFragment implements IHomeworkAllView, View.OnClickListener {

    /**
     * Request code used when opening HomeWorkDetailActivity and checked again in onActivityResult.
     */
    public static final int DO_HOMEWORK_IN_HOMEWORK = 10;

    /**
     * Updated on every scroll and compared with the adapter count to detect that the list has
     * reached its end.
     */
    private int lastVisibleItem;

    @BindView(R.id.unfinished_homework_list_frame)
    PtrClassicFrameLayout frameLayout;
    @BindView(R.id.lv_circular_jump)
    LVCircularJump loadingView;
    @BindView(R.id.image_empty)
    ImageView ivEmpty;
    @BindView(R.id.unfinished_homework_list)
    RecyclerView recyclerView;
    private HomeWorkUnFinishAdapter adapter;
    /**
     * Last page requested, starting at 1. It is incremented before a load-more request,
     * decremented when that request fails, and reset to 1 by a refresh.
     */
    private int page = 1;
    private HomeWorkListPresenter homeWorkListPresenter;
    private HomeworkFilterConfig homeworkFilterConfig = new HomeworkFilterConfig();
    /**
     * True while a load-more request is in flight; it blocks a second request.
     */
    private boolean isLoading = false;
    private boolean noMore = false;
    /**
     * Set by a refresh that starts while a load-more is in flight, so that the stale reply,
     * success or failure, is discarded exactly once.
     */
    private boolean dropPendingLoad = false;
    private CommonBiz commonBiz;
    private View rootView;

    /**
     * The config is stored as a Serializable under "search_config" and read back in onCreateView.
     */
    public static Fragment newInstance(HomeworkFilterConfig config) {
        UnFinishedHomeWorkFragment fragment = new UnFinishedHomeWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("search_config", config);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeWorkListPresenter = new HomeWorkListPresenter(getContext(), this);
        commonBiz = new CommonBiz(getContext());
        // getArguments is only filled when the fragment is built through newInstance; otherwise
        // this line throws.
        homeworkFilterConfig = (HomeworkFilterConfig) getArguments().getSerializable("search_config");
        rootView = inflater.inflate(R.layout.fragment_need_finish_home_work, container, false);
        ButterKnife.bind(this, rootView);
        initView();
        initRcv();
        initEvent();
        return rootView;
    }

    //完成作业返回刷新
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the homework screen opened by checkEnterHomework reloads
        // the list.
        if (requestCode == DO_HOMEWORK_IN_HOMEWORK && resultCode == Activity.RESULT_OK) {
            startLoadingView();
            frameLayout.autoRefresh();
        }
    }

    //切换到当前fragment刷新界面
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // hidden is not checked, so the list refreshes both when the fragment is hidden and when
        // it is shown.
        frameLayout.autoRefresh();
    }

    private void initEvent() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView
                        .getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when more pages exist, the list holds at least 10 items, nothing
                // is loading, scrolling has stopped and the last item is visible. With 10 items,
                // lastVisibleItem 9 gives 9 + 1 == 10, which triggers the load.
                if (!noMore && adapter.getItemCount() >= 10 &&
                        !isLoading && newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == adapter.getItemCount()) {
                    isLoading = true;
                    // ++page runs before the call, so after page 1 this requests page 2. parseInt
                    // throws NumberFormatException if the term or grade code is not numeric.
                    homeWorkListPresenter.getHomeWorkList(true, getActivity(),
                            Integer.parseInt(homeworkFilterConfig.getTermCode()), Integer.parseInt(homeworkFilterConfig.getGradeCode()),
                            homeworkFilterConfig.getTestName(), homeworkFilterConfig.getSubjectCode(), 10, ++page,
                            10);
                }
            }
        });
    }

    private void initView() {
        frameLayout.setLastUpdateTimeRelateObject(this);
        frameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Posts the reset and the page-1 request to run after the refresh callback
                // returns.
                frameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        resetFlag();
                        homeWorkListPresenter.getHomeWorkList(false, getActivity(),
                                Integer.parseInt(homeworkFilterConfig.getTermCode()), Integer.parseInt(homeworkFilterConfig.getGradeCode()),
                                homeworkFilterConfig.getTestName(), homeworkFilterConfig.getSubjectCode(), 10, 1, 10);
                    }
                });
            }
        });
    }

    private void initRcv() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = new HomeWorkUnFinishAdapter(getActivity(), new ArrayList<HomeWorkEntity>(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        frameLayout.autoRefresh();
        startLoadingView();
        homeWorkListPresenter.getHomeWorkList(false, getActivity(),
                Integer.parseInt(homeworkFilterConfig.getTermCode()), Integer.parseInt(homeworkFilterConfig.getGradeCode()),
                homeworkFilterConfig.getTestName(), homeworkFilterConfig.getSubjectCode(), 10, 1, 10);
    }

    private void resetFlag() {
        // A load-more that is still running when the refresh starts is marked for discard.
        // isLoading stays true until its reply arrives, so no new load-more starts in the
        // meantime.
        dropPendingLoad = isLoading;
        page = 1;
        noMore = false;
    }

    @Override
    public void startLoadingView() {
        loadingView.startAnim();
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopLoadingView() {
        loadingView.stopAnim();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void reloadList(ArrayList<HomeWorkEntity> list, int totalPage) {
        // A totalPage of 0 shows the empty image; the list is still replaced with whatever was
        // returned.
        if (totalPage == 0) {
            ivEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setVisibility(View.GONE);
        }
        adapter.setList(list);
        // The footer is added only when more pages remain. totalPage 3 with page 1 adds it;
        // totalPage 1 sets noMore instead.
        if (totalPage > page)
            adapter.addFoot();
        else
            noMore = true;
    }

    @Override
    public void loadMore(ArrayList<HomeWorkEntity> unfinishItemEntityList, int totalPage) {
        // A reply that a refresh has made stale is dropped and clears both flags.
        if (dropPendingLoad) {
            dropPendingLoad = false;
            isLoading = false;
            return;
        }
        // With totalPage 3 and page 2, the old footer is removed, the rows are added and a new
        // footer follows. With page 3 the footer is removed, noMore is set and no footer is added
        // back.
        if (totalPage >= page) {
            adapter.removeFoot();
        }
        if (totalPage == page) {
            noMore = true;
        }
        adapter.addList(unfinishItemEntityList);
        if (totalPage > page)
            adapter.addFoot();
        isLoading = false;
    }

    @Override
    public void onRefreshComplete() {
        frameLayout.refreshComplete();
    }

    @Override
    public void onLoadMoreComplete() {
        // A stale failure is dropped without a toast and without rolling back page.
        if (dropPendingLoad) {
            dropPendingLoad = false;
            isLoading = false;
            return;
        }
        ToastUtil.shortToast(getActivity(), "加载失败！");
        isLoading = false;
        // Undoes the earlier ++page, so the next scroll retries the same page.
        page--;
    }

    @Override
    public void onRefreshFail() {
        frameLayout.refreshComplete();
        ToastUtil.shortToast(getActivity(), "加载失败！");
    }

    @Override
    public void DoClick(CheckEvaluatingEntity entity, int position) {

    }

    @Override
    public void isEmptyView() {

    }


    @Override
    public void onClick(View v) {
        int position = recyclerView.getChildLayoutPosition(v);
        final HomeWorkEntity homeWorkEntity = adapter.getItemData(position);
        // Entries with publish mode 20 stop here with a toast and never open.
        if (homeWorkEntity.getPublishMode() == 20) {
            ToastUtil.shortToast(getActivity(), "线下作业，功能开发中");
            return;
        }
        // Server time is preferred. An empty or blank reply, a parsed time that is not positive,
        // or any failure falls back to the device clock.
        commonBiz.getServerTime(new OnCommonRetrofitListener<String>() {
            @Override
            public void onSuccess(String s) {
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(s.trim())) {
                    checkEnterHomework(homeWorkEntity, System.currentTimeMillis());
                    return;
                }
                long time = DateUtils.getTimestampFromDate(s);
                if (time > 0) {
                    checkEnterHomework(homeWorkEntity, time);
                } else {
                    checkEnterHomework(homeWorkEntity, System.currentTimeMillis());
                }
            }

            @Override
            public void onFail() {
                checkEnterHomework(homeWorkEntity, System.currentTimeMillis());
            }

            @Override
            public void onFail(String msg) {
                checkEnterHomework(homeWorkEntity, System.currentTimeMillis());
            }
        });
    }

    private void checkEnterHomework(HomeWorkEntity entity, long time) {
        if (null == entity) {
            shortToast("作业为空");
            return;
        }
        // The homework opens only when the chosen time is at or after its start time. A time
        // exactly equal to the start time opens it.
        if (time >= DateUtils.getTimestampFromDate(entity.getStartTime())) {
            Intent intent = new Intent(getActivity(), HomeWorkDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("homework", entity);
            bundle.putInt("type", 1);
            intent.putExtras(bundle);
            // The result of this launch comes back to onActivityResult under
            // DO_HOMEWORK_IN_HOMEWORK.
            startActivityForResult(intent, DO_HOMEWORK_IN_HOMEWORK);
        } else {
            ToastUtil.shortToast(getActivity(), "还未到作业开始时间");
        }
    }
}
