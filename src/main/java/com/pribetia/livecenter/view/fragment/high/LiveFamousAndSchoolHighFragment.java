/*
 * Shows a paged, pull-to-refresh list of live course albums filtered by year term and grade, and
 * opens an album's course page on tap. onCreateView builds the view once, reads the live range
 * argument, and seeds a LiveCenterConfig with the stored term and grade codes. It then asks the
 * presenter for the term list, the grade list and the first page. The presenter answers through
 * the ILiveAlbumView callbacks: the term and grade callbacks fill the dropdown columns, and a
 * choice in either one updates config and reloads from page one. Each list request carries an
 * incremented counter, so only the latest response is applied.
 */
package com.pribetia.livecenter.view.fragment.high;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.NetworkUtils;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.adapter.high.LiveAlbumHighAdapter;
import com.pribetia.livecenter.bean.GradeEntity;
import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.LiveCenterConfig;
import com.pribetia.livecenter.bean.YearTermEntity;
import com.pribetia.livecenter.common.DropdownMenuHelper;
import com.pribetia.livecenter.common.TopItemDecoration;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumView;
import com.pribetia.livecenter.network.presenter.LiveAlbumPresenter;
import com.pribetia.studentmobile.common.DensityUtil;
import com.pribetia.livecenter.view.activity.high.LiveCourseAlbumHighActivity;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.pribetia.livecenter.view.widget.CustomLoadMoreView;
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

/**
 * 描述：高中名校+本校直播
 */
public class LiveFamousAndSchoolHighFragment extends BaseFragment implements ILiveAlbumView {
    @BindView(R2.id.rcv_live_list)
    RecyclerView rcvLiveList;

    @BindView(R2.id.srl_live_refresh)
    SwipeRefreshLayout srlLiveRefresh;
    @BindView(R2.id.mask)
    View mask;

    @BindView(R2.id.db_term)
    DropdownButton dbTerm;
    @BindView(R2.id.db_grade)
    DropdownButton dbGrade;

    @BindView(R2.id.dcv_term)
    DropdownColumnView dcvTerm;
    @BindView(R2.id.dcv_grade)
    DropdownColumnView dcvGrade;

    /**
     * 1-based page index sent to the presenter; resetFlag sets it back to 1 before each fresh
     * load, load-more raises it before requesting, and a failed load-more lowers it again.
     */
    private int pageNo = 1;
    /**
     * Backing list handed to the adapter, so rows added or cleared here appear after
     * notifyDataSetChanged.
     */
    private List<LiveAlbumEntity.LiveAlbumInfoEntity> list = new ArrayList<>();
    private LiveAlbumHighAdapter adapter;

    private LiveAlbumPresenter presenter;

    /**
     * Live range filter copied into config; it stays 0 when the fragment has no arguments.
     */
    private int liveRange;

    /**
     * Codes read from preferences at creation and used to preselect dropdown entries; config holds
     * the codes actually sent with requests.
     */
    private String termCode;
    private String gradeCode;
    private LiveCenterConfig config;

    private View rootView;
    private LoadService loadService;
    /**
     * Request token: getLiveAlbumList increments it and sends it along, and onGetLiveAlbumList
     * ignores any response carrying another value. For example, if requests 3 and 4 are both
     * pending and 3 returns last, its data is dropped.
     */
    private int count;
    private DropdownUtils dropdownUtils;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Reuses the built rootView when the view is created again, so binding, setup and the
        // first load run once per fragment instance.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_fragment_live_famous_and_school_high, null);
            ButterKnife.bind(this, rootView);
            // LoadSir wraps the RecyclerView so loading, error and success pages take its place; a
            // tap on an error page shows loading and reloads from page one.
            loadService = LoadSir.getDefault().register(rcvLiveList, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    loadService.showCallback(LoadingCallback.class);
                    resetFlag();
                    getLiveAlbumList(false);
                }
            });
            // Order matters: liveRange must be read before initConfig copies it into config, and
            // initView creates the presenter and adapter that initData and initEvent use.
            resolveArguments();
            initConfig();
            initView();
            initData();
            injectFragmentViews();
            initEvent();
        }
        return rootView;
    }

    /**
     * Puts the dropdown UI in its closed state: mask hidden, both buttons unchecked, both columns
     * hidden, pending animations cleared. Runs at creation and after every dropdown close
     * animation.
     */
    private void injectFragmentViews(){
        mask.clearAnimation();
        mask.setVisibility(View.GONE);
        dbTerm.setChecked(false);
        dbGrade.setChecked(false);
        dcvTerm.setVisibility(View.GONE);
        dcvTerm.clearAnimation();
        dcvGrade.setVisibility(View.GONE);
        dcvGrade.clearAnimation();
    }

    /**
     * Stores the live range in the arguments bundle, where resolveArguments reads it back in
     * onCreateView.
     */
    public static BaseFragment newInstance(int liveRange) {
        LiveFamousAndSchoolHighFragment fragment = new LiveFamousAndSchoolHighFragment();
        Bundle bd = new Bundle();
        bd.putInt(EXTRA_KEY_LIVE_RANGE, liveRange);
        fragment.setArguments(bd);
        return fragment;
    }

    private void resolveArguments(){
        Bundle bd = this.getArguments();
        if(null != bd && bd.containsKey(EXTRA_KEY_LIVE_RANGE)){
            liveRange = bd.getInt(EXTRA_KEY_LIVE_RANGE, 40);
        }
    }

    /**
     * Builds the request filter from stored preferences plus the live range, and ties the dropdown
     * helper to this fragment's root view and mask; its animation-end callback resets the dropdown
     * views.
     */
    private void initConfig() {
        termCode = PreferencesUtils.getYearTermCode(mContext);
        gradeCode = PreferencesUtils.getGradeCode(mContext);
        config = new LiveCenterConfig();
        config.setLiveRange(liveRange);
        config.setGradeCode(gradeCode);
        config.setYearTermCode(termCode);
        dropdownUtils = new DropdownUtils();
        dropdownUtils.initFragment(getActivity(), this, rootView, mask, new DropdownUtils.AnimationEndCallback() {
            @Override
            public void onAnimationEnd() {
                injectFragmentViews();
            }
        });
    }

    private void initView() {
        presenter = new LiveAlbumPresenter(getActivity(), this);
        srlLiveRefresh.setColorSchemeColors(SkinCompatResources.getColor(mContext, R.color.studentres_color_city_main));
        adapter = new LiveAlbumHighAdapter(list);

        // Empty view the adapter shows when the list has no rows, with a "no matching live"
        // message and image.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_high,null);
        ((TextView)emptyView.findViewById(R.id.tv_empty_info)).setText("没有符合条件的直播");
        ((ImageView)emptyView.findViewById(R.id.iv_empty_view)).setImageResource(R.drawable.studentres_nolive_img);

        adapter.setEmptyView(emptyView);
        adapter.setLoadMoreView(new CustomLoadMoreView(getActivity()));
        adapter.openLoadAnimation(2);
        // Spacing of 12 dp, converted to pixels for the screen density, added above items.
        rcvLiveList.addItemDecoration(new TopItemDecoration(DensityUtil.dip2px(getActivity(), 12)));
        rcvLiveList.setAdapter(adapter);
        rcvLiveList.setLayoutManager(new LinearLayoutManager(mContext));
    }


    /**
     * Term and grade lists load alongside the first page, which uses the preference codes already
     * in config.
     */
    private void initData() {
        presenter.getYearTerm();
        presenter.getGrade();

        getLiveAlbumList(false);
    }


    private void initEvent() {
        srlLiveRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetFlag();
                getLiveAlbumList(false);
            }
        });

        // Load-more advances pageNo before requesting; onLoadMoreFail steps it back so a retry
        // asks for the same page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNo++;
                getLiveAlbumList(true);
            }
        }, rcvLiveList);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A missing album or live code shows a toast instead of opening the course page.
                LiveAlbumEntity.LiveAlbumInfoEntity liveAlbumInfo = (LiveAlbumEntity.LiveAlbumInfoEntity) adapter.getItem(position);
                if(null == liveAlbumInfo){
                    shortToast("课程为空");
                    return;
                }
                if(null == liveAlbumInfo.getLiveCode()){
                    shortToast("课程编码为空");
                    return;
                }
                LiveCourseAlbumHighActivity.start(getActivity(), liveAlbumInfo.getLiveCode());
            }
        });
    }

    /**
     * Increments count before sending, making it the token the matching response must carry back;
     * all filters come from config, with the current page and PAGE_SIZE.
     */
    private void getLiveAlbumList(boolean isLoadMore) {
        count ++;
        presenter.getLiveAlbum(count, String.valueOf(config.getYearTermCode()), isLoadMore, config.getLiveRange(), config.getLiveStatus(),
                config.getSectionCode(), config.getSubjectCode(), config.getGradeCode(), config.getKeyword(), pageNo, PAGE_SIZE);
    }

    private void resetFlag() {
        pageNo = 1;
    }

    @Override
    public void onGetLiveAlbumListFail() {
        // No connection shows the network-error page. Otherwise the failure is treated as a server
        // error.
        if (!NetworkUtils.isConnected()) {
            loadService.showCallback(NetErrorCallback.class);
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
        netErrorToast();
        // Stops the spinner so a failed pull-to-refresh does not keep spinning.
        srlLiveRefresh.setRefreshing(false);
    }

    @Override
    public void onLoadMoreFail() {
        if (!NetworkUtils.isConnected()) {
            loadService.showCallback(NetErrorCallback.class);
        } else {
            loadService.showCallback(ErrorCallback.class);
        }
        netErrorToast();
        // Undoes the increment from onLoadMoreRequested, so the next load-more requests the same
        // page again.
        pageNo--;
        adapter.loadMoreFail();
    }

    @Override
    public void onGetLiveAlbumList(boolean isLoadMore, LiveAlbumEntity liveAlbumEntity, int _count) {
        // Dropping a stale response before any UI change keeps an older request from overwriting
        // results for a newer filter or page.
        if (count != _count) {
            return;
        }
        srlLiveRefresh.setRefreshing(false);
        if (null != liveAlbumEntity) {
            if (isLoadMore) {
                // Once the list holds at least the server total, nothing is appended and the
                // footer shows its end state. With PAGE_SIZE 20 and a total of 45: at 40 rows,
                // page 3 adds 5; the next request sees 45 >= 45 and ends.
                if (list.size() >= liveAlbumEntity.getPage().getTotal()) {
                    adapter.loadMoreEnd(false);
                    return;
                } else {
                    list.addAll(liveAlbumEntity.getData());
                }
                adapter.loadMoreComplete();
            } else {
                // A fresh load replaces all rows rather than appending.
                list.clear();
                list.addAll(liveAlbumEntity.getData());
            }
        } else {
            // A null result empties the adapter, and the success page still shows.
            adapter.removeAll();
        }
        loadService.showSuccess();
        adapter.notifyDataSetChanged();
        // Turns load-more off when the loaded rows do not fill the screen, so a short list does
        // not trigger paging.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onGetYearTermList(List<YearTermEntity.YearTermEntityDetail> data) {
        if (null != data && data.size() > 0) {
            ArrayList<DropdownItemObject> yearTermList = new ArrayList<>();
            // DropdownMenuHelper fills yearTermList from data and returns the index to preselect,
            // computed from the stored termCode.
            int index = DropdownMenuHelper.getYearTermList(yearTermList, data, termCode);
            // Choosing a term writes its value into config and reloads from page one, discarding
            // current rows.
            dcvTerm.setSingleRow(new DropdownI.SingleRow() {
                @Override
                public void onSingleChanged(DropdownItemObject yearTermItem) {
                    config.setYearTermCode(yearTermItem.getValue());
                    resetFlag();
                    getLiveAlbumList(false);
                }
            }).setSingleRowList(yearTermList, index).setButton(dbTerm, dropdownUtils).show(dropdownUtils);
        }
    }

    @Override
    public void onGetGradeList(List<GradeEntity.GradeEntityDetail> data) {
        if (null != data && data.size() > 0) {
            ArrayList<DropdownItemObject> gradeList = new ArrayList<>();
            // Same pattern as the term column: the list is filled, and the preselected index is
            // computed from the stored gradeCode.
            int index = DropdownMenuHelper.getGradeList(gradeList, data, gradeCode);
            dcvGrade.setSingleRow(new DropdownI.SingleRow() {
                @Override
                public void onSingleChanged(DropdownItemObject gradeItem) {
                    // Only the grade code changes; the chosen term stays in config.
                    config.setGradeCode(gradeItem.getValue());
                    resetFlag();
                    getLiveAlbumList(false);
                }
            }).setSingleRowList(gradeList, index).setButton(dbGrade, dropdownUtils).show(dropdownUtils);
        }
    }

    /**
     * Key shared by newInstance and resolveArguments.
     */
    public final static String EXTRA_KEY_LIVE_RANGE = "liveRange";
    /**
     * Rows requested per page.
     */
    public final static int PAGE_SIZE = 20;
    public final static int TYPE_QUESTION = 10;
    public final static int TYPE_ACTIVITY = 20;
}
