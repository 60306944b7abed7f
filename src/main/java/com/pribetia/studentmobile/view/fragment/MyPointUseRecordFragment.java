/*
 * Shows a paged, pull-to-refresh list of PointRecordEntity rows fetched through
 * GetRecordPresenter.getUsePointRecord, and serves as that presenter's view through the
 * IMyPointUseRecordView callbacks. onCreateView creates the presenter, inflates and binds the
 * layout, attaches an empty adapter, requests the first page and then wires the refresh and
 * load-more listeners. The pageNo field is shared by all paths: refresh resets it to 1, load-more
 * raises it by one, and an empty load-more page lowers it again. Rows arrive through reloadList
 * and loadMore, and the remaining callbacks drive the loading animation and end refresh or
 * load-more.
 */
package com.pribetia.studentmobile.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.MyPointGetRecordAdapter;
import com.pribetia.studentmobile.bean.PointRecordEntity;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.GetRecordPresenter;
import com.pribetia.studentmobile.view.interface4view.IMyPointUseRecordView;
import com.pribetia.studentmobile.widget.LVCircularJump;
import com.pribetia.askquestions.views.widget.LoadMoreListView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

public class MyPointUseRecordFragment extends BaseFragment implements IMyPointUseRecordView {
    @BindView(R.id.lv_all_loading)
    LVCircularJump mlvCircularJump;
    @BindView(R.id.lv_myPoint_useRecord)
    LoadMoreListView lvGetRecord;
    @BindView(R.id.ptr)
    PtrClassicFrameLayout ptrClassicFrameLayout;
    private View rootView;
    private MyPointGetRecordAdapter adapter;

    /**
     * Page number of the latest request, starting at 1; the refresh handler, the load-more
     * listener and loadMore all change it.
     */
    private int pageNo=1;
    private int pageSize=10;
    private GetRecordPresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        presenter = new GetRecordPresenter(getContext(), this);
        rootView = inflater.inflate(R.layout.fragment_mypoint_userecord, container, false);
        ButterKnife.bind(this, rootView);
        // The adapter is attached before initView sends the first request, so it is in place when
        // results reach reloadList.
        setupAdapter();
        initView();
        initEvent();
        return rootView;
    }
    public static MyPointUseRecordFragment newInstance() {
        return new MyPointUseRecordFragment();
    }


    public void setupAdapter() {
        adapter = new MyPointGetRecordAdapter(getActivity(), new ArrayList<PointRecordEntity>());
        lvGetRecord.setAdapter(adapter);
    }

    private void initView() {
        getData(false);
    }

    private void initEvent() {
        // 下拉刷新
        ptrClassicFrameLayout.setLastUpdateTimeRelateObject(this);
        ptrClassicFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the record list is scrolled to its top; otherwise a
                // downward pull scrolls the list.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, lvGetRecord, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Defers the page reset and request to a later pass of the UI thread's message
                // queue instead of running them inside the handler callback.
                ptrClassicFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        pageNo = 1;
                        getData(false);
                    }
                });
            }

        });
        // 加载更多
        lvGetRecord.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request so the next page is fetched; loadMore decrements
                // it when that page is empty.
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
    public void reloadList(ArrayList<PointRecordEntity> pointRecordEntities) {
        adapter.onDataChanged(pointRecordEntities);
    }

    @Override
    public void loadMore(ArrayList<PointRecordEntity> pointRecordEntities) {
        if(pointRecordEntities.size()>0){
            adapter.onLoadMore(pointRecordEntities);
        }else {
            // For example, with pageNo at 2 a load-more requests page 3; an empty page 3 sets
            // pageNo back to 2, so the next load-more asks for page 3 again.
            pageNo--;
            ToastUtil.shortToast(getActivity(),"没有更多了");
        }
    }

    @Override
    public void onLoadMoreComplete() {
        lvGetRecord.onLoadComplete();
    }

    @Override
    public void onRefreshFail() {
        lvGetRecord.onLoadComplete();
        ToastUtil.shortToast(getActivity(),"网络加载失败");
    }

    @Override
    public void onPtrRefreshComplete() {
        ptrClassicFrameLayout.refreshComplete();
    }
    /**
     * 获取数据
     */
    private void getData(boolean isLoadMore) {
        // Passes the current pageNo, the fixed page size of 10 and the flag marking a load-more
        // request.
        presenter.getUsePointRecord(getActivity(),pageNo,pageSize,isLoadMore);
    }
}
