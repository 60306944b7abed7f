/*
 * Lists completed evaluations in a RecyclerView with pull-to-refresh and paged loading.
 * EvaluateUnCompletePresenter fetches the data and answers through the IEvaluateUnCompleteView
 * callbacks. A refresh fetches page 1 and is answered through reloadList. Scrolling to the end
 * fetches the next page and is answered through loadMore, or onLoadMoreComplete on failure.
 * Together, page, isLoading, noMore and dropPendingLoad keep at most one load-more in flight and
 * discard a load-more answer that arrives after a refresh has restarted paging.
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
import com.pribetia.studentmobile.adapter.EvaluateCompleteAdapter;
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

public class EvaluateCompletedFragment extends BaseFragment implements IEvaluateUnCompleteView, View.OnClickListener, View.OnLongClickListener {

    @BindView(R.id.evaluate_completed_list)
    RecyclerView recyclerView;
    @BindView(R.id.ptr_evaluate_complete)
    PtrClassicFrameLayout ptrCompleted;
    @BindView(R.id.image_empty)
    ImageView ivEmpty;
    @BindView(R.id.btn_assembly)
    Button btnAssembly;
    @BindView(R.id.lv_circular_jump)
    LVCircularJump loadingView;

    /**
     * Updated on every scroll so onScrollStateChanged can tell whether the list's last position is
     * visible.
     */
    private int lastVisibleItem;
    private boolean isLoading = false;
    private boolean noMore = false;
    /**
     * resetFlag sets this when a refresh starts while a load-more is still pending. The stale
     * answer, whether success or failure, then only clears the flags.
     */
    private boolean dropPendingLoad = false;
    /**
     * The last page requested. It is incremented before each load-more request and decremented if
     * that request fails.
     */
    private int page = 1;
    private HomeworkFilterConfig evaluateFilterConfig = new HomeworkFilterConfig();
    private EvaluateCompleteAdapter adapter;
    private EvaluateUnCompletePresenter presenter;
    private View rootView;

    public static Fragment newInstance(HomeworkFilterConfig evaluateFilterConfig) {
        EvaluateCompletedFragment fragment = new EvaluateCompletedFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("filter_config", evaluateFilterConfig);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments is read without a null check, so the fragment must be created through
        // newInstance, which always sets the filter.
        evaluateFilterConfig = (HomeworkFilterConfig) getArguments().getSerializable("filter_config");
        rootView = inflater.inflate(R.layout.fragment_evaluate_completed, null);
        ButterKnife.bind(this, rootView);
        // initView creates the presenter, and setupAdapter, which follows, issues the first
        // request through it.
        initView();
        setupAdapter();

        initEvent();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return rootView;
    }

    @SuppressWarnings("unused")
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void handleEvent(RefreshEvaluateBus bus) {
        // Skipped when the refresh layout is not bound. Exceptions from autoRefresh are printed
        // and swallowed so a delivery cannot crash the subscriber.
        if (bus.isRefresh() && ptrCompleted != null) {
            try {
                ptrCompleted.autoRefresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the detail screen opened in onClick refreshes the list.
        if (requestCode == TO_FINISHED_EVALUATE && resultCode == Activity.RESULT_OK) {
            ptrCompleted.autoRefresh();
        }
    }

    private void initEvent() {

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Paging starts only once the list holds at least 20 items. After noMore is set it
                // stays off until a refresh resets it.
                if (!noMore && adapter.getItemCount() >= 20) {
                    // The list must come to rest with its final adapter position visible; for 20
                    // items that means lastVisibleItem is 19. isLoading is set before the request
                    // so later idle events cannot send a duplicate.
                    if (!isLoading && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter
                            .getItemCount()) {
                        isLoading = true;
                        // The first argument is true on this path and false on the refresh paths.
                        // page is incremented first, so from page 1 this requests page 2.
                        presenter
                                .getEvaluateList(true, 30, getActivity(), evaluateFilterConfig.getTermCode(), evaluateFilterConfig.getGradeCode(),
                                        evaluateFilterConfig.getSubjectCode(), ++page, 20, 1);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();

            }
        });

        btnAssembly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), TestAssemblyActivity.class));
            }
        });
    }

    private void setupAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = new EvaluateCompleteAdapter(getActivity(), new ArrayList<EvaluateInfoEntity>(), this, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        // Starts a pull-to-refresh and also sends a direct request for page 1 while the loading
        // view is shown.
        ptrCompleted.autoRefresh();
        showLoadingView();
        presenter.getEvaluateList(false, 30, getActivity(), evaluateFilterConfig.getTermCode(), evaluateFilterConfig.getGradeCode(),
                evaluateFilterConfig.getSubjectCode(), 1, 20, 1);
    }

    private void initView() {
        presenter = new EvaluateUnCompletePresenter(getContext(), this);
        ptrCompleted.setLastUpdateTimeRelateObject(this);
        ptrCompleted.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ptrCompleted.post(new Runnable() {
                    @Override
                    public void run() {
                        resetFlag();
                        presenter.getEvaluateList(false, 30, getActivity(), evaluateFilterConfig.getTermCode(),
                                evaluateFilterConfig.getGradeCode(), evaluateFilterConfig.getSubjectCode(), 1, 20, 1);
                    }
                });
            }
        });

    }

    private void resetFlag() {
        // A pending load-more (say for page 3) must not append to the fresh page 1, so its answer
        // is marked for discarding. isLoading stays true until that answer arrives.
        dropPendingLoad = isLoading;
        page = 1;
        noMore = false;
    }

    public void doRefresh() {
        ptrCompleted.autoRefresh();
    }

    @Override
    public void setEvaluateList(ArrayList<EvaluateInfoEntity> evaluateList) {
        adapter.setList(evaluateList);
        adapter.addFoot();
    }

    @Override
    public void reloadList(ArrayList<EvaluateInfoEntity> evaluateList, int sumPage) {
        if (evaluateList.size() == 0) {
            ivEmpty.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setVisibility(View.GONE);
        }
        adapter.setList(evaluateList);
        // With page reset to 1, sumPage 3 adds the footer and leaves paging on, while sumPage 1
        // adds no footer and sets noMore.
        if (sumPage > page) {
            adapter.addFoot();
        }
        if (sumPage <= page) {
            noMore = true;
        }
    }

    @Override
    public void loadMore(ArrayList<EvaluateInfoEntity> evaluateList, int sumPage) {
        // This answer belongs to a load-more started before the latest refresh, so it is dropped.
        if (dropPendingLoad) {
            dropPendingLoad = false;
            isLoading = false;
            return;
        }
        // The footer added by the previous answer is removed before appending and re-added only if
        // more pages remain. With sumPage 3, page 2 gets the footer back; at page 3, noMore is set
        // and no footer follows.
        if (sumPage >= page) {
            adapter.removeFoot();
        }
        if (sumPage == page) {
            noMore = true;
        }
        adapter.addList(evaluateList);
        if (sumPage > page) {
            adapter.addFoot();
        }

        isLoading = false;
    }

    @Override
    public void onFail() {
        hideLoadingView();
        ToastUtil.shortToast(getActivity(), "请求失败，请检查网络连接");
    }

    @Override
    public void showLoadingView() {
        loadingView.startAnim();
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        loadingView.stopAnim();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onRefreshComplete() {
        ptrCompleted.refreshComplete();
    }

    @Override
    public void onLoadMoreComplete() {
        // A failed load-more that a refresh has already superseded is ignored, with no toast and
        // no page change.
        if (dropPendingLoad) {
            dropPendingLoad = false;
            isLoading = false;
            return;
        }
        ToastUtil.shortToast(getActivity(), "加载失败！");
        isLoading = false;
        // Undoes the increment made before the request, so the next scroll asks for the same page
        // again; for example, a failed page 2 sets page back to 1.
        page--;
    }

    @Override
    public void deleteSuccess() {
        shortToast("删除成功");
        hideLoadingView();
        // The list reloads from page 1 so the deleted item disappears.
        ptrCompleted.autoRefresh();
    }

    private static final int TO_FINISHED_EVALUATE = 1;

    @Override
    public void onClick(View v) {
        // The clicked row's layout position indexes the adapter. The entity goes to the detail
        // screen under evaluate_check, together with type 6.
        int position = recyclerView.getChildLayoutPosition(v);
        EvaluateInfoEntity evaluateInfo = adapter.getItemData(position);
        Intent intent = new Intent(getActivity(), HomeWorkDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("evaluate_check", evaluateInfo);
        bundle.putInt("type", 6);
        intent.putExtras(bundle);
        startActivityForResult(intent, TO_FINISHED_EVALUATE);
    }

    @Override
    public boolean onLongClick(View v) {
        int position = recyclerView.getChildLayoutPosition(v);
        final EvaluateInfoEntity evaluateInfoEntity = adapter.getItemData(position);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(R.array.dialog_homework_publish, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The chosen entry's text is compared, so only the entry reading 删除 acts. It
                // deletes by the evaluation-student id, and deleteSuccess later refreshes the
                // list.
                String action = getResources().getStringArray(R.array.dialog_homework_publish)[i];
                switch (action) {
                    case "删除":
                        showLoadingView();
                        presenter.deleteEvaluate(evaluateInfoEntity.getEvaluateStudentId());
                        break;
                }
            }
        });
        builder.show();
        // Returning true consumes the long press, so no click follows it.
        return true;
    }
}
