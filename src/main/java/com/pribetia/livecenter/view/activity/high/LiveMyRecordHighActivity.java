/*
 * Shows the user's recorded live courses in a paged, pull-to-refresh list, narrowed by a term menu
 * and a filter panel with status, range and subject choices. Every trigger (resume, pull, filter
 * pick, reset, reload, load-more) goes through getList, which bumps a request counter and asks the
 * presenter for a page. Results come back through this activity's IMyLiveRecordView callbacks, and
 * onGetMyLiveRecordList ignores any reply whose counter is not the latest. The filter panel's
 * views exist only once the dropdown column hands its inflated layout to onRandom, so the filter
 * adapters and the subject request are set up there rather than in onCreate.
 */
package com.pribetia.livecenter.view.activity.high;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.NetworkUtils;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.MyLiveRecordPrimaryAdapter;
import com.pribetia.livecenter.adapter.high.CommonFilterHighAdapter;
import com.pribetia.livecenter.bean.CommonFilterEntity;
import com.pribetia.livecenter.bean.MyLiveRecordEntity;
import com.pribetia.livecenter.bean.MyLiveRecordFilter;
import com.pribetia.livecenter.bean.SubjectEntity;
import com.pribetia.livecenter.bean.YearTermEntity;
import com.pribetia.livecenter.common.DropdownMenuHelper;
import com.pribetia.livecenter.common.MyLiveRecordHelper;
import com.pribetia.livecenter.common.TopItemDecoration;
import com.pribetia.livecenter.constant.LiveConstants;
import com.pribetia.livecenter.network.interface4view.IMyLiveRecordView;
import com.pribetia.livecenter.network.presenter.MyLiveRecordPresenter;
import com.pribetia.livecenter.utils.LiveCourseEnterUtils;
import com.pribetia.utils.StatusBarUtil;
import com.pribetia.utils.ToastUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.livecenter.view.widget.CustomLoadMoreView;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.widgets.callback.ErrorCallback;
import com.pribetia.widgets.callback.LoadingCallback;
import com.pribetia.widgets.callback.NetErrorCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import fj.dropdownmenu.lib.concat.DropdownI;
import fj.dropdownmenu.lib.pojo.DropdownItemObject;
import fj.dropdownmenu.lib.utils.DropdownUtils;
import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import skin.support.content.res.SkinCompatResources;

/**
 * 功能描述：我的录播-高中
 */
public class LiveMyRecordHighActivity extends BaseActivity implements DropdownI.RandomView, IMyLiveRecordView {


    @BindView(R.id.ll_live_playback_title_bar)
    LinearLayout llTitle;
    @BindView(R.id.db_filter)
    DropdownButton dbFilter;
    @BindView(R.id.dc_filter)
    DropdownColumnView dcFilter;
    @BindView(R.id.srl_record)
    SwipeRefreshLayout srlRecord;
    @BindView(R.id.rcv_record)
    RecyclerView rcvRecord;
    @BindView(R.id.iv_live_playback_back)
    ImageView ivBack;
    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.db_term)
    DropdownButton dbTerm;
    @BindView(R.id.dcv_term)
    DropdownColumnView dcvTerm;
    /**
     * Wraps srlRecord so the screen can switch between loading, error, network-error and content
     * states.
     */
    private LoadService loadService;
    private DropdownUtils dropdownUtils;//下啦菜单辅助类
    private RecyclerView rcvLiveState;//筛选-状态
    private RecyclerView rcvLiveArea;//筛选-区域
    private RecyclerView rcvLiveSubject;//筛选-科目
    private Button btnReset;
    private Button btnConfirm;
    private MyLiveRecordPresenter myLiveRecordPresenter;
    private MyLiveRecordFilter myLiveRecordFilter;
    private CommonFilterHighAdapter liveStatusListAdapter;
    private CommonFilterHighAdapter liveAreaListAdapter;
    private CommonFilterHighAdapter liveSubjectListAdapter;
    private MyLiveRecordPrimaryAdapter adapter;
    /**
     * Selected term code, first read from preferences and then replaced by the term menu; getList
     * sends this field, not a term from myLiveRecordFilter.
     */
    private String termCode;
    /**
     * 1-based page index: every non-load-more request resets it to 1, and it is incremented before
     * each load-more request.
     */
    private int pageNo = 1;
    private static final int PAGE_SIZE = 20;
    /**
     * Sequence number of the newest request. For example, a filter pick sends request 3 and a
     * pull-to-refresh then sends 4, so when reply 3 arrives late it is dropped.
     */
    private int count = 0;

    /**
     * This same list instance is handed to the adapter, so it is changed in place and then
     * notified; assigning a new list would detach it from the adapter.
     */
    private List<MyLiveRecordEntity.MyLiveRecordDetail> liveRecordList = new ArrayList<>();
    private List<CommonFilterEntity> liveStatusList;
    private List<CommonFilterEntity> liveAreaList;
    private List<CommonFilterEntity> liveSubjectList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_my_record_high);
        ButterKnife.bind(this);
        StatusBarUtil.setPaddingSmart(this, llTitle);
        setStatusBarFontIconDark(true);
        // Must run first: initFilter reads termCode, and every getList call needs the presenter
        // and filter that init creates.
        init();
        // Tapping an error or network-error page shows the loading state and fetches page 1 again.
        loadService = LoadSir.getDefault().register(srlRecord, new com.kingja.loadsir.callback.Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                getList(false);
            }
        });
        initFilter();
        // initView must come before initEvent, because initEvent attaches listeners to the adapter
        // created here.
        initView();
        initEvent();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LiveMyRecordHighActivity.class);
        context.startActivity(intent);
    }

    private void initView() {
        // Shown when the list is empty, including after a null result clears the adapter.
        adapter = new MyLiveRecordPrimaryAdapter(R.layout.live_item_my_record_high, liveRecordList);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_high, null);
        TextView tvEmptyInfo = (TextView) emptyView.findViewById(R.id.tv_empty_info);
        tvEmptyInfo.setText("没有符合条件的录播");
        ImageView ivIcon = (ImageView) emptyView.findViewById(R.id.iv_empty_view);
        ivIcon.setImageResource(R.drawable.studentres_nolive_img);
        adapter.setEmptyView(emptyView);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.setLoadMoreView(new CustomLoadMoreView(this));
        rcvRecord.addItemDecoration(new TopItemDecoration(getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_space_important2)));
        rcvRecord.setLayoutManager(new LinearLayoutManager(mContext));
        rcvRecord.setAdapter(adapter);
        srlRecord.setColorSchemeColors(SkinCompatResources.getColor(this, R.color.studentres_color_city_main));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads page 1 every time the screen returns to
        // the foreground, for example after leaving a playback.
        getList(false);
    }

    private void initEvent() {
        // 下拉刷新
        srlRecord.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getList(false);
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // The adapter shows liveRecordList directly, so the click position indexes it.
                MyLiveRecordEntity.MyLiveRecordDetail entity = liveRecordList.get(position);
                try {
                    // If the course JSON does not parse, an error toast appears and playback is
                    // not opened; otherwise playback is entered by course code.
                    JSONObject jo = new JSONObject(entity.getLiveCourseJson());
                    if (jo.has("room_id")) {
                        jo.getString("room_id");
                    }
                    LiveCourseEnterUtils.enterPlayback(LiveMyRecordHighActivity.this, entity.getLiveCourseCode());
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.shortToast(LiveMyRecordHighActivity.this, "获取信息出错");
                }


            }
        });
        // 上拉加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request; getList keeps pageNo for load-more, so this page
                // number is the one sent.
                pageNo++;
                getList(true);
            }
        }, rcvRecord);
    }

    private void initFilter() {
        dbFilter.setText("筛选");
        dbFilter.setChecked(false);
        dropdownUtils = new DropdownUtils();

        // When the dropdown animation finishes, all menus and the mask are collapsed.
        dropdownUtils.init(this, mask, new DropdownUtils.AnimationEndCallback() {
            @Override
            public void onAnimationEnd() {
                injectFragmentViews();
            }
        });
        // The filter column uses a custom panel layout, which it passes to onRandom for wiring.
        dcFilter.setRandom(this)
                .setRandomView(R.layout.live_filter_my_record_high)
                .setButton(dbFilter, dropdownUtils)
                .show(dropdownUtils);


        //学期筛选
        List<YearTermEntity.YearTermEntityDetail> termList = LiveConstants.currentYearTermList;
        // The term menu is built only when a term list is cached; otherwise dbTerm gets no menu.
        if (null != termList && termList.size() > 0) {
            ArrayList<DropdownItemObject> list = new ArrayList<>();
            // Fills list from the cached terms and returns the index of the entry matching the
            // current termCode, which becomes pre-checked.
            int checkedItem = DropdownMenuHelper.getYearTermList(list, termList, termCode);
            dcvTerm.setSingleRow(new DropdownI.SingleRow() {
                @Override
                public void onSingleChanged(DropdownItemObject dropdownItemObject) {
                    // Picking a term reloads from page 1 at once with the new code.
                    termCode = dropdownItemObject.getValue();
                    getList(false);
                }
            }).setSingleRowList(list, checkedItem)
                    .setButton(dbTerm, dropdownUtils)
                    .show(dropdownUtils);
        }
        // Start with every menu and the mask hidden.
        injectFragmentViews();
    }

    private void init() {
        termCode = PreferencesUtils.getYearTermCode(this);
        // Defaults are status "0", range "0" and empty subject, the same values resetConfig
        // restores.
        myLiveRecordFilter = new MyLiveRecordFilter("0", "0", "", termCode);
        myLiveRecordPresenter = new MyLiveRecordPresenter(this, this);
    }

    /**
     * 收起所有下拉菜单及遮罩
     */
    private void injectFragmentViews() {


        mask.clearAnimation();
        mask.setVisibility(View.GONE);

        dbFilter.setChecked(false);
        dcFilter.setVisibility(View.GONE);
        dcFilter.clearAnimation();

        dbTerm.setChecked(false);
        dcvTerm.setVisibility(View.GONE);
        dcvTerm.clearAnimation();
    }

    @Override
    public void onGetMyLiveRecordListFail() {
        // No network connection shows the network error page; otherwise the generic error page is shown.
        if (!NetworkUtils.isConnected()) {
            loadService.showCallback(NetErrorCallback.class);
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void onLoadMoreFail() {
        // Besides the toast, the whole list is swapped for an error page, and the footer is marked
        // failed.
        netErrorToast();
        if (!NetworkUtils.isConnected()) {
            loadService.showCallback(NetErrorCallback.class);
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
        adapter.loadMoreFail();
    }

    @Override
    public void onGetMyLiveRecordList(boolean isLoadMore, MyLiveRecordEntity liveRecordEntity, int requestNum) {
        // Replies carry the counter value of their request; anything older than the latest request
        // is dropped without touching the UI.
        if (count != requestNum) {
            return;
        }
        srlRecord.setRefreshing(false);
        if (liveRecordEntity != null) {

            if (isLoadMore) {
                // Once the loaded count reaches the server total, the footer shows its end state
                // and the method returns before showSuccess. With pages of 20 and a total of 45,
                // the third load adds 5 to reach 45, and the next load-more stops here.
                if (liveRecordList.size() >= liveRecordEntity.getPage().getTotal()) {
                    adapter.loadMoreEnd(false);
                    return;
                } else {
                    liveRecordList.addAll(liveRecordEntity.getData());
                    adapter.loadMoreComplete();
                }
            } else {
                // A fresh load replaces the list instead of appending.
                liveRecordList.clear();
                liveRecordList.addAll(liveRecordEntity.getData());
            }
        } else {
            // A null result empties the adapter, so the empty view appears.
            adapter.removeAll();
        }
        loadService.showSuccess();
        adapter.notifyDataSetChanged();
        // Keeps load-more from firing when the first page does not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onGetSubjectListFail(String errorInfo) {

        shortToast(errorInfo);
    }

    @Override
    public void onGetSubjectList(List<SubjectEntity.DataBean> subjectList) {
        // liveSubjectList is created in initFilterData, which also issues the subject request that
        // leads here.
        liveSubjectList.clear();
        liveSubjectList.addAll(MyLiveRecordHelper.getLiveSubject(LiveMyRecordHighActivity.this, subjectList));
        liveSubjectListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRandom(View view) {
        // Receives the inflated filter panel; the filter lists and buttons can be looked up only
        // from this view.
        rcvLiveState = (RecyclerView) view.findViewById(R.id.rcv_live_state);
        rcvLiveArea = (RecyclerView) view.findViewById(R.id.rcv_live_area);
        rcvLiveSubject = (RecyclerView) view.findViewById(R.id.rcv_live_subject);
        btnReset = (Button) view.findViewById(R.id.btn_reset);
        btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
        initFilterData();
    }


    /**
     * 初始化筛选数据
     */
    private void initFilterData() {
        //状态
        liveStatusList = MyLiveRecordHelper.getLiveRecordStatus();
        liveStatusListAdapter = new CommonFilterHighAdapter(liveStatusList);
        rcvLiveState.setAdapter(liveStatusListAdapter);
        rcvLiveState.setNestedScrollingEnabled(false);
        rcvLiveState.addItemDecoration(new TopItemDecoration(getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_space_important2)));
        // Each filter group is laid out as a vertical grid of three columns.
        rcvLiveState.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        //区域
        liveAreaList = MyLiveRecordHelper.getLiveRecordRange();
        liveAreaListAdapter = new CommonFilterHighAdapter(liveAreaList);
        rcvLiveArea.setAdapter(liveAreaListAdapter);
        rcvLiveArea.setNestedScrollingEnabled(false);
        rcvLiveArea.addItemDecoration(new TopItemDecoration(getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_space_important2)));
        rcvLiveArea.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        //科目
        liveSubjectList = new ArrayList<>();
        liveSubjectListAdapter = new CommonFilterHighAdapter(liveSubjectList);
        rcvLiveSubject.setAdapter(liveSubjectListAdapter);
        rcvLiveSubject.setNestedScrollingEnabled(false);
        rcvLiveSubject.addItemDecoration(new TopItemDecoration(getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_space_important2)));
        rcvLiveSubject.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));

        //事件
        liveStatusListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonFilterEntity item = (CommonFilterEntity) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Each pick updates one filter field, highlights the choice and reloads page 1 at
                // once, so the confirm button does not need to apply anything.
                myLiveRecordFilter.setViewStatus(item.getCode());
                liveStatusListAdapter.setCurrentPosition(position);
                getList(false);
            }
        });
        liveAreaListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonFilterEntity item = (CommonFilterEntity) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                myLiveRecordFilter.setLiveRange(item.getCode());
                liveAreaListAdapter.setCurrentPosition(position);
                getList(false);
            }
        });
        liveSubjectListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CommonFilterEntity item = (CommonFilterEntity) adapter.getItem(position);
                if (item == null) {
                    return;
                }
                myLiveRecordFilter.setSubjectCode(item.getCode());
                liveSubjectListAdapter.setCurrentPosition(position);
                getList(false);
            }
        });

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the default filters and reloads; the term selection is left as it is.
                resetConfig();
                getList(false);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the panel, because every pick has already triggered a reload.
                dropdownUtils.hide();
            }
        });
        // 科目
        myLiveRecordPresenter.getSubjectList();
    }

    private void resetConfig() {
        myLiveRecordFilter.setSubjectCode("");
        myLiveRecordFilter.setLiveRange("0");
        myLiveRecordFilter.setViewStatus("0");
        // Moves each group's highlight back to its first entry.
        liveStatusListAdapter.setCurrentPosition(0);
        liveAreaListAdapter.setCurrentPosition(0);
        liveSubjectListAdapter.setCurrentPosition(0);
    }

    private void getList(boolean isLoadMore) {
        // Counts every request, load-more included, so the newest one is always the one whose
        // reply is accepted.
        count++;
        if (!isLoadMore) {
            // A refresh or filter change starts again at page 1 and shows the spinner; load-more
            // keeps pageNo and relies on the list footer instead.
            pageNo = 1;
            srlRecord.setRefreshing(true);
        }
        myLiveRecordPresenter.getMyLiveRecordList(isLoadMore, count, myLiveRecordFilter.getViewStatus(), myLiveRecordFilter.getLiveRange(), myLiveRecordFilter.getSubjectCode(), termCode, pageNo, PAGE_SIZE);
    }
}
