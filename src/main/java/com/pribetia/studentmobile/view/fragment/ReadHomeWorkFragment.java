/*
 * Shows a paged list of homework items filtered by the HomeworkFilterConfig passed in through
 * newInstance, with pull-to-refresh, scroll-triggered paging and an empty-state image.
 * onCreateView binds the views, wires the refresh handler and the scroll listener, then requests
 * page 1 through HomeWorkListPresenter, which answers through the IHomeworkAllView callbacks such
 * as reloadList, loadMore, onLoadMoreComplete and onRefreshFail. The fields page, isLoading,
 * noMore and dropPendingLoad are shared by the scroll listener, the refresh path and those
 * callbacks, and they keep at most one load-more request in flight. Tapping a row opens
 * HomeWorkDetailActivity for a result, and a RESULT_OK return triggers a refresh.
 */
package com.pribetia.studentmobile.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.HomeWorkReadAdapter;
import com.pribetia.studentmobile.bean.HomeWorkEntity;
import com.pribetia.studentmobile.bean.retrofit.CheckEvaluatingEntity;
import com.pribetia.studentmobile.bean.retrofit.HomeworkFilterConfig;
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

public class ReadHomeWorkFragment extends BaseFragment implements IHomeworkAllView, View.OnClickListener {

    /**
     * Request code for the detail screen; onActivityResult acts only on this code.
     */
    private static final int TO_READ_HOMEWORK = 1;
    @BindView(R.id.read_homework_list_frame)
    PtrClassicFrameLayout frameLayout;
    @BindView(R.id.read_homework_list)
    RecyclerView recyclerView;
    @BindView(R.id.lv_circular_jump)
    LVCircularJump loadingView;
    @BindView(R.id.image_empty)
    ImageView ivEmpty;
    private HomeWorkReadAdapter adapter;
    /**
     * This default instance is replaced in onCreateView by the argument stored under
     * "search_config"; its term and grade codes must parse as integers, or each request call
     * throws NumberFormatException.
     */
    private HomeworkFilterConfig homeworkFilterConfig = new HomeworkFilterConfig();
    private HomeWorkListPresenter homeWorkListPresenter;
    private int lastVisibleItem; //可视的最后一个item位置(必须小于数据源大小)
    /**
     * 1-based index of the last page requested; it is incremented before each load-more request
     * and rolled back when that request fails.
     */
    private int page = 1;
    private boolean isLoading = false;
    private boolean noMore = false;
    /**
     * Set when a refresh starts while a load-more is still in flight, so the stale load-more
     * response, success or failure, is discarded instead of appended to the refreshed list.
     */
    private boolean dropPendingLoad = false;
    private View rootView;

    /**
     * Stores the filter config under "search_config", and onCreateView reads it back from the
     * arguments, so the fragment has to be created through this method.
     */
    public static Fragment newInstance(HomeworkFilterConfig homeworkFilterConfig) {
        ReadHomeWorkFragment homeWorkFragment = new ReadHomeWorkFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("search_config", homeworkFilterConfig);
        homeWorkFragment.setArguments(bundle);
        return homeWorkFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeWorkListPresenter = new HomeWorkListPresenter(getContext(), this);
        homeworkFilterConfig = (HomeworkFilterConfig) getArguments().getSerializable("search_config");
        rootView = inflater.inflate(R.layout.fragment_read_home_work, container, false);
        // Views must be bound before initView, initRcv and initEvent, because all three use the
        // bound fields.
        ButterKnife.bind(this, rootView);
        initView();
        initRcv();
        initEvent();
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case TO_READ_HOMEWORK:
                if (resultCode == Activity.RESULT_OK) {
                    // Starts pull-to-refresh programmatically, which runs onRefreshBegin and
                    // reloads page 1, so changes made in the detail screen show up.
                    frameLayout.autoRefresh();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Refreshes on every visibility change, both when the fragment is shown and when it is
        // hidden.
        frameLayout.autoRefresh();
    }

    private void initEvent() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only when more pages remain, the list holds at least one full page of
                // 10, no request is pending, scrolling has stopped, and the last adapter position,
                // footer included, is visible.
                if (!noMore && adapter.getItemCount() >= 10 &&
                        !isLoading && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    isLoading = true;
                    // page is pre-incremented, so from page 1 this asks for page 2 with 10 items;
                    // the first argument is true here and false in the refresh and initial
                    // requests.
                    homeWorkListPresenter.getHomeWorkList(true, getActivity(), Integer.parseInt(homeworkFilterConfig.getTermCode()),
                            Integer.parseInt(homeworkFilterConfig.getGradeCode()), homeworkFilterConfig.getTestName(), homeworkFilterConfig.getSubjectCode(),
                            30, ++page,
                            10);
                }
            }

            @Override
            public void onScrolled(RecyclerView p_rv, int dx, int dy) {
                super.onScrolled(p_rv, dx, dy);
                //最后一个可见的ITEM
                LinearLayoutManager layoutManager = (LinearLayoutManager) p_rv.getLayoutManager();
                // Cached here because onScrollStateChanged receives no position; the cast relies
                // on the LinearLayoutManager set in initRcv.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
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
                // The reset and the request are posted to run on a later pass of the UI thread
                // rather than inside the refresh callback.
                frameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // Must run before the page-1 request so that any in-flight load-more is
                        // marked for dropping and paging starts over.
                        resetFlag();
                        homeWorkListPresenter.getHomeWorkList(false, getActivity(), Integer.parseInt(homeworkFilterConfig.getTermCode()),
                                Integer.parseInt(homeworkFilterConfig.getGradeCode()), homeworkFilterConfig.getTestName(), homeworkFilterConfig.getSubjectCode(),
                                30, 1, 10);
                    }
                });
            }
        });
    }

    private void initRcv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeWorkReadAdapter(getActivity(), new ArrayList<HomeWorkEntity>(), this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        // The loading animation is shown for this first request; later refreshes show the pull
        // header instead.
        startLoadingView();
        homeWorkListPresenter.getHomeWorkList(false, getActivity(), Integer.parseInt(homeworkFilterConfig.getTermCode()),
                Integer.parseInt(homeworkFilterConfig.getGradeCode()), homeworkFilterConfig.getTestName(), homeworkFilterConfig.getSubjectCode(),
                30, 1,
                10);
    }

    private void resetFlag() {
        // Records whether a load-more is pending; isLoading itself stays true until that response
        // arrives, so no new load-more can start before then.
        dropPendingLoad = isLoading;
        page = 1;
        noMore = false;
    }

    public void doRefresh() {
        frameLayout.autoRefresh();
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
    public void reloadList(ArrayList<HomeWorkEntity> list, int total) {
        // total is compared against page below, so it acts as a page count; zero shows the empty
        // image.
        if (total == 0) {
            ivEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setVisibility(View.GONE);
        }
        adapter.setList(list);
        // Example: total 3 after page 1 adds a footer and leaves noMore false; total 1 skips the
        // footer and sets noMore, which stops further load-more attempts.
        if (total > page) {
            adapter.addFoot();
        }
        if (total <= page) {
            noMore = true;
        }
    }

    @Override
    public void loadMore(ArrayList<HomeWorkEntity> list, int total) {
        // A refresh began while this request was pending, so the result is dropped and paging is
        // unblocked; resetFlag has already set page back to 1.
        if (dropPendingLoad) {
            dropPendingLoad = false;
            isLoading = false;
            return;
        }
        // The footer is removed before appending and put back only if pages remain. Example with
        // total 3: page 2 removes it, appends and re-adds it; page 3 removes it, sets noMore and
        // appends with no footer.
        if (total >= page) {
            adapter.removeFoot();
        }
        if (total == page) {
            noMore = true;
        }
        adapter.addList(list);
        if (total > page) {
            adapter.addFoot();
        }
        isLoading = false;
    }

    @Override
    public void onRefreshComplete() {
        frameLayout.refreshComplete();
    }

    @Override
    public void onLoadMoreComplete() {
        // Same discard as in loadMore; it returns before page is decremented, so the reset page of
        // 1 is kept.
        if (dropPendingLoad) {
            dropPendingLoad = false;
            isLoading = false;
            return;
        }
        ToastUtil.shortToast(getActivity(), "加载失败！");
        isLoading = false;
        // Rolls back the increment made when the request was issued, so page 2 goes back to 1 and
        // the next scroll asks for page 2 again.
        page--;
    }

    @Override
    public void onRefreshFail() {
        // Closes the refresh header on failure, as onRefreshComplete does on success, and shows a
        // toast.
        frameLayout.refreshComplete();
        ToastUtil.shortToast(getActivity(), getResources().getString(R.string.str_res_load_fail));
    }

    @Override
    public void isEmptyView() {

    }


    @Override
    public void onClick(View v) {
        // Maps the clicked row view to its adapter position; v must be a direct child of the
        // RecyclerView.
        int position = this.recyclerView.getChildLayoutPosition(v);
        HomeWorkEntity homeWorkEntity = this.adapter.getItemData(position);
        Intent intent = new Intent(getActivity(), HomeWorkDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("homework_check", homeWorkEntity);
        bundle.putInt("type", 4);
        intent.putExtras(bundle);
        // Started with TO_READ_HOMEWORK so that onActivityResult can refresh the list when the
        // detail screen returns RESULT_OK.
        startActivityForResult(intent, TO_READ_HOMEWORK);
    }

    @Override
    public void DoClick(CheckEvaluatingEntity checkEvaluatingEntity, int position) {

    }

}
