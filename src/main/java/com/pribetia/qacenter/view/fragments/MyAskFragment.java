/*
 * Lists the user's own questions with a subject dropdown, two sort toggles, pull-to-refresh and
 * paged load-more, fetching each page through MyAskPresenter and receiving results through the
 * IMyAskView callbacks. onCreateView builds everything once, in this order: initViews (filter
 * config, adapter, dropdown), then initPresenter (subject list and page 1), then initEvent
 * (listeners on the adapter it just built). Subject picks, sort clicks, swipes and an ON_REFRESH
 * event all end in onRefreshData(false), which resets to page 1; load-more calls
 * onRefreshData(true). mQAFilterConfig holds the query state every request reads, and dataBeanList
 * is the list the adapter displays, changed in place by the callbacks and by handleEvent.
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
import com.pribetia.qacenter.common.util.DropdownMenuHelper;
import com.pribetia.qacenter.entity.CommonQaListEntity;
import com.pribetia.qacenter.entity.MyAskListEntity;
import com.pribetia.qacenter.entity.MyAskResEntity;
import com.pribetia.qacenter.netBiz.iCall.IMyAskView;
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
 * 我的提问
 */
public class MyAskFragment extends BaseFragment implements IMyAskView {

    @BindView(R.id.btnDropSubject)
    DropdownButton btnDropSubject;
    @BindView(R.id.ll_drop_down)
    LinearLayout llDropDown;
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

    /**
     * Created once in initPresenter; its results come back asynchronously through
     * onGetSubjectSuc/Fail and onGetMyAskListSuc/Fail.
     */
    private MyAskPresenter mMyAskPresenter;
    private CommonQuestionAdapter mCommonQuestionAdapter;
    /**
     * Current query: subject, section, keyword and orderType; onRefreshData reads it on every
     * request and the sort and subject handlers write to it.
     */
    private QAFilterConfig mQAFilterConfig;
    @BindView(R.id.tv_qa_index_num)
    TextView tvQaIndexNum;

    /**
     * Cached so that a repeated onCreateView inflates, binds and starts requests only the first
     * time, returning the same view afterwards.
     */
    private View rootView;

    private DropdownUtils dropdownUtils;

    /**
     * One-based page index: reset to 1 on refresh, incremented on load-more, and decremented again
     * when a load-more request fails.
     */
    private int PAGE_NO = 1;
    private final int PAGE_SIZE = 15;


    /**
     * Replaced in initRecyList by the list handed to the adapter, so after that it must be changed
     * in place, never reassigned, or the adapter would keep showing the old list.
     */
    private List<CommonQaListEntity.DataBean> dataBeanList;

    public MyAskFragment() {
        dataBeanList = new ArrayList<CommonQaListEntity.DataBean>();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.qa_fragment_my_ask, null);
            ButterKnife.bind(this, rootView);
            // initViews must run before initPresenter, because initPresenter's onRefreshData uses
            // swipeRefresh and mQAFilterConfig; initEvent needs the adapter made in initRecyList.
            initViews();
            initPresenter();
            initEvent();

        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so handleEvent receives QAChangeEvent for
        // the fragment's whole lifetime.
        EventBus.getDefault().register(this);
    }

    public void initViews() {
        swipeRefresh.setDistanceToTriggerSync(150);//设置手指在屏幕下拉多少距离会触发下拉刷新
        swipeRefresh.setColorSchemeColors(SkinCompatResources.getColor(getActivity(), R.color.studentres_color_city_main));
        initConfig();
        initRecyList();
        injectFragmentViews();
        // Writes the stored subject code again after initConfig, mapping a null preference to an
        // empty string.
        mQAFilterConfig.setSubjectCode(PreferencesUtils.getSubjectCode(mContext) == null ? "" : PreferencesUtils.getSubjectCode(mContext));
    }

    public static MyAskFragment newInstance() {
        MyAskFragment fragment = new MyAskFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    private void initPresenter() {
        if (mMyAskPresenter == null) {
            mMyAskPresenter = new MyAskPresenter(this, getActivity(), QAConstants.defaultServerType);
        }
        // Subject list and first page are requested together; the two callbacks may arrive in
        // either order.
        mMyAskPresenter.getMyAskSubjectList();
        onRefreshData(false);
    }

    public void initEvent() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData(false);
            }
        });

        lvSubjectStatus.setSingleRow(new DropdownI.SingleRow() {
            @Override
            public void onSingleChanged(DropdownItemObject itemObject) {
                // Picking a subject stores its value as the filter and reloads from page 1.
                mQAFilterConfig.setSubjectCode(itemObject.getValue());
                onRefreshData(false);
            }

        });
        mCommonQuestionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 加载更多
                onRefreshData(true);
            }
        }, rcvQaBoutique);

        mCommonQuestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转到问答详情页面
                if (dataBeanList == null || dataBeanList.size() == 0) {
                    return;
                }
                QADetailActivity.start(mContext, dataBeanList.get(position).getDoubtCode());
            }
        });


    }

    /**
     * Creates a DropdownUtils and collapses the menu: mask hidden, button unchecked, subject
     * column hidden. The callback reruns this method at each animation end, so each close leaves a
     * fresh DropdownUtils and the same collapsed state.
     */
    private void injectFragmentViews() {
        dropdownUtils = new DropdownUtils();
        dropdownUtils.initFragment(getActivity(), this, rootView, mask, new DropdownUtils.AnimationEndCallback() {
            @Override
            public void onAnimationEnd() {

                injectFragmentViews();
            }

        });

        mask.clearAnimation();
        mask.setVisibility(View.GONE);
        btnDropSubject.setChecked(false);

        lvSubjectStatus.setVisibility(View.GONE);
        lvSubjectStatus.clearAnimation();
    }


    private void initConfig() {

        // Starts with orderType 31, time sort descending according to the code in onRefreshData;
        // the other filters start empty except range and the stored section and subject codes.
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
        // Tags remember each column's last direction (time 30/31, reply 40/41);
        // resetTimeSortStatus and resetReplySortStatus read them when switching back to that
        // column.
        ivTimeSort.setTag(31);
        ivReplySort.setTag(41);
    }

    /**
     * 刷新列表
     *
     * @param loadMore 是否加载更多
     */
    public void onRefreshData(boolean loadMore) {
        // Example: PAGE_NO 2 with loadMore true requests page 3; loadMore false requests page 1
        // and shows the refresh spinner if it is not already showing.
        if (loadMore) {
            PAGE_NO++;
        } else {
            PAGE_NO = 1;
            if (!swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(true);
            }
        }

        //我的提问
        //orderType:30升序 31降序  40升序 41降序
        mMyAskPresenter.getMyAskList(loadMore, mQAFilterConfig.getSubjectCode(),
                mQAFilterConfig.getKeyWord(), PAGE_NO, PAGE_SIZE, mQAFilterConfig.getSectionCode(), mQAFilterConfig.getOrderType());
    }


    public void initRecyList() {
        dataBeanList = new ArrayList<>();

        // The adapter keeps this list instance; every later update mutates dataBeanList and then
        // notifies the adapter.
        mCommonQuestionAdapter = new CommonQuestionAdapter<CommonQaListEntity.DataBean>(dataBeanList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvQaBoutique.setLayoutManager(linearLayoutManager);
        rcvQaBoutique.addItemDecoration(new BottomItemDecoration(getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_space_important1)));
        rcvQaBoutique.setAdapter(mCommonQuestionAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void dismissRefreshView() {
        // swipeRefresh is checked for null before it is used.
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onGetSubjectSuc(MyAskResEntity result) {
        if (result != null && result.getData() != null) {
            ///开启渲染科目的sectionId
            String sectionCode = PreferencesUtils.getSectionCode(mContext);
            ArrayList<DropdownItemObject> itemObjectList = new ArrayList<>();

            // itemObjectList is given both to getSubjectList, together with the stored section
            // code and the current subject code, and to setSingleRowList; the column is then
            // linked to btnDropSubject and shown through the current dropdownUtils.
            lvSubjectStatus.setSingleRowList(itemObjectList, DropdownMenuHelper.getSubjectList(itemObjectList, result.getData(),
                    PreferencesUtils.getSectionCode(getActivity()), mQAFilterConfig.getSubjectCode(), true)).
                    setButton(btnDropSubject, dropdownUtils).
                    show(dropdownUtils);
        }
    }

    @Override
    public void onGetSubjectFail(String message) {
        shortToast(message);
    }

    @Override
    public void onGetMyAskListSuc(boolean isRefresh, MyAskListEntity result) {
        dismissLoadingDialog();
        dismissRefreshView();
        // A null result or null data skips all list changes but still notifies the adapter below.
        if (result != null && result.getData() != null) {

            for (int i = 0; i < result.getData().size(); i++) {
                // Marks every item as MY_QUESTION before it reaches the adapter.
                result.getData().get(i).setQuestionType(QAConstants.QuestionType.MY_QUESTION);
            }

            // Shows the server's total, not the number loaded; handleEvent later parses this text
            // as an integer.
            tvQueCount.setText(result.getPage().getTotal() + "");

            if (isRefresh) {
                // In the isRefresh branch, an empty page ends load-more and returns before the
                // adapter is notified.
                if (result.getData().size() == 0){
                    mCommonQuestionAdapter.loadMoreEnd(false);
                    return;
                }
                // Example: total 20 with 15 loaded, a 5-item page is appended to give 20; once the
                // list holds at least the total, load-more is ended instead.
                if (dataBeanList.size() >= result.getPage().getTotal()) {
                    //如果没有更多数据则隐藏
                    mCommonQuestionAdapter.loadMoreEnd(false);
                } else {
                    if (result.getData().size() >= 0) {
                        dataBeanList.addAll(result.getData());
                        mCommonQuestionAdapter.loadMoreComplete();
                    }
                }
            } else {
                // In the other branch the page replaces the whole list.
                dataBeanList.clear();
                dataBeanList.addAll(result.getData());
            }
        }
        mCommonQuestionAdapter.notifyDataSetChanged();
        // Turns load-more off when the items do not fill the screen.
        mCommonQuestionAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onGetMyAskListFail(String message) {
        dismissRefreshView();
        dismissLoadingDialog();
        // Only a load-more failure moves the page back: PAGE_NO 3 becomes 2, so the next load-more
        // asks for page 3 again; a failed refresh leaves PAGE_NO at 1.
        if (PAGE_NO > 1) {
            PAGE_NO--;
            mCommonQuestionAdapter.loadMoreFail();
        }
        shortToast(message);
    }

    @OnClick({R.id.ll_time_sort, R.id.ll_reply_sort})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_time_sort:
                onTimeSortChange();
                break;
            case R.id.ll_reply_sort:
                onReplyCountChange();
                break;
        }
    }

    /**
     * When the time sort is already active (30 or 31) it becomes 31 and the reply column is
     * dimmed; when the reply sort is active, the time sort's remembered direction is restored.
     * Either way page 1 reloads.
     */
    private void onTimeSortChange() {
        switch (mQAFilterConfig.getOrderType()) {
            case 30://升序
            case 31://降序
                mQAFilterConfig.setOrderType(31);
                ivTimeSort.setImageResource(R.drawable.qa_icon_rank_down);
                ivTimeSort.setTag(31);
                tvTimeSort.setTextColor(SkinCompatResources.getColor(getActivity(), R.color.studentres_color_city_main));
                tvReplySort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.qa_icon_rank_close);
                break;
            case 40:
                resetTimeSortStatus();
                tvReplySort.setTextColor(SkinCompatResources.getColor(getActivity(), R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.qa_icon_rank_close);
                break;
            case 41:
                resetTimeSortStatus();
                tvReplySort.setTextColor(SkinCompatResources.getColor(getActivity(), R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.qa_icon_rank_close);
                break;
        }
        onRefreshData(false);
    }

    private void resetTimeSortStatus() {
        // The tag always holds an Integer, set in initConfig before any click, so the unboxing
        // cast is valid.
        if ((int) ivTimeSort.getTag() == 31) {
            ivTimeSort.setImageResource(R.drawable.qa_icon_rank_down);
            mQAFilterConfig.setOrderType(31);
            ivTimeSort.setTag(31);
        } else {
            ivTimeSort.setImageResource(R.drawable.qa_icon_rank_up);
            mQAFilterConfig.setOrderType(30);
            ivTimeSort.setTag(30);
        }
        tvTimeSort.setTextColor(SkinCompatResources.getColor(getActivity(), R.color.studentres_color_city_main));
    }

    /**
     * Mirror of onTimeSortChange: from a time order, the reply sort takes its remembered direction
     * and the time column is dimmed; from 40 or 41 it becomes 41. Page 1 reloads afterwards.
     */
    private void onReplyCountChange() {
        switch (mQAFilterConfig.getOrderType()) {
            case 30:
                resetReplySortStatus();
                tvTimeSort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivTimeSort.setImageResource(R.drawable.qa_icon_rank_close);
                break;
            case 31:
                resetReplySortStatus();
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

    private void resetReplySortStatus() {
        if ((int) ivReplySort.getTag() == 41) {
            ivReplySort.setImageResource(R.drawable.qa_icon_rank_down);
            mQAFilterConfig.setOrderType(41);
            ivReplySort.setTag(41);
        } else {
            ivReplySort.setImageResource(R.drawable.qa_icon_rank_up);
            mQAFilterConfig.setOrderType(40);
            ivReplySort.setTag(40);
        }
        tvReplySort.setTextColor(SkinCompatResources.getColor(getActivity(), R.color.studentres_color_city_main));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void handleEvent(QAChangeEvent event) {

        switch (event.getType()) {
            case QAChangeEvent.DELETE_QUES:
                // Finds the first item whose doubtCode matches, ignoring case; with no match,
                // nothing changes.
                String doubtCode = event.getDoubtCode();
                int position = -1;
                for (int i = 0; i < dataBeanList.size(); i++) {
                    if (dataBeanList.get(i).getDoubtCode().equalsIgnoreCase(doubtCode)) {
                        position = i;
                        break;
                    }
                }
                if (position < 0){
                    return;
                }
                mCommonQuestionAdapter.notifyItemRemoved(position);
                dataBeanList.remove(position);
                //问答数目减1
                int count = Integer.valueOf(tvQueCount.getText().toString());
                count = count - 1;
                tvQueCount.setText(count + "");
                break;
            case QAChangeEvent.ON_REFRESH:
                // Reloads from page 1, as a swipe does.
                onRefreshData(false);
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
