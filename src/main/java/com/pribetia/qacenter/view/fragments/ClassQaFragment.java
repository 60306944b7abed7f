/*
 * Shows a paged, pull-to-refresh list of class questions, filtered by a subject picked from a
 * dropdown and ordered by time or by reply count, and acts as the view that MyAskPresenter reports
 * back to. On the first view creation the layout is inflated and bound, the filter config and list
 * are built, the subject list is requested and page 1 is loaded. Every swipe, subject pick, sort
 * tap, load-more or ON_REFRESH event goes through onRefreshData, which sets PAGE_NO and sends the
 * current QAFilterConfig values to the presenter. Results come back through onGetQAListSuc or
 * onGetQAListFail, which update dataBeanList, the same list the adapter displays. The fragment
 * stays registered with EventBus from onCreate to onDestroy so it can react to question deletes
 * and refresh requests.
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
import com.pribetia.qacenter.R2;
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

public class ClassQaFragment extends BaseFragment implements ICommonQaView {

    /**
     * Cached root; once set, later onCreateView calls return the same tree without rebinding,
     * rebuilding or reloading.
     */
    private View rootView;

    @BindView(R2.id.btnDropSubject)
    DropdownButton btnDropSubject;//--科目切换
    @BindView(R2.id.ll_drop_down)
    LinearLayout llDropDown;//--菜单--
    @BindView(R2.id.tv_qa_index_num)
    TextView tvQaIndexNum;
    @BindView(R2.id.tv_que_count)
    TextView tvQueCount;     //问题总数量
    @BindView(R2.id.tv_time_sort)
    TextView tvTimeSort;
    @BindView(R2.id.iv_time_sort)
    ImageView ivTimeSort;//--时间排序图标--
    @BindView(R2.id.ll_time_sort)
    LinearLayout llTimeSort;     //时间排序
    @BindView(R2.id.tv_reply_sort)
    TextView tvReplySort;//回答数量排序
    @BindView(R2.id.iv_reply_sort)
    ImageView ivReplySort;//--回复数量排序--
    @BindView(R2.id.ll_reply_sort)
    LinearLayout llReplySort;
    @BindView(R2.id.rcv_qa_boutique)
    RecyclerView rcvQaBoutique;
    @BindView(R2.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R2.id.mask)
    View mask;
    @BindView(R2.id.lv_subjectStatus)//--菜单--
    DropdownColumnView lvSubjectStatus;

    private CommonQuestionAdapter mCommonQuestionAdapter;
    /**
     * Page of the last request: reset to 1 on refresh, raised by one for load-more, and lowered
     * again if a load-more fails.
     */
    private int PAGE_NO = 1;
    private final int PAGE_SIZE = 15;
    /**
     * Rows shown by the adapter; initRecyList hands this list to the adapter, so later code
     * changes its contents instead of assigning a new list.
     */
    private List<CommonQaListEntity.DataBean> dataBeanList = new ArrayList<>();
    private MyAskPresenter mMyAskPresenter;
    /**
     * Holds the subject, section, keyword and order type sent with every list request; the order
     * type is one of 30, 31, 40 or 41.
     */
    private QAFilterConfig mQAFilterConfig;
    private DropdownUtils dropdownUtils;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding, setup and the first load run only once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.qa_fragment_class_qa, null);
            ButterKnife.bind(this, rootView);
            initViews();
            // Must follow initViews: the first load reads mQAFilterConfig and swipeRefresh, which
            // initViews sets up.
            initPresenter();
            // Needs mCommonQuestionAdapter, which initRecyList creates.
            initEvent();
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; handleEvent receives QAChangeEvent on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    public void initViews() {
        swipeRefresh.setDistanceToTriggerSync(150);
        swipeRefresh.setColorSchemeColors(SkinCompatResources.getColor(getActivity(), R.color.studentres_color_city_main));

        initConfig();
        initRecyList();

        // Creates dropdownUtils, which onGetSubjectSuc later uses to attach and show the subject
        // menu.
        injectFragmentViews();

        // Preferences may return null, which is stored as an empty string.
        mQAFilterConfig.setSubjectCode(PreferencesUtils.getSubjectCode(mContext) == null ? "" : PreferencesUtils.getSubjectCode(mContext));
    }

    public static ClassQaFragment newInstance() {
        ClassQaFragment fragment = new ClassQaFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void initPresenter() {
        if (mMyAskPresenter == null) {
            // Created only once; the presenter calls back into this fragment through
            // ICommonQaView.
            mMyAskPresenter = new MyAskPresenter(this, getActivity(), QAConstants.defaultServerType);
        }
        // Starts two requests: the subject list for the dropdown, answered in onGetSubjectSuc or
        // onGetSubjectFail, and page 1 of the questions.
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
                // The picked item's value becomes the subject filter, and the list restarts from
                // page 1.
                mQAFilterConfig.setSubjectCode(itemObject.getValue());
                onRefreshData(false);
            }
        });


        mCommonQuestionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised by the adapter when the list is scrolled to its end; asks for the next
                // page.
                onRefreshData(true);
            }
        }, rcvQaBoutique);


        mCommonQuestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (dataBeanList == null || dataBeanList.size() == 0) return;
                // The position indexes dataBeanList directly, because the adapter displays that
                // same list.
                QADetailActivity.start(mContext, dataBeanList.get(position).getDoubtCode());
            }
        });
    }

    private void injectFragmentViews() {
        dropdownUtils = new DropdownUtils();
        // The callback re-runs this method each time the dropdown animation ends, so the menu
        // returns to its closed state.
        dropdownUtils.initFragment(getActivity(), this, rootView, mask, new DropdownUtils.AnimationEndCallback() {
            @Override
            public void onAnimationEnd() {
                injectFragmentViews();
            }
        });
        // Closed state: mask hidden, button unchecked, subject column hidden, with any running
        // animations cleared.
        mask.clearAnimation();
        mask.setVisibility(View.GONE);
        btnDropSubject.setChecked(false);
        lvSubjectStatus.setVisibility(View.GONE);
        lvSubjectStatus.clearAnimation();
    }

    private void initConfig() {
        // Defaults: range "20", and empty solve flag, grade, class, chapter and keyword. Section
        // and subject come from preferences, with null stored as "". Order type 31.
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

        // 30/31: time ascending/descending, 40/41: reply count ascending/descending
        ivTimeSort.setTag(31);
        // Each tag remembers the last direction used for its sort, so switching back to that sort
        // restores it. The reply sort starts at 41.
        ivReplySort.setTag(41);
    }

    //分页获取问题列表
    public void onRefreshData(boolean isLoadMore) {
        // A load-more raises the page before the request, for example from 1 to 2. A refresh goes
        // back to page 1 and shows the spinner unless a swipe has already shown it.
        if (isLoadMore) {
            PAGE_NO++;
        } else {
            PAGE_NO = 1;
            if (!swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(true);
            }
        }
        // isLoadMore comes back in onGetQAListSuc, which decides from it whether to append to or
        // replace the list.
        mMyAskPresenter.getClassQuesList(isLoadMore,
                mQAFilterConfig.getSubjectCode(),
                mQAFilterConfig.getKeyWord(),
                PAGE_NO, PAGE_SIZE,
                mQAFilterConfig.getSectionCode(),
                mQAFilterConfig.getOrderType());
    }

    public void initRecyList() {
        dataBeanList = new ArrayList<>();
        mCommonQuestionAdapter = new CommonQuestionAdapter(dataBeanList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvQaBoutique.setLayoutManager(manager);
        rcvQaBoutique.addItemDecoration(new BottomItemDecoration(getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_space_important1)));
        rcvQaBoutique.setAdapter(mCommonQuestionAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void dismissRefreshView() {
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onGetSubjectSuc(MyAskResEntity dataBean) {
        // A missing response or missing data leaves the menu unchanged.
        if (dataBean == null || dataBean.getData() == null) return;

        String sectionCode = PreferencesUtils.getSectionCode(mContext);

        ArrayList<DropdownItemObject> subjectList = new ArrayList<>();
        // DropdownMenuHelper fills subjectList from the response, using the saved section code and
        // the current subject; the menu is then tied to btnDropSubject and shown through
        // dropdownUtils.
        lvSubjectStatus.setSingleRowList(subjectList, DropdownMenuHelper.getSubjectList(subjectList,
                dataBean.getData(),
                PreferencesUtils.getSectionCode(getActivity()), mQAFilterConfig.getSubjectCode(), true))
                .setButton(btnDropSubject, dropdownUtils).show(dropdownUtils);
    }


    @Override
    public void onGetSubjectFail(String errorMsg) {
        shortToast(errorMsg);
    }

    /**
     * If time sort is already active (30 or 31), this sets 31 with the down icon. If reply sort is
     * active, the time direction is restored from its tag and the reply controls are greyed.
     * Either way the list reloads from page 1. Example: with order 41 and time tag 30, the order
     * becomes 30 with the up icon.
     */
    private void onTimeSortChange() {
        int orderType = mQAFilterConfig.getOrderType();
        switch (orderType) {
            case 30:
            case 31:
                mQAFilterConfig.setOrderType(31);
                ivTimeSort.setImageResource(R.drawable.qa_icon_rank_down);
                ivTimeSort.setTag(31);
                tvTimeSort.setTextColor(SkinCompatResources.getColor(mContext, R.color.studentres_color_city_main));
                tvReplySort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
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
            default:
                break;
        }

        onRefreshData(false);
    }

    private void resetTimeSortStatus() {
        // Tags hold Integer values, unboxed by the cast. Any tag other than 31 is treated as
        // ascending 30.
        if ((int) ivTimeSort.getTag() == 31) {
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
     * Mirror of onTimeSortChange. From time sort, the reply direction is restored from its tag and
     * the time controls are greyed. From reply sort, the order is set to 41. Then the list reloads
     * from page 1.
     */
    private void onReplyCountChange() {
        int orderType = mQAFilterConfig.getOrderType();
        switch (orderType) {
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
                // The time controls are not touched here, because they were greyed when reply sort
                // was chosen.
                mQAFilterConfig.setOrderType(41);
                ivReplySort.setImageResource(R.drawable.qa_icon_rank_down);
                ivReplySort.setTag(41);
                break;
            default:
                break;
        }

        onRefreshData(false);
    }

    private void resetReplySortStatus() {
        // Any tag other than 41 is treated as ascending 40.
        if ((int) ivReplySort.getTag() == 41) {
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

    @OnClick({R2.id.ll_time_sort, R2.id.ll_reply_sort})
    public void onViewClicked(View v) {
        // Both sort rows route to this one handler, so the view id picks the branch.
        int i = v.getId();
        if (i == R.id.ll_time_sort) {
            onTimeSortChange();
        } else if (i == R.id.ll_reply_sort) {
            onReplyCountChange();
        }
    }

    @Override
    public void onGetQAListSuc(boolean isLoadMore, CommonQaListEntity entity) {
        // Hides both the loading dialog and the pull spinner, whichever one was showing.
        dismissLoadingDialog();
        dismissRefreshView();

        if (entity != null && entity.getData() != null) {
            // Each row is marked as a CLASS question before the adapter shows it.
            for (int i = 0; i < entity.getData().size(); i++) {
                entity.getData().get(i).setQuestionType(QAConstants.QuestionType.CLASS);
            }
            // The server's total is shown as the question count.
            tvQueCount.setText(entity.getPage().getTotal() + "");
            if (isLoadMore) {
                // An empty page ends load-more, and the early return skips the notify calls below.
                if (entity.getData().size() == 0) {
                    mCommonQuestionAdapter.loadMoreEnd(false);
                    return;
                } else if (dataBeanList.size() >= entity.getPage().getTotal()) {
                    mCommonQuestionAdapter.loadMoreEnd(false);
                } else if (entity.getData().size() >= 0) {
                    dataBeanList.addAll(entity.getData());
                    mCommonQuestionAdapter.loadMoreComplete();
                }
            } else {    //刷新
                // A refresh replaces the contents in place, keeping the list the adapter holds.
                dataBeanList.clear();
                dataBeanList.addAll(entity.getData());
            }
        }
        mCommonQuestionAdapter.notifyDataSetChanged();
        // Lets the adapter turn off load-more when the rows do not fill the screen.
        mCommonQuestionAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onGetQAListFail(String errorMsg) {
        dismissRefreshView();
        dismissLoadingDialog();
        // A failed load-more lowers the page again, so a retry asks for the same page (for example
        // 3 becomes 2), and marks the adapter's load-more as failed. A failed refresh only hides
        // the spinners.
        if (PAGE_NO > 1) {
            PAGE_NO--;
            mCommonQuestionAdapter.loadMoreFail();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(QAChangeEvent event) {
        // 3: question deleted, 9: data needs refreshing
        if (event.getType() == QAChangeEvent.DELETE_QUES) {
            // The first row whose doubtCode matches, ignoring case, is removed. If none matches,
            // nothing changes.
            String doubtCode = event.getDoubtCode();
            int itemPos = -1;
            for (int i = 0; i < dataBeanList.size(); i++) {
                if (dataBeanList.get(i).getDoubtCode().equalsIgnoreCase(doubtCode)) {
                    itemPos = i;
                    break;
                }
            }
            if (itemPos < 0) {
                return;
            }
            mCommonQuestionAdapter.notifyItemRemoved(itemPos);
            dataBeanList.remove(itemPos);
            // The shown total is parsed from its own text and lowered by one, for example "15"
            // becomes "14".
            tvQueCount.setText(Integer.valueOf(tvQueCount.getText().toString()) - 1 + "");
        } else if (event.getType() == QAChangeEvent.ON_REFRESH) {
            // Reloads page 1 with the current filters.
            onRefreshData(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
