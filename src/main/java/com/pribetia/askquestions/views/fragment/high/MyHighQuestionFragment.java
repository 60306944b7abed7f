/*
 * Shows the current user's questions for one live course as a paged list, ten per page, with an
 * empty view when there are none. onAttach reads the arguments put in by newInstance.
 * initPresenter then creates the AskQuestionPresenter and requests the first page. The presenter
 * answers through onGetMyQueList or onGetMyQueFail. onRefresh, onLoadMore and a LiveDoubtEvent of
 * type 1 all go through the private onGetMyQueList and share pageNo, list and isLoadMoreEnd, and
 * each answer posts a LiveRecordedEvent on the default EventBus.
 */
package com.pribetia.askquestions.views.fragment.high;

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
import com.pribetia.askquestions.adapter.high.AskMyHighQueListAdapter;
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
 * 高中 我的提问
 *
 * */
public class MyHighQuestionFragment extends BasesFragment implements ILiveMyQueView {

    @BindView(R2.id.asks_rcv_myque_high_list)
    RecyclerView mAsksRcvFragmentLiveList;
    /**
     * Created once in initViews around list, so it renders the same list instance that
     * onGetMyQueList clears and fills in place.
     */
    private AskMyHighQueListAdapter mAskMyHighQueListAdapter;
    @BindView(R2.id.in_emptyView)
    RelativeLayout mRlEmptyView;

    @BindView(R2.id.tv_empty_info)
    TextView tvEmptyInfo;
    @BindView(R2.id.iv_empty_view)
    ImageView ivEmptyView;

    private static final String LIVE_COURSE_CODE = "liveCourseCode";
    private AskQuestionPresenter mAskQuestionPresenter;
    private static final int PAGE_SIZE = 10;

    /**
     * The 1-based page to request next. onLoadMore raises it before the request, onGetMyQueFail
     * steps it back and onRefresh resets it to 1.
     */
    private int pageNo = 1;
    private String liveCourseCode;
    /**
     * Set when a load-more page brings the held items up to the server total, and while true
     * onLoadMore sends no request. A refresh, with or without data, clears it.
     */
    private boolean isLoadMoreEnd;
    /**
     * Shared with the adapter and never replaced, only cleared and refilled, so
     * notifyDataSetChanged is enough for the adapter to see each change.
     */
    private List<MyQuestionEntity.DataBean> list;
    private LinearLayoutManager layoutManager;
    private static final String SERVER_TYPE = "server_type";
    /**
     * 服务器类型
     */
    private CommonConstant.ServerType serverType;


    @Override
    public int getLayoutId() {
        return R.layout.asks_fragment_myque_high_list;
    }


    @Override
    public void initViews(View view) {

        list = new ArrayList<>();
        // serverType is the value read from the arguments in onAttach; it stays null when the
        // course code argument was absent.
        mAskMyHighQueListAdapter = new AskMyHighQueListAdapter(list,serverType);
        mAskMyHighQueListAdapter.bindToRecyclerView(mAsksRcvFragmentLiveList);
        mAsksRcvFragmentLiveList.addItemDecoration(new MyDividerItemDecoration(mContext, 0,R.drawable.asks_shape_item_decoration));
        mAsksRcvFragmentLiveList.setAdapter(mAskMyHighQueListAdapter);

        // Kept in a field because onLoadMore asks it for the last visible position.
        layoutManager = new LinearLayoutManager(mContext);
        mAsksRcvFragmentLiveList.setLayoutManager(layoutManager);

        tvEmptyInfo.setText("目前暂无任何提问");
        ivEmptyView.setImageResource(R.drawable.studentres_noproblem_img);

    }

    /**
     * Both values go into the arguments bundle, which Android keeps when the fragment is
     * recreated, and onAttach reads them back.
     */
    public static MyHighQuestionFragment newInstance(String liveCourseCode, CommonConstant.ServerType serverType){
        MyHighQuestionFragment myHighQuestionFragment = new MyHighQuestionFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LIVE_COURSE_CODE, liveCourseCode);
        bundle.putSerializable(SERVER_TYPE, serverType);
        myHighQuestionFragment.setArguments(bundle);
        return myHighQuestionFragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // serverType is read only when the course code key is present; otherwise both fields stay
        // null.
        if (bundle != null && bundle.containsKey(LIVE_COURSE_CODE)) {
            liveCourseCode = bundle.getString(LIVE_COURSE_CODE, "");
            serverType = (CommonConstant.ServerType) bundle.getSerializable(SERVER_TYPE);

        }
    }
    @Override
    protected void initPresenter() {
        super.initPresenter();
        mAskQuestionPresenter = new AskQuestionPresenter(this,mContext,serverType);
        // The first request is a refresh (isLoadMore false) for pageNo, which is still 1 here.
        onGetMyQueList(false);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The check prevents a second register call, which EventBus answers with an exception, if
        // initEvent runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Override
    public void onGetMyQueList(boolean isLoadMore, MyQuestionEntity entity) {

        // A null or empty load-more page changes nothing: the list, the adapter and isLoadMoreEnd
        // stay as they were. A null or empty refresh clears the list.
        if(entity.getData()!= null && entity.getData().size() > 0){

            if (isLoadMore) {
                // The size counts this page as well. With a total of 25 and 20 items held, a page
                // of 5 reaches the end and the list grows to 25.
                if (list.size() + entity.getData().size() >= entity.getPage().getTotal()) {
                    isLoadMoreEnd = true;
                } else {
                    mAskMyHighQueListAdapter.loadMoreComplete();
                }
            } else {
                if(list!=null && list.size()>0)list.clear();
                isLoadMoreEnd = false;
            }
            list.addAll(entity.getData());

            mAskMyHighQueListAdapter.notifyDataSetChanged();
        } else if (!isLoadMore) {
            list.clear();
            isLoadMoreEnd = false;
            mAskMyHighQueListAdapter.notifyDataSetChanged();
        }

        // The empty view is hidden while the list has items and shown when it is empty.
        mRlEmptyView.setVisibility(list!=null && list.size()>0 ? View.GONE : View.VISIBLE);
        // Posted after every successful answer, whether or not the list changed.
        EventBus.getDefault().post(new LiveRecordedEvent());

    }

    @Override
    public void onGetMyQueFail(String errorMsg) {

        // Undoes the increment from onLoadMore so the same page is asked for again. A failed
        // request for page 3 leaves pageNo at 2, and the next load-more asks for 3 again, while
        // page 1 is never stepped below 1.
        if (pageNo > 1) pageNo--;
        mAskMyHighQueListAdapter.loadMoreFail();
        EventBus.getDefault().post(new LiveRecordedEvent());
    }


    @Override
    public void onRefresh() {
        // Resetting to 1 makes the presenter fetch the first page, and the answer, flagged as not
        // load-more, replaces the list.
        pageNo=1;
        onGetMyQueList(false);
    }


    private void onGetMyQueList(boolean isLoadMore) {
        mAskQuestionPresenter.onGetMyQuestionList(liveCourseCode,pageNo,PAGE_SIZE,isLoadMore);

    }


    @Override
    public void onLoadMore() {

        // Asks for the next page only when the last row is on screen and the end is not reached.
        // With 10 items held, the last visible position must be 9 before page 2 is requested.
        if (!isLoadMoreEnd && layoutManager.findLastVisibleItemPosition() == list.size() - 1) {
            pageNo++;
            onGetMyQueList(true);
        }

    }

    /**
     * Delivered on the main thread, so onRefresh may touch the views; events of any other type are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(LiveDoubtEvent event) {
        if(event.getType() == 1){
            onRefresh();
        }
    }
}
