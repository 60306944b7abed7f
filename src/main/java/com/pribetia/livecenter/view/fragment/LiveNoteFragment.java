/*
 * Shows a paged list of notes for one live course. onAttach reads the course code, speaker code
 * and server type from the arguments before the view exists, so initViews can pass the server type
 * to the adapter and presenter. Nothing loads in onCreateView: each onResume asks for page 1, and
 * scrolling to the end asks for the next page through onRefreshData. The presenter answers through
 * the onGet callbacks, which append or replace rows in the list the adapter shares, and a
 * successful delete reloads from page 1.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.adapter.LiveNoteAdapter;
import com.pribetia.livecenter.bean.LiveCommonResEntity;
import com.pribetia.livecenter.bean.LiveCourseNoteListEntity;
import com.pribetia.livecenter.network.interface4view.ILiveNoteListView;
import com.pribetia.livecenter.network.presenter.LiveNotePresenter;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播笔记
 */
public class LiveNoteFragment extends BaseFragment implements ILiveNoteListView {

    /**
     * Cached root view; onCreateView inflates and binds only while this is null.
     */
    private View view;

    @BindView(R2.id.rcv_live_note_list)
    RecyclerView rcvLiveNoteList;

    private LiveNoteAdapter<LiveCourseNoteListEntity.DataBean> mLiveNoteAdapter;

    private String liveCourseCode;
    private String speakerCode;
    private List<LiveCourseNoteListEntity.DataBean> liveCourseNoteList;
    /**
     * One-based page index, raised before a load-more request and lowered again if that request
     * fails.
     */
    private int pageNo = 1;
    private static final int PAGE_SIZE = 10;
    private LiveNotePresenter mLiveNotePresenter;
    private CommonConstant.ServerType serverType;

    private static final String LIVE_COURSE_CODE = "liveCourseCode";
    private static final String LIVE_SECTION_CODE = "section_code";
    private static final String LIVE_SPEAKER_CODE = "speaker_code";
    private static final String SERVER_TYPE = "server_type";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (null == view) {
            view = LayoutInflater.from(mContext).inflate(R.layout.live_fragment_note, null);
            ButterKnife.bind(this, view);
            initViews();
            initEvent();
        }
        return view;
    }

    private void initViews() {
        liveCourseNoteList = new ArrayList<>();
        mLiveNoteAdapter = new LiveNoteAdapter<>(liveCourseNoteList, this, serverType);
        // Adds the 12-pixel top offset only when the RecyclerView has no decoration yet, so
        // offsets never stack.
        if (rcvLiveNoteList.getItemDecorationCount() == 0) {
            rcvLiveNoteList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    outRect.top = 12;
                }
            });
        }
        rcvLiveNoteList.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter shows this when the list holds no notes.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.studentres_commom_empty_view_high, null);
        ImageView ivEmptyView = (ImageView) emptyView.findViewById(R.id.iv_empty_view);
        ivEmptyView.setImageResource(R.drawable.studentres_noinformation_img);
        mLiveNoteAdapter.setEmptyView(emptyView);

        // Created after the adapter but before any load; onResume relies on it being non-null to
        // trigger the first request.
        mLiveNotePresenter = new LiveNotePresenter(this, mContext, serverType);
        rcvLiveNoteList.setAdapter(mLiveNoteAdapter);
    }

    private void initEvent() {
        // The listener is given the RecyclerView so the adapter can detect scrolling to its end.
        mLiveNoteAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onRefreshData(true);
            }
        }, rcvLiveNoteList);
    }

    public static LiveNoteFragment newInstance(String liveCourseCode, String sectionCode, String speakerCode, CommonConstant.ServerType serverType) {
        final LiveNoteFragment liveNoteFragment = new LiveNoteFragment();
        Bundle args = new Bundle();
        args.putString(LIVE_COURSE_CODE, liveCourseCode);
        args.putString(LIVE_SECTION_CODE, sectionCode);
        args.putString(LIVE_SPEAKER_CODE, speakerCode);
        args.putSerializable(SERVER_TYPE, serverType);
        liveNoteFragment.setArguments(args);
        return liveNoteFragment;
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
        onRefreshData(false);
    }


    /**
     * Computes the page, then requests it. A load-more from page 1 asks for page 2 and from page 2
     * for page 3; a refresh always resets to 1. isLoadMore is passed through so the callback knows
     * whether to append or replace.
     */
    public void onRefreshData(boolean isLoadMore) {
        if (isLoadMore) {
            pageNo++;//大于1
        } else {
            pageNo = 1;
        }
        mLiveNotePresenter.getLiveCourseNote(liveCourseCode, pageNo, PAGE_SIZE, isLoadMore);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null only before the first onCreateView; from then on every resume reloads page 1,
        // replacing the current rows.
        if (mLiveNotePresenter != null) {
            onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGetLiveNoteListSuc(boolean isLoadMore, LiveCourseNoteListEntity model) {
        dismissLoadingDialog();
        // A null model or data list changes nothing, but the adapter is still notified.
        if (model != null && model.getData() != null) {
            if (isLoadMore) {
                // An empty extra page ends load-more and returns before notifying, since no rows
                // were added.
                if (model.getData().size() == 0) {
                    mLiveNoteAdapter.loadMoreEnd(false);
                    return;
                }
                // The total comes from the page info; once the rows already held reach it,
                // load-more ends instead of appending.
                if (liveCourseNoteList.size() >= model.getPage().getTotal()) {
                    mLiveNoteAdapter.loadMoreEnd(false);
                } else {
                    if (model.getData().size() >= 0) {
                        liveCourseNoteList.addAll(model.getData());
                        mLiveNoteAdapter.loadMoreComplete();
                    }
                }
            } else {
                // A refresh replaces all rows in place, keeping the adapter's list reference.
                liveCourseNoteList.clear();
                liveCourseNoteList.addAll(model.getData());
                mLiveNoteAdapter.loadMoreComplete();
            }
        }
        mLiveNoteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetLiveNoteListFail(String message) {
        dismissLoadingDialog();
        // Undoes the increment from onRefreshData. For example, a failed request for page 3 leaves
        // pageNo at 2, so the next load-more asks for page 3 again.
        if (pageNo > 1) {
            pageNo--;
        }
        mLiveNoteAdapter.loadMoreFail();
    }

    @Override
    public void onGoodNoteSuc(LiveCommonResEntity resEntity) {
        dismissLoadingDialog();
    }

    @Override
    public void onGoodNoteFail(String message) {
        shortToast(message);
        dismissLoadingDialog();
    }

    @Override
    public void onDelNoteSuc(LiveCommonResEntity resEntity) {
        dismissLoadingDialog();
        // Reloads from page 1 so the deleted note drops out of the list.
        onRefreshData(false);
    }

    @Override
    public void onDelNoteFail(String message) {
        shortToast(message);
        dismissLoadingDialog();
    }


}
