/*
 * Lists the student's point exchange records with pull-to-refresh and load-more paging. getData
 * sends pageNo and a page size of 10 to MyPointExchangeRecordPresenter. The loadMore flag it
 * passes chooses whether the result arrives through reloadList, which replaces the list, or
 * loadMore, which appends. Completion callbacks end the refresh or load-more indicators.
 * Pull-to-refresh resets pageNo to 1; load-more raises it before asking and lowers it again when
 * the page comes back empty.
 */
package com.pribetia.studentmobile.view.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.ExchangeGiftAdapter;
import com.pribetia.studentmobile.bean.PointRecordEntity;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.MyPointExchangeRecordPresenter;
import com.pribetia.studentmobile.view.interface4view.IMyPointExchangeRecordView;
import com.pribetia.studentmobile.widget.LVCircularJump;
import com.pribetia.askquestions.views.widget.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class MyPointExchangeRecordActivity extends BaseActivity implements IMyPointExchangeRecordView {

    @BindView(R.id.lv_exchangeRecord)
    LoadMoreListView lvExchangeRecord;
    @BindView(R.id.ptr_point_exchange_record)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    @BindView(R.id.rl_myPoint_exchange_back)
    RelativeLayout rlBack;
    @BindView(R.id.lv_all_loading)
    LVCircularJump mlvCircularJump;

    private View emptyView;
    private ImageView ivEmpty;

    private MyPointExchangeRecordPresenter presenter;
    private ArrayList<PointRecordEntity> list = new ArrayList<PointRecordEntity>();
    private ExchangeGiftAdapter adapter;
    /**
     * 1-based page index, shared by refresh, load-more and the empty-page rollback.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypoint_exchangerecord);
        ButterKnife.bind(this);
        initEvent();
        initView();
        // setupAdapter runs after initView has already requested page 1, so the adapter must exist
        // before the presenter calls reloadList.
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new ExchangeGiftAdapter(this, new ArrayList<PointRecordEntity>());
        lvExchangeRecord.setAdapter(adapter);
    }

    private void initView() {
        presenter = new MyPointExchangeRecordPresenter(this, this);
        emptyView = LayoutInflater.from(this).inflate(R.layout.commom_empty_view, null);
        ivEmpty = (ImageView) emptyView.findViewById(R.id.iv_empty_view);
        ((ViewGroup) lvExchangeRecord.getParent()).addView(emptyView);
        lvExchangeRecord.setEmptyView(emptyView);//设置空视图
        getData(false);
    }

    public void initEvent(){
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvExchangeRecord, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ptrClassicFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // A refresh always restarts at page 1 and replaces the list through
                        // reloadList.
                        pageNo = 1;
                        getData(false);
                    }
                });
            }
        });
        lvExchangeRecord.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Advanced before the request. For example, 3 becomes 4, and if page 4 is empty,
                // loadMore sets it back to 3.
                pageNo++;
                getData(true);
            }
        });
    }

    @Override
    public void startLoadingView() {
        mlvCircularJump.startAnim();
        mlvCircularJump.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopLoadingView() {
        mlvCircularJump.stopAnim();
        mlvCircularJump.setVisibility(View.GONE);

    }

    @Override
    public void reloadList(ArrayList<PointRecordEntity> involvedRecordList) {
        // An empty first page shows the empty-view image; any rows hide it.
        if (involvedRecordList.size() == 0) {
            ivEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setVisibility(View.GONE);
        }
        //刷新
        adapter.onDataChanged(involvedRecordList);
    }

    @Override
    public void loadMore(ArrayList<PointRecordEntity> involvedRecordList) {
        // Rows are appended. An empty page undoes the increment, so the next load-more asks for
        // the same page again.
        if (involvedRecordList.size() > 0) {
            adapter.onLoadMore(involvedRecordList);
        } else {
            //没数据时页数不增加
            pageNo--;
            ToastUtil.shortToast(this, "没有更多了");
        }
    }

    @Override
    public void onLoadMoreComplete() {
        lvExchangeRecord.onLoadComplete();
    }

    @Override
    public void onRefreshFail() {
        //接口调用失败也要恢复状态
        lvExchangeRecord.onLoadComplete();
        ToastUtil.shortToast(this, "网络加载失败");
    }

    @Override
    public void onPtrRefreshComplete() {
        ptrClassicFrameLayout.refreshComplete();
    }

    private void getData(boolean loadMore) {
        // loadMore=false routes the result to reloadList and true routes it to loadMore.
        presenter.getExchangeRecord(this, pageNo, pageSize, loadMore);
    }
}
