/*
 * Shows a live album's introduction as rows in a RecyclerView, or as an image in a web view that
 * replaces the list when the album has an introduce value. The view is inflated once and cached in
 * rootView. On that first creation bindView, initData and initView run in that order, because
 * initView needs the RecyclerView from bindView and the presenter and list from initData. The live
 * code arrives in arguments set by newInstance. The presenter is asked for course info when the
 * view is first built and again on each LiveAlbumRefreshEvent, and it answers through
 * onGetLiveAlbumInfo or onGetLiveAlbumInfoFail. EventBus registration lasts from onCreate to
 * onDestroy.
 */
package com.pribetia.livecenter.view.fragment.high;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.adapter.high.BasicInfoHighAdapter;
import com.pribetia.livecenter.bean.BasicInfoEntity;
import com.pribetia.livecenter.bean.CurrentLiveInfoEntity;
import com.pribetia.livecenter.bean.LiveCourseInfoEntity;
import com.pribetia.livecenter.bean.event.LiveAlbumRefreshEvent;
import com.pribetia.livecenter.common.MyDividerItemDecoration;
import com.pribetia.livecenter.network.interface4view.ILiveAlbumInfoView;
import com.pribetia.livecenter.network.presenter.LiveCoursePresenter;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.studentmobile.common.DensityUtil;
import com.pribetia.livecenter.utils.HandleUrlUtils;
import com.pribetia.livecenter.utils.LiveUtils;
import com.pribetia.livecenter.view.fragment.base.BaseFragment;
import com.pribetia.widgets.NoScrollowWebView;
import com.pribetia.widgets.commonWebView.WebViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件描述:专辑介绍
 */

public class LiveAlbumInfoHighFragment extends BaseFragment implements ILiveAlbumInfoView {

    private WebViewUtils mWebUtils;
    private RecyclerView rcvBasicInfo;
    private String liveCode;
    /**
     * Argument key written by newInstance and read back in initData.
     */
    public static final String LIVE_CODE = "live_code";
    private LiveCoursePresenter liveCoursePresenter;
    /**
     * One list instance is given to the adapter in initView and is cleared and refilled on each
     * result.
     */
    private List<BasicInfoEntity> basicInfoEntityList;
    private BasicInfoHighAdapter basicInfoAdapter;
    private NoScrollowWebView mObserveWebView;
    private View rootView;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // When the fragment's view is created again, the cached root is returned as is, so the
        // views are not rebound and no new request is sent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.live_fragment_live_album_introduce_high, null);
            bindView();
            initData();
            initView();
        }

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than onCreateView, so an event can arrive before any view
        // exists; refresh checks the presenter for that reason.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(LiveAlbumRefreshEvent event) {
        // liveCode and the presenter are both set in initData, so before the first onCreateView
        // this check skips the request.
        if (liveCoursePresenter != null && liveCode != null) {
            liveCoursePresenter.getLiveCourseInfo(liveCode);
        }
    }

    private void bindView() {
        if (rootView == null) {
            return;
        }
        rcvBasicInfo = rootView.findViewById(R.id.rcv_basic_info);
        mObserveWebView = rootView.findViewById(R.id.web_basic_info);
        // WebViewUtils takes mContext, which BaseFragment.onCreate sets; onCreateView runs after
        // onCreate, so it is set by now.
        mWebUtils = new WebViewUtils(mContext);
        mWebUtils.initWebView(mObserveWebView);
    }

    private void initData() {
        // Starts empty so a missing argument still yields a non-null code, and the request is then
        // sent with that empty code.
        liveCode = "";
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(LIVE_CODE)) {
            liveCode = bundle.getString(LIVE_CODE, "");
        }
        liveCoursePresenter = new LiveCoursePresenter(getActivity(), this);
        basicInfoEntityList = new ArrayList<>();
    }

    private void initView() {
        basicInfoAdapter = new BasicInfoHighAdapter(basicInfoEntityList);
        basicInfoAdapter.setEmptyView(LayoutInflater.from(mContext).inflate(R.layout.studentres_commom_empty_view_high, null));
        rcvBasicInfo.setLayoutManager(new LinearLayoutManager(mContext));

        // The divider height is 1 dp converted to pixels by DensityUtil.
        rcvBasicInfo.addItemDecoration(new MyDividerItemDecoration(getActivity(), 0,
                DensityUtil.dip2px(mContext, 1), R.color.studentres_color_divider));
        rcvBasicInfo.setAdapter(basicInfoAdapter);
        // The result comes back through the ILiveAlbumInfoView callbacks below.
        liveCoursePresenter.getLiveCourseInfo(liveCode);
    }

    private String getTimeString(String starTime, String endTime) {
        // Each date is formatted by DateUtils and the two are joined with "~", giving
        // "<start>~<end>".
        return DateUtils.getYearMonthDayText(starTime) + "~" + DateUtils.getYearMonthDayText(endTime);
    }

    private String generateHtmlContent(String imgContent) {
        // Wraps the image URL in a minimal HTML page; max-width:100% with height:auto shrinks a
        // wide image to the web view's width and keeps its aspect ratio.
        String content = "<html>\n" +
                "<head> \n" +
                "<meta charset=\"utf-8\"> \n" +
                "<title></title> \n" +
                "</head>\n" +
                "<body>\n" +
                "\n" +
                "<img src=\"" + imgContent + "\" style='max-width:100%;height:auto'>" +
                "\n" +
                "\n" +
                "</body>\n" +
                "</html>";
        return content;
    }

    /**
     * The code is stored in the arguments bundle, so it is kept when the system recreates the
     * fragment, and initData reads it from there.
     */
    public static LiveAlbumInfoHighFragment newInstance(@NonNull String liveCode) {
        Bundle bundle = new Bundle();
        bundle.putString(LIVE_CODE, liveCode);
        LiveAlbumInfoHighFragment liveAlbumInfoFragment = new LiveAlbumInfoHighFragment();
        liveAlbumInfoFragment.setArguments(bundle);
        return liveAlbumInfoFragment;
    }

    /**
     * Required by ILiveAlbumInfoView; this screen does nothing with current live info or its
     * failure.
     */
    @Override
    public void onGetCurrentLiveInfo(CurrentLiveInfoEntity.CurrentLiveInfoDetail data) {

    }

    @Override
    public void onGetCurrentLiveInfoFail(String errorInfo) {

    }

    @Override
    public void onGetLiveAlbumInfoFail(String errorInfo) {
        // A null, empty or whitespace-only message shows nothing; any other message opens a dialog
        // whose confirm button finishes the host activity.
        if (!TextUtils.isEmpty(errorInfo) && !TextUtils.isEmpty(errorInfo.trim())) {
            new MaterialDialog.Builder(mContext)
                    .content(errorInfo)
                    .positiveText("确定")
                    .positiveColor(getResources().getColor(R.color.studentres_color_primary))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            getActivity().finish();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onGetLiveAlbumInfo(LiveCourseInfoEntity.DataBean dataBean) {
        // A null result leaves the list and both views unchanged.
        if (dataBean != null) {
            // Cleared first so that a refresh replaces the rows and does not add a second set.
            basicInfoEntityList.clear();
            String joinTypeText = "";
            String rangeString = "";
            // joinType picks the label and how rangeString is built: 0 switches on applyRange, 1
            // on flagSelfGrade, 2 sets no range. A value with no matching case leaves the string
            // at "".
            switch (dataBean.getJoinType()) {
                case 0:
                    joinTypeText = "报名";
                    switch (dataBean.getApplyRange()) {
                        case 0:
                            rangeString = "全校";
                            break;
                        case 1:
                            // Class names are joined with "、" and no trailing separator; for
                            // example classes A, B and C give "A、B、C", and a null or empty list
                            // gives "".
                            StringBuilder sb = new StringBuilder();
                            if (dataBean.getLiveAdminClassRelVos() != null && dataBean.getLiveAdminClassRelVos().size() > 0) {
                                for (int i = 0; i < dataBean.getLiveAdminClassRelVos().size(); i++) {
                                    if (i == dataBean.getLiveAdminClassRelVos().size() - 1) {
                                        sb.append(dataBean.getLiveAdminClassRelVos().get(i).getAdminClassName());
                                    } else {
                                        sb.append(dataBean.getLiveAdminClassRelVos().get(i).getAdminClassName());
                                        sb.append("、");
                                    }
                                }
                            }

                            rangeString = sb.toString();
                            break;
                        case 2:
                            rangeString = dataBean.getGradeName();
                            break;
                        case 3:
                            rangeString = "全校";
                            break;
                    }
                    break;
                case 1:
                    joinTypeText = "邀请";
                    // For invitations, 0 lists the classes as above, 1 uses the grade name and 2
                    // uses a fixed group label.
                    switch (dataBean.getFlagSelfGrade()) {
                        case 0:
                            StringBuilder sb = new StringBuilder();
                            if (dataBean.getLiveAdminClassRelVos() != null && dataBean.getLiveAdminClassRelVos().size() > 0) {
                                for (int i = 0; i < dataBean.getLiveAdminClassRelVos().size(); i++) {
                                    if (i == dataBean.getLiveAdminClassRelVos().size() - 1) {
                                        sb.append(dataBean.getLiveAdminClassRelVos().get(i).getAdminClassName());
                                    } else {
                                        sb.append(dataBean.getLiveAdminClassRelVos().get(i).getAdminClassName());
                                        sb.append("、");
                                    }
                                }
                            }

                            rangeString = sb.toString();
                            break;
                        case 1:
                            rangeString = dataBean.getGradeName();
                            break;
                        case 2:
                            rangeString = "特定分组";
                            break;
                    }
                    break;
                case 2:
                    joinTypeText = "随到随学";
                    break;
            }

            // One teacher entry per speaker; with no speakers the empty list is still added as the
            // first row.
            List<BasicInfoEntity.TeacherInfoEntity> teacherInfoEntityList = new ArrayList<>();

            if (dataBean.getLiveSpeakerVos() != null && dataBean.getLiveSpeakerVos().size() > 0) {
                for (LiveCourseInfoEntity.DataBean.LiveSpeakerDetail speakerDetail : dataBean.getLiveSpeakerVos()) {
                    teacherInfoEntityList.add(new BasicInfoEntity.TeacherInfoEntity(speakerDetail.getSpeakerName(),
                            speakerDetail.getTitle(), speakerDetail.getAvatarsImg()));
                }
            }

            basicInfoEntityList.add(new BasicInfoEntity(teacherInfoEntityList));
            // Grade and subject names are joined with no separator.
            basicInfoEntityList.add(new BasicInfoEntity("适用年级", dataBean.getGradeName() + dataBean.getSubjectName()));
            basicInfoEntityList.add(new BasicInfoEntity("专题时间", getTimeString(dataBean.getBeginTime(), dataBean.getEndTime())));
            basicInfoEntityList.add(new BasicInfoEntity("参与方式", joinTypeText));
            // Values 40, 30 and 25 replace rangeString in this row; any other value shows the
            // range built above, which is empty for joinType 2.
            if (dataBean.getLiveRange() == 40) {// 全市
                basicInfoEntityList.add(new BasicInfoEntity("直播范围", "全市"));
            }else if(dataBean.getLiveRange() == 30){//全区
                basicInfoEntityList.add(new BasicInfoEntity("直播范围", "全区"));
            }else if(dataBean.getLiveRange()==25){//指定公共组织直播
                basicInfoEntityList.add(new BasicInfoEntity("直播范围",LiveUtils.getDirectLiveOrgList(dataBean)));
            } else {
                basicInfoEntityList.add(new BasicInfoEntity("直播范围", rangeString));
            }
            String desc = dataBean.getLiveNotice();
            // A null or empty notice is replaced by fixed placeholder text.
            basicInfoEntityList.add(new BasicInfoEntity("专题描述", TextUtils.isEmpty(desc) ? "暂无描述" : desc));
            // The adapter receives the same list instance it was built with in initView.
            basicInfoAdapter.updateList(basicInfoEntityList);
            // With an introduce value, the web view is shown and the list is hidden; without one,
            // both keep their current visibility.
            if (!TextUtils.isEmpty(dataBean.getLiveIntroduce())) {
                String spliceUrl = HandleUrlUtils.getHeadUrl(mContext, dataBean.getLiveIntroduce());
                // The page is loaded as an HTML string with a null base URL; the image URL inside
                // it comes from HandleUrlUtils.getHeadUrl.
                mObserveWebView.loadDataWithBaseURL(null, generateHtmlContent(spliceUrl), "text/html", "utf-8", null);
                mObserveWebView.setVisibility(View.VISIBLE);
                rcvBasicInfo.setVisibility(View.GONE);
            }
        }
    }
}
