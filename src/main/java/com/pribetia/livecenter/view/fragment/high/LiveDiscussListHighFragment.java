/*
 * Shows a paged list of discussion comments for one live course's playback. Pages of PAGE_SIZE are
 * requested through LiveDiscussPresenter, and results come back through the ILiveDiscussView
 * callbacks, which fill the list the adapter also holds. Posting goes through one shared input
 * dialog whose reply target is kept in repliedCommentId: an empty value for a top-level post, or
 * the id carried by an InnerReplyEvent. The public methods judgeIfLoadMore, refresh and
 * showInputDialogByReplyAll are the entry points for paging, reloading and posting, and an item's
 * more button opens a popup that leads to the report dialog. Every list callback casts the host to
 * LivePlaybackHighActivity, so the fragment must be hosted by that activity.
 */
package com.pribetia.livecenter.view.fragment.high;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.adapter.high.LiveDiscussListHighAdapter;
import com.pribetia.livecenter.bean.LivePlaybackDiscussListEntity;
import com.pribetia.livecenter.bean.event.InnerReplyEvent;
import com.pribetia.livecenter.bean.event.ShowPopWindowEvent;
import com.pribetia.livecenter.network.interface4view.ILiveDiscussView;
import com.pribetia.livecenter.network.presenter.LiveDiscussPresenter;
import com.pribetia.livecenter.view.activity.high.LivePlaybackHighActivity;
import com.pribetia.livecenter.view.dialog.CommonInputDialog;
import com.pribetia.livecenter.view.dialog.ReportHighDialog;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功    能：直播复看的互动讨论 列表 fragment
 */

public class LiveDiscussListHighFragment extends BaseFragment implements ILiveDiscussView {
    /**
     * Page size sent with every list request; the end of the list is detected from the server's
     * total, not from this size.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R2.id.rcv_fragment_live_playback_discuss_list)
    RecyclerView rcvDiscussList;

    private View rootView;
    private LiveDiscussListHighAdapter adapter;
    private List<LivePlaybackDiscussListEntity.PlaybackDiscussDetail> discussDetailList;
    /**
     * Reply target passed unchanged to saveLivePlaybackDiscuss; an empty string means a post to
     * the whole discussion rather than a reply to one comment.
     */
    private String repliedCommentId = "";
    //home的直播id
    private String liveCourseCode;

    /**
     * Set once a load-more response arrives while the list already holds at least the server's
     * total, and cleared by any fresh first-page result; while true, judgeIfLoadMore sends no
     * requests.
     */
    private boolean isLoadMoreEnd;

    /**
     * One-based page number, read when a request is sent; it is incremented before a load-more
     * request and decremented again if that request fails, so a retry asks for the same page.
     */
    private int pageNo = 1;
    private LinearLayoutManager layoutManager;

    private LiveDiscussPresenter presenter;


    public static LiveDiscussListHighFragment newInstance(String liveCode) {
        Bundle args = new Bundle();
        args.putString("liveCourseCode", liveCode);
        LiveDiscussListHighFragment fragment = new LiveDiscussListHighFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Reusing the cached root view keeps the list, adapter and scroll state, and avoids a
        // second ButterKnife.bind and a second first-page request when the view is rebuilt.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.live_fragment_live_playback_discuss_list_high, null);
        ButterKnife.bind(this, rootView);
        // Order matters: init must set liveCourseCode before initView sends the first request with
        // it, and initEvent needs the adapter that initView creates.
        init();
        initView();
        initEvent();

        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime and paired with the unregister in
        // onDestroy, so both @Subscribe methods are live only between these two calls.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the reply target so a stale comment id is not carried into a later post.
        repliedCommentId = "";
    }

    private void init() {
        // Arguments must come from newInstance; getArguments would be null otherwise and the next
        // line would throw.
        Bundle bundle = getArguments();
        /**获取data*/
        liveCourseCode = bundle.getString("liveCourseCode");

    }

    private void initView() {
        discussDetailList = new ArrayList<>();
        // The adapter holds this same list object, so later clear and addAll calls followed by
        // notifyDataSetChanged are what update the screen.
        adapter = new LiveDiscussListHighAdapter(discussDetailList);
        adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_high, null));
        rcvDiscussList.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(mContext);
        rcvDiscussList.setLayoutManager(layoutManager);

        presenter = new LiveDiscussPresenter(getActivity(), this);
        // First-page request; its result arrives in onGetLiveDiscussList with isLoadMore false,
        // which replaces the list contents.
        getDiscussList(false);
        rcvDiscussList.setNestedScrollingEnabled(false);

    }

    private void resetFlag() {
        pageNo = 1;
    }

    private void getDiscussList(boolean isLoadMore) {
        presenter.getLivePlaybackDiscussList(isLoadMore, liveCourseCode, pageNo, PAGE_SIZE);

    }

    private void initEvent() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes discussDetailList directly, which matches the adapter's
                // rows because both share one list.
                LivePlaybackDiscussListEntity.PlaybackDiscussDetail detail = discussDetailList.get(position);
                if (detail == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.iv_more:
                        initPopupWindow(view, detail);
                        break;
                    default:
                        break;
                }

            }
        });

    }

    private ReportHighDialog reportDialog;
    private View mView;
    private PopupWindow popWnd;
    private LivePlaybackDiscussListEntity.PlaybackDiscussDetail mDiscussDetail;

    /**
     * The popup and its report listener are built only once, so the anchor view and item are
     * stored in fields that the listener reads at click time; this way it reports the item most
     * recently passed in, not the one it was built for.
     */
    private void initPopupWindow(View view, LivePlaybackDiscussListEntity.PlaybackDiscussDetail detail) {

        mView = view;
        mDiscussDetail = detail;

        // A new content view is inflated on every call, but only the first becomes the popup's
        // content; later copies serve only to measure the width.
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.live_pop_layout_high,
                null);

        if (popWnd == null) {
            popWnd = new PopupWindow(getActivity());
            popWnd.setContentView(inflate);
            popWnd.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            popWnd.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popWnd.setOutsideTouchable(true);
            TextView viewById = inflate.findViewById(R.id.tv_report);
            viewById.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The report dialog is created once and reset on later uses, so the previous
                    // item's state is cleared before setItemInfo fills in the new item.
                    if (reportDialog == null) {
                        reportDialog = new ReportHighDialog(getActivity());
                    } else {
                        reportDialog.resetView();
                    }
                    reportDialog.setItemInfo(55, mDiscussDetail.getCommentId(), mDiscussDetail.getComment(), mDiscussDetail.getCommentatorCode());
                    reportDialog.setCurrentView(mView, popWnd);
                    reportDialog.show();
                    popWnd.dismiss();

                }
            });
        }

        // A measure spec of 0 is UNSPECIFIED, which gives the content's natural size before it is
        // shown; only the width is used.
        inflate.measure(0, 0);
        inflate.getMeasuredHeight();
        int width = inflate.getMeasuredWidth();

        // 获取该控件在屏幕的绝对位置
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Places the popup to the left of the anchor and just below it; for an anchor at x 900, y
        // 400 with height 60 and a popup 200 wide, it shows at (700, 460).
        popWnd.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - width, location[1] + view.getHeight());
    }

    private void refreshList() {
        resetFlag();
        getDiscussList(false);
    }


    /**
     * Appends without notifying; each caller calls notifyDataSetChanged itself.
     */
    private void addDiscussList(List<LivePlaybackDiscussListEntity.PlaybackDiscussDetail> list) {
        discussDetailList.addAll(list);
    }

    private CommonInputDialog commonInputDialog;

    private void showInputDialog() {
        // The dialog and its callback are built once; the callback reads repliedCommentId when
        // input is submitted, so whichever caller last set the target decides where the post goes.
        if (commonInputDialog == null) {
            commonInputDialog = new CommonInputDialog(mContext, R.layout.live_dialog_common_input_high);
            commonInputDialog.setCallBack(new CommonInputDialog.OnInputCallBack() {
                @Override
                public void onInput(String content) {
                    presenter.saveLivePlaybackDiscuss(liveCourseCode, repliedCommentId, content);
                }

                @Override
                public void onDismiss() {

                }
            });
        }

        commonInputDialog.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showInnerCommentDialog(InnerReplyEvent event) {
        // The id is turned into a decimal string with a fixed locale, so its digits do not depend
        // on the device's locale setting.
        repliedCommentId = String.format(Locale.CHINA, "%d", event.getRepliedCommentId());
        showInputDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPopwindow(ShowPopWindowEvent event) {
        // Lets other views open the same report popup through EventBus, using the anchor and item
        // carried by the event.
        initPopupWindow(event.getView(), event.getDiscussDetail());
    }

    @Override
    public void onGetLiveDiscussListFail(String msg) {
        ((LivePlaybackHighActivity) getActivity()).dismissRefreshView();

        shortToast(msg);
    }

    @Override
    public void onLoadMoreFail() {
        shortToast("加载更多失败");
        // Undoes the increment made in judgeIfLoadMore, so the failed page is requested again next
        // time.
        pageNo--;
        adapter.loadMoreFail();
    }

    @Override
    public void onGetLiveDiscussList(boolean isLoadMore, LivePlaybackDiscussListEntity entity) {
        ((LivePlaybackHighActivity) getActivity()).dismissRefreshView();
        if (entity != null) {
            if (isLoadMore) {
                // The size before appending is compared with the total, so the end is found on the
                // request after the last page: with a total of 45, the third page brings the list
                // to 45, and the next load-more response sets the flag without appending anything.
                if (discussDetailList.size() >= entity.getPage().getTotal()) {
                    isLoadMoreEnd = true;
                } else {
                    addDiscussList(entity.getData());
                }

            } else {
                // A first-page result replaces the whole list and allows loading more again.
                discussDetailList.clear();
                addDiscussList(entity.getData());
                isLoadMoreEnd = false;
            }

            adapter.notifyDataSetChanged();

        } else {
            // A null result empties the list shown by the adapter.
            adapter.removeAll();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSaveDiscussFail(@NonNull String msg) {
        shortToast(msg);
    }

    @Override
    public void onSaveDiscussSuccess() {
        shortToast("提交成功");
        // Reloads from page 1 so the new comment appears; the dialog here always exists, because a
        // save is started only from its callback.
        refreshList();
        commonInputDialog.hideSoftInput();
        commonInputDialog.clearContent();
        commonInputDialog.dismiss();
    }


    /**
     * Asks for the next page when the last loaded item is visible; with 20 items loaded and
     * position 19 visible, pageNo becomes 2 and a load-more request is sent.
     */
    public void judgeIfLoadMore() {
        if (isLoadMoreEnd) {
            return;
        }
        if (layoutManager.findLastVisibleItemPosition() == discussDetailList.size() - 1) {
            pageNo++;
            getDiscussList(true);
        }
    }

    public void showInputDialogByReplyAll() {
        // An empty target makes the next post a top-level comment rather than a reply.
        repliedCommentId = "";
        showInputDialog();
    }

    public void refresh() {
        resetFlag();
        getDiscussList(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The popup's screen position was computed for the old layout, so it is dismissed before
        // the configuration change is applied.
        if (popWnd != null && popWnd.isShowing()) {
            popWnd.dismiss();
        }
        super.onConfigurationChanged(newConfig);
    }
}
