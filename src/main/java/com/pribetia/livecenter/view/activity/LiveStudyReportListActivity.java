/*
 * Lists the student's live-course study reports for one school term, with a term drop-down,
 * pull-to-refresh and a load-state overlay. The order in onCreate matters: ButterKnife binds the
 * drop-down views that initFilter needs, init creates the backing list and the presenter, and
 * bindView finds the remaining views. The LoadSir service then wraps the list view, initView sets
 * up the adapter and requests the first list, and initEvent attaches listeners to that adapter.
 * Requests go through getReportList to the presenter with the current termCode, and the presenter
 * answers through onGetLiveReportList or onGetLiveReportListFail. Tapping a report opens
 * LiveReportStudentDetailActivity for that course and the stored user code.
 */
package com.pribetia.livecenter.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.NetworkUtils;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.LiveReportListAdapter;
import com.pribetia.livecenter.bean.LiveReportListEntity;
import com.pribetia.livecenter.bean.YearTermEntity;
import com.pribetia.livecenter.common.DropdownMenuHelper;
import com.pribetia.livecenter.common.TopItemDecoration;
import com.pribetia.livecenter.constant.LiveConstants;
import com.pribetia.livecenter.network.interface4view.ILiveReportListView;
import com.pribetia.livecenter.network.presenter.LiveReportListPresenter;
import com.pribetia.studentmobile.common.DensityUtil;
import com.pribetia.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.widgets.callback.ErrorCallback;
import com.pribetia.widgets.callback.LoadingCallback;
import com.pribetia.widgets.callback.NetErrorCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import fj.dropdownmenu.lib.concat.DropdownI;
import fj.dropdownmenu.lib.pojo.DropdownItemObject;
import fj.dropdownmenu.lib.utils.DropdownUtils;
import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

public class LiveStudyReportListActivity extends BaseActivity implements View.OnClickListener, ILiveReportListView {

    private ImageView ivBack;
    private LinearLayout llTitle;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView rcvList;

    private LoadService loadService;

    /**
     * The same list instance is handed to the adapter, so it is only cleared and refilled, never
     * replaced.
     */
    private List<LiveReportListEntity.ReportInfo> reportInfoList;
    private LiveReportListAdapter adapter;
    private LiveReportListPresenter liveReportListPresenter;

    private DropdownUtils dropdownUtils;
    @BindView(R.id.db_term)
    DropdownButton dbTerm;
    @BindView(R.id.dcv_term)
    DropdownColumnView dcvTerm;
    @BindView(R.id.mask)
    View mask;

    /**
     * The term filter sent with each request; it starts from the saved preference and changes when
     * a term is picked.
     */
    private String termCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_live_study_report_list);
        setStatusBarFontIconDark(true);
        ButterKnife.bind(this);
        initFilter();
        init();
        bindView();
        // Registered after bindView because rcvList must already exist; retrying from an error
        // page shows the loading page and asks again.
        loadService = LoadSir.getDefault().register(rcvList, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                loadService.showCallback(LoadingCallback.class);
                getReportList();
            }
        });
        initView();
        initEvent();
    }

    private void init() {
        reportInfoList = new ArrayList<>();
        liveReportListPresenter = new LiveReportListPresenter(this, this);
    }

    private void initFilter() {
        dropdownUtils = new DropdownUtils();
        dropdownUtils.init(this, mask, new DropdownUtils.AnimationEndCallback() {
            @Override
            public void onAnimationEnd() {
                injectFragmentViews();
            }
        });

        // If the shared term list is null or empty, no drop-down options are set and the saved
        // term code is used as it is.
        termCode = PreferencesUtils.getYearTermCode(this);

        List<YearTermEntity.YearTermEntityDetail> yearTermDetailList = LiveConstants.currentYearTermList;
        if (yearTermDetailList != null && yearTermDetailList.size() > 0) {
            ArrayList<DropdownItemObject> itemList = new ArrayList<>(4);
            // Fills itemList from the term details and returns the index that setSingleRowList
            // receives as the initial selection.
            int position = DropdownMenuHelper.getYearTermList(itemList, yearTermDetailList, termCode);

            dcvTerm.setSingleRow(new DropdownI.SingleRow() {
                @Override
                public void onSingleChanged(DropdownItemObject data) {
                    // Picking a term replaces the filter and reloads the list at once.
                    termCode = data.getValue();
                    getReportList();
                }
            }).setSingleRowList(itemList, position).setButton(dbTerm, dropdownUtils).show(dropdownUtils);
        }

        // Starts with the mask and column hidden and the button unchecked; the same reset runs
        // each time the drop-down's animation ends.
        injectFragmentViews();
    }

    private void injectFragmentViews() {
        mask.clearAnimation();
        mask.setVisibility(View.GONE);
        dbTerm.setChecked(false);
        dcvTerm.setVisibility(View.GONE);
        dcvTerm.clearAnimation();
    }

    private void bindView() {
        ivBack = findViewById(R.id.iv_back);
        llTitle = findViewById(R.id.ll_title_bar);
        swipeRefreshLayout = findViewById(R.id.srl_report_list);
        rcvList = findViewById(R.id.rcv_report_list);
    }

    private void initView() {
        StatusBarUtil.setPaddingSmart(this, llTitle);

        adapter = new LiveReportListAdapter(reportInfoList);

        swipeRefreshLayout.setColorSchemeColors(SkinCompatResources.getColor(this, R.color.studentres_color_high));
        adapter.bindToRecyclerView(rcvList);

        // The empty view appears whenever the refreshed list has no items, including when the
        // presenter passes null.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_high, null);
        TextView empty_info_1 = emptyView.findViewById(R.id.tv_empty_info);
        empty_info_1.setText("学习报告空空如也~");
        adapter.setEmptyView(emptyView);
        // Load-more is off because each result arrives in one call and replaces the whole list.
        adapter.setEnableLoadMore(false);
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);

        // 12 dp is converted to pixels for the device's density before it is passed to the
        // decoration.
        rcvList.addItemDecoration(new TopItemDecoration(DensityUtil.dip2px(this, 12)));
        rcvList.setLayoutManager(new LinearLayoutManager(mContext));
        rcvList.setAdapter(adapter);

        getReportList();
    }

    private void initEvent() {
        ivBack.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getReportList();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the shared reportInfoList, which is the same list the adapter
                // shows.
                LiveReportListEntity.ReportInfo reportInfo = reportInfoList.get(position);
                if (reportInfo == null) {
                    return;
                }
                LiveReportStudentDetailActivity.start(LiveStudyReportListActivity.this, reportInfo.getLiveCourseCode(), PreferencesUtils.getUserCode(LiveStudyReportListActivity.this));
            }
        });
    }

    private void getReportList() {
        liveReportListPresenter.getLiveCourseReportList(termCode);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LiveStudyReportListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onGetLiveReportList(List<LiveReportListEntity.ReportInfo> reportInfoList) {
        // The parameter shadows the field, so this. selects the list the adapter holds; a null
        // result leaves it empty.
        swipeRefreshLayout.setRefreshing(false);
        this.reportInfoList.clear();
        if (reportInfoList != null) {
            this.reportInfoList.addAll(reportInfoList);
        }
        // showSuccess swaps the loading or error page back to the list before the adapter is told
        // to redraw.
        loadService.showSuccess();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetLiveReportListFail(String failInfo) {
        // No network connection shows the network-error page. Otherwise the general error page is shown.
        if (!NetworkUtils.isConnected()) {
            loadService.showCallback(NetErrorCallback.class);
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
        swipeRefreshLayout.setRefreshing(false);
        // A null, empty or whitespace-only message gives no toast, though the error page is still
        // shown.
        if (TextUtils.isEmpty(failInfo) || TextUtils.isEmpty(failInfo.trim())) {
            return;
        }
        shortToast(failInfo);
    }

}
