/*
 * Shows the doubt list for one live course and reloads it on demand. newInstance stores the course
 * code and server type as arguments. onCreateView inflates the layout once, reads them in init and
 * hands them to the presenter, then initView wires the RecyclerView and asks for the first list.
 * Later reloads come from the swipe gesture, or from the EventBus subscriber one second after a
 * LiveAskQuestionSuccessEvent. Either way the presenter answers through onGetLiveDoubtList or
 * onGetLiveDoubtListFail, which stop both spinners and then refill the shared list or keep it as
 * it is.
 */
package com.pribetia.livecenter.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.LiveDoubtListAdapter;
import com.pribetia.livecenter.bean.LiveCourseDoubtListEntity;
import com.pribetia.livecenter.bean.event.LiveAskQuestionSuccessEvent;
import com.pribetia.common.BottomItemDecoration;
import com.pribetia.livecenter.network.interface4view.ILiveDoubtListView;
import com.pribetia.livecenter.network.presenter.LiveDoubtPresenter;
import com.pribetia.livecenter.utils.PreferencesUtils;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 直播Log：直播疑问列表
 */

public class LiveDoubtListFragment extends BaseFragment implements ILiveDoubtListView {

    private LiveDoubtPresenter liveDoubtPresenter;
    private RecyclerView rcvDoubtList;
    /**
     * The adapter is given this same instance, so results are copied into it in place rather than
     * replacing the reference.
     */
    private List<LiveCourseDoubtListEntity.DataBean> liveDoubtDetailList;
    private LiveDoubtListAdapter liveDoubtListAdapter;
    private String liveCourseCode;
    private int mySectionCode; // 我的学段

    private CommonConstant.ServerType serverType;
    private static final String SERVER_TYPE = "server_type";
    private static final String EXTRA_KEY_LIVE_COURSE_CODE = "live_course_code";

    public LiveDoubtListFragment() {
        // Required empty public constructor
    }

    /**
     * The course code and server type travel in the arguments Bundle, which the fragment manager
     * restores when it re-creates the fragment, unlike plain fields.
     */
    public static LiveDoubtListFragment newInstance(String liveCourseCode, CommonConstant.ServerType serverType) {
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY_LIVE_COURSE_CODE, liveCourseCode);
        LiveDoubtListFragment questionListFragment = new LiveDoubtListFragment();
        args.putSerializable(SERVER_TYPE, serverType);
        questionListFragment.setArguments(args);
        return questionListFragment;
    }

    private View rootView;
    private SwipeRefreshLayout srlRefresh;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and wired only once per fragment instance; later calls reuse
        // rootView, so the presenter, adapter and list are not rebuilt. bindView, init and
        // initView must run in this order, because initView needs the found views, the presenter
        // and the list.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_fragment_live_doubt_list, null);
            bindView();
            init();
            initView();
        }
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the fragment's whole lifetime, not the view's, and paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshList(LiveAskQuestionSuccessEvent liveAskQuestionSuccessEvent) {
        // The loading dialog shows at once, and the presenter is asked 1000 ms later. The Handler
        // is created on the main thread, where this subscriber runs, so the delayed request is
        // issued from it too.
        showLoadingDialog();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                liveDoubtPresenter.getDoubtList(liveCourseCode);//延迟获取提问后的问题列表
            }
        }, 1000);
    }

    private void bindView() {
        if (rootView == null) {
            return;
        }
        rcvDoubtList = rootView.findViewById(R.id.rcv_live_doubt_list);
        srlRefresh = rootView.findViewById(R.id.srl_refresh);
    }

    private void init() {
        try {
            // Integer.parseInt throws for null or non-numeric text, so a missing or malformed
            // stored section code falls back to 3.
            mySectionCode = Integer.parseInt(PreferencesUtils.getSectionCode(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
            mySectionCode = 3;
        }
        // Defaults to an empty code when no argument was passed; serverType stays null in that
        // case.
        liveCourseCode = "";
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(EXTRA_KEY_LIVE_COURSE_CODE)) {
            liveCourseCode = bundle.getString(EXTRA_KEY_LIVE_COURSE_CODE, "");
        }
        if (bundle != null && bundle.containsKey(SERVER_TYPE)) {
            serverType = (CommonConstant.ServerType) bundle.getSerializable(SERVER_TYPE);
        }
        liveDoubtPresenter = new LiveDoubtPresenter(getActivity(), this, serverType);
        liveDoubtDetailList = new ArrayList<>();
    }

    private void initView() {
        rcvDoubtList.setBackgroundResource(R.drawable.studentres_bg);
        rcvDoubtList.addItemDecoration(new BottomItemDecoration(getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_space_important1)));
        rcvDoubtList.setLayoutManager(new LinearLayoutManager(getActivity()));
        liveDoubtListAdapter = new LiveDoubtListAdapter(getActivity(), liveDoubtDetailList, mySectionCode, serverType);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_primary, null);
        liveDoubtListAdapter.setEmptyView(emptyView);
        rcvDoubtList.setAdapter(liveDoubtListAdapter);
        // First load; onGetLiveDoubtList or onGetLiveDoubtListFail later dismisses this dialog.
        showLoadingDialog();
        liveDoubtPresenter.getDoubtList(liveCourseCode);
        srlRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads without the loading dialog; the swipe spinner is stopped
                // in either callback.
                liveDoubtPresenter.getDoubtList(liveCourseCode);
            }
        });
    }

    @Override
    public void onGetLiveDoubtList(List<LiveCourseDoubtListEntity.DataBean> liveDoubtBeanList) {
        srlRefresh.setRefreshing(false);
        dismissLoadingDialog();
        // Clearing first means a null or empty result leaves the list empty, so the adapter shows
        // its empty view instead of stale rows.
        liveDoubtDetailList.clear();
        if (liveDoubtBeanList != null && liveDoubtBeanList.size() > 0) {
            liveDoubtDetailList.addAll(liveDoubtBeanList);
        }
        liveDoubtListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetLiveDoubtListFail(String message) {
        srlRefresh.setRefreshing(false);
        dismissLoadingDialog();
        // On failure the current rows stay; a toast appears only when the message is non-empty.
        if (!TextUtils.isEmpty(message)) {
            shortToast(message);
        }
    }
}
