/*
 * Shows a paged, pull-to-refresh list of questions with two sort toggles, time and reply count,
 * and keeps it in step with EventBus events. Every load goes through getList, which hands the
 * current filterConfig, pageNo and pageSize to the presenter. The public methods onGetList,
 * onFail, loadMoreFail and onGetQADetail take the results and edit the shared list that the
 * adapter displays. A matching filter event, a swipe or a sort tap resets to page 1 and reloads,
 * while scrolling to the end advances pageNo and appends. A change event either reloads from a
 * deleted row's page or replaces a single row in place.
 */
package com.pribetia.askquestions.views.fragment;

import android.os.Bundle;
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

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.R2;
import com.pribetia.askquestions.adapter.QABestAdapter;
import com.pribetia.askquestions.entity.QAChangeBus;
import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.askquestions.entity.bean.QAEntity;
import com.pribetia.askquestions.entity.bean.QAFilterConfig;
import com.pribetia.askquestions.entity.event.QAFilterChangeBus;
import com.pribetia.askquestions.presenter.QABestQuesPresenter;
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

/**
 * Instances are meant to be built with newInstance, because onCreateView reads QA_TYPE from the
 * arguments.
 */
public class QABestQuesFragment extends BaseFragment {
    public static final String QA_TYPE = "qa_type";
    /**
     * These are values for QA_TYPE, and qaType is compared with the target id of each filter
     * change event.
     */
    public static final int QA_MY_QUES = 1;
    public static final int QA_CLASS_QUES = 2;
    public static final int QA_BEST = 3;

    @BindView(R2.id.tv_qa_index_num)
    TextView tvQaIndexNum;
    @BindView(R2.id.iv_time_sort)
    ImageView ivTimeSort;
    @BindView(R2.id.tv_time_sort)
    TextView tvTimeSort;
    @BindView(R2.id.ll_time_sort)
    LinearLayout llTimeSort;
    @BindView(R2.id.iv_reply_sort)
    ImageView ivReplySort;
    @BindView(R2.id.tv_reply_sort)
    TextView tvReplySort;
    @BindView(R2.id.ll_reply_sort)
    LinearLayout llReplySort;
    @BindView(R2.id.rcv_qa_class)
    RecyclerView rcvQaClass;
    @BindView(R2.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * pageNo counts from 1. It is set to 1 by resetFlag, raised before each load-more request and
     * lowered again by loadMoreFail.
     */
    private int pageNo = 1;
    /**
     * pageSize is sent with every request and also drives the page arithmetic used when a question
     * is deleted.
     */
    private int pageSize = 10;
    private View rootView;
    /**
     * filterConfig holds the sort code and the other query fields sent with every request. A
     * matching filter event replaces it wholesale.
     */
    private QAFilterConfig filterConfig;
    private QABestAdapter adapter;
    /**
     * The adapter is built on this same instance, so edits to it show after a notify call. It is
     * created once in initView and never replaced.
     */
    private List<QADetailBean> list;
    private QABestQuesPresenter presenter;
    /**
     * qaType stays 0 until onCreateView reads the argument.
     */
    private int qaType = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once per fragment instance. Later calls return the cached root, so the
        // setup and the first load run only once.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.asks_fragment_qa_class, null);
        // Binding must come before initConfig, which sets tags on the bound sort icons.
        ButterKnife.bind(this, rootView);
        qaType = getArguments().getInt(QA_TYPE);
        initConfig();
        // initView creates the adapter and starts the first load, and initEvent needs that
        // adapter, so this order matters.
        initView();
        initEvent();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts for the fragment's whole life, from onCreate to onDestroy, not only
        // while the view exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 监听筛选条件变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(QAFilterChangeBus bus) {
        // Events aimed at another list type are ignored. A matching event replaces the whole
        // filter, including its sort code.
        if (bus.getTargetId() == qaType) {
            filterConfig = bus.getFilterConfig();
            resetFlag();
            getList(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(final QAChangeBus bus) {
        // doubtId matches rows for deletion. It is also the fallback match when an update event
        // carries no bean.
        final int doubtId = bus.getDoubtId();
        switch (bus.getType()) {
            case QAChangeBus.DELETE_QUES:
                // 重新加载该问题所在页及之后的数据
                Observable.from(list).filter(new Func1<QADetailBean, Boolean>() {
                    @Override
                    public Boolean call(QADetailBean s) {
                        return s.getDoubtId() == doubtId;
                    }
                }).subscribe(new Observer<QADetailBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(QADetailBean s) {
                        // Runs once for every matching row. An index below pageSize reloads
                        // from page 1. A higher index drops the tail from the start of that row's
                        // page and requests that page again. For example, with pageSize 10 and
                        // index 23, removeIndex is 20, items 20 to the end are removed and pageNo
                        // becomes 3.
                        int index = list.indexOf(s);
                        if (index < pageSize) {
                            resetFlag();
                            getList(false);
                        } else {
                            int removeIndex = index / pageSize * pageSize;
                            int length = list.size() - removeIndex;
                            for (int i = 0; i < length; i++) {
                                list.remove(list.size() - 1);
                            }
                            adapter.notifyItemRangeRemoved(removeIndex, length);
                            pageNo = index / pageSize + 1;
                            getList(true);
                        }
                    }
                });
                break;
            case QAChangeBus.UPDATE_ITEM:
                // 更新该问题的数据
                final QADetailBean newQADetailBean = bus.getQaDetailBean();
                Observable.from(list).filter(new Func1<QADetailBean, Boolean>() {
                    @Override
                    public Boolean call(QADetailBean qaEntityData) {
                        if (newQADetailBean != null) {
                            return Objects.equals(qaEntityData.getDoubtId(), newQADetailBean.getDoubtId());
                        } else {
                            return qaEntityData.getDoubtId() == doubtId;
                        }
                    }
                }).subscribe(new Observer<QADetailBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(QADetailBean qaEntityData) {
                        int index = list.indexOf(qaEntityData);
                        if (newQADetailBean != null) {
                            list.set(index, newQADetailBean);
                            adapter.notifyItemChanged(index);
                        } else {
                            // The index travels with the request so that onGetQADetail can find
                            // the row again.
                            presenter.getDetail(index, qaEntityData.getDoubtId());
                        }
                    }
                });
                break;
        }
    }

    // 初始化过滤器信息（排序：30/31 时间升序/降序，40/41 回复数升序/降序）
    private void initConfig() {
        // Section and grade codes come from preferences, with null turned into an empty string.
        // The sort starts at 31, and both icon tags start on their descending codes.
        filterConfig = new QAFilterConfig.Builder()
                .sectionCode(PreferencesUtils.getSectionCode(mContext) == null ? "" : PreferencesUtils.getSectionCode(mContext))
                .subjectCode("")
                .gradeCode(PreferencesUtils.getGradeCode(mContext) == null ? "" : PreferencesUtils.getGradeCode(mContext))
                .chapterCode("")
                .keyWord("")
                .orderType(31)
                .range(30)
                .flagSolve("")
                .classCode("")
                .build();
        // The tags remember each key's last direction, so switching back from the other key
        // restores it.
        ivTimeSort.setTag(31);
        ivReplySort.setTag(41);
    }

    public static Fragment newInstance(int qaType) {
        QABestQuesFragment fragment = new QABestQuesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(QA_TYPE, qaType);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initView() {
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        list = new ArrayList<>();
        adapter = new QABestAdapter(list);
        adapter.bindToRecyclerView(rcvQaClass);
        rcvQaClass.setLayoutManager(new WrapperLinearLayoutManager(mContext));
        rcvQaClass.setAdapter(adapter);
        // The presenter receives this fragment as its view.
        presenter = new QABestQuesPresenter(mContext, this);
        // The first load asks for page 1 with the refresh spinner shown.
        getList(false);
    }

    private void initEvent() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh keeps the current filter and reloads from page 1.
                resetFlag();
                getList(false);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // pageNo is advanced before the request. loadMoreFail steps it back.
                pageNo += 1;
                getList(true);
            }
        }, rcvQaClass);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a row opens the question detail for that row's doubtId.
                QADetailBean entity = (QADetailBean) adapter.getItem(position);
                QADetailNewActivity.start(mContext, entity.getDoubtId(), true);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QADetailBean entity = (QADetailBean) adapter.getItem(position);
                // Tapping a child view opens the answer screen. The doubtId is passed as a string,
                // together with the row's bean and two fixed string arguments.
                MyAnswerActivity.start(getActivity(), entity.getDoubtId() + "", "", "0", entity);
            }
        });
    }

    /**
     * 当fragment显示或隐藏时调用
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * 重置查询状态
     */
    private void resetFlag() {
        // The list is not cleared here, so old rows stay visible until onGetList replaces them.
        pageNo = 1;
        adapter.setNewData(list);
    }

    /**
     * 获取列表数据
     */
    private void getList(boolean isLoadMore) {
        // Only full reloads show the spinner, because load-more uses the adapter's own footer.
        if (!isLoadMore) {
            swipeRefresh.setRefreshing(true);
        }
        presenter.getBestList(isLoadMore, filterConfig, pageNo, pageSize);
    }

    /**
     * 请求失败
     */
    public void onFail() {
        // pageNo is not touched here; loadMoreFail is the method that steps it back.
        swipeRefresh.setRefreshing(false);
        netErrorToast();
    }

    public void onFail(String msg) {
        swipeRefresh.setRefreshing(false);
        shortToast(msg);
    }

    /**
     * A refresh result replaces the list, and a load-more result is appended only while the list
     * is shorter than the server total. For example, with total 25 and 20 rows loaded, a page of 5
     * is appended and loading completes. A later non-empty page, with 25 rows already loaded, only
     * ends loading. An empty page ends loading and returns before the count label is updated.
     */
    public void onGetList(boolean isLoadMore, QAEntity data) {
        swipeRefresh.setRefreshing(false);
        if (data != null) {
            if (isLoadMore) {
                if (data.getData().size() == 0) {
                    adapter.loadMoreEnd(false);
                    return;
                } else if ((list.size() >= data.getPage().getTotal())) {
                    adapter.loadMoreEnd(false);
                } else {
                    list.addAll(data.getData());
                    adapter.loadMoreComplete();
                }
            } else {
                list.clear();
                list.addAll(data.getData());
            }
        } else {
            // A null response clears the list, so the empty view is set below.
            list.clear();
        }
        if (list.size() == 0) {
            View commonEmptyView = LayoutInflater.from(mContext).inflate(R.layout.asks_commom_empty_view, null);
            adapter.setEmptyView(commonEmptyView);
        }
        // The adapter may turn off load-more when the rows do not fill a page, and the whole list
        // is then redrawn.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.notifyDataSetChanged();
        // The label shows the server's total, not the number of loaded rows, and shows 0 when the
        // page info is missing.
        if (data != null && data.getPage() != null && data.getPage().getTotal() != null) {
            tvQaIndexNum.setText(data.getPage().getTotal() + "个问题");
        } else {
            tvQaIndexNum.setText("0个问题");
        }
    }

    /**
     * position comes from the detail request started by a type-4 change event. The row at that
     * index is replaced, unless that slot no longer holds the same question.
     */
    public void onGetQADetail(int position, QADetailBean resp) {
        // The list can be reloaded or trimmed while the request is out, so the index alone could
        // point past the end or at another row.
        if (position < 0 || position >= list.size()
                || !Objects.equals(list.get(position).getDoubtId(), resp.getDoubtId())) {
            return;
        }
        list.set(position, resp);
        adapter.notifyItemChanged(position);
    }

    public void loadMoreFail() {
        // This undoes the increment made in onLoadMoreRequested, so the next attempt asks for the
        // same page again.
        pageNo -= 1;
        adapter.loadMoreFail();
    }

    @OnClick({R2.id.ll_time_sort, R2.id.ll_reply_sort})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The annotations use R2 ids, but this runtime comparison uses the R ids of the same
        // views.
        if (id == R.id.ll_time_sort) {
            onTimeSortChange();
        } else if (id == R.id.ll_reply_sort) {
            onReplyCountChange();
        }
    }

    /**
     * 修改时间排序方式
     */
    private void onTimeSortChange() {
        // If time is already the sort key, its direction and tag flip. If reply count is the key,
        // time takes over in the direction saved in its tag, and the reply header is greyed. For
        // example, with order 41 and time tag 30, the order becomes 30 with the up-selected icon.
        switch (filterConfig.getOrderType()) {
            case 30:
                filterConfig.setOrderType(31);
                ivTimeSort.setImageResource(R.drawable.asks_common_icon_sort_down_seleted);
                ivTimeSort.setTag(31);
                tvTimeSort.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvReplySort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.asks_common_icon_sort_up);
                break;
            case 31:
                filterConfig.setOrderType(30);
                ivTimeSort.setImageResource(R.drawable.asks_common_icon_sort_up_seleted);
                ivTimeSort.setTag(30);
                tvTimeSort.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvReplySort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.asks_common_icon_sort_down);
                break;
            case 40:
                resetTimeSortStatus();
                tvReplySort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.asks_common_icon_sort_up);
                break;
            case 41:
                resetTimeSortStatus();
                tvReplySort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.asks_common_icon_sort_down);
                break;
        }
        // Every tap reloads from page 1, even for an order code that the switch does not handle.
        resetFlag();
        getList(false);
    }

    private void resetTimeSortStatus() {
        // The tag is set in initConfig, so it is never null here, and any value other than 31
        // selects 30.
        int tag = (int) ivTimeSort.getTag();
        if (tag == 31) {
            ivTimeSort.setImageResource(R.drawable.asks_common_icon_sort_down_seleted);
            filterConfig.setOrderType(31);
            ivTimeSort.setTag(31);
        } else {
            ivTimeSort.setImageResource(R.drawable.asks_common_icon_sort_up_seleted);
            filterConfig.setOrderType(30);
            ivTimeSort.setTag(30);
        }
        tvTimeSort.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * 修改回复数量排序方式
     */
    private void onReplyCountChange() {
        // This mirrors onTimeSortChange. From 30 or 31 it switches to reply count in the direction
        // kept in the reply tag, and from 40 or 41 it flips. For example, with order 31 and reply
        // tag 41, the order becomes 41, the icon shows down-selected and the time header is
        // greyed.
        switch (filterConfig.getOrderType()) {
            case 30:
                resetReplySortStatus();
                tvTimeSort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivTimeSort.setImageResource(R.drawable.asks_common_icon_sort_up);
                break;
            case 31:
                resetReplySortStatus();
                tvTimeSort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivTimeSort.setImageResource(R.drawable.asks_common_icon_sort_down);
                break;
            case 40:
                filterConfig.setOrderType(41);
                ivReplySort.setImageResource(R.drawable.asks_common_icon_sort_down_seleted);
                ivReplySort.setTag(41);
                break;
            case 41:
                filterConfig.setOrderType(40);
                ivReplySort.setImageResource(R.drawable.asks_common_icon_sort_up_seleted);
                ivReplySort.setTag(40);
                break;
        }
        resetFlag();
        getList(false);
    }

    private void resetReplySortStatus() {
        // Any tag value other than 41 selects 40.
        int tag = (int) ivReplySort.getTag();
        if (tag == 41) {
            ivReplySort.setImageResource(R.drawable.asks_common_icon_sort_down_seleted);
            filterConfig.setOrderType(41);
            ivReplySort.setTag(41);
        } else {
            ivReplySort.setImageResource(R.drawable.asks_common_icon_sort_up_seleted);
            filterConfig.setOrderType(40);
            ivReplySort.setTag(40);
        }
        tvReplySort.setTextColor(getResources().getColor(R.color.colorPrimary));
    }
}
