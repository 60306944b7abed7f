/*
 * Shows a paged, pull-to-refresh list of Q&A messages and marks a message read when it is tapped.
 * Loading goes through QAMsgPresenter, which answers through onGetList, onFail, loadMoreFail and
 * onUpdateFlagReadSuccess. The list field is handed to the adapter and then changed in place, and
 * the adapter is notified afterwards. Page 1 is requested when the view is first built and on each
 * refresh; reaching the end of the list requests the next page.
 */
package com.pribetia.askquestions.views.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.R2;
import com.pribetia.askquestions.adapter.QAMsgAdapter;
import com.pribetia.askquestions.entity.bean.QAMsgEntity;
import com.pribetia.askquestions.presenter.QAMsgPresenter;
import com.pribetia.askquestions.views.activity.QADetailNewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class QAMsgFragment extends BaseFragment {
    @BindView(R2.id.rcv_qa_msg)
    RecyclerView rcvQaMsg;
    @BindView(R2.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private QAMsgPresenter presenter;// 控制中心
    private List<QAMsgEntity.DataBean> list;// 数据
    private QAMsgAdapter adapter;// 适配器

    private View rootView;

    /**
     * Page numbers start at 1; this holds the page last requested, raised before a load-more call
     * and lowered again by loadMoreFail.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built once and kept, so when the fragment's view is created again the cached
        // view is returned without rebinding, building a new adapter or reloading.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.asks_fragment_qa_msg, null);
        ButterKnife.bind(this, rootView);

        initView();
        initEvent();
        return rootView;
    }

    public static Fragment newInstance() {
        return new QAMsgFragment();
    }

    private void initView() {
        // The presenter must exist before getList runs at the end of this method.
        presenter = new QAMsgPresenter(mContext, this);
        swipeRefresh.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
        list = new ArrayList<>();
        adapter = new QAMsgAdapter(list);
        rcvQaMsg.setLayoutManager(new LinearLayoutManager(mContext));
        rcvQaMsg.setAdapter(adapter);
        getList(false);
    }

    private void initEvent() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resetFlag();
                getList(false);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raised before the request so it asks for the next page; e.g. if page 2 fails,
                // loadMoreFail sets pageNo back to 1 and the next scroll asks for page 2 again.
                pageNo++;
                getList(true);
            }
        }, rcvQaMsg);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QAMsgEntity.DataBean bean = (QAMsgEntity.DataBean) adapter.getItem(position);
                // The position travels with the request so the success callback can update the
                // same row; the detail screen opens at once without waiting for that result.
                presenter.updateFlagRead(position, "" + bean.getDoubtId());
                QADetailNewActivity.start(mContext, bean.getDoubtId(), true);
            }
        });
    }

    /**
     * 加载失败
     */
    public void onFail() {
        swipeRefresh.setRefreshing(false);
        netErrorToast();
    }

    /**
     * 失败提示
     */
    public void onFail(String msg) {
        swipeRefresh.setRefreshing(false);
        shortToast(msg);
    }

    /**
     * 更新已读成功
     */
    public void onUpdateFlagReadSuccess(int position) {
        // Sets flagRead to 1 and redraws only the tapped row, not the whole list.
        if (list.get(position) != null) {
            list.get(position).setFlagRead(1);
            adapter.notifyItemChanged(position);
        }
    }

    public void loadMoreFail() {
        pageNo--;
        adapter.loadMoreFail();
    }

    /**
     * Starts paging over at page 1 and puts the same list back into the adapter before the refresh
     * request.
     */
    private void resetFlag() {
        pageNo = 1;
        adapter.setNewData(list);
    }

    private void getList(boolean flag) {
        // false means the first page or a refresh, shown with the swipe spinner; true means load
        // more, whose progress shows in the adapter's footer.
        if (!flag) {
            swipeRefresh.setRefreshing(true);
        }
        presenter.qaGetMsgList(flag, pageNo, pageSize);
    }

    public void onGetList(boolean flag, QAMsgEntity data) {
        swipeRefresh.setRefreshing(false);
        if (data != null) {
            if (flag) {
                // An empty extra page ends paging; a page is also dropped and paging ended when
                // the list already holds the reported total, e.g. total 25 with 20 rows held
                // appends the page and continues, then the next page finds 25 ≥ 25.
                if (data.getData().size() == 0) {
                    adapter.loadMoreEnd(false);
                    return;
                }
                if (list.size() >= data.getPage().getTotal()) {
                    adapter.loadMoreEnd(false);
                } else {
                    list.addAll(data.getData());
                    adapter.loadMoreComplete();
                }
            } else {
                // A refresh replaces the contents, and a null response clears them.
                list.clear();
                list.addAll(data.getData());
            }
        } else {
            list.clear();
        }
        if (list.size() == 0) {
            adapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.asks_commom_empty_view, null));
        }
        // Turns off load more when the rows do not fill a page, then redraws everything.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.notifyDataSetChanged();
    }
}
