/*
 * Shows a paged list of the user's questions for one course, with an empty-state view when there
 * are none. newInstance stores the course code and server type as arguments, and onAttach reads
 * them back. serverType is passed to both the adapter and the presenter, so it must be set before
 * initViews and initPresenter build them. initPresenter requests page 1, and later requests come
 * from onRefresh, onLoadMore or a LiveDoubtEvent. Results return through onGetMyQueList or
 * onGetMyQueFail, which update the shared list, pageNo and isLoadMoreEnd.
 */
package com.pribetia.askquestions.views.fragment.primary;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pribetia.askquestions.adapter.primary.AskMyQueListAdapter;
import com.pribetia.askquestions.entity.bean.MyQuestionEntity;
import com.pribetia.askquestions.entity.event.LiveDoubtEvent;
import com.pribetia.askquestions.presenter.AskQuestionPresenter;
import com.pribetia.askquestions.views.fragment.BasesFragment;
import com.pribetia.askquestions.views.iCallView.ILiveMyQueView;
import com.pribetia.livecenter.common.MyDividerItemDecoration;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.common.event.LiveRecordedEvent;
import com.pribetia.livecenter.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能:小学我的提问，公用fragment
 */
public class MyQuestionListFragment extends BasesFragment implements ILiveMyQueView {
    @BindView(com.pribetia.askquestions.R.id.asks_rcv_myque_primary_list)
    RecyclerView mAsksRcvFragmentLiveList;
    @BindView(com.pribetia.studentmobile.R.id.in_emptyView)
    RelativeLayout mRlEmptyView;
    @BindView(R.id.tv_empty_info)
    TextView tvEmptyInfo;
    @BindView(R.id.iv_empty_view)
    ImageView ivEmptyView;

    /**
     * The fragment changes this list in place and then notifies the adapter it was built with.
     */
    private List<MyQuestionEntity.DataBean> list;
    private AskMyQueListAdapter mAskMyQueListAdapter;
    private AskQuestionPresenter mAskQuestionPresenter;
    private String liveCourseCode;
    private LinearLayoutManager layoutManager;
    /**
     * Set when a load-more page comes back empty or the list reaches the server total; cleared by
     * a non-empty refresh or an empty one; checked by onLoadMore.
     */
    private boolean isLoadMoreEnd;//是否到底

    private static final String LIVE_COURSE_CODE = "liveCourseCode";
    private static final String SERVER_TYPE = "server_type";
    private CommonConstant.ServerType serverType;//所属平台

    /**
     * Page numbers start at 1. onLoadMore advances this before it requests, a failure steps it
     * back, and a refresh resets it.
     */
    private int pageNo = 1;
    private final static int PAGE_SIZE = 10;

    @Override
    public int getLayoutId() {
        return com.pribetia.askquestions.R.layout.asks_fragment_myque_primary_list;
    }

    @Override
    public void initViews(View view) {
        list = new ArrayList<>();
        mAskMyQueListAdapter = new AskMyQueListAdapter(list, serverType);
        mAskMyQueListAdapter.bindToRecyclerView(mAsksRcvFragmentLiveList);
        mAsksRcvFragmentLiveList.addItemDecoration(new MyDividerItemDecoration(mContext, LinearLayoutManager.HORIZONTAL, com.pribetia.askquestions.R.drawable.asks_shape_item_decoration));
        mAsksRcvFragmentLiveList.setAdapter(mAskMyQueListAdapter);
        layoutManager = new LinearLayoutManager(mContext);
        mAsksRcvFragmentLiveList.setLayoutManager(layoutManager);

        tvEmptyInfo.setText("目前暂无任何提问");
        ivEmptyView.setImageResource(com.pribetia.askquestions.R.drawable.studentres_noproblem_img);
    }

    /**
     * The values go into the arguments bundle, so they are available again if the system recreates
     * the fragment.
     */
    public static MyQuestionListFragment newInstance(String courseCode, CommonConstant.ServerType serverType) {
        MyQuestionListFragment fragment = new MyQuestionListFragment();
        //传递参数
        Bundle bundle = new Bundle();
        bundle.putString(LIVE_COURSE_CODE, courseCode);
        bundle.putSerializable(SERVER_TYPE, serverType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //获取参数
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(LIVE_COURSE_CODE)) {
            // Stays null if the key is absent; if the key maps to null, the default "" is used.
            liveCourseCode = bundle.getString(LIVE_COURSE_CODE, "");
        }
        if (bundle != null) {
            // Null when the bundle has no server type entry.
            serverType = (CommonConstant.ServerType) bundle.getSerializable(SERVER_TYPE);
        }
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mAskQuestionPresenter = new AskQuestionPresenter(this, mContext, serverType);
        // The first request is a refresh of page 1, not a load-more.
        onGetMyQueList(false);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // EventBus rejects a second registration of the same subscriber, so the check keeps
        // repeated initEvent calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * A null or empty load-more page ends paging and leaves the list as it is. An empty refresh
     * clears the list and shows the empty view.
     */
    @Override
    public void onGetMyQueList(boolean isLoadMore, MyQuestionEntity myQuestionEntity) {
        if (myQuestionEntity.getData() != null && myQuestionEntity.getData().size() > 0) {
            if (isLoadMore) {
                //加载更多
                mAskMyQueListAdapter.loadMoreComplete();
            } else {
                //刷新
                if (list != null && list.size() > 0) {
                    list.clear();
                }
                // A fresh first page may have more pages after it, so paging is re-enabled.
                isLoadMoreEnd = false;
            }
            list.addAll(myQuestionEntity.getData());
            mAskMyQueListAdapter.notifyDataSetChanged();
            // This is checked only on load-more: with a total of 23, page 3 brings the list to 23
            // items and paging ends. A refresh holding everything leaves the flag false, and the
            // next empty page sets it.
            if (isLoadMore && list.size() >= myQuestionEntity.getPage().getTotal()) {
                isLoadMoreEnd = true;
            }
        } else if (isLoadMore) {
            isLoadMoreEnd = true;
            mAskMyQueListAdapter.loadMoreComplete();
        } else {
            list.clear();
            isLoadMoreEnd = false;
            mAskMyQueListAdapter.notifyDataSetChanged();
            mRlEmptyView.setVisibility(View.VISIBLE);
        }
        // This hides the empty view after any result that leaves items, including a load-more, so
        // it is not left showing.
        if (list != null && list.size() > 0) {
            mRlEmptyView.setVisibility(View.GONE);
        }

        // Success and failure both post this event, so subscribers hear about every finished
        // request.
        EventBus.getDefault().post(new LiveRecordedEvent());
    }

    @Override
    public void onGetMyQueFail(String msg) {
        mAskMyQueListAdapter.loadMoreFail();
        // Stepping back makes the next load-more ask for the same page again; page 1 is never
        // taken below 1.
        if (pageNo > 1) {
            pageNo--;
        }

        EventBus.getDefault().post(new LiveRecordedEvent());
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        onGetMyQueList(false);
    }

    private void onGetMyQueList(boolean isLoadMore) {
        mAskQuestionPresenter.onGetMyQuestionList(liveCourseCode, pageNo, PAGE_SIZE, isLoadMore);
    }

    @Override
    public void onLoadMore() {
        if (!isLoadMoreEnd) {//已到底则不再加载
            // This loads only when the last item is visible: with 10 items and position 9 showing,
            // pageNo goes from 1 to 2.
            if ((layoutManager.findLastVisibleItemPosition() == list.size() - 1)) {
                pageNo++;
                onGetMyQueList(true);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(LiveDoubtEvent event) {
        // Only type 1 reloads from page 1; other event types are ignored.
        if (event.getType() == 1) {
            onRefresh();
        }
    }
}
