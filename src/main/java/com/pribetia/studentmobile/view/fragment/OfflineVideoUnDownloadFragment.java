/*
 * Lists the offline videos that are not yet finished, reading them again from
 * OfflineVideoDownloadUtils once a second while the fragment is resumed, so the progress shown
 * follows the stored values. The fragment stays registered on the default EventBus from onCreate
 * to onDestroy. Edit events switch the checkboxes and the edit bar and also set mIsEditing, which
 * pauses the timed reload. Deleting first stops each selected download, then lets the adapter
 * delete, clears the selection and reloads.
 */
package com.pribetia.studentmobile.view.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.adapter.OfflineVideoUnDownloadListAdapter;
import com.pribetia.studentmobile.bean.OfflineVideoDaoEntity;
import com.pribetia.studentmobile.bean.eventbus.AudioPageEditEventBus;
import com.pribetia.studentmobile.bean.eventbus.OfflineEventBusClass;
import com.pribetia.studentmobile.common.OfflineVideoDownlad.OfflineVideoDownloadUtils;
import com.pribetia.studentmobile.view.activity.OfflineVideoActivity;
import com.pribetia.studentmobile.view.interface4view.IOfflineVideoUnDownloadView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 离线视频：未完成的视频，显示下载进度，点击暂停或继续，编辑模式下可多选删除
 */
public class OfflineVideoUnDownloadFragment extends BaseFragment implements IOfflineVideoUnDownloadView {
    private OfflineVideoUnDownloadListAdapter mAdapter;
    private View mEmptyView;
    private LinearLayout mLlEditBar;
    private TextView mTvSelectAll;
    private TextView mTvDelete;
    /**
     * The no-argument Handler is bound to the looper of the thread that creates the fragment, and
     * mRefreshTask runs on it.
     */
    private Handler mHandler = new Handler();
    /**
     * True only while edit mode is on for this page; only onEditStateChanged sets it.
     */
    private boolean mIsEditing;

    /**
     * The type string is stored in the fragment arguments under OfflineVideoActivity.TYPE.
     */
    public static Fragment newInstance(String type) {
        OfflineVideoUnDownloadFragment fragment = new OfflineVideoUnDownloadFragment();
        Bundle bundle = new Bundle();
        bundle.putString(OfflineVideoActivity.TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before onCreateView runs, so an event can arrive while mAdapter is still
        // null; both handlers check for that.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_offline_video, container, false);
        RecyclerView rvVideo = (RecyclerView) rootView.findViewById(R.id.rv_offline_video);
        mEmptyView = rootView.findViewById(R.id.tv_offline_video_empty);
        mLlEditBar = (LinearLayout) rootView.findViewById(R.id.ll_offline_edit_bar);
        mTvSelectAll = (TextView) rootView.findViewById(R.id.tv_offline_select_all);
        mTvDelete = (TextView) rootView.findViewById(R.id.tv_offline_delete);

        mAdapter = new OfflineVideoUnDownloadListAdapter(getActivity(), new ArrayList<OfflineVideoDaoEntity>(), this);
        rvVideo.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvVideo.setAdapter(mAdapter);

        mTvSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the label reads SELECT_ALL, the click selects everything; otherwise it
                // clears the selection. The delete label then shows the map's new size.
                boolean selectAll = mTvSelectAll.getText().toString().equals(OfflineVideoActivity.SELECT_ALL);
                mAdapter.selectAllOrNot(selectAll);
                isSelectAll(selectAll);
                updateSelectedDeleteNum(mAdapter.getMap().size());
            }
        });
        mTvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, the click does nothing.
                if (mAdapter.getMap().size() == 0) {
                    return;
                }
                // 正在下载的先停下，再删除记录和文件
                for (OfflineVideoDaoEntity entity : mAdapter.getMap().values()) {
                    // The map values are the selected entities, and each one is stopped through
                    // OfflineVideoDownloadUtils.
                    OfflineVideoDownloadUtils.stopDownload(entity);
                }
                mAdapter.delete();
                // The map is cleared here after the adapter's delete, then the labels are reset
                // and the list is read again.
                mAdapter.getMap().clear();
                isSelectAll(false);
                updateSelectedDeleteNum(0);
                loadList();
            }
        });
        loadList();
        return rootView;
    }

    /**
     * 下载进度只写进数据库，显示时每秒读一次
     */
    private Runnable mRefreshTask = new Runnable() {
        @Override
        public void run() {
            // 编辑时不刷新，以免重绘冲掉勾选
            if (!mIsEditing) {
                loadList();
            }
            // Reposts itself every second even while editing, so reloads resume as soon as
            // mIsEditing turns false; only onPause ends the chain.
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The first timed reload runs one second after resuming; the loadList call in onCreateView
        // covers the first display.
        mHandler.postDelayed(mRefreshTask, 1000);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the task on pause ends the chain, so nothing reloads while paused, and onResume
        // starts exactly one new chain instead of adding a second.
        mHandler.removeCallbacks(mRefreshTask);
    }

    private void loadList() {
        mAdapter.setList(OfflineVideoDownloadUtils.getUnDownloadOfflineVideoList());
        // The empty view is shown only when the reloaded list has no items.
        mEmptyView.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 编辑状态只作用于当前显示的页；退出编辑时两页都收起
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditStateChanged(AudioPageEditEventBus bus) {
        if (mAdapter == null) {
            return;
        }
        // For example, an edit event for the finished page carries a page other than
        // UN_DOWNLOAD_POSITION, so this page leaves edit mode and the timed reload starts again.
        boolean edit = bus.isEditState() && bus.getPage() == OfflineVideoActivity.UN_DOWNLOAD_POSITION;
        // Recorded so that mRefreshTask skips reloads while the checkboxes are shown.
        mIsEditing = edit;
        mAdapter.showCheckBox(edit);
        mLlEditBar.setVisibility(edit ? View.VISIBLE : View.GONE);
        isSelectAll(false);
        updateSelectedDeleteNum(0);
    }

    /**
     * 下载完成或删除后刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOfflineListChanged(OfflineEventBusClass bus) {
        if (mAdapter != null) {
            loadList();
        }
    }

    @Override
    public void updateSelectedDeleteNum(int num) {
        // For example, 2 selected items give 删除(2), and 0 gives plain 删除.
        mTvDelete.setText(num > 0 ? "删除(" + num + ")" : "删除");
    }

    @Override
    public void isSelectAll(boolean isAll) {
        // The select-all click reads this label next, so the text set here decides whether that
        // click selects or clears.
        mTvSelectAll.setText(isAll ? OfflineVideoActivity.DE_SELECT_ALL : OfflineVideoActivity.SELECT_ALL);
    }
}
