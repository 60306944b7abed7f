/*
 * Shows a paged list of the user's own questions with pull-to-refresh, load-more, a question count
 * and two sort rows. The fragment builds a QAFilterConfig, hands it with pageNo and pageSize to
 * QAClassPresenter, and the presenter is given the fragment itself so its public callbacks can
 * write results into the shared list. EventBus events and the sort clicks change that config or
 * the list, then either reload from page 1 or refetch one page. The list, adapter and presenter
 * are created in onCreateView, so the event handlers and callbacks rely on that having run first.
 */
package com.pribetia.askquestions.views.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.askquestions.R;
import com.pribetia.askquestions.adapter.QAMyQaAdapter;
import com.pribetia.askquestions.entity.QAChangeBus;
import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.askquestions.entity.bean.QAEntity;
import com.pribetia.askquestions.entity.bean.QAFilterConfig;
import com.pribetia.askquestions.entity.event.QAFilterChangeBus;
import com.pribetia.askquestions.presenter.QAClassPresenter;
import com.pribetia.askquestions.views.activity.MyAnswerActivity;
import com.pribetia.askquestions.views.activity.QADetailNewActivity;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.WrapperLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public class QAMyQuesFragment extends BaseFragment {

    public static final String QA_TYPE = "qa_type";
    public static final int QA_MY_QUES = 1;
    public static final int QA_CLASS_QUES = 2;
    public static final int QA_BEST = 3;

    @BindView(R.id.tv_qa_index_num)
    TextView tvQaIndexNum;
    @BindView(R.id.iv_time_sort)
    ImageView ivTimeSort;
    @BindView(R.id.tv_time_sort)
    TextView tvTimeSort;
    @BindView(R.id.ll_time_sort)
    LinearLayout llTimeSort;
    @BindView(R.id.iv_reply_sort)
    ImageView ivReplySort;
    @BindView(R.id.tv_reply_sort)
    TextView tvReplySort;
    @BindView(R.id.ll_reply_sort)
    LinearLayout llReplySort;
    @BindView(R.id.rcv_qa_class)
    RecyclerView rcvQaClass;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * 1-based page to request next: load-more increments it, resetFlag sets it back to 1, and
     * loadMoreFail undoes a failed increment.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * The same instance is handed to QAMyQaAdapter in initView, so every edit made here must be
     * followed by a matching adapter notify call.
     */
    private List<QADetailBean> list;


    /**
     * Built by initConfig and replaced wholesale by filter events; the sort handlers change only
     * its orderType in place.
     */
    private QAFilterConfig filterConfig;
    private QAMyQaAdapter adapter;
    private QAClassPresenter presenter;
    private View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so binding and the init calls run once per fragment
        // instance even if the view is requested again.
        if (rootView != null) return rootView;
        rootView = inflater.inflate(R.layout.asks_fragment_qa_class, null);
        ButterKnife.bind(this, rootView);
        initConfig();
        initView();
        initEvent();
        return rootView;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and unregistered in onDestroy, so events are delivered for the
        // fragment's whole life, not just while its view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 处理筛选变化事件
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleEvent(QAFilterChangeBus filterChangeBus) {
        // Events carrying any other target id are ignored.
        if (filterChangeBus.getTargetId() != 1) return;
        filterConfig = filterChangeBus.getFilterConfig();
        resetFlag();
        getList(false);
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleEvent(QAChangeBus bus) {
        final int doubtId = bus.getDoubtId();
        switch (bus.getType()) {
            case QAChangeBus.DELETE_QUES:
                //刷新某页
                Observable.from(list)
                        .filter(new Func1<QADetailBean, Boolean>() {
                            @Override
                            public Boolean call(QADetailBean item) {
                                return item.getDoubtId() == doubtId;
                            }
                        })
                        .subscribe(new Observer<QADetailBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(QADetailBean detailBean) {
                                // indexOf relies on the emitted object being the very element from
                                // list.
                                int position = list.indexOf(detailBean);
                                // Items on the first page (positions below pageSize) are handled
                                // by a full reload from page 1.
                                if (position < pageSize) {
                                    //第一页
                                    resetFlag();
                                    getList(false);
                                } else {
                                    // Example with pageSize 10: position 23 gives pageIndex 2 and
                                    // startIndex 20; with 27 items, 7 trailing items are removed,
                                    // and pageNo becomes 3 so page 3 is fetched again and
                                    // appended.
                                    int pageIndex = position / pageSize;
                                    int startIndex = pageIndex * pageSize;
                                    int maxChangeLength = list.size() - startIndex;
                                    // Removing from the end keeps indices valid while the list
                                    // shrinks down to startIndex items.
                                    for (int i = 0; i < maxChangeLength; i++) {
                                        list.remove(list.size() - 1);
                                    }
                                    adapter.notifyItemRangeRemoved(startIndex, maxChangeLength);
                                    pageNo = position / pageSize + 1;
                                    getList(true);
                                }
                            }
                        });
                break;
            case QAChangeBus.UPDATE_ITEM:
                //刷新当前某条的数据
                final QADetailBean newQADetailBean = bus.getQaDetailBean();
                Observable.from(list)
                        .filter(new Func1<QADetailBean, Boolean>() {
                            @Override
                            public Boolean call(QADetailBean item) {
                                // With a replacement bean, items are matched on its doubtId;
                                // Objects.equals compares the values even when the ids are boxed.
                                if (newQADetailBean != null) {
                                    return Objects.equals(item.getDoubtId(), newQADetailBean.getDoubtId());
                                }
                                // Without a bean, the event's own doubtId is matched instead.
                                return item.getDoubtId() == doubtId;
                            }
                        })
                        .subscribe(new Observer<QADetailBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(QADetailBean detailBean) {
                                int position = list.indexOf(detailBean);
                                if (newQADetailBean != null) {
                                    // The replacement from the event is written straight into the
                                    // list.
                                    list.set(position, newQADetailBean);
                                    adapter.notifyItemChanged(position);
                                } else {
                                    // The fresh copy is fetched by position and arrives in
                                    // onGetQADetail, which checks that the row still holds the
                                    // same question before writing it.
                                    presenter.getDetail(position, detailBean.getDoubtId());
                                }
                            }
                        });
                break;
            case QAChangeBus.ADD:
                //直接刷新列表
                resetFlag();
                getList(false);
                break;

        }
    }

    private void initConfig() {
        // Section and grade codes come from preferences, with null turned into an empty string;
        // every other filter starts empty, with orderType 11 and range 30.
        filterConfig = new QAFilterConfig.Builder().sectionCode(PreferencesUtils.getSectionCode(mContext) == null ? "" : PreferencesUtils.getSectionCode(mContext))
                .subjectCode("")
                .gradeCode(PreferencesUtils.getGradeCode(mContext) == null ? "" : PreferencesUtils.getGradeCode(mContext))
                .chapterCode("")
                .keyWord("")
                .orderType(11)
                .range(30)
                .flagSolve("")
                .classCode("")
                .build();
        // These starting tags equal neither 11 nor 21, so the first reset of either sort row falls
        // into its else branch.
        ivTimeSort.setTag(31);
        ivReplySort.setTag(41);
    }

    public static Fragment newInstance() {
        Fragment fragment = new QAMyQuesFragment();
        return fragment;
    }

    private void initView() {
        tvTimeSort.setText("提问时间");
        tvReplySort.setText("回答时间");
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        list = new ArrayList<>();
        adapter = new QAMyQaAdapter(list);
        adapter.bindToRecyclerView(rcvQaClass);
        rcvQaClass.setLayoutManager(new WrapperLinearLayoutManager(mContext));
        rcvQaClass.setAdapter(adapter);
        // Created before getList below, because getList calls into the presenter.
        presenter = new QAClassPresenter(mContext, this);
        getList(false);
    }

    private void initEvent() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetFlag();
                getList(false);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advanced before the request; if the request fails, loadMoreFail steps it back so
                // the same page is tried again.
                pageNo++;
                getList(true);
            }
        }, rcvQaClass);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QADetailBean itemData = (QADetailBean) adapter.getItem(position);
                // Only items whose questionStatus is non-null and equal to 0 open the detail
                // screen; taps on any other item do nothing.
                if (itemData != null && itemData.getQuestionStatus() != null && itemData.getQuestionStatus() == 0) {
                    QADetailNewActivity.start(mContext, itemData.getDoubtId(), true);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final QADetailBean dataBean = (QADetailBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.tv_qa_answer:
                        // The question id is passed as a string, along with the whole bean.
                        MyAnswerActivity.start(getActivity(), dataBean.getDoubtId() + "", "", "0", dataBean);
                        break;
                    case R.id.tv_qa_delete:
                        new MaterialDialog.Builder(mContext)
                                .title("提示")
                                .content("是否确认删除？")
                                .positiveText("确认")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                        // The loading dialog stays up until deleteQuesSuccess
                                        // dismisses it.
                                        showLoadingDialog();
                                        presenter.qaDelete(dataBean.getDoubtId());
                                    }
                                })
                                .show();
                        break;
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void resetFlag() {
        // Returns to page 1 and gives the same list back to the adapter; every full reload goes
        // through this before getList(false).
        pageNo = 1;
        adapter.setNewData(list);
    }


    private void getList(boolean loadMore) {
        // Only a full reload shows the swipe spinner; load-more relies on the adapter's own
        // footer.
        if (!loadMore) {
            swipeRefresh.setRefreshing(true);
        }
        presenter.getMyQues(loadMore, filterConfig, pageNo, pageSize);
    }


    public void onFail() {
        swipeRefresh.setRefreshing(false);
        netErrorToast();
    }

    public void onFail(String msg) {
        swipeRefresh.setRefreshing(false);
        shortToast(msg);
    }

    public void deleteQuesSuccess() {
        dismissLoadingDialog();
        resetFlag();
        getList(false);
    }

    public void onGetList(boolean isLoadMore, QAEntity qaEntity) {
        swipeRefresh.setRefreshing(false);
        if (qaEntity != null) {
            if (isLoadMore) {
                // An empty page ends load-more and returns early, so the empty view, the notify
                // call and the count text below are skipped.
                if (qaEntity.getData().size() == 0) {
                    adapter.loadMoreEnd(false);
                    return;
                } else {
                    // Once the list holds at least total items, the returned page is dropped
                    // and load-more ends.
                    if (list.size() >= qaEntity.getPage().getTotal()) {
                        adapter.loadMoreEnd(false);
                    } else {
                        list.addAll(qaEntity.getData());
                        adapter.loadMoreComplete();
                    }

                }
            } else {
                // A full reload replaces the whole list with the returned page.
                list.clear();
                list.addAll(qaEntity.getData());
            }
        } else {
            // A null result empties the list, and the count falls back to zero below.
            list.clear();
        }
        // The empty view is installed only when nothing is left to show.
        if (list.size() == 0) {
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.asks_commom_empty_view, null);
            adapter.setEmptyView(emptyView);
        }
        // When the list doesn't fill the screen, load-more is turned off so the footer doesn't
        // trigger at once.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.notifyDataSetChanged();
        // The count shows the server total, not the number of loaded rows; if the page or its
        // total is missing, zero is shown.
        if (qaEntity != null && qaEntity.getPage() != null && qaEntity.getPage().getTotal() != null) {
            tvQaIndexNum.setText(qaEntity.getPage().getTotal() + "个问题");
        } else {
            tvQaIndexNum.setText("0个问题");
        }
    }

    /**
     * position is the row recorded when the detail was requested. The result is dropped if that
     * slot no longer holds the same question.
     */
    public void onGetQADetail(int position, QADetailBean qaDetailBean) {
        if (position < 0 || position >= list.size()
                || !Objects.equals(list.get(position).getDoubtId(), qaDetailBean.getDoubtId())) {
            return;
        }
        list.set(position, qaDetailBean);
        adapter.notifyItemChanged(position);
    }

    public void loadMoreFail() {
        // Example: a failed request for page 3 puts pageNo back to 2, so the next load-more asks
        // for page 3 again.
        pageNo--;
        adapter.loadMoreFail();
    }

    @OnClick({R.id.ll_time_sort, R.id.ll_reply_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time_sort:
                //按时间排序
                onTimeSortChange();
                break;
            case R.id.ll_reply_sort:
                //按回复数排序
                onReplyCountChange();
                break;
        }
    }

    private void onTimeSortChange() {
        // Time sort toggles between 10 (up icon) and 11 (down icon). From reply sort (20 or 21),
        // it restores the time direction remembered in ivTimeSort's tag and greys out the reply
        // row.
        switch (filterConfig.getOrderType()) {
            case 10:
                filterConfig.setOrderType(11);
                ivTimeSort.setImageResource(R.drawable.asks_common_icon_sort_down_seleted);
                ivTimeSort.setTag(11);
                tvTimeSort.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvReplySort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.asks_common_icon_sort_up);

                break;
            case 11:
                filterConfig.setOrderType(10);
                ivTimeSort.setImageResource(R.drawable.asks_common_icon_sort_up_seleted);
                ivTimeSort.setTag(10);
                tvTimeSort.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvReplySort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.asks_common_icon_sort_down);
                break;
            // The reply icon is reset to match the direction it had (20 up, 21 down), then the
            // time row becomes active.
            case 20:
                resetTimeSortStatus();
                tvReplySort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.asks_common_icon_sort_up);
                break;
            case 21:
                resetTimeSortStatus();
                tvReplySort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.asks_common_icon_sort_down);
                break;
        }
        // Each sort click ends in a full reload from page 1.
        resetFlag();
        getList(false);
    }

    private void resetTimeSortStatus() {
        // The tag holds the last time direction used. Example: the starting tag 31 isn't 11, so
        // the first switch back to time sort selects 10.
        if (((int) ivTimeSort.getTag()) == 11) {
            ivTimeSort.setImageResource(R.drawable.asks_common_icon_sort_down_seleted);
            filterConfig.setOrderType(11);
            ivTimeSort.setTag(11);
        } else {
            ivTimeSort.setImageResource(R.drawable.asks_common_icon_sort_up_seleted);
            filterConfig.setOrderType(10);
            ivTimeSort.setTag(10);
        }
        tvTimeSort.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    private void onReplyCountChange() {
        // The mirror of onTimeSortChange: reply sort toggles between 20 and 21. From time sort, it
        // restores the reply direction kept in ivReplySort's tag and greys out the time row.
        switch (filterConfig.getOrderType()) {
            case 10:
                resetReplySortStatus();
                tvTimeSort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivTimeSort.setImageResource(R.drawable.asks_common_icon_sort_up);

                break;
            case 11:

                resetReplySortStatus();
                tvTimeSort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivTimeSort.setImageResource(R.drawable.asks_common_icon_sort_down);
                break;
            case 20:
                filterConfig.setOrderType(21);
                ivReplySort.setImageResource(R.drawable.asks_common_icon_sort_down_seleted);
                ivReplySort.setTag(21);
                break;
            case 21:
                filterConfig.setOrderType(20);
                ivReplySort.setImageResource(R.drawable.asks_common_icon_sort_up_seleted);
                ivReplySort.setTag(20);
                break;

        }
        resetFlag();
        getList(false);
    }

    private void resetReplySortStatus() {

        // The starting tag 41 isn't 21, so the first switch to reply sort selects 20 with the up
        // icon.
        if (((int) ivReplySort.getTag()) == 21) {
            ivReplySort.setImageResource(R.drawable.asks_common_icon_sort_down_seleted);
            filterConfig.setOrderType(21);
            ivReplySort.setTag(21);
        } else {
            ivReplySort.setImageResource(R.drawable.asks_common_icon_sort_up_seleted);
            filterConfig.setOrderType(20);
            ivReplySort.setTag(20);
        }
        tvReplySort.setTextColor(getResources().getColor(R.color.colorPrimary));
    }
}
