/*
 * Shows a paged, pull-to-refresh list of questions that can be filtered by subject and sorted by
 * time or by answer count. The root view is inflated once and cached. initViews builds the filter
 * config, the list and the dropdown, and initPresenter then requests the subject list and the
 * first page. Every refresh, subject pick, sort click and ON_REFRESH event goes through
 * onRefreshData, which sets PAGE_NO and passes the QAFilterConfig fields to
 * MyAskPresenter.getCityQuesList; results return through onGetQAListSuc or onGetQAListFail.
 * mQAFilterConfig holds the active order code (31/30 for time, 41/40 for answer count), and the
 * tags on the two sort icons store each column's direction.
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

/**
 * Description：同城答 tab 页
 *
 */

public class CityQaFragment extends BaseFragment implements ICommonQaView {

    @BindView(R2.id.rcv_qa_boutique)
    RecyclerView rcvQaBoutique;
    @BindView(R2.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private View rootView;
    /**
     * 1-based page index sent with each list request. onRefreshData raises it before a load-more
     * request and resets it to 1 on a refresh; onGetQAListFail steps it back when a later page
     * fails, so the next load-more asks for the same page again.
     */
    private int PAGE_NO = 1;
    private final int PAGE_SIZE = 15;
    private CommonQuestionAdapter mCommonQuestionAdapter;
    private MyAskPresenter mMyAskPresenter;
    private QAFilterConfig mQAFilterConfig;
    /**
     * initRecyList creates this list and passes it to the adapter. The success and event handlers
     * then change it in place (clear, addAll, remove) and notify the adapter.
     */
    private List<CommonQaListEntity.DataBean> dataBeanList = new ArrayList<>();
    private DropdownUtils dropdownUtils;

    @BindView(R2.id.mask)
    View mask;
    @BindView(R2.id.lv_subjectStatus)
    DropdownColumnView lvSubjectStatus;
    @BindView(R2.id.ll_drop_down)
    LinearLayout llDropDown;
    @BindView(R2.id.btnDropSubject)
    DropdownButton btnDropSubject;
    @BindView(R2.id.tv_qa_index_num)
    TextView tvQaIndexNum;
    @BindView(R2.id.tv_que_count)
    TextView tvQueCount;
    @BindView(R2.id.tv_time_sort)
    TextView tvTimeSort;
    @BindView(R2.id.iv_time_sort)
    ImageView ivTimeSort;
    @BindView(R2.id.ll_time_sort)
    LinearLayout llTimeSort;
    @BindView(R2.id.tv_reply_sort)
    TextView tvReplySort;
    @BindView(R2.id.iv_reply_sort)
    ImageView ivReplySort;
    @BindView(R2.id.ll_reply_sort)
    LinearLayout llReplySort;

    /**
     * 实例化 一个 CityQaFragment
     */
    public static CityQaFragment newInstance() {
        // The arguments Bundle is empty; the fragment reads nothing from it.
        CityQaFragment cityQaFragment = new CityQaFragment();
        Bundle bundle = new Bundle();
        cityQaFragment.setArguments(bundle);
        return cityQaFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // onCreateView can run again when the fragment's view is recreated. The null check limits
        // binding, initialisation and the first requests to one run per fragment instance; later
        // calls return the same cached root view.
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
        //注册EventBus
        EventBus.getDefault().register(this);
    }

    public void initViews() {
        swipeRefresh.setDistanceToTriggerSync(150);
        swipeRefresh.setColorSchemeColors(SkinCompatResources.getColor(getActivity(), R.color.studentres_color_city_main));
        // Order matters: initConfig needs the bound sort icons, and initRecyList must create
        // mCommonQuestionAdapter before initEvent attaches its listeners to it.
        initConfig();
        initRecyList();
        injectFragmentViews();
        //根据本地存储的 subjectCode 给 QAFilterConfig 赋值
        mQAFilterConfig.setSubjectCode(PreferencesUtils.getSubjectCode(mContext) == null ? "" : PreferencesUtils.getSubjectCode(mContext));
    }

    /**
     * 初始化 Presenter
     */
    private void initPresenter() {
        if (null == mMyAskPresenter) {
            // The fragment passes itself as the ICommonQaView, so the presenter's results arrive
            // in the onGet...Suc / onGet...Fail callbacks below.
            mMyAskPresenter = new MyAskPresenter(this, getActivity(), QAConstants.defaultServerType);
        }
        // The subject request and the first page request are sent one after the other; the
        // dropdown is filled when onGetSubjectSuc returns.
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
        // Choosing a subject stores that item's value as the subject code and reloads from page 1
        // under the new filter.
        lvSubjectStatus.setSingleRow(new DropdownI.SingleRow() {
            @Override
            public void onSingleChanged(DropdownItemObject itemObject) {
                mQAFilterConfig.setSubjectCode(itemObject.getValue());
                onRefreshData(false);
            }
        });
        // The adapter calls this when the list bound to rcvQaBoutique scrolls to its end; the call
        // requests PAGE_NO + 1.
        mCommonQuestionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onRefreshData(true);
            }
        }, rcvQaBoutique);
        mCommonQuestionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // On an empty list the click does nothing, so no detail screen opens.
                if (dataBeanList == null || dataBeanList.size() == 0) {
                    return;
                }
                QADetailActivity.start(mContext, dataBeanList.get(position).getDoubtCode());
            }
        });
    }

    /**
     * 初始化 item 下拉选择列表
     */
    private void injectFragmentViews() {
        //弹框关闭动画效果
        dropdownUtils = new DropdownUtils();
        // After each close animation the callback runs injectFragmentViews again. That creates a
        // new DropdownUtils, hides the mask, unchecks the button and hides the column, which
        // leaves the dropdown closed and ready to reopen.
        dropdownUtils.initFragment(getActivity(), this, rootView, mask, new DropdownUtils.AnimationEndCallback() {
            @Override
            public void onAnimationEnd() {
                injectFragmentViews();
            }
        });
        // The animation is cleared before GONE is set, so the mask hides at once instead of
        // finishing a running animation.
        mask.clearAnimation();
        mask.setVisibility(View.GONE);

        btnDropSubject.setChecked(false);
        lvSubjectStatus.setVisibility(View.GONE);
        lvSubjectStatus.clearAnimation();

    }

    /**
     * 初始化筛选条件 1.为 QAFilterConfig.Builder 赋初始值；2.给 ivTimeSort、ivReplySort 的 tag 赋初始值
     */
    private void initConfig() {
        // Starting filter: range "40", empty strings for every code not set, section and subject
        // from preferences with null turned into "", and orderType 31, which the sort methods
        // treat as the time column with the down icon.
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

        // These tags store each column's direction: 31 for time and 41 for reply.
        // resetTimeSortStatus and resetReplySortStatus read them back when the user switches
        // columns, and they cast the tag to Integer, so these tags must be set before any sort
        // click.
        ivTimeSort.setTag(31);
        ivReplySort.setTag(41);
    }


    /**
     * 刷新数据 isLoadMore true 加载更多 ; !isLoadMore 刷新数据
     *
     * @param isLoadMore 是否加载更多
     */

    public void onRefreshData(boolean isLoadMore){
        // Load-more raises the page before the request. For example, with page 1 shown, scrolling
        // to the end sends page 2; if that request fails, onGetQAListFail sets PAGE_NO back to 1.
        if (isLoadMore) {
            PAGE_NO++;
        } else {
            PAGE_NO = 1;
            // When the swipe gesture started the refresh, the spinner is already running, so it is
            // only turned on for refreshes that come from code or a filter change.
            if (!swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(true);
            }
        }
        // The request sends subject, keyword, page, page size, section, order type and range. The
        // other builder fields (grade, class, chapter, flagSolve) are not passed here.
        mMyAskPresenter.getCityQuesList(isLoadMore, mQAFilterConfig.getSubjectCode(), mQAFilterConfig.getKeyWord(), PAGE_NO, PAGE_SIZE, mQAFilterConfig.getSectionCode(), mQAFilterConfig.getOrderType(), mQAFilterConfig.getRange());
    }

    /**
     * 初始化 问题列表
     */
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

    /**
     * 关闭刷新动画
     */
    public void dismissRefreshView() {
        // The null check avoids a crash when a callback arrives while swipeRefresh is unbound,
        // because unbind sets it to null.
        if (null != swipeRefresh && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    /**
     * 接口请求 弹框中的学科列表成功
     *
     * @param entity 数据实体
     */
    @Override
    public void onGetSubjectSuc(MyAskResEntity entity) {
        if (entity != null && entity.getData() != null) {
            String sectionCode = PreferencesUtils.getSectionCode(mContext);

            ArrayList<DropdownItemObject> subjects = new ArrayList<>();
            // DropdownMenuHelper.getSubjectList fills the empty list from the response, using the
            // stored section code and the current subject code. The column is then tied to
            // btnDropSubject and to whichever dropdownUtils instance exists when the response
            // arrives.
            lvSubjectStatus.setSingleRowList(subjects, DropdownMenuHelper.getSubjectList(subjects, entity.getData(), PreferencesUtils.getSectionCode(getActivity()), mQAFilterConfig.getSubjectCode(), true))
                    .setButton(btnDropSubject, dropdownUtils)
                    .show(dropdownUtils);

        }
    }

    /**
     * 接口请求 弹框中的学科列表失败
     *
     * @param message 错误信息
     */
    @Override
    public void onGetSubjectFail(String message) {
        shortToast(message);
    }

    /**
     * 点击时间排序 orderType 为 31 或 30
     */
    private void onTimeSortChange() {
        // Clicking time while time is active (31 or 30) sets 31 with the down icon and greys the
        // reply column. Coming from answer count (41 or 40), resetTimeSortStatus restores the time
        // direction from the icon tag. Either way the list reloads afterwards.
        switch (mQAFilterConfig.getOrderType()){
            case 31:
            case 30:
                mQAFilterConfig.setOrderType(31);

                ivTimeSort.setImageResource(R.drawable.qa_icon_rank_down);
                ivTimeSort.setTag(31);
                tvTimeSort.setTextColor(SkinCompatResources.getColor(mContext, R.color.studentres_color_city_main));

                tvReplySort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.qa_icon_rank_close);
                break;
            case 41:
                //从回答数排序切换到时间排序
                resetTimeSortStatus();
                tvReplySort.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.qa_icon_rank_close);

                break;
            case 40:
                //从回答数排序切换到时间排序
                resetTimeSortStatus();
                tvReplySort.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_898989_document_2));
                ivReplySort.setImageResource(R.drawable.qa_icon_rank_close);
                break;
            default:
                break;
        }
        // Every click reloads page 1, even when the order code does not change.
        onRefreshData(false);
    }

    private void resetTimeSortStatus() {
        // The direction comes from the tag, not from orderType, because orderType at this point
        // holds the reply column's code.
        if ((Integer) ivTimeSort.getTag() == 31) {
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
     * 点击回答数排序 orderType 为 41 或 40
     */
    private void onReplyCountChange() {
        // Clicking answer count while it is active (41 or 40) sets 41 with the down icon and
        // leaves both colours unchanged. Coming from time (31 or 30), resetReplySortStatus
        // restores the reply direction from its tag and the time column is greyed.
        switch (mQAFilterConfig.getOrderType()){
            case 41:
            case 40:
                mQAFilterConfig.setOrderType(41);

                ivReplySort.setImageResource(R.drawable.qa_icon_rank_down);
                ivReplySort.setTag(41);
                break;
            case 31:
                resetReplySortStatus();
                tvTimeSort.setTextColor(getResources().getColor(R.color.color_898989_document_2));
                ivTimeSort.setImageResource(R.drawable.qa_icon_rank_close);

                break;
            case 30:
                resetReplySortStatus();
                tvTimeSort.setTextColor(SkinCompatResources.getColor(mContext, R.color.color_898989_document_2));
                ivTimeSort.setImageResource(R.drawable.qa_icon_rank_close);
                break;
            default:
                break;
        }
        onRefreshData(false);
    }

    private void resetReplySortStatus() {
        // As in resetTimeSortStatus, the icon tag set in initConfig supplies the direction, so the
        // tag must be non-null before this unboxing cast.
        if ((Integer) ivReplySort.getTag() == 41) {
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

    /**
     * 时间排序、回答数排序点击
     *
     * @param view 被点击的 view
     */
    @OnClick({R2.id.ll_time_sort, R2.id.ll_reply_sort})
    public void onViewClicked(View view) {
        // Both sort rows send clicks here through the listeners set in CityQaFragment_ViewBinding;
        // any other id is ignored.
        int viewId = view.getId();
        if (viewId == R.id.ll_time_sort) {
            onTimeSortChange();
        } else if (viewId == R.id.ll_reply_sort) {
            onReplyCountChange();
        }
    }

    /**
     * 请求问题列表成功
     *
     * @param isLoadMore 是否是上拉加载更多
     * @param entity     数据实体
     */
    @Override
    public void onGetQAListSuc(boolean isLoadMore, CommonQaListEntity entity) {
        // The spinner and the loading dialog are closed first, so they also close when the entity
        // or its data is null.
        dismissLoadingDialog();
        dismissRefreshView();
        if (entity != null && entity.getData() != null) {
            //给每一条 item 添加问题类型
            for (int i = 0; i < entity.getData().size(); i++) {
                entity.getData().get(i).setQuestionType(QAConstants.QuestionType.CITY);
            }

            // The total from the page info is shown as text; handleEvent later parses this text
            // back to a number when a question is deleted.
            tvQueCount.setText(entity.getPage().getTotal() + "");

            if (isLoadMore) {
                // An empty load-more page ends load-more and returns before the adapter is
                // notified. PAGE_NO keeps its increased value.
                if (entity.getData().size() == 0) {
                    mCommonQuestionAdapter.loadMoreEnd(false);
                    return;
                } else {
                    // The count already held is compared with the total. For example, with total
                    // 30: holding 30 ends load-more; holding 15 while page 2 brings 15 appends
                    // them and marks load-more complete.
                    if (dataBeanList.size() >= entity.getPage().getTotal()) {
                        mCommonQuestionAdapter.loadMoreEnd(false);

                    } else {
                        if (entity.getData().size() >= 0) {
                            dataBeanList.addAll(entity.getData());
                            mCommonQuestionAdapter.loadMoreComplete();
                        }
                    }
                }
            } else {
                // A refresh replaces the contents in place, so the adapter keeps the same list.
                dataBeanList.clear();
                dataBeanList.addAll(entity.getData());
            }
        }
        mCommonQuestionAdapter.notifyDataSetChanged();
        // This turns load-more off when the loaded items do not fill the visible list, so a short
        // first page does not request page 2 at once.
        mCommonQuestionAdapter.disableLoadMoreIfNotFullPage();
    }

    /**
     * 请求问题列表失败
     *
     * @param s error msg
     */
    @Override
    public void onGetQAListFail(String s) {
        dismissRefreshView();
        dismissLoadingDialog();
        // Only a failed load-more (PAGE_NO above 1) is rolled back and reported to the adapter; a
        // failed refresh only closes the indicators.
        if (PAGE_NO > 1) {
            PAGE_NO--;
            mCommonQuestionAdapter.loadMoreFail();
        }
    }


    /**
     * 处理问答变更事件：type 为 3 时移除对应问题，type 为 9 时刷新列表。在主线程执行。
     *
     * @param qaChangeEvent 接收的 event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(QAChangeEvent qaChangeEvent) {
        // A delete event finds the first item whose doubtCode matches, ignoring case, using a
        // linear search over the list.
        if (qaChangeEvent.getType() == QAChangeEvent.DELETE_QUES) {
            String doubtCode = qaChangeEvent.getDoubtCode();
            int position = -1;
            for (int i = 0; i < dataBeanList.size(); i++) {
                if (dataBeanList.get(i).getDoubtCode().equalsIgnoreCase(doubtCode)) {
                    position = i;
                    break;
                }
            }
            // When the deleted question is not in the list, nothing changes, including the count.
            if (position < 0) {
                return;
            }
            mCommonQuestionAdapter.notifyItemRemoved(position);
            dataBeanList.remove(position);

            // The shown total is parsed and reduced by one, e.g. "12" becomes 11.
            int queCount = Integer.valueOf(tvQueCount.getText().toString()) - 1;
            tvQueCount.setText(queCount + "");

        } else if (qaChangeEvent.getType() == QAChangeEvent.ON_REFRESH) {
            // A refresh event reloads from page 1 with the current filter and order.
            onRefreshData(false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the register in onCreate, so events keep arriving while only the view is
        // destroyed, until the fragment itself is destroyed.
        EventBus.getDefault().unregister(this);
    }

}
