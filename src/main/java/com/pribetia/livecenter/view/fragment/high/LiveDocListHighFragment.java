/*
 * Lists the documents that can be downloaded for one live course. Loading takes two steps:
 * initView requests course info, then onGetLiveCourseInfo requests the document list with a flag
 * for whether liveRange equals 40, and onGetDocList replaces the list the adapter shares. Tapping
 * an item in the -1 download state records it under the course's album in the Realm store,
 * creating the album if needed, then sets status 0 and starts the download. Tapping an item in
 * state 3 opens the file according to its extension. EventBus events redraw the list for one
 * document or reload the whole list.
 */
package com.pribetia.livecenter.view.fragment.high;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.adapter.high.LiveDocListHighAdapter;
import com.pribetia.livecenter.bean.LiveAlbumRealmEntity;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.LiveDocRealmEntity;
import com.pribetia.livecenter.event.LiveDocChangeBus;
import com.pribetia.livecenter.event.LiveDocDownloadMsgBus;
import com.pribetia.livecenter.network.interface4view.ILiveDocListView;
import com.pribetia.livecenter.network.presenter.LiveDocListPresenter;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.livecenter.utils.LiveDocDownloadUtils;
import com.pribetia.livecenter.utils.OpenFileByAppUtils;
import com.pribetia.livecenter.utils.RealmDaoUtils;
import com.pribetia.livecenter.view.activity.CommonPicturePreviewActivity;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功    能：课程的资料 fragment
 */

public class LiveDocListHighFragment extends BaseFragment implements ILiveDocListView {
    /**
     * Argument keys shared by newInstance and init.
     */
    public static final String ROOM_ID = "room_id";
    public static final String LIVE_CODE = "live_code";

    @BindView(R2.id.rcv_fragment_live_doc_list)
    RecyclerView rcvLiveDocList;
    @BindView(R2.id.in_emptyView)
    RelativeLayout emptyView;

    private View rootView;
    private LiveDocListHighAdapter adapter;
    private List<LiveDocRealmEntity> list;
    private String roomID, liveCode;
    private LiveDocListPresenter presenter;
    /**
     * Null until onGetLiveCourseInfo runs; getList does nothing while it is null, and the click
     * handler reads its fields.
     */
    private LiveCourseInfoEntity.DataBean courseInfo;


    public static LiveDocListHighFragment newInstance(String roomID, String liveCode) {
        Bundle args = new Bundle();
        args.putString(ROOM_ID, roomID);
        args.putString(LIVE_CODE, liveCode);
        LiveDocListHighFragment fragment = new LiveDocListHighFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        // Returns the cached view, so the bindings, list and first request are not repeated.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.live_fragment_live_doc_list_high, null);
        ButterKnife.bind(this, rootView);
        init();
        initView();
        initEvent();
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false, priority = 0)
    public void handleEvent(LiveDocDownloadMsgBus msg) {
        // Looks for the first item whose fid matches the event's document, then redraws the list
        // and stops at that match; events without a document match nothing.
        for (int i = 0; i < list.size(); i++) {
            LiveDocRealmEntity liveDocRealmEntity = list.get(i);
            if (msg.getLiveDocRealmEntity() != null && liveDocRealmEntity.getFid() == msg.getLiveDocRealmEntity().getFid()) {
                list.set(i, liveDocRealmEntity);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * 刷新所有资料列表
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false, priority = 0)
    public void handleEvent(LiveDocChangeBus msg) {
        // Reloads the whole list; this does nothing until course info has loaded.
        getList();
    }


    private void init() {
        Bundle bundle = getArguments();
        /**获取data*/
        if (bundle != null && bundle.containsKey(ROOM_ID)) {
            // An absent key leaves the field null; a key mapped to null yields the empty default.
            roomID = bundle.getString(ROOM_ID, "");
        }
        if (bundle != null && bundle.containsKey(LIVE_CODE)) {
            liveCode = bundle.getString(LIVE_CODE, "");
        }
    }

    private void initView() {
        list = new ArrayList<>();
        adapter = new LiveDocListHighAdapter(list);
        rcvLiveDocList.setAdapter(adapter);
        rcvLiveDocList.setLayoutManager(new LinearLayoutManager(mContext));
        presenter = new LiveDocListPresenter(getActivity(), this);
        // The loading dialog is dismissed by onFail, by onGetDocList, or by onGetLiveCourseInfo
        // when course info is null.
        showLoadingDialog();
        presenter.getLiveCourseInfo(liveCode);
    }

    private void getList() {
        if (courseInfo==null){
            return;
        }
        showLoadingDialog();
        // Uses the same range flag as the first load in onGetLiveCourseInfo.
        presenter.getDocList(liveCode, roomID, courseInfo.getLiveRange() == 40);
    }

    private void initEvent() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items exist only after a list load, which runs only once courseInfo is set, so
                // courseInfo is non-null in this handler.
                final LiveDocRealmEntity liveDocRealmEntity = (LiveDocRealmEntity) adapter.getItem(position);
                if (liveDocRealmEntity.getDownType() == -1) {
                    //默认状态，可以下载，相当于资料下载
                    if (RealmDaoUtils.getInstance().isLiveAlbumExist(courseInfo.getLiveCode())) {
                        //数据库里有这个专辑，则在当前专辑上插入资料
                        RealmDaoUtils.getInstance().setLiveDocToAlbum(courseInfo.getLiveCode(), liveDocRealmEntity);
                    } else {
                        // A new album is built from the course info with this document as its only
                        // entry, then stored by copyOrUpdateLiveAlbum.
                        RealmList<LiveDocRealmEntity> liveDocLists = new RealmList<>();
                        liveDocLists.add(liveDocRealmEntity);
                        LiveAlbumRealmEntity album = new LiveAlbumRealmEntity();
                        album.setAlbumName(courseInfo.getLiveName());
                        album.setLiveCode(courseInfo.getLiveCode());
                        album.setCover(HandleUrlUtils.getHeadUrl(getActivity(), courseInfo.getCoverPath()));
                        album.setSubjectCode(courseInfo.getSubjectCode());
                        album.setSubjectName(courseInfo.getSubjectName());
                        album.setCover(HandleUrlUtils.getHeadUrl(getActivity(), courseInfo.getCoverPath()));
                        album.setTotalLong(liveDocRealmEntity.getTotalLong());
                        album.setRoomId(roomID);
                        album.setCity(courseInfo.getLiveRange() == 40);
                        album.setDocList(liveDocLists);

                        /**设置专辑&资料，使用copyOrUpdate*/
                        RealmDaoUtils.getInstance().copyOrUpdateLiveAlbum(album);

                    }

                    shortToast("开始下载");
                    // Status 0 is written before the download starts, and the list is redrawn so
                    // the item shows its new state.
                    RealmDaoUtils.getInstance().updateLiveDocStatus(liveDocRealmEntity, 0);
                    LiveDocDownloadUtils.startDownload(getActivity(), liveDocRealmEntity);
                    adapter.notifyDataSetChanged();
                } else if (liveDocRealmEntity.getDownType() == 3) {
                    String extString = liveDocRealmEntity.getExt();
                    if (TextUtils.isEmpty(extString)) {
                        return;
                    }
                    // Office types are matched with contains, so for example ".docx" also opens
                    // through the app chooser; image types need an exact lowercase match, and any
                    // other extension does nothing.
                    if (extString.contains(".doc")
                            || extString.contains(".ppt")
                            || extString.contains(".pdf")
                            || extString.contains(".xls")) {
                        OpenFileByAppUtils.openFileByPath(getActivity(), liveDocRealmEntity.getFileDir());
                    } else if (extString.equals(".jpg") ||
                            extString.equals(".bmp") ||
                            extString.equals(".gif") ||
                            extString.equals(".png") ||
                            extString.equals(".jpeg")) {

                        CommonPicturePreviewActivity.start(mContext, liveDocRealmEntity.getFileDir());

                    }
                }

            }
        });
    }

    @Override
    public void onFail() {
        // Only ends the loading state; the list stays as it was.
        dismissLoadingDialog();
    }

    @Override
    public void onFail(String msg) {
        dismissLoadingDialog();
        shortToast(msg);
    }

    @Override
    public void onGetDocList(List<LiveDocRealmEntity> list) {
        dismissLoadingDialog();
        this.list.clear();
        this.list.addAll(list);
        // The empty view is only ever hidden here; an empty result leaves its visibility as it
        // was.
        if (list.size() > 0) {
            emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetLiveCourseInfo(LiveCourseInfoEntity.DataBean courseInfo) {
        this.courseInfo = courseInfo;
        // Without course info no list request is made, so the loading dialog is closed here.
        if (this.courseInfo==null){
            dismissLoadingDialog();
            return;
        }
        presenter.getDocList(liveCode, roomID, courseInfo.getLiveRange() == 40);
    }
}
