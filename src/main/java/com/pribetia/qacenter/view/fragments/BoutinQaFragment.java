/*
 * Shows a paged, pull-to-refresh list of questions, filtered by a subject dropdown and ordered by
 * the time or reply codes held in a QAFilterConfig. onCreateView inflates and binds the layout
 * once, then builds the filter, the adapter and the listeners, and asks MyAskPresenter for the
 * subject list and the first page. A refresh, a subject or sort change, or an ON_REFRESH event
 * resets PAGE_NO to 1 and requests again, while scrolling to the end requests the next page. The
 * presenter answers through the ICommonQaView callbacks, which fill dataBeanList and the total
 * count. QAChangeEvent deletions remove rows locally.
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
import com.pribetia.qacenter.entity.MyAskResEntity;
import com.pribetia.qacenter.netBiz.iCall.ICommonQaView;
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
 * 精华问答
 */
public class BoutinQaFragment extends BaseFragment implements ICommonQaView {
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
    /**
     * Cached root view. onCreateView reuses it, so a re-created view keeps its bindings, list and
     * filter state and sends no new request.
     */
    private View rootView;
    /**
     * Current page, counted from 1. A fresh load resets it to 1, each load-more raises it by one,
     * and onGetQAListFail lowers it again when a later page fails.
     */
    private int PAGE_NO = 1;
    private final int PAGE_SIZE = 15;
    private MyAskPresenter mMyAskPresenter;
    private DropdownUtils dropdownUtils;
    private QAFilterConfig mQAFilterConfig;
    private CommonQuestionAdapter mCommonQuestionAdapter;
    /**
     * Backing list for the rows. initRecyList replaces it with a new list and builds the adapter
     * on that list. Click and delete handling index into it by position.
     */
    private List<CommonQaListEntity.DataBean> dataBeanList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order of these calls matters. Views must be bound before initViews touches them, and
        // initViews creates the adapter that initEvent attaches listeners to. The first request,
        // sent from initPresenter, needs swipeRefresh and mQAFilterConfig already set.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.qa_fragment_class_qa, null);
            ButterKnife.bind(this, rootView);
            initViews();
            initPresenter();
            initEvent();
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so QAChangeEvent posts reach this
        // fragment between those two calls.
        EventBus.getDefault().register(this);
    }


    public void initViews() {
        swipeRefresh.setDistanceToTriggerSync(150); // 在多少距离触发下拉刷新
        swipeRefresh.setColorSchemeColors(SkinCompatResources.getColor(getActivity(), R.color.studentres_color_city_main));

        initConfig();
        initRecyList();
        injectFragmentViews();

        // Applies the stored subject code again after initConfig, using an empty string when
        // preferences hold none.
        mQAFilterConfig.setSubjectCode(PreferencesUtils.getSubjectCode(mContext) == null ? "" : PreferencesUtils.getSubjectCode(mContext));
    }

    /**
     * The arguments are an empty Bundle, and nothing in this class reads them.
     */
    public static BoutinQaFragment newInstance() {
        BoutinQaFragment fragment = new BoutinQaFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 初始化Presenter
     */
    private void initPresenter() {
        // The presenter is created only once and reused on later calls. Both the subject list and
        // page 1 are then requested, with isNext false so the refresh spinner shows.
        if (mMyAskPresenter == null) {
            mMyAskPresenter = new MyAskPresenter(this, getActivity(), QAConstants.defaultServerType);
        }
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
        // Choosing a subject writes its value into the filter and reloads from page 1.
        lvSubjectStatus.setSingleRow(new DropdownI.SingleRow() {
            @Override
            public void onSingleChanged(DropdownItemObject itemObject) {
                mQAFilterConfig.setSubjectCode(itemObject.getValue());
                onRefreshData(false);
            }
        });
        // Load-more is tied to rcvQaBoutique and asks for the next page.
        mCommonQuestionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onRefreshData(true);
            }
        }, rcvQaBoutique);
        mCommonQuestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores clicks on an empty list. Otherwise the position indexes dataBeanList
                // directly, and the detail screen opens by that row's doubt code.
                if (dataBeanList != null && dataBeanList.size() != 0)
                    QADetailActivity.start(mContext, dataBeanList.get(position).getDoubtCode());
            }
        });
    }

    /**
     * Hands the activity, this fragment, the root view and the mask to DropdownUtils, then forces
     * the closed state: mask hidden with its animation cleared, button unchecked, column hidden.
     * The animation-end callback runs this whole setup again, so each reported animation end
     * returns the menu to that state.
     */
    private void injectFragmentViews() {
        dropdownUtils = new DropdownUtils();
        dropdownUtils.initFragment(getActivity(), BoutinQaFragment.this, rootView, mask,
                new DropdownUtils.AnimationEndCallback() {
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
        // The filter starts with range "40" and order type 31. Section and subject come from
        // preferences, with empty strings in place of null, and every other filter starts empty.
        mQAFilterConfig = new QAFilterConfig.Builder()
                .range("40")
                .flagSolve("")
                .sectionCode(PreferencesUtils.getSectionCode(mContext) == null ? "" : PreferencesUtils.getSectionCode(mContext))
                .subjectCode(PreferencesUtils.getSubjectCode(mContext) == null ? "" : PreferencesUtils.getSubjectCode(mContext))
                .gradeCode("")
                .classCode("")
                .chapterCode("")
                .keyWord("")
                .orderType(31)
                .build();
        // The image tags remember the last direction chosen for each sort so the reset methods can
        // restore it. They start at 31 for time and 41 for reply.
        ivTimeSort.setTag(31);
        ivReplySort.setTag(41);
    }

    /**
     * 请求分页数据
     */
    public void onRefreshData(boolean isNext) {
        // When isNext is true, PAGE_NO advances and the spinner is left alone. When false, paging
        // restarts at 1 and the spinner turns on if it is not already running. For example, after
        // two load-mores PAGE_NO is 3, and a subject change sets it back to 1.
        if (isNext) {
            PAGE_NO++;
        } else {
            PAGE_NO = 1;
            if (!swipeRefresh.isRefreshing())
                swipeRefresh.setRefreshing(true);
        }
        // Each call sends the whole current filter, so subject, keyword, section, grade and order
        // are read from mQAFilterConfig at the moment of the call.
        mMyAskPresenter.getPerfectList(isNext, mQAFilterConfig.getSubjectCode(), mQAFilterConfig.getKeyWord(),
                PAGE_NO, PAGE_SIZE, mQAFilterConfig.getSectionCode(), mQAFilterConfig.getGradeCode(),
                mQAFilterConfig.getOrderType());
    }

    public void initRecyList() {
        dataBeanList = new ArrayList<>();
        mCommonQuestionAdapter = new CommonQuestionAdapter(dataBeanList);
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

    /**
     * The null check covers calls made before the views are bound or after the bindings are
     * cleared.
     */
    public void dismissRefreshView() {
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onGetSubjectSuc(MyAskResEntity mMyAskResEntity) {
        // With no data, the dropdown is left unfilled.
        if (null == mMyAskResEntity || null == mMyAskResEntity.getData())
            return;
        String sectionCode = PreferencesUtils.getSectionCode(mContext);
        ArrayList<DropdownItemObject> list = new ArrayList<>();
        // DropdownMenuHelper.getSubjectList fills list from the response, given the stored section
        // code and the current subject code. The column is then tied to btnDropSubject and
        // dropdownUtils and shown.
        lvSubjectStatus.setSingleRowList(list, DropdownMenuHelper.getSubjectList(list, mMyAskResEntity.getData(), PreferencesUtils.getSectionCode(getActivity()), mQAFilterConfig.getSubjectCode(), true))
                .setButton(btnDropSubject, dropdownUtils)
                .show(dropdownUtils);
    }

    @Override
    public void onGetSubjectFail(String msg) {
        shortToast(msg);
    }

    /**
     * Tapping the time row while a time order (30 or 31) is active sets it to 31. While a reply
     * order (40 or 41) is active, resetTimeSortStatus restores the time direction saved in
     * ivTimeSort's tag and the reply row is greyed out. Either way the list reloads from page 1.
     * For example, with order 41 a tap reads tag 31, sets order 31 and shows the down icon.
     */
    private void onTimeSortChange() {
        switch (mQAFilterConfig.getOrderType()) {
            case 31:
            case 30:
                mQAFilterConfig.setOrderType(31);
                ivTimeSort.setImageResource(R.drawable.qa_icon_rank_down);
                ivTimeSort.setTag(31);
                tvTimeSort.setTextColor(SkinCompatResources.getColor(mContext, R.color.studentres_color_city_main));
                tvReplySort.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.qa_icon_rank_close);
                break;
            case 40:
                resetTimeSortStatus();
                tvReplySort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.qa_icon_rank_close);
                break;
            case 41:
                resetTimeSortStatus();
                tvReplySort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.qa_icon_rank_close);
                break;
        }
        onRefreshData(false);
    }

    /**
     * Reads the direction saved in the tag. A tag of 31 sets order 31 with the down icon; any
     * other value sets 30 with the up icon. The tag is then written back to match.
     */
    private void resetTimeSortStatus() {
        if (((int) ivTimeSort.getTag()) == 31) {
            ivTimeSort.setImageResource(R.drawable.qa_icon_rank_down);
            mQAFilterConfig.setOrderType(31);
            ivTimeSort.setTag(31);
        } else {
            ivTimeSort.setImageResource(R.drawable.qa_icon_rank_up);
            mQAFilterConfig.setOrderType(30);
            ivTimeSort.setTag(30);
        }
        tvTimeSort.setTextColor(SkinCompatResources.getColor(mContext, R.color.studentres_color_city_main));
    }

    /**
     * Mirrors onTimeSortChange for the reply row. From a time order it restores the reply
     * direction saved in ivReplySort's tag and greys out the time row. From 40 or 41 it sets 41
     * with the down icon. Either way the list reloads from page 1.
     */
    private void onReplyCountChange() {
        switch (mQAFilterConfig.getOrderType()) {
            case 31:
                resetReplySortStatus();
                tvTimeSort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivTimeSort.setImageResource(R.drawable.qa_icon_rank_close);
                break;
            case 30:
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
        // A tag of 41 gives order 41 with the down icon; any other value gives 40 with the up
        // icon.
        if (((int) ivReplySort.getTag()) == 41) {
            ivReplySort.setImageResource(R.drawable.qa_icon_rank_down);
            mQAFilterConfig.setOrderType(41);
            ivReplySort.setTag(41);
        } else {
            ivReplySort.setImageResource(R.drawable.qa_icon_rank_up);
            mQAFilterConfig.setOrderType(40);
            ivReplySort.setTag(40);
        }
        tvReplySort.setTextColor(SkinCompatResources.getColor(mContext, R.color.studentres_color_city_main));
    }

    @OnClick({R.id.ll_time_sort, R.id.ll_reply_sort})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.ll_time_sort) {          //按照时间倒序排
            onTimeSortChange();
        } else if (id == R.id.ll_reply_sort) {  //按照回答正倒序排
            onReplyCountChange();
        }
    }

    @Override
    public void onGetQAListSuc(boolean isNext, CommonQaListEntity commonQaListEntity) {
        // Clears both the dialog and the spinner before reading the result, so they stop even when
        // the response is null.
        dismissLoadingDialog();
        dismissRefreshView();
        if (null != commonQaListEntity && commonQaListEntity.getData() != null) {
            for (int i = 0; i < commonQaListEntity.getData().size(); i++) {
                // Each row is tagged with QuestionType.PERFECT before it is shown.
                commonQaListEntity.getData().get(i).setQuestionType(QAConstants.QuestionType.PERFECT);
            }
            // The total comes from the page info; the delete handler later decrements this number.
            tvQueCount.setText(commonQaListEntity.getPage().getTotal() + "");

            // On the load-more path, an empty page ends loading. Otherwise rows are appended only
            // while the list is still short of the total. Example with a total of 40 and 15 rows
            // per page: page 1 gives 15 rows and page 2 brings the list to 30. Page 3 adds 10 to
            // reach 40. A further non-empty page is not appended because 40 >= 40, so loading
            // ends.
            if (isNext) {
                if (commonQaListEntity.getData().size() == 0) {
                    mCommonQuestionAdapter.loadMoreEnd(false);
                    return;
                }
                if (dataBeanList.size() >= commonQaListEntity.getPage().getTotal()) {
                    mCommonQuestionAdapter.loadMoreEnd(false);
                } else if (commonQaListEntity.getData().size() >= 0) {
                    dataBeanList.addAll(commonQaListEntity.getData());
                    mCommonQuestionAdapter.loadMoreComplete();
                }
            } else {
                // A fresh load replaces the whole list.
                dataBeanList.clear();
                dataBeanList.addAll(commonQaListEntity.getData());
            }
        }
        mCommonQuestionAdapter.notifyDataSetChanged();
        // Runs on every successful response, and switches load-more off when the loaded rows do
        // not fill the list view.
        mCommonQuestionAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onGetQAListFail(String msg) {
        // A failed list load stops the spinners and shows no message.
        dismissRefreshView();
        dismissLoadingDialog();
        // Only a failed load-more rolls PAGE_NO back, so the retry asks for the same page. A
        // failed first page leaves it at 1.
        if (PAGE_NO > 1) {
            PAGE_NO--;
            mCommonQuestionAdapter.loadMoreFail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(QAChangeEvent msg) {
        switch (msg.getType()) {
            case QAChangeEvent.DELETE_QUES: { // 问题已删除
                String doubtCode = msg.getDoubtCode();
                int pos = -1;
                for (int i = 0; i < dataBeanList.size(); i++) {
                    // Matches doubt codes ignoring case and stops at the first hit. An unknown
                    // code returns without changing anything.
                    if (dataBeanList.get(i).getDoubtCode().equalsIgnoreCase(doubtCode)) {
                        pos = i;
                        break;
                    }
                }
                if (pos < 0) return;
                mCommonQuestionAdapter.notifyItemRemoved(pos);
                dataBeanList.remove(pos);
                // Parses the count text, so it relies on tvQueCount holding the integer total
                // written by onGetQAListSuc.
                tvQueCount.setText((Integer.valueOf(tvQueCount.getText().toString()) - 1) + "");
            }
            break;
            case QAChangeEvent.ON_REFRESH:
                //刷新数据
                onRefreshData(false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
