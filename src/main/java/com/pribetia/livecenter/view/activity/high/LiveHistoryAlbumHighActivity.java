/*
 * Shows a paged list of live topics from past school terms, filtered by a term dropdown, with
 * pull-to-refresh and scroll-to-load-more. Setup runs in order: views are bound, the presenters
 * and dropdown helper are built, the adapter is attached and a term list is requested, then the
 * dropdown is hidden and listeners are wired. The term callback picks a starting term and fires
 * the first page request. Every list request goes through getLiveAlbumList, which shares the
 * requestNum and pageNo counters with the success and failure callbacks so that late answers can
 * be dropped and the page count can be rolled back.
 */
package com.pribetia.livecenter.view.activity.high;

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

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.high.LiveHistoryAlbumHighAdapter;
import com.pribetia.livecenter.bean.GradeEntity;
import com.pribetia.livecenter.bean.HistoryAlbumEntity;
import com.pribetia.livecenter.bean.LiveAlbumEntity;
import com.pribetia.livecenter.bean.LivePlanEntity;
import com.pribetia.livecenter.bean.YearTermEntity;
import com.pribetia.livecenter.common.DropdownMenuHelper;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumView;
import com.pribetia.livecenter.network.interface4view.IMyLiveView;
import com.pribetia.livecenter.network.presenter.LiveAlbumPresenter;
import com.pribetia.livecenter.network.presenter.MyLivePresenter;
import com.pribetia.utils.StatusBarUtil;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.livecenter.view.widget.CustomLoadMoreView;
import com.pribetia.utils.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import fj.dropdownmenu.lib.concat.DropdownI;
import fj.dropdownmenu.lib.pojo.DropdownItemObject;
import fj.dropdownmenu.lib.utils.DropdownUtils;
import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

import java.util.ArrayList;
import java.util.List;

import skin.support.content.res.SkinCompatResources;

/**
 * Serves as the view for both presenters, so it implements the callbacks of both; the ones this
 * screen does not use are left empty.
 */
public class LiveHistoryAlbumHighActivity extends BaseActivity implements View.OnClickListener,IMyLiveView,ILiveAlbumView{
    /**
     * Page size sent with every list request; 20 rows per page.
     */
    public static final int PAGE_SIZE = 20;
    //title
    private ImageView ivBack;
    private LinearLayout toolbar;
    private SwipeRefreshLayout srlRefresh;

    //recycler view

    private RecyclerView rcvAlbumList;
    private LiveHistoryAlbumHighAdapter adapter;

    /**
     * Backing list of the adapter; it is cleared and refilled on refresh and appended to on
     * load-more.
     */
    private List<HistoryAlbumEntity> historyAlbumEntityList;
    private List<LiveAlbumEntity.LiveAlbumInfoEntity> albumInfoEntityList;

    /**
     * Counts requests sent; each answer carries the number it was sent with, and only the newest
     * one is applied.
     */
    private int requestNum;
    /**
     * One-based page index of the last page requested; a refresh resets it to 1.
     */
    private int pageNo;

    private DropdownUtils dropdownUtils;

    private LiveAlbumPresenter liveAlbumPresenter;
    private MyLivePresenter myLivePresenter;
    private View mask;
    private DropdownButton dbTerm;
    private DropdownColumnView dcvTerm;
    /**
     * Term used to filter the list; it starts from the stored preference and is replaced once the
     * term list arrives or the user picks another term.
     */
    private String termCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarFontIconDark(true);
        setContentView(R.layout.live_activity_history_album_high);
        bindView();
        initConfig();
        initView();
        injectDropViews();
        initEvent();
    }

    /**
     * Puts the dropdown back in its closed state, with the mask and column hidden, the button
     * unchecked and any running animation cleared; it runs at startup and after each mask
     * animation ends.
     */
    private void injectDropViews() {
        mask.clearAnimation();
        mask.setVisibility(View.GONE);
        dbTerm.setChecked(false);
        dcvTerm.setVisibility(View.GONE);
        dcvTerm.clearAnimation();
    }

    private void initConfig() {
        termCode = PreferencesUtils.getYearTermCode(this);
        pageNo = 1;
        dropdownUtils = new DropdownUtils();
        // The mask callback closes the menu again when its animation finishes, so the dropdown
        // does not stay half open.
        dropdownUtils.init(this, mask, new DropdownUtils.AnimationEndCallback() {
            @Override
            public void onAnimationEnd() {
                injectDropViews();
            }
        });
        liveAlbumPresenter = new LiveAlbumPresenter(this, this);
        myLivePresenter = new MyLivePresenter(this, this);
        historyAlbumEntityList = new ArrayList<>();
        albumInfoEntityList = new ArrayList<>();
    }

    private void bindView(){
        toolbar = findViewById(R.id.ll_title);
        ivBack = findViewById(R.id.iv_activity_history_album_back);
        rcvAlbumList = findViewById(R.id.rcv_history_album);
        srlRefresh = findViewById(R.id.srl_refresh);
        mask = findViewById(R.id.mask);
        dbTerm = findViewById(R.id.db_term);
        dcvTerm = findViewById(R.id.dcv_term);
    }

    private void initView(){
        StatusBarUtil.setPaddingSmart(this, toolbar);
        srlRefresh.setColorSchemeColors(
                SkinCompatResources.getColor(this, R.color.studentres_color_city_main));
        adapter = new LiveHistoryAlbumHighAdapter(R.layout.live_item_live_content_high, R.layout.live_item_history_head_primary, historyAlbumEntityList);
        // Shown by the adapter when the list is empty, for example after a refresh returns no
        // topics.
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_high, null);
        ((TextView)emptyView.findViewById(R.id.tv_empty_info)).setText("没有符合条件的直播");
        ((ImageView)emptyView.findViewById(R.id.iv_empty_view)).setImageResource(R.drawable.studentres_nolive_img);
        adapter.setEmptyView(emptyView);
        adapter.setLoadMoreView(new CustomLoadMoreView(this));
        adapter.openLoadAnimation(2);
        rcvAlbumList.setLayoutManager(new LinearLayoutManager(mContext));
        rcvAlbumList.setAdapter(adapter);

        // Only the term list is requested here; the first topic page is fetched from
        // onGetYearTermList once a term has been chosen.
        liveAlbumPresenter.getYearTerm();
    }

    private void initEvent(){
        ivBack.setOnClickListener(this);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLiveAlbumList(false);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getLiveAlbumList(true);
            }
        }, rcvAlbumList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Header rows are ignored; a content row opens its topic only when both the entity
                // and its live code are present, otherwise a short toast is shown.
                HistoryAlbumEntity albumEntity = (HistoryAlbumEntity) adapter.getItem(position);
                if(albumEntity!=null){
                    if(albumEntity.isHeader){

                    }else{
                        LiveAlbumEntity.LiveAlbumInfoEntity t=albumEntity.t;
                        if(t == null){
                            shortToast("专题为空");
                        }else{
                            if(t.getLiveCode() == null){
                                shortToast("专题编码为空");
                            }else{
                                LiveCourseAlbumHighActivity.start(LiveHistoryAlbumHighActivity.this, t.getLiveCode());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 获取直播专题
     */
    private void getLiveAlbumList(boolean isLoadMore) {
        // Bumped before every request, so an older answer still in flight no longer matches.
        // Example: a refresh is sent as 3 and a term change as 4; the answer for 3 is then
        // ignored.
        requestNum++;
        if(isLoadMore){
            pageNo++;
        }else{
            pageNo = 1;
        }
        // pageNo is advanced before the call; onFail(boolean, String) steps it back if a load-more
        // fails.
        myLivePresenter.getMyLiveSubjectList(requestNum, termCode,isLoadMore,0, "", pageNo, PAGE_SIZE);
    }

    /**
     * Wraps each topic as a non-header section row, keeping the order in which they came.
     */
    private List<HistoryAlbumEntity> generateSectionList(List<LiveAlbumEntity.LiveAlbumInfoEntity> list) {
        List<HistoryAlbumEntity> result = new ArrayList<>();
        for(LiveAlbumEntity.LiveAlbumInfoEntity tempEntity:list){
            result.add(new HistoryAlbumEntity(tempEntity));
        }
        return result;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.iv_activity_history_album_back){
            finish();
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LiveHistoryAlbumHighActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only stops the refresh spinner and shows any non-empty message; the paging state is not
     * touched.
     */
    @Override
    public void onFail(String message) {
        srlRefresh.setRefreshing(false);
        if(!TextUtils.isEmpty(message)){
            shortToast(message);
        }
    }

    @Override
    public void onGetMyLiveSubjectList(boolean isLoadMore, LiveAlbumEntity data, int requestCode) {
        // Drops answers that belong to a request older than the latest one.
        if (requestNum != requestCode) {
            return;
        }
        srlRefresh.setRefreshing(false);
        if(data!=null){
            if(isLoadMore){
                // The size is checked before the new rows are added; with 40 rows loaded and a
                // total of 40, loading stops and the early return skips the notify below.
                if(historyAlbumEntityList.size()>=data.getPage().getTotal()){
                    adapter.loadMoreEnd(false);
                    return;
                }
                historyAlbumEntityList.addAll(generateSectionList(data.getData()));
                adapter.loadMoreComplete();
            }else{
                historyAlbumEntityList.clear();
                historyAlbumEntityList.addAll(generateSectionList(data.getData()));
                adapter.setNewData(historyAlbumEntityList);
            }
        }else{
            // A null answer empties the list, and the notify below redraws it as empty.
            historyAlbumEntityList.clear();
        }
        adapter.notifyDataSetChanged();
        // Turns load-more off when the rows do not fill the screen, so a short first page does not
        // ask for page 2 by itself.
        adapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    public void onGetMyLivePlan(List<LivePlanEntity.LivePlanInfoDetail> data) {

    }

    @Override
    public void onGetLiveBeforeClassTask(List<LivePlanEntity.LivePlanInfoDetail> data) {

    }

    @Override
    public void onGetLiveAfterClassTask(List<LivePlanEntity.LivePlanInfoDetail> data) {

    }

    /**
     * Empty callbacks: this screen handles failures through the two onFail methods.
     */
    @Override
    public void onLoadMoreFail() {

    }

    @Override
    public void onGetLiveAlbumList(boolean isLoadMore, LiveAlbumEntity data,int requestCode) {

    }

    @Override
    public void onFail(boolean isLoadMore, String message) {
        if(isLoadMore){
            // Steps pageNo back so that the next load-more asks for the same page again; with
            // pageNo 3 failing, it returns to 2 and the retry requests 3.
            if(pageNo>1){
                pageNo--;
            }
            adapter.loadMoreFail();
        }else{
            srlRefresh.setRefreshing(false);
        }
        if(!TextUtils.isEmpty(message)){
            shortToast(message);
        }
    }

    @Override
    public void onGetYearTermList(List<YearTermEntity.YearTermEntityDetail> data) {
        if(data!=null&&data.size()>0){
            String currentYearTermCode = PreferencesUtils.getYearTermCode(this);
            List<YearTermEntity.YearTermEntityDetail> yearTermList = new ArrayList<>();
            for(YearTermEntity.YearTermEntityDetail tempDetail:data){
                String yearTermCode = tempDetail.getYearTermCode();
                // Keeps only terms whose code sorts as a string before the stored current term, so
                // the current term and later ones are left out; empty codes are skipped.
                if(!TextUtils.isEmpty(yearTermCode)&&yearTermCode.compareTo(currentYearTermCode)<0){
                    yearTermList.add(tempDetail);
                }
            }
            // With no earlier terms the dropdown is never filled and no list request is sent, so
            // the list stays empty.
            if(yearTermList.isEmpty()){
                return;
            }
            ArrayList<DropdownItemObject> list = new ArrayList<>();
            // The helper fills the dropdown items and returns the index to select, which becomes
            // the filter term.
            int index = DropdownMenuHelper.getYearTermList(list, yearTermList, termCode);
            termCode = yearTermList.get(index).getYearTermCode();

            // The first list load happens here, after termCode has been settled.
            getLiveAlbumList(false);
            dcvTerm.setSingleRow(new DropdownI.SingleRow() {
                @Override
                public void onSingleChanged(DropdownItemObject itemObject) {
                    // A new pick replaces the filter term and reloads from page 1.
                    termCode = itemObject.getValue();
                    getLiveAlbumList(false);
                }
            }).setSingleRowList(list, index).setButton(dbTerm, dropdownUtils).show(dropdownUtils);
        }

    }

    @Override
    public void onGetGradeList(List<GradeEntity.GradeEntityDetail> data) {

    }

    @Override
    public void onGetLiveAlbumListFail() {

    }
}
