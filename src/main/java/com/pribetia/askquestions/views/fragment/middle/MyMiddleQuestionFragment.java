/*
 * Shows the current user's questions for one live course as a paged list of ten per page, working
 * like MyHighQuestionFragment apart from argument reading and empty-view handling. onAttach reads
 * the arguments from newInstance, and initPresenter builds the presenter and asks for the first
 * page. The presenter replies through onGetMyQueList or onGetMyQueFail. Refresh, load-more and a
 * LiveDoubtEvent of type 1 share pageNo, list and isLoadMoreEnd, and each reply posts a
 * LiveRecordedEvent.
 */
package com.pribetia.askquestions.views.fragment.middle;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.R2;
import com.pribetia.askquestions.adapter.middle.AskMyMiddleQueListAdapter;
import com.pribetia.askquestions.entity.bean.MyQuestionEntity;
import com.pribetia.askquestions.entity.event.LiveDoubtEvent;
import com.pribetia.askquestions.presenter.AskQuestionPresenter;
import com.pribetia.askquestions.views.fragment.BasesFragment;
import com.pribetia.askquestions.views.iCallView.ILiveMyQueView;
import com.pribetia.livecenter.common.MyDividerItemDecoration;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.common.event.LiveRecordedEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 中小学 我的提问
 *
 * */
public class MyMiddleQuestionFragment extends BasesFragment implements ILiveMyQueView {

    @BindView(R2.id.asks_rcv_myque_middle_list)
    RecyclerView mAsksRcvFragmentLiveList;
    /**
     * Built in initViews over list; onGetMyQueList edits that list in place and then calls
     * notifyDataSetChanged.
     */
    private AskMyMiddleQueListAdapter mAskMyQueListAdapter;
    private AskQuestionPresenter mAskQuestionPresenter;
    @BindView(R2.id.in_emptyView)
    RelativeLayout mRlEmptyView;

    @BindView(R2.id.tv_empty_info)
    TextView tvEmptyInfo;
    @BindView(R2.id.iv_empty_view)
    ImageView ivEmptyView;

    private static final String LIVE_COURSE_CODE = "liveCourseCode";
    private static final String SERVER_TYPE = "server_type";
    private String liveCourseCode;

    private static final int PAGE_SIZE = 10;
    /**
     * The 1-based page to request next. onLoadMore increments it before asking, a failure steps it
     * back, and onRefresh sets it to 1.
     */
    private int pageNo = 1;
    /**
     * True once held items plus a new page reach the server total, and it blocks further load-more
     * requests until a refresh clears it.
     */
    private boolean isLoadMoreEnd;
    /**
     * The same instance the adapter renders, so it is only cleared and refilled, never reassigned.
     */
    private List<MyQuestionEntity.DataBean> list;
    private LinearLayoutManager layoutManager;

    /**
     * 服务器类型
     */
    private CommonConstant.ServerType serverType;

    @Override
    public int getLayoutId() {
        return R.layout.asks_fragment_myque_middle_list;
    }


    @Override
    public void initViews(View view) {

        list = new ArrayList<>();
        // serverType comes from onAttach and is null when no arguments were set.
        mAskMyQueListAdapter = new AskMyMiddleQueListAdapter(list,serverType);
        mAskMyQueListAdapter.bindToRecyclerView(mAsksRcvFragmentLiveList);
        mAsksRcvFragmentLiveList.addItemDecoration(new MyDividerItemDecoration(mContext, 0,R.drawable.asks_shape_item_decoration));
        mAsksRcvFragmentLiveList.setAdapter(mAskMyQueListAdapter);

        // Stored because onLoadMore compares its last visible position with the list size.
        layoutManager = new LinearLayoutManager(mContext);
        mAsksRcvFragmentLiveList.setLayoutManager(layoutManager);

        tvEmptyInfo.setText("目前暂无任何提问");
        ivEmptyView.setImageResource(R.drawable.studentres_noproblem_img);

    }

    /**
     * Values are stored in the arguments bundle, which Android keeps across fragment recreation,
     * and onAttach reads them back.
     */
    public static MyMiddleQuestionFragment newInstance(String liveCourseCode,CommonConstant.ServerType serverType){
        MyMiddleQuestionFragment myMiddleQuestionFragment = new MyMiddleQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LIVE_COURSE_CODE, liveCourseCode);
        bundle.putSerializable(SERVER_TYPE, serverType);
        myMiddleQuestionFragment.setArguments(bundle);
        return myMiddleQuestionFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(LIVE_COURSE_CODE)) {
            liveCourseCode = bundle.getString(LIVE_COURSE_CODE, "");
        }
        // serverType is read whenever arguments exist, even without a course code.
        // Bundle.getSerializable gives null if SERVER_TYPE was never put.
        if (bundle != null) {
            serverType = (CommonConstant.ServerType) bundle.getSerializable(SERVER_TYPE);
        }
    }
    @Override
    protected void initEvent() {
        super.initEvent();
        // Skips registration when already registered, since EventBus throws on a second register
        // of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        mAskQuestionPresenter = new AskQuestionPresenter(this,mContext,serverType);
        // The first request loads pageNo 1 as a refresh, so its answer replaces the list.
        onGetMyQueList(false);
    }

    @Override
    public void onGetMyQueList(boolean isLoadMore, MyQuestionEntity entity) {

        // A null or empty load-more page changes nothing; an empty refresh clears the list and
        // shows the empty view.
        if(entity.getData()!= null && entity.getData().size() > 0){

            if (isLoadMore) {
                // The size counts this page as well. With a total of 25 and 20 items held, the 5
                // new items reach the total and the end is marked.
                if (list.size() + entity.getData().size() >= entity.getPage().getTotal()) {
                    isLoadMoreEnd = true;
                } else {
                    mAskMyQueListAdapter.loadMoreComplete();
                }
            } else {
                if(list!=null && list.size()>0)list.clear();
                isLoadMoreEnd = false;
            }
            list.addAll(entity.getData());

            mAskMyQueListAdapter.notifyDataSetChanged();
        } else if (!isLoadMore) {
            list.clear();
            isLoadMoreEnd = false;
            mAskMyQueListAdapter.notifyDataSetChanged();
            mRlEmptyView.setVisibility(View.VISIBLE);
        }

        // The empty view is hidden here when items exist; an empty refresh above shows it.
        if(list!=null && list.size()>0)mRlEmptyView.setVisibility(View.GONE);
        // Posted after every successful reply, including an empty load-more page that changed
        // nothing.
        EventBus.getDefault().post(new LiveRecordedEvent());

    }

    @Override
    public void onGetMyQueFail(String errorMsg) {

        // The adapter is told of the failure, then pageNo steps back so the failed page is asked
        // for again. A failed page 2 returns pageNo to 1, and the next load-more requests 2 again.
        mAskMyQueListAdapter.loadMoreFail();
        if (pageNo > 1) pageNo--;
        EventBus.getDefault().post(new LiveRecordedEvent());
    }


    @Override
    public void onRefresh() {
        // The reply to this request arrives with isLoadMore false, which clears the list and
        // isLoadMoreEnd.
        pageNo=1;
        onGetMyQueList(false);
    }


    private void onGetMyQueList(boolean isLoadMore) {

        mAskQuestionPresenter.onGetMyQuestionList(liveCourseCode,pageNo,PAGE_SIZE,isLoadMore);

    }

    @Override
    public void onLoadMore() {

        // Only fires when the last row is visible and the end is not reached. With 20 items held,
        // the last visible position must be 19 before page 3 is requested.
        if (!isLoadMoreEnd && layoutManager.findLastVisibleItemPosition() == list.size() - 1) {
            pageNo++;
            onGetMyQueList(true);
        }

    }

    /**
     * Runs on the main thread, so refreshing may update views; events whose type is not 1 are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(LiveDoubtEvent event) {
        if(event.getType() == 1){
            onRefresh();
        }
    }
}
