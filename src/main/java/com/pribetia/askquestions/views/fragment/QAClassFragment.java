/*
 * Backs one tab of a paged question list: it loads questions through QAClassPresenter with the
 * current filterConfig, page number and page size, and the presenter answers through the public
 * callbacks onGetList, onGetQADetail, onFail and loadMoreFail. The list field is the adapter's
 * backing data, so every change made here is followed by an adapter notify call. Pull-to-refresh,
 * sort clicks and filter events restart from page 1, while load-more derives the next page from
 * how many items are already held. EventBus events from elsewhere in the app remove, add or update
 * single questions without always reloading the whole list.
 */
package com.pribetia.askquestions.views.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.pribetia.askquestions.adapter.QAAdapter;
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

public class QAClassFragment extends BaseFragment {

    /**
     * Argument key for the tab type; the stored qaType is compared with a filter event's target
     * id, and the three constants are the values callers can pass to newInstance.
     */
    public static final String QA_TYPE = "qa_type";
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

    private View rootView;

    private QAClassPresenter presenter;

    /**
     * pageNo is 1-based and names the page the next request asks for; pageSize is both the request
     * size and the divisor used to turn a list position into a page.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    private int qaType = 0;

    private QAAdapter adapter;

    /**
     * The same instance is handed to QAAdapter, so it must be mutated in place rather than
     * replaced.
     */
    private List<QADetailBean> list;

    /**
     * Holds every query parameter, including the order type that the sort buttons toggle.
     */
    private QAFilterConfig filterConfig;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached, so a second onCreateView returns it and the setup below
        // runs only once per fragment instance.
        if(rootView != null){
            return rootView;
        }
        rootView = inflater.inflate(R.layout.asks_fragment_qa_class, null);
        ButterKnife.bind(this, rootView);
        // Expects the arguments bundle that newInstance sets.
        qaType = getArguments().getInt(QA_TYPE);
        // Order matters: initView starts the first request with filterConfig, so the config must
        // exist first, and initEvent needs the adapter created in initView.
        initConfig();
        initView();
        initEvent();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so events are still received while the
        // view is not showing.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(QAFilterChangeBus bus) {
        // Filter events carry a target id so that only the tab with the matching qaType reloads.
        if (bus.getTargetId() == qaType) {
            filterConfig = bus.getFilterConfig();
            resetFlag();
            getList(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(QAChangeBus bus) {
        final int doubtId = bus.getDoubtId();
        switch (bus.getType()) {
            case QAChangeBus.DELETE_QUES:
                // Scans the list for the deleted question; each match reaches onNext on the
                // calling thread.
                Observable.from(list)
                        .filter(new Func1<QADetailBean, Boolean>() {
                            @Override
                            public Boolean call(QADetailBean qaDetailBean) {
                                return qaDetailBean.getDoubtId() == doubtId;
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
                            public void onNext(QADetailBean qaDetailBean) {
                                int index = list.indexOf(qaDetailBean);
                                // A question on the first page triggers a full reload from page 1.
                                if (index < pageSize) {
                                    resetFlag();
                                    getList(false);
                                } else {
                                    // drop everything from the item's page on and reload that page
                                    int countPage = index / pageSize;
                                    int start = countPage * pageSize;
                                    // Example with pageSize 10 and 30 items: index 23 gives
                                    // countPage 2 and start 20, so end is 10 and items 20 to 29
                                    // are removed from the tail.
                                    int end = list.size() - start;
                                    for (int i = 0; i < end; i++) {
                                        list.remove(list.size() - 1);
                                    }
                                    adapter.notifyItemRangeRemoved(start, end);
                                    // Index 23 gives pageNo 3, which is then requested as a
                                    // load-more so its rows are appended at position 20.
                                    pageNo = index / pageSize + 1;
                                    getList(true);
                                }
                            }
                        });
                break;
            case QAChangeBus.ADD:
                resetFlag();
                getList(false);
                break;
            case QAChangeBus.UPDATE_ITEM:
                // If the event carries the updated question it is matched by id and swapped in
                // directly; otherwise the question is matched by doubtId and fetched again.
                final QADetailBean newQADetailBean = bus.getQaDetailBean();
                Observable.from(list)
                        .filter(new Func1<QADetailBean, Boolean>() {
                            @Override
                            public Boolean call(QADetailBean qaDetailBean) {
                                if(newQADetailBean != null){
                                    return Objects.equals(qaDetailBean.getDoubtId(), newQADetailBean.getDoubtId());
                                }
                                return qaDetailBean.getDoubtId() == doubtId;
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
                            public void onNext(QADetailBean qaDetailBean) {
                                int index = list.indexOf(qaDetailBean);
                                if(newQADetailBean != null){
                                    list.set(index, newQADetailBean);
                                    adapter.notifyItemChanged(index);
                                    return;
                                }
                                // The fetched question comes back through onGetQADetail with this
                                // index.
                                presenter.getDetail(index, qaDetailBean.getDoubtId());
                            }
                        });
                break;
        }
    }

    private void initConfig() {
        // Grade and section codes come from saved preferences, falling back to an empty string
        // when unset; the order type starts at 31.
        filterConfig = new QAFilterConfig.Builder()
                .chapterCode("")
                .classCode("")
                .gradeCode(TextUtils.isEmpty(PreferencesUtils.getGradeCode(mContext)) ? "" : PreferencesUtils.getGradeCode(mContext))
                .sectionCode(TextUtils.isEmpty(PreferencesUtils.getSectionCode(mContext))? "" : PreferencesUtils.getSectionCode(mContext))
                .subjectCode("")
                .keyWord("")
                .orderType(31)
                .range(30)
                .flagSolve("")
                .build();
        // The image tags remember each button's last direction (31 or 30 for time, 41 or 40 for
        // replies), so switching back to a button restores its earlier direction.
        ivTimeSort.setTag(31);
        ivReplySort.setTag(41);
    }

    /**
     * Use this factory so that onCreateView finds the type argument.
     */
    public static Fragment newInstance(int qaType) {
        QAClassFragment classFragment = new QAClassFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(QA_TYPE, qaType);
        classFragment.setArguments(bundle);
        return classFragment;
    }

    private void initView() {
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        list = new ArrayList<>();
        adapter = new QAAdapter(list, false);
        adapter.bindToRecyclerView(rcvQaClass);
        rcvQaClass.setLayoutManager(new WrapperLinearLayoutManager(mContext));
        rcvQaClass.setAdapter(adapter);
        presenter = new QAClassPresenter(mContext, this);
        // First load of page 1 with the initial filter.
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
                // The next page follows from the items held, for example 20 items and pageSize 10
                // give page 3.
                pageNo = list.size() / pageSize + 1;
                getList(true);
            }
        }, rcvQaClass);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QADetailBean bean = (QADetailBean) adapter.getItem(position);
                // Tapping a row opens the question detail by its doubtId.
                QADetailNewActivity.start(mContext, bean.getDoubtId(), true);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QADetailBean item = (QADetailBean) adapter.getItem(position);
                // Tapping a child view inside a row opens the answer screen for that question,
                // passing the bean as well.
                MyAnswerActivity.start(getActivity(),item.getDoubtId()+"","","0",item);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Returns paging to page 1 and hands the adapter the same list again so it resets its
     * load-more state.
     */
    private void resetFlag() {
        pageNo = 1;
        adapter.setNewData(list);
    }

    private void getList(boolean isMore) {
        // The refresh spinner is shown only for full reloads; load-more relies on the adapter's
        // own footer.
        if (!isMore) {
            swipeRefresh.setRefreshing(true);
        }
        presenter.getClassQues(isMore, filterConfig, pageNo, pageSize);
    }

    /**
     * Called by the presenter on a failed request; both variants stop the spinner and show a
     * toast.
     */
    public void onFail() {
        swipeRefresh.setRefreshing(false);
        netErrorToast();
    }

    public void onFail(String msg) {
        swipeRefresh.setRefreshing(false);
        shortToast(msg);
    }

    /**
     * A full load replaces the list contents; a load-more appends only when the page has data and
     * the held count is still below the reported total, otherwise it ends load-more. A null entity
     * empties the list.
     */
    public void onGetList(boolean isMore, QAEntity entity) {
        swipeRefresh.setRefreshing(false);
        if (entity != null) {
            if (isMore) {
                if (entity.getData().size() == 0) {
                    adapter.loadMoreEnd(false);
                    return;
                } else {
                    if (list.size() >= entity.getPage().getTotal()) {
                        adapter.loadMoreEnd(false);
                    } else {
                        list.addAll(entity.getData());
                        adapter.loadMoreComplete();
                    }
                }
            } else {
                list.clear();
                list.addAll(entity.getData());
            }
        } else {
            list.clear();
        }
        // The empty view is set only when nothing is left to show.
        if (list.size() == 0) {
            View emptyView = LayoutInflater.from(mContext).inflate(R.layout.asks_commom_empty_view, null);
            adapter.setEmptyView(emptyView);
        }
        // Turns load-more off when the loaded rows do not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.notifyDataSetChanged();
        // The count label shows the server's total, or zero when the entity, its page or the total
        // is missing.
        if(entity!=null&&entity.getPage()!=null&&entity.getPage().getTotal()!=null) {
            tvQaIndexNum.setText(entity.getPage().getTotal() + "个问题");
        }else{
            tvQaIndexNum.setText("0"+"个问题");
        }
    }

    /**
     * The position is the slot recorded when the detail was requested. The result is dropped if
     * that slot no longer holds the same question.
     */
    public void onGetQADetail(int position, QADetailBean bean) {
        if (position < 0 || position >= list.size()
                || !Objects.equals(list.get(position).getDoubtId(), bean.getDoubtId())) {
            return;
        }
        list.set(position, bean);
        adapter.notifyItemChanged(position);
    }

    /**
     * Lets the adapter show its retry footer after a failed load-more request.
     */
    public void loadMoreFail() {
        adapter.loadMoreFail();
    }

    /**
     * Both sort containers share this handler; the view id chooses the sort.
     */
    @OnClick({R2.id.ll_time_sort, R2.id.ll_reply_sort})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_time_sort) {
            onTimeSortChange();
        } else if (id == R.id.ll_reply_sort) {
            onReplyCountChange();
        }
    }

    private void onTimeSortChange() {
        // When time order is already active, the click flips between 31 and 30; when reply order
        // (40 or 41) is active, it switches to the time direction remembered in the tag. The reply
        // button is then shown unselected, and the list reloads from page 1.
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
        resetFlag();
        getList(false);
    }

    private void resetTimeSortStatus() {
        // The tag keeps the last time direction, 31 unless it was flipped to 30.
        if ((int) ivTimeSort.getTag() == 31) {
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

    private void onReplyCountChange() {
        // Mirrors onTimeSortChange: from time order it switches to the remembered reply direction
        // and shows the time button unselected; from reply order it flips between 41 and 40.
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
        // The tag keeps the last reply direction, 41 unless it was flipped to 40.
        if ((int) ivReplySort.getTag() == 41) {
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
