/*
 * Shows unfinished evaluation assignments in a pull-to-refresh list with scroll-triggered paging,
 * filtered by the config passed through newInstance. The presenter fetches the data and calls back
 * into the IEvaluateUnCompleteView methods: reloadList replaces the adapter list, loadMore appends
 * to it, and onFail and onLoadMoreComplete report errors. The scroll listener, the refresh handler
 * and these callbacks share page, isLoading, noMore and dropPendingLoad. Together they keep at
 * most one load-more pending and discard its result if a refresh starts first. Taps open the
 * detail screen, long presses offer deletion, and a RefreshEvaluateBus event or an OK result from
 * the detail screen reloads the list.
 */
package com.pribetia.studentmobile.view.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.EvaluateUnCompleteAdapter;
import com.pribetia.studentmobile.bean.EvaluateInfoEntity;
import com.pribetia.studentmobile.bean.eventbus.RefreshEvaluateBus;
import com.pribetia.studentmobile.bean.retrofit.HomeworkFilterConfig;
import com.pribetia.studentmobile.common.DividerItemDecoration;
import com.pribetia.utils.ToastUtil;
import com.pribetia.studentmobile.presenter.EvaluateUnCompletePresenter;
import com.pribetia.studentmobile.view.activity.HomeWorkDetailActivity;
import com.pribetia.studentmobile.view.activity.TestAssemblyActivity;
import com.pribetia.studentmobile.view.interface4view.IEvaluateUnCompleteView;
import com.pribetia.studentmobile.widget.LVCircularJump;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 未完成的测评作业fragment
 *
 */
public class EvaluateUnCompleteFragment extends BaseFragment implements IEvaluateUnCompleteView, View.OnClickListener,
    View.OnLongClickListener
{
    /**
     * Request code for the detail screen opened by onClick; onActivityResult refreshes the list
     * only when that screen returns RESULT_OK.
     */
    public static final int DO_HOMEWORK_IN_EVALUATE = 30;
    @BindView(R.id.ptr_evaluate_unComplete)
    PtrClassicFrameLayout ptrUnComplete;
    @BindView(R.id.evaluate_unComplete_list)
    RecyclerView recyclerView;
    @BindView(R.id.lv_circular_jump)
    LVCircularJump loadingView;
    @BindView(R.id.image_empty)
    ImageView ivEmpty;
    @BindView(R.id.btn_assembly)
    Button btnAssembly;

    private EvaluateUnCompleteAdapter adapter;
    private EvaluateUnCompletePresenter presenter;

    private View rootView;
    /**
     * Adapter position of the last visible row, kept current by onScrolled and compared with the
     * item count to detect the end of the list.
     */
    private int lastVisibleItem;
    // 是否正在加载数据
    private boolean isLoading = false;
    // 是否到了底部
    private boolean noMore = false;
    /**
     * Set by resetFlag when a refresh starts while a load-more is pending, so that the late
     * load-more result or failure is discarded instead of touching the refreshed list.
     */
    private boolean dropPendingLoad = false;
    // 页数
    private int page = 1;
    /**
     * Replaced in onCreateView by the config from the arguments; its term, grade and subject codes
     * go into every list request.
     */
    private HomeworkFilterConfig evaluateFilterConfig = new HomeworkFilterConfig();

    /**
     * Stores the filter under the key filter_config, which onCreateView reads back, so the
     * fragment has to be created through this method.
     */
    public static Fragment newInstance(HomeworkFilterConfig filterConfig)
    {
        Fragment fragment = new EvaluateUnCompleteFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("filter_config", filterConfig);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        evaluateFilterConfig = (HomeworkFilterConfig)getArguments().getSerializable("filter_config");
        rootView = inflater.inflate(R.layout.fragment_evaluate_un_complete, null);
        // Views must be bound before initView and setupAdapter use them.
        ButterKnife.bind(this, rootView);
        // initView creates the presenter, so it has to run before setupAdapter, which requests the
        // first page through it.
        initView();
        setupAdapter();
        initEvent();
        // The guard avoids a second registration when the view is recreated, because EventBus
        // rejects registering the same subscriber twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    /**
     * Runs on the main thread. A refresh event starts the pull-to-refresh animation, which runs
     * onRefreshBegin and reloads page 1. The null check skips events that arrive before the views
     * are bound.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleEvent(RefreshEvaluateBus event)
    {
        if (event.isRefresh())
        {
            if (ptrUnComplete != null)
            {
                try
                {
                    ptrUnComplete.autoRefresh();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode)
        {
            case DO_HOMEWORK_IN_EVALUATE:
                if (resultCode == Activity.RESULT_OK)
                {
                    ptrUnComplete.autoRefresh();
                }
                break;
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化事件
     */
    public void initEvent()
    {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                // Load-more runs only when more pages remain, the list holds at least 20 items, no
                // load is pending, scrolling has stopped and the last position is visible.
                // Example: with 20 items and lastVisibleItem 19, 19 + 1 equals 20, so page 2 is
                // requested.
                if (!noMore)
                {
                    if (adapter.getItemCount() < 20)
                    {
                        return;
                    }
                    if (!isLoading && newState == RecyclerView.SCROLL_STATE_IDLE
                        && lastVisibleItem + 1 == adapter.getItemCount())
                    {
                        // page is raised before the request; onLoadMoreComplete lowers it again on
                        // failure.
                        isLoading = true;
                        presenter.getEvaluateList(true, 10,
                            getActivity(), evaluateFilterConfig.getTermCode(),
                            evaluateFilterConfig.getGradeCode(),
                            evaluateFilterConfig.getSubjectCode(), ++page,
                            20,
                            0);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
                // The cast relies on the LinearLayoutManager set in setupAdapter.
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        });
        btnAssembly.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                startActivity(new Intent(getActivity(), TestAssemblyActivity.class));
            }
        });
    }

    public void setupAdapter()
    {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // Starts empty; this fragment's onClick and onLongClick are passed as the row listeners.
        adapter = new EvaluateUnCompleteAdapter(getActivity(), new ArrayList<EvaluateInfoEntity>(), this, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),
            1));
        // autoRefresh runs onRefreshBegin, which also requests page 1, in addition to the direct
        // request below.
        ptrUnComplete.autoRefresh();
        showLoadingView();
        // 获取评测未完成的作业
        presenter.getEvaluateList(false, 10, getActivity(),
            evaluateFilterConfig.getTermCode(), evaluateFilterConfig.getGradeCode(),
            evaluateFilterConfig.getSubjectCode(), 1,
            20, 0);
    }

    public void initView()
    {
        presenter = new EvaluateUnCompletePresenter(getContext(), this);
        ptrUnComplete.setLastUpdateTimeRelateObject(this);
        ptrUnComplete.setPtrHandler(new PtrHandler()
        {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
            {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame)
            {
                // Posting defers the reset and the request to a later pass of the UI thread's
                // message queue instead of running them inside the refresh callback.
                ptrUnComplete.post(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // 下拉刷新页数设置为1
                        resetFlag();
                        presenter.getEvaluateList(false, 10,
                            getActivity(), evaluateFilterConfig.getTermCode(),
                            evaluateFilterConfig.getGradeCode(),
                            evaluateFilterConfig.getSubjectCode(), 1,
                            20,
                            0);
                    }
                });
            }
        });
    }

    private void resetFlag()
    {
        // A pending load-more is marked for dropping, not cancelled. isLoading stays true until
        // its callback clears it, so no new load-more starts in the meantime.
        dropPendingLoad = isLoading;
        page = 1;
        noMore = false;
    }

    @Override
    public void setEvaluateList(ArrayList<EvaluateInfoEntity> entities)
    {
        // Replaces the list and always appends the footer, without checking the page count.
        adapter.setList(entities);
        adapter.addFoot();
    }

    @Override
    public void reloadList(ArrayList<EvaluateInfoEntity> entities, int totalPage)
    {
        if (entities.size() == 0)
        {
            ivEmpty.setVisibility(View.VISIBLE);
        }
        else
        {
            ivEmpty.setVisibility(View.GONE);
        }
        adapter.setList(entities);
        // Example: totalPage 3 with page 1 adds the footer and leaves paging on. totalPage 1 or 0
        // sets noMore, so the scroll listener stops requesting.
        if (totalPage > page)
        {
            adapter.addFoot();
        }
        if (totalPage <= page)
        {
            noMore = true;
        }
    }

    @Override
    public void loadMore(ArrayList<EvaluateInfoEntity> evaluateInfoEntities, int totalPage)
    {
        // Ignores the result of a load-more that was pending when a refresh began; clearing
        // isLoading lets paging resume.
        if (dropPendingLoad)
        {
            dropPendingLoad = false;
            isLoading = false;
            return;
        }
        // The footer removed here was added for the previous page because totalPage exceeded it.
        // Example with totalPage 3: page 2 removes the footer, appends and adds it back; page 3
        // removes it, sets noMore and adds none.
        if (totalPage >= page)
        {
            adapter.removeFoot();
        }
        if (totalPage == page)
        {
            noMore = true;
        }
        adapter.addList(evaluateInfoEntities);
        if (totalPage > page)
        {
            adapter.addFoot();
        }
        isLoading = false;
    }

    @Override
    public void onFail()
    {
        // Does not end the pull-to-refresh animation; onRefreshComplete does that.
        hideLoadingView();
        ToastUtil.shortToast(getActivity(), "请求失败，请检查网络连接");
    }

    @Override
    public void showLoadingView()
    {
        loadingView.startAnim();
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView()
    {
        loadingView.stopAnim();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshComplete()
    {
        ptrUnComplete.refreshComplete();
    }

    @Override
    public void onLoadMoreComplete()
    {
        // Reports a failed load-more. Lowering page makes the next scroll to the end ask for the
        // same page again: for example, 2 drops to 1 and the next ++page requests 2.
        if (dropPendingLoad)
        {
            dropPendingLoad = false;
            isLoading = false;
            return;
        }
        ToastUtil.shortToast(getActivity(), "加载失败！");
        isLoading = false;
        page--;
    }

    @Override
    public void deleteSuccess()
    {
        shortToast("删除成功");
        hideLoadingView();
        // Reloading page 1 removes the deleted entry from the list.
        ptrUnComplete.autoRefresh();
    }

    @Override
    public void onClick(View v)
    {
        // 作业列表点击的位置
        int position = recyclerView.getChildLayoutPosition(v);
        // Row views are the click sources, so their layout position indexes the adapter data.
        EvaluateInfoEntity entity = adapter.getItemData(position);
        // 跳转页面，做测评作业
        Intent intent = new Intent(getActivity(), HomeWorkDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("evaluate", entity);
        // The entity and type 3 go to the detail screen; startActivityForResult lets
        // onActivityResult refresh the list after an OK result.
        bundle.putInt("type", 3);
        intent.putExtras(bundle);
        startActivityForResult(intent, DO_HOMEWORK_IN_EVALUATE);
    }

    @Override
    public boolean onLongClick(View v)
    {
        final int position = recyclerView.getChildLayoutPosition(v);
        final EvaluateInfoEntity evaluateInfoEntity = adapter.getItemData(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(R.array.dialog_homework_publish, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // The chosen label is read back from the same array by index; only the label 删除
                // triggers an action, and other labels do nothing.
                String tag = getResources().getStringArray(R.array.dialog_homework_publish)[which];
                switch (tag)
                {
                    case "删除":
                        showLoadingView();
                        // deleteSuccess hides the loading view shown here and refreshes the list.
                        presenter.deleteEvaluate(evaluateInfoEntity.getEvaluateStudentId());
                        break;
                }
            }
        });
        builder.show();
        // Returning true consumes the long press, so onClick does not also fire for it.
        return true;
    }
}
