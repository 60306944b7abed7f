/*
 * Shows a paged list of live questions for one course and keeps it in step with EventBus updates.
 * onAttach reads the course code, speaker code and server type from the arguments. onCreateView
 * then inflates once, and initViews registers on EventBus, builds the adapter and presenter and
 * requests page 1. Page 1 is requested again on every resume and refresh, while scrolling to the
 * end requests pageNo + 1 until isLoadMoreEnd is set. The presenter answers through
 * onGetLiveQuestionList or onGetLiveQuestionFail, each of which posts a LiveRecordedEvent.
 * LiveDoubtEvent changes answer counts, removes rows or reloads.
 */
package com.pribetia.livecenter.view.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.askquestions.entity.bean.LiveDoubtListEntity;
import com.pribetia.askquestions.entity.event.LiveDoubtEvent;
import com.pribetia.askquestions.presenter.LiveQADoubtPresenter;
import com.pribetia.askquestions.views.iCallView.ILiveQuestionView;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.common.event.LiveRecordedEvent;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.adapter.LiveQusDoubtListAdapter;
import com.pribetia.livecenter.view.activity.LiveQADetailActivity;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.pribetia.livecenter.view.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播实时问答
 */
public class LiveQuestionListFragment extends BaseFragment implements ILiveQuestionView {

    /**
     * Cached root view; the layout is inflated and bound only while this is null.
     */
    private View view;

    @BindView(R2.id.asks_rcv_live_doubt_list)
    RecyclerView mAsksRcvLiveDoubtList;

    /**
     * A separate empty view toggled by updateEmptyView rather than set on the adapter.
     */
    @BindView(R2.id.rl_empty_view)
    RelativeLayout mRlEmptyView;
    @BindView(R2.id.iv_empty_view)
    ImageView ivEmptyView;
    @BindView(R2.id.tv_empty_info)
    TextView tvEmptyInfo;

    private LiveQusDoubtListAdapter<LiveDoubtListEntity.DataBean> liveQusDoubtListAdapter;
    private LiveQADoubtPresenter mLiveQADoubtPresenter;

    private String liveCourseCode;
    private String speakerCode;
    /**
     * The same list instance is given to the adapter, so every change is made to it in place
     * before notifying.
     */
    private List<LiveDoubtListEntity.DataBean> qAlist;
    private int pageNo = 1;
    private static final int PAGE_SIZE = 10;
    /**
     * Set once the server has no more pages; it blocks further load-more requests until a refresh
     * returns rows.
     */
    private boolean isLoadMoreEnd;
    private CommonConstant.ServerType serverType;

    private static final String LIVE_COURSE_CODE = "liveCourseCode";
    private static final String LIVE_SECTION_CODE = "section_code";
    private static final String LIVE_SPEAKER_CODE = "speaker_code";
    private static final String SERVER_TYPE = "server_type";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == view) {
            view = LayoutInflater.from(mContext).inflate(R.layout.live_fragment_qa, null);
            ButterKnife.bind(this, view);
            initViews();
            initEvent();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until the first onCreateView; afterwards every resume reloads page 1.
        if (mLiveQADoubtPresenter != null) {
            onGetQueList(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initViews() {
        // EventBus throws when the same subscriber registers twice, so registration is checked
        // first; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        qAlist = new ArrayList<>();
        liveQusDoubtListAdapter = new LiveQusDoubtListAdapter<>(qAlist, serverType);
        mAsksRcvLiveDoubtList.setAdapter(liveQusDoubtListAdapter);
        liveQusDoubtListAdapter.setLoadMoreView(new CustomLoadMoreView(mContext));
        mAsksRcvLiveDoubtList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.bottom = 16;
            }
        });
        mAsksRcvLiveDoubtList.setLayoutManager(new LinearLayoutManager(mContext));
        mLiveQADoubtPresenter = new LiveQADoubtPresenter(this, mContext, serverType);
        // First request; onResume then asks for page 1 again.
        onGetQueList(false);
    }

    private void initEvent() {
        liveQusDoubtListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes qAlist directly because it is the adapter's own data list; the
                // doubt code is passed as a string.
                LiveQADetailActivity.start(mContext, String.valueOf(qAlist.get(position).getDoubtCode()), serverType);
            }
        });
        // Given the RecyclerView so the adapter can notice when its end is scrolled to.
        liveQusDoubtListAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onLoadMore();
            }
        }, mAsksRcvLiveDoubtList);
    }

    public static LiveQuestionListFragment newInstance(String liveCourseCode, String sectionCode, String speakerCode, CommonConstant.ServerType serverType) {
        final LiveQuestionListFragment liveQuestionListFragment = new LiveQuestionListFragment();
        Bundle args = new Bundle();
        args.putString(LIVE_COURSE_CODE, liveCourseCode);
        args.putString(LIVE_SECTION_CODE, sectionCode);
        args.putString(LIVE_SPEAKER_CODE, speakerCode);
        args.putSerializable(SERVER_TYPE, serverType);
        liveQuestionListFragment.setArguments(args);
        return liveQuestionListFragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // Arguments come from newInstance; without the course-code key the code stays null.
        if (bundle != null && bundle.containsKey(LIVE_COURSE_CODE)) {
            liveCourseCode = bundle.getString(LIVE_COURSE_CODE, "");
        }
        speakerCode = bundle.getString(LIVE_SPEAKER_CODE, "");
        serverType = (CommonConstant.ServerType) bundle.getSerializable(SERVER_TYPE);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        onGetQueList(false);
    }

    private void onGetQueList(boolean isLoadMore) {
        // Every non-load-more request is forced to page 1, so callers only adjust pageNo for
        // load-more.
        if (!isLoadMore)
            pageNo = 1;
        mLiveQADoubtPresenter.onGetLiveDoubtList(liveCourseCode, pageNo, PAGE_SIZE, isLoadMore);
    }

    public void onLoadMore() {
        // Once the end is reached, further scroll-to-end calls send no request and leave pageNo
        // unchanged.
        if (!isLoadMoreEnd) {
            pageNo++;//大于1
            onGetQueList(true);
        }
    }

    @Override
    public void onGetLiveQuestionList(boolean isLoadMore, LiveDoubtListEntity liveDoubtListEntity) {
        // Only a non-empty page changes qAlist. An empty page on load-more ends paging, while an
        // empty refresh leaves the current rows.
        if (liveDoubtListEntity.getData() != null && liveDoubtListEntity.getData().size() > 0) {
            if (isLoadMore) {
                // The count including this page is compared with the total. At or above it,
                // load-more ends, and this page is still appended below.
                if (qAlist.size() + liveDoubtListEntity.getData().size() >= liveDoubtListEntity.getPage().getTotal()) {
                    liveQusDoubtListAdapter.loadMoreEnd(false);
                    isLoadMoreEnd = true;
                } else {
                    liveQusDoubtListAdapter.loadMoreComplete();
                }
            } else {
                // A refresh clears old rows and re-enables paging; the fresh page is appended by
                // the shared addAll below.
                if (qAlist != null && qAlist.size() > 0)
                    qAlist.clear();
                isLoadMoreEnd = false;
            }
            qAlist.addAll(liveDoubtListEntity.getData());
            liveQusDoubtListAdapter.notifyDataSetChanged();
        } else if (isLoadMore) {
            liveQusDoubtListAdapter.loadMoreEnd(false);
            isLoadMoreEnd = true;
        }
        // The empty view follows the list size after every successful response, including a
        // load-more that added nothing.
        if (qAlist.size() == 0) {
            updateEmptyView(true);
        } else {
            updateEmptyView(false);
        }
        // Stops load-more from firing when the rows don't fill the RecyclerView, so a short first
        // page doesn't trigger a request for page 2.
        liveQusDoubtListAdapter.disableLoadMoreIfNotFullPage();
        // Posted after every response, whether it succeeded or failed.
        EventBus.getDefault().post(new LiveRecordedEvent());
    }

    @Override
    public void onGetLiveQuestionFail(String message) {
        // Undoes the increment from onLoadMore. For example, a failed page 3 puts pageNo back to
        // 2, so the next attempt asks for page 3 again.
        if (pageNo > 1)
            pageNo--;
        liveQusDoubtListAdapter.loadMoreFail();
        EventBus.getDefault().post(new LiveRecordedEvent());
    }

    @Override
    public void onGetTeacherLiveQuestionFail() {

    }

    @Override
    public void onGetLiveTeacherList(LiveDoubtListEntity liveDoubtListEntity) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(LiveDoubtEvent event) {
        // Types 0 and 2 change the answer count of the row whose doubt code matches, type 1
        // reloads page 1 and type 3 removes that row. Other types are ignored, and a doubt not in
        // qAlist changes nothing.
        switch (event.getType()) {
            case 0: {
                for (int i = 0; i < qAlist.size(); i++) {
                    if (qAlist.get(i).getDoubtCode() == event.getDoubtId()) {
                        // Adds one to the stored answer count and writes the result back to the
                        // entry.
                        int answerNum = Integer.valueOf(qAlist.get(i).getAnswerNum()) + 1;
                        qAlist.get(i).setAnswerNum(answerNum);
                        if (liveQusDoubtListAdapter != null) {
                            liveQusDoubtListAdapter.notifyDataSetChanged();
                        }
                        // Only the first matching row is updated; the loop stops there.
                        break;
                    }
                }
            }
            break;
            case 1: {
                onRefresh();
            }
            break;
            case 2: {
                for (int i = 0; i < qAlist.size(); i++) {
                    if (qAlist.get(i).getDoubtCode() == event.getDoubtId()) {
                        int answerNum = Integer.valueOf(qAlist.get(i).getAnswerNum()) - 1;
                        // Clamped so the count never goes below 0; for example, a count of 0 stays
                        // 0.
                        if (answerNum < 0)
                            answerNum = 0;
                        qAlist.get(i).setAnswerNum(answerNum);
                        if (liveQusDoubtListAdapter != null) {
                            liveQusDoubtListAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
            }
            break;
            case 3: {
                for (int i = 0; i < qAlist.size(); i++) {
                    if (qAlist.get(i).getDoubtCode() == event.getDoubtId()) {
                        // break follows the removal, so the loop never reads the shifted
                        // positions.
                        qAlist.remove(i);
                        if (liveQusDoubtListAdapter != null) {
                            liveQusDoubtListAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
            }
            break;
        }
    }

    public void updateEmptyView(boolean isVisible) {
        // The image and text are reset on each call, whether the view is being shown or hidden.
        mRlEmptyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        ivEmptyView.setImageResource(R.drawable.studentres_noproblem_img);
        tvEmptyInfo.setText("一个聪明人，永远会发问");
    }

}
