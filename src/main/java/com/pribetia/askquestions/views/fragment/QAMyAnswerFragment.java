/*
 * Shows a paged, pull-to-refresh list of the current user's answered questions, with a count of
 * the total. Requests go through QAMyAnswerPresenter, which answers through onGetList, onFail and
 * loadMoreFail. The list field is handed to the adapter and changed in place before the adapter is
 * notified. Tapping a row opens the question's detail screen; tapping a child view inside a row
 * opens MyAnswerActivity for that question. Page 1 loads when the view is first built and on each
 * refresh, and reaching the end of the list requests the next page.
 */
package com.pribetia.askquestions.views.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.R2;
import com.pribetia.askquestions.adapter.QAAdapter;
import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.askquestions.entity.bean.QAEntity;
import com.pribetia.askquestions.entity.biz.QABiz;
import com.pribetia.askquestions.presenter.QAMyAnswerPresenter;
import com.pribetia.askquestions.views.activity.MyAnswerActivity;
import com.pribetia.askquestions.views.activity.QADetailNewActivity;
import com.pribetia.utils.WrapperLinearLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class QAMyAnswerFragment extends BaseFragment {
    @BindView(R2.id.rcv_qa_my_answer)
    RecyclerView rcvQaMyAnswer;
    @BindView(R2.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R2.id.tv_ques_num)
    TextView tvQuesNum;
    private QAMyAnswerPresenter presenter;// 控制中心
    private List<QADetailBean> list; // 数据
    private QAAdapter adapter;// 适配器
    private QABiz qaBiz;// 问答事件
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
        // The view is built once and kept, so a recreated view returns the cached one without
        // rebinding or reloading.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.asks_fragment_qa_my_answer, null);
        ButterKnife.bind(this, rootView);

        initView();
        initEvent();
        return rootView;
    }

    public static Fragment newInstance() {
        return new QAMyAnswerFragment();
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
                // Raised before the request; if the request fails, loadMoreFail lowers it again so
                // the same page is asked for next time.
                pageNo++;
                getList(true);
            }
        }, rcvQaMyAnswer);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                QADetailBean bean = (QADetailBean) adapter.getItem(position);
                QADetailNewActivity.start(mContext, bean.getDoubtId(), true);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                QADetailBean bean = (QADetailBean) adapter.getItem(position);
                // The question id goes as a string, along with an empty string, "0" and the whole
                // bean.
                MyAnswerActivity.start(getActivity(), "" + bean.getDoubtId(), "", "0", bean);
            }
        });
    }

    private void initView() {
        swipeRefresh.setColorSchemeColors(mContext.getResources().getColor(R.color.colorPrimary));
        presenter = new QAMyAnswerPresenter(mContext, QAMyAnswerFragment.this);
        list = new ArrayList<>();
        // The adapter is built with the second argument true and set to show organisation and
        // grade for each answer.
        adapter = new QAAdapter(list, true);
        adapter.setShowOrgAndGrade(true);
        rcvQaMyAnswer.setAdapter(adapter);
        rcvQaMyAnswer.setLayoutManager(new WrapperLinearLayoutManager(mContext));
        qaBiz = new QABiz(mContext);

        getList(false);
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
     * 加载更多失败
     */
    public void loadMoreFail() {
        // Undoes the increment made in onLoadMoreRequested, e.g. a failed page 3 leaves pageNo at
        // 2.
        pageNo--;
        adapter.loadMoreFail();
    }

    private void resetFlag() {
        // Starts paging over at page 1 and puts the same list back into the adapter before the
        // refresh request.
        pageNo = 1;
        adapter.setNewData(list);
    }

    private void getList(boolean flag) {
        // false means the first page or a refresh, shown with the swipe spinner; true means load
        // more, shown in the adapter's footer.
        if (!flag) {
            swipeRefresh.setRefreshing(true);
        }
        presenter.getMyAnswerList(flag, pageNo, pageSize);
    }

    public void onGetList(boolean flag, QAEntity data) {
        swipeRefresh.setRefreshing(false);
        if (data != null) {
            if (flag) {
                // An empty extra page ends paging without touching the list.
                if (data.getData().size() == 0) {
                    adapter.loadMoreEnd(false);
                    return;
                }
                // The page is appended first, then list.size() is compared with the total. In
                // BaseQuickAdapter the item count can include header, footer and load-more rows.
                list.addAll(data.getData());
                // E.g. total 25, 20 rows held and a page of 5: the list reaches 25, so paging ends
                // here and no further request is made.
                if (list.size() >= data.getPage().getTotal()) {
                    adapter.loadMoreEnd(false);
                } else {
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
        // The count shows the server's total, not the rows loaded; a null response or a null total
        // shows 0.
        tvQuesNum.setText(data == null || data.getPage().getTotal() == null ? "0个问题" : data.getPage().getTotal() + "个问题");
    }
}
