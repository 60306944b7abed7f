/*
 * Shows the courseware documents of one live lesson and lets the user download them or open
 * downloaded ones. The launch extras give the room ID and live code. initView first requests the
 * course info, and onGetLiveCourseInfo chains the doc-list request, whose rows replace the list
 * backing the adapter. Tapping an item either records the document in a local live album and
 * starts its download, or opens the saved file according to its extension. EventBus events for
 * download progress and doc changes refresh the list; the subscription starts in initEvent and
 * ends in onDestroy.
 */
package com.pribetia.livecenter.view.activity.high;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pribetia.utils.StatusBarUtil;
import com.pribetia.livecenter.R;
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
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the ILiveDocListView of LiveDocListPresenter, receiving course info, doc rows and
 * failures through the callbacks below.
 */
public class LiveDocListHighActivity extends BaseActivity implements ILiveDocListView {
    private RecyclerView rcvLiveDocList;
    private RelativeLayout emptyView;
    private LiveDocListPresenter presenter;
    /**
     * Shared with the adapter by reference, so onGetDocList clears and refills it in place rather
     * than replacing it.
     */
    private List<LiveDocRealmEntity> list;
    private LiveDocListHighAdapter adapter;
    /**
     * Extras keys written by start and read back in init.
     */
    public static final String ROOM_ID = "room_id";
    public static final String LIVE_CODE = "live_code";
    private String roomID;
    private String liveCode;
    /**
     * Null until onGetLiveCourseInfo delivers a non-null result; getList does nothing while it is
     * null, and the item click handler reads its live code, name, cover and subject.
     */
    private LiveCourseInfoEntity.DataBean courseInfo;
    private LinearLayout llLiveDocTitle;
    private ImageView ivBack;
    private ImageView ivEmptyView;
    private TextView tvEmptyInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_activity_live_doc_list_high);
        setStatusBarFontIconDark(true);
        // init must come before initView, which passes liveCode to the course-info request;
        // initEvent needs the adapter that initView creates.
        init();
        initView();
        initEvent();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the thread that posted the event. Stops at the first row whose fid matches the
     * event's entity and redraws the list; if the event carries no entity, no row matches.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false, priority = 0)
    public void handleEvent(LiveDocDownloadMsgBus liveDocDownloadMsgBus) {
        for (int i = 0; i < list.size(); i++) {
            LiveDocRealmEntity liveDocRealmEntity = list.get(i);
            if (liveDocDownloadMsgBus.getLiveDocRealmEntity() != null && liveDocRealmEntity.getFid() == liveDocDownloadMsgBus.getLiveDocRealmEntity().getFid()) {
                list.set(i, liveDocRealmEntity);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Any doc-change event reloads the whole list from the server, provided the course info is
     * already known.
     */
    @Subscribe(threadMode = ThreadMode.POSTING, sticky = false, priority = 0)
    public void handleEvent(LiveDocChangeBus liveDocChangeBus) {
        getList();
    }

    private void init() {
        Intent intent = getIntent();
        // Without extras, roomID and liveCode stay null rather than empty.
        if (intent != null && intent.getExtras() != null) {
            roomID = intent.getExtras().getString(ROOM_ID, "");
            liveCode = intent.getExtras().getString(LIVE_CODE, "");
        }
    }

    private void initView() {
        rcvLiveDocList = (RecyclerView) findViewById(R.id.rcv_fragment_live_doc_list);
        emptyView = (RelativeLayout) findViewById(R.id.in_emptyView);
        llLiveDocTitle = (LinearLayout) findViewById(R.id.ll_live_doc_title);

        ivBack = (ImageView) findViewById(R.id.iv_live_playback_back);
        ivEmptyView = (ImageView) findViewById(R.id.iv_empty_view);
        tvEmptyInfo = (TextView) findViewById(R.id.tv_empty_info);
        // Empty-state text and image; the empty view is only hidden by onGetDocList once a
        // non-empty result arrives.
        tvEmptyInfo.setText("课件空空如也~");
        ivEmptyView.setImageResource(R.drawable.studentres_nocourseware_img);

        StatusBarUtil.setPaddingSmart(this, llLiveDocTitle);

        list = new ArrayList<>();
        adapter = new LiveDocListHighAdapter(list);
        rcvLiveDocList.setAdapter(adapter);
        rcvLiveDocList.setLayoutManager(new LinearLayoutManager(mContext));
        presenter = new LiveDocListPresenter(this, this);

        // onGetDocList, onFail or a null course-info result dismisses this dialog, once the
        // chained course-info and doc-list requests finish.
        showLoadingDialog();
        presenter.getLiveCourseInfo(liveCode);
    }

    private void getList() {
        if (courseInfo == null) {
            return;
        }
        showLoadingDialog();
        // The third argument is true only when the course's live range is 40. The same test is
        // used in onGetLiveCourseInfo and for the album's city flag, so range 40 gives true and
        // range 10 gives false.
        presenter.getDocList(liveCode, roomID, courseInfo.getLiveRange() == 40);
    }

    private void initEvent() {
        EventBus.getDefault().register(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                LiveDocRealmEntity liveDocRealmEntity = (LiveDocRealmEntity) baseQuickAdapter.getItem(position);
                // downType -1 takes the download branch and 3 the open-file branch; any other
                // value makes the click do nothing.
                if (liveDocRealmEntity.getDownType() == -1) {
                    // The document joins the existing album for this live code, or a new album is
                    // built from the course info holding only this document. courseInfo must be
                    // non-null by the time an item is clicked.
                    if (RealmDaoUtils.getInstance().isLiveAlbumExist(courseInfo.getLiveCode())) {
                        RealmDaoUtils.getInstance().setLiveDocToAlbum(courseInfo.getLiveCode(), liveDocRealmEntity);
                    } else {
                        RealmList<LiveDocRealmEntity> realmList = new RealmList<>();
                        realmList.add(liveDocRealmEntity);
                        LiveAlbumRealmEntity liveAlbumRealmEntity = new LiveAlbumRealmEntity();
                        liveAlbumRealmEntity.setAlbumName(courseInfo.getLiveName());
                        liveAlbumRealmEntity.setLiveCode(courseInfo.getLiveCode());
                        liveAlbumRealmEntity.setCover(HandleUrlUtils.getHeadUrl(LiveDocListHighActivity.this, courseInfo.getCoverPath()));
                        liveAlbumRealmEntity.setSubjectCode(courseInfo.getSubjectCode());
                        liveAlbumRealmEntity.setSubjectName(courseInfo.getSubjectName());
                        liveAlbumRealmEntity.setCover(HandleUrlUtils.getHeadUrl(LiveDocListHighActivity.this, courseInfo.getCoverPath()));
                        liveAlbumRealmEntity.setTotalLong(liveDocRealmEntity.getTotalLong());
                        liveAlbumRealmEntity.setRoomId(roomID);
                        liveAlbumRealmEntity.setCity(courseInfo.getLiveRange() == 40);
                        liveAlbumRealmEntity.setDocList(realmList);
                        RealmDaoUtils.getInstance().copyOrUpdateLiveAlbum(liveAlbumRealmEntity);
                    }

                    shortToast("开始下载");
                    // Status 0 is written before startDownload, and notifyDataSetChanged then
                    // redraws the tapped row with its new state.
                    RealmDaoUtils.getInstance().updateLiveDocStatus(liveDocRealmEntity, 0);
                    LiveDocDownloadUtils.startDownload(LiveDocListHighActivity.this, liveDocRealmEntity);
                    baseQuickAdapter.notifyDataSetChanged();
                } else if (liveDocRealmEntity.getDownType() == 3) {
                    String ext = liveDocRealmEntity.getExt();
                    if (TextUtils.isEmpty(ext)) {
                        return;
                    }
                    // Office and PDF types match with contains, so ".docx" or ".pptx" also open
                    // this way; images need an exact extension, so ".JPG" opens nothing.
                    if (ext.contains(".doc") || ext.contains(".ppt") || ext.contains(".pdf") || ext.contains(".xls")) {
                        OpenFileByAppUtils.openFileByPath(LiveDocListHighActivity.this, liveDocRealmEntity.getFileDir());
                    } else if (ext.equals(".jpg") || ext.equals(".bmp") || ext.equals(".gif") || ext.equals(".png") || ext.equals(".jpeg")) {
                        CommonPicturePreviewActivity.start(mContext, liveDocRealmEntity.getFileDir());
                    }
                }
            }
        });

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Both failure callbacks only close the loading dialog; the list keeps whatever rows it
     * already had.
     */
    @Override
    public void onFail() {
        dismissLoadingDialog();
    }

    @Override
    public void onFail(String msg) {
        dismissLoadingDialog();
        shortToast(msg);
    }

    @Override
    public void onGetDocList(List<LiveDocRealmEntity> rows) {
        dismissLoadingDialog();
        list.clear();
        list.addAll(rows);
        // Only a non-empty result hides the empty view; an empty one leaves its visibility as it
        // was.
        if (rows.size() > 0) {
            emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetLiveCourseInfo(LiveCourseInfoEntity.DataBean dataBean) {
        // Stored before the null check so getList later sees the same value; a null result ends
        // the chain and closes the dialog opened in initView.
        courseInfo = dataBean;
        if (courseInfo == null) {
            dismissLoadingDialog();
            return;
        }
        // Calls the presenter directly instead of getList, so the dialog already opened in
        // initView is not shown a second time.
        presenter.getDocList(liveCode, roomID, courseInfo.getLiveRange() == 40);
    }

    /**
     * Null values passed here come back as empty strings in init, since Bundle.getString returns
     * its default for a null mapping.
     */
    public static void start(Context context, String roomID, String liveCode) {
        Intent intent = new Intent(context, LiveDocListHighActivity.class);
        intent.putExtra(ROOM_ID, roomID);
        intent.putExtra(LIVE_CODE, liveCode);
        context.startActivity(intent);
    }
}
