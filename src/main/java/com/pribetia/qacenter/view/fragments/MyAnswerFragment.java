/*
 * Shows a paged list of the current user's answers, marking each item as MY_REPLY, with a subject
 * dropdown and two sort toggles, time and reply count. onCreateView inflates and binds the layout
 * once, then builds the filter config, the list, the dropdown and the presenter, and the
 * presenter's creation triggers the first request. Every reload goes through onRefreshData, which
 * sets PAGE_NO and asks the presenter for a page. The result comes back through
 * onGetMyAnswerListSuc or onGetMyAnswerListFail, which replace or extend dataBeanList, the list
 * the adapter draws from. Sort clicks, subject changes and QAChangeEvent messages received between
 * onCreate and onDestroy all change mQAFilterConfig or dataBeanList and then reload or update the
 * list.
 */
package com.pribetia.qacenter.view.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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

import com.pribetia.common.BottomItemDecoration;
import com.pribetia.qacenter.R;
import com.pribetia.qacenter.adapter.CommonQuestionAdapter;
import com.pribetia.qacenter.common.QAConstants;
import com.pribetia.qacenter.common.QAFilterConfig;
import com.pribetia.qacenter.common.event.QAChangeEvent;
import com.pribetia.qacenter.entity.CommonQaListEntity;
import com.pribetia.qacenter.entity.MyAnswerEntity;
import com.pribetia.qacenter.netBiz.iCall.IMyAnswerView;
import com.pribetia.qacenter.netBiz.presenter.MyAskPresenter;
import com.pribetia.qacenter.view.activitys.QADetailActivity;
import com.pribetia.utils.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import fj.dropdownmenu.lib.concat.DropdownI;
import fj.dropdownmenu.lib.pojo.DropdownItemObject;
import fj.dropdownmenu.lib.utils.DropdownUtils;
import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

/**
 * 我的回答
 */

public class MyAnswerFragment extends BaseFragment implements IMyAnswerView {

    /**
     * Page number sent with each request: refresh resets it to 1, load more adds one, and a failed
     * later page takes it back by one.
     */
    private int PAGE_NO = 1;
    private final int PAGE_SIZE = 15;

    @BindView(R.id.btnDropSubject)
    DropdownButton btnDropSubject;
    @BindView(R.id.ll_drop_down)
    LinearLayout llDropDown;
    @BindView(R.id.tv_qa_index_num)
    TextView tvQaIndexNum;
    @BindView(R.id.tv_que_count)
    TextView tvQueCount;
    @BindView(R.id.tv_time_sort)
    TextView tvTimeSort;
    @BindView(R.id.iv_time_sort)
    ImageView ivTimeSort;
    @BindView(R.id.ll_time_sort)
    LinearLayout llTimeSort;

    @BindView(R.id.tv_reply_sort)
    TextView tvReplySort;
    @BindView(R.id.iv_reply_sort)
    ImageView ivReplySort;
    @BindView(R.id.ll_reply_sort)
    LinearLayout llReplySort;

    @BindView(R.id.rcv_qa_boutique)
    RecyclerView rcvQaBoutique;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.lv_subjectStatus)
    DropdownColumnView lvSubjectStatus;

    private View rootView;
    private MyAskPresenter mMyAskPresenter;
    /**
     * Replaced in initRecyList by the list the adapter is built with, so changing this list in
     * place and calling notify updates what is shown.
     */
    private List<CommonQaListEntity.DataBean> dataBeanList = new ArrayList<>();
    private CommonQuestionAdapter mCommonQuestionAdapter;
    /**
     * Holds the subject, keyword, section and sort order that onRefreshData sends; it is built in
     * initConfig.
     */
    private QAFilterConfig mQAFilterConfig;

    private DropdownUtils dropdownUtils;

    public MyAnswerFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Caching rootView means that when the view is built again, the same inflated layout is
        // returned and the binding, setup and first request are not repeated.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.qa_fragment_my_answer, null);
            ButterKnife.bind(this, rootView);
            // Order matters: initViews creates mQAFilterConfig and mCommonQuestionAdapter, which
            // initPresenter's first request and initEvent's listeners use.
            initViews();
            initPresenter();
            initEvent();
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister in onDestroy; in between, handleEvent receives QAChangeEvent
        // posts on the main thread.
        EventBus.getDefault().register(this);
    }

    public void initViews() {
        // Pull distance, in pixels, needed before the refresh starts.
        swipeRefresh.setDistanceToTriggerSync(150);
        swipeRefresh.setColorSchemeColors(SkinCompatResources.getColor(getActivity(), R.color.studentres_color_city_main));
        initConfig();
        initRecyList();
        injectFragmentViews();
        // Sets the subject code from preferences again, or an empty string when none is stored,
        // the same value initConfig already built in.
        mQAFilterConfig.setSubjectCode(PreferencesUtils.getSubjectCode(mContext) == null ? "" : PreferencesUtils.getSubjectCode(mContext));
    }

    public static MyAnswerFragment newInstance() {
        MyAnswerFragment fragment = new MyAnswerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void initPresenter() {
        // The presenter gets this fragment as its IMyAnswerView, so its results arrive in
        // onGetMyAnswerListSuc or onGetMyAnswerListFail. It is created only once, and page 1 is
        // requested right away.
        if (mMyAskPresenter == null)
            mMyAskPresenter = new MyAskPresenter(this, getActivity(), QAConstants.defaultServerType);
        onRefreshData(false);
    }

    public void initEvent() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //下拉刷新
                onRefreshData(false);
            }
        });

        // Picking a subject in the dropdown column replaces the subject code and reloads from page
        // 1.
        lvSubjectStatus.setSingleRow(new DropdownI.SingleRow() {
            @Override
            public void onSingleChanged(DropdownItemObject dropdownItemObject) {
                mQAFilterConfig.setSubjectCode(dropdownItemObject.getValue());
                onRefreshData(false);
            }
        });
        // Called when the list scrolls to its end; asks for the next page.
        mCommonQuestionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onRefreshData(true);
            }
        }, rcvQaBoutique);
        mCommonQuestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes dataBeanList directly, because the adapter shows that same
                // list.
                if (dataBeanList == null || dataBeanList.size() == 0)
                    return;
                QADetailActivity.start(mContext, dataBeanList.get(position).getDoubtCode());
            }
        });
    }

    /**
     * Builds a new DropdownUtils each time. Its animation-end callback runs this method again, so
     * after each animation the helper is rebuilt and the mask, button and column return to the
     * closed state.
     */
    private void injectFragmentViews() {
        // 清空filterView
        dropdownUtils = new DropdownUtils();
        dropdownUtils.initFragment(getActivity(), this, rootView, mask, new DropdownUtils.AnimationEndCallback() {
            @Override
            public void onAnimationEnd() {
                injectFragmentViews();
            }
        });

        // Starts the menu closed: the mask and the column are hidden and the button is unchecked.
        mask.clearAnimation();
        mask.setVisibility(View.GONE);
        btnDropSubject.setChecked(false);

        lvSubjectStatus.setVisibility(View.GONE);
        lvSubjectStatus.clearAnimation();
    }

    /**
     * 获取默认配置
     */
    private void initConfig() {
        // Default filter: range "20", empty codes except section and subject, which come from
        // preferences, and orderType 31.
        mQAFilterConfig = new QAFilterConfig.Builder()
                .range("20")
                .flagSolve("")
                .sectionCode(PreferencesUtils.getSectionCode(mContext) == null ? "" : PreferencesUtils.getSectionCode(mContext))
                .subjectCode(PreferencesUtils.getSubjectCode(mContext) == null ? "" : PreferencesUtils.getSubjectCode(mContext))
                .gradeCode("")
                .classCode("")
                .chapterCode("")
                .keyWord("")
                .orderType(31)
                .build();
        // The tags remember each toggle's last direction, which resetTimeSortStatus and
        // resetReplySortStatus read to restore it. They start as time 31 and reply 41.
        ivTimeSort.setTag(31);
        ivReplySort.setTag(41);
    }

    // 网络请求
    public void onRefreshData(boolean isLoadMore) {
        // Load more only moves the page forward. A refresh returns to page 1 and shows the spinner
        // unless pull-to-refresh already shows it.
        if (isLoadMore)
            PAGE_NO++;
        else {
            PAGE_NO = 1;
            if (!swipeRefresh.isRefreshing())
                swipeRefresh.setRefreshing(true);
        }
        //  我的回答
        mMyAskPresenter.getMyAnswerList(isLoadMore, mQAFilterConfig.getSubjectCode(), mQAFilterConfig.getKeyWord(), PAGE_NO, PAGE_SIZE,
                mQAFilterConfig.getSectionCode(), mQAFilterConfig.getOrderType());
    }

    /**
     * 初始化列表
     */
    public void initRecyList() {

        // The adapter keeps this list object, so every later update changes its contents rather
        // than replacing it.
        dataBeanList = new ArrayList<>();
        mCommonQuestionAdapter = new CommonQuestionAdapter(dataBeanList);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvQaBoutique.setLayoutManager(manager);
        rcvQaBoutique.addItemDecoration(new BottomItemDecoration(getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_space_important1)));
        rcvQaBoutique.setAdapter(mCommonQuestionAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * swipeRefresh is null once the binding's unbind has cleared it, so it is checked first.
     */
    public void dismissRefreshView() {
        if (swipeRefresh != null) {
            if (swipeRefresh.isRefreshing())
                swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onGetMyAnswerListSuc(boolean isLoadMore, MyAnswerEntity myAnswerEntity) {
        // Dialog and spinner are dismissed on every response, even one with no data.
        dismissLoadingDialog();
        dismissRefreshView();
        // A null entity or null data leaves the list unchanged, but the adapter is still notified
        // below.
        if (myAnswerEntity != null && myAnswerEntity.getData() != null) {
            // 标记为我的回答类型
            for (int i = 0; i < myAnswerEntity.getData().size(); i++) {
                myAnswerEntity.getData().get(i).setQuestionType(QAConstants.QuestionType.MY_REPLY);
            }
            // The count label shows the server's total, not the number of items loaded.
            tvQueCount.setText(myAnswerEntity.getPage().getTotal() + "");
            if (isLoadMore) {
                if (myAnswerEntity.getData().size() == 0) {
                    mCommonQuestionAdapter.loadMoreEnd(false);
                } else {
                    // Compares the count loaded so far with the total before appending. For
                    // example, with a total of 30: 30 already loaded ends load more, while 15
                    // loaded appends this page.
                    if (dataBeanList.size() >= myAnswerEntity.getPage().getTotal()) {
                        mCommonQuestionAdapter.loadMoreEnd(false);
                    } else {
                        if (myAnswerEntity.getData().size() >= 0) {
                            dataBeanList.addAll(myAnswerEntity.getData());
                            mCommonQuestionAdapter.loadMoreComplete();
                        }
                    }
                }
            } else {
                // A refresh replaces the contents of the same list object that the adapter holds.
                dataBeanList.clear();
                dataBeanList.addAll(myAnswerEntity.getData());
            }
        }
        mCommonQuestionAdapter.notifyDataSetChanged();
        // Turns off load more when the items loaded do not fill a full page.
        mCommonQuestionAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onGetMyAnswerListFail(String msg) {
        dismissRefreshView();
        dismissLoadingDialog();
        // Only a failed load more takes the page back. For example, if page 3 fails, PAGE_NO
        // returns to 2 and the next scroll asks for page 3 again. A failed refresh leaves it at 1.
        if (PAGE_NO > 1) {
            PAGE_NO--;
            mCommonQuestionAdapter.loadMoreFail();
        }
        shortToast(msg);
    }

    /**
     * 时间排序
     */
    private void onTimeSortChange() {
        // If time sort is already active (30 or 31), the order becomes 31 and time is highlighted.
        // If reply sort is active (40 or 41), the time direction stored in the tag is restored and
        // the reply toggle is greyed. For example, with 41 active and the time tag at 30, the
        // order becomes 30 with the up icon. Either way, page 1 is reloaded.
        switch (mQAFilterConfig.getOrderType()) {
            case 30:
            case 31:
                mQAFilterConfig.setOrderType(31);
                ivTimeSort.setImageResource(R.drawable.qa_icon_rank_down);
                ivTimeSort.setTag(31);
                tvTimeSort.setTextColor(getResources().getColor(R.color.studentres_color_city_main));
                tvReplySort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.qa_icon_rank_close);
                break;
            case 40:
                resetTimeSortStatus();
                // 回复数排序
                tvReplySort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.qa_icon_rank_close);
                break;
            case 41:
                resetTimeSortStatus();
                // 回复数排序
                tvReplySort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.qa_icon_rank_close);
                break;
        }
        onRefreshData(false);
    }

    /**
     * 重置时间排序状态
     */
    private void resetTimeSortStatus() {
        // The tag is always an Integer, because initConfig sets it before any click, so the cast
        // cannot meet null.
        if ((int) ivTimeSort.getTag() == 31) {
            ivTimeSort.setImageResource(R.drawable.qa_icon_rank_down);
            mQAFilterConfig.setOrderType(31);
            ivTimeSort.setTag(31);
        } else {
            ivTimeSort.setImageResource(R.drawable.qa_icon_rank_up);
            mQAFilterConfig.setOrderType(30);
            ivTimeSort.setTag(30);
        }
        tvTimeSort.setTextColor(getResources().getColor(R.color.studentres_color_city_main));
    }

    /**
     * 回复数排序
     */
    private void onReplyCountChange() {
        // Mirrors onTimeSortChange: a time order (30 or 31) switches to the reply direction stored
        // in the tag, and a reply order (40 or 41) becomes 41.
        switch (mQAFilterConfig.getOrderType()) {
            case 30:
                resetReplySortStatus();
                //时间排序
                tvTimeSort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivTimeSort.setImageResource(R.drawable.qa_icon_rank_close);
                break;
            case 31:
                resetReplySortStatus();
                //时间排序
                tvTimeSort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivTimeSort.setImageResource(R.drawable.qa_icon_rank_close);
                break;
            case 40:
            case 41:
                mQAFilterConfig.setOrderType(41);
                ivReplySort.setImageResource(R.drawable.qa_icon_rank_down);
                ivReplySort.setTag(41);
                break;
        }
        onRefreshData(false);
    }

    /**
     * 重置回复数状态
     */
    private void resetReplySortStatus() {
        // The reply tag stays at 41 unless an earlier path set it to 40; this branch copies the
        // tag into the order and the icon.
        if ((int) ivReplySort.getTag() == 41) {
            ivReplySort.setImageResource(R.drawable.qa_icon_rank_down);
            mQAFilterConfig.setOrderType(41);
            ivReplySort.setTag(41);
        } else {
            ivReplySort.setImageResource(R.drawable.qa_icon_rank_up);
            mQAFilterConfig.setOrderType(40);
            ivReplySort.setTag(40);
        }
        tvReplySort.setTextColor(getResources().getColor(R.color.studentres_color_city_main));
    }

    /**
     * Called through the binding's debounced listeners on the two sort containers; the view id
     * picks the toggle.
     */
    @OnClick({R.id.ll_time_sort, R.id.ll_reply_sort})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_time_sort) {
            onTimeSortChange();
        } else if (id == R.id.ll_reply_sort) {
            onReplyCountChange();
        }
    }

    /**
     * 接收刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(QAChangeEvent event) {
        // Looks for the first item whose doubtCode matches, ignoring case; when there is none, the
        // method returns with nothing changed.
        if (event.getType() == QAChangeEvent.DELETE_QUES) {
            String doubtCode = event.getDoubtCode();
            int index = -1;
            for (int i = 0; i < dataBeanList.size(); i++) {
                if (dataBeanList.get(i).getDoubtCode().equalsIgnoreCase(doubtCode)) {
                    index = i;
                    break;
                }
            }
            if (index < 0)
                return;
            mCommonQuestionAdapter.notifyItemRemoved(index);
            dataBeanList.remove(index);
            // Lowers the shown total by parsing the label's text, which onGetMyAnswerListSuc sets
            // to an integer.
            tvQueCount.setText("" + (Integer.valueOf(tvQueCount.getText().toString()) - 1));
        }

        // Any other part of the app can force a reload from page 1 by posting this type.
        if (event.getType() == QAChangeEvent.ON_REFRESH) {
            onRefreshData(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops event delivery to this fragment.
        EventBus.getDefault().unregister(this);
    }
}
