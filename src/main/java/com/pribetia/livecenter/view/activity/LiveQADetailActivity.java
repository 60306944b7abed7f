/*
 * Shows one live-course Q&A question with its answers, and lets the viewer report the question or,
 * if they asked it, delete it. The question code comes from the intent. initView builds three
 * LiveQADetailPresenter instances, one per callback interface, and each is told whether the server
 * type is CITY. Loading runs in two steps: getLiveQADetail fills the question view and pop-up menu
 * through qaDetailBaseInfo, and only after that succeeds is the answer list requested, because
 * every answer is stamped with fields from the stored question. Pull-to-refresh, onResume and a
 * posted RefreshLiveQADetailNewEvent all restart this chain.
 */
package com.pribetia.livecenter.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.TimeUtils;
import com.pribetia.common.entity.CommonPopDialogBean;
import com.pribetia.askquestions.views.widget.CommonPopDialog;
import com.pribetia.basecomponent.utils.BaseInfoUtil;
import com.pribetia.basecomponent.widgets.BztTitleBar;
import com.pribetia.bztconfig.constant.CommonConstant;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.R2;
import com.pribetia.livecenter.adapter.LiveQusDoubtListAdapter;
import com.pribetia.livecenter.bean.CheckEntity;
import com.pribetia.livecenter.bean.LiveQAAnswerEntity;
import com.pribetia.livecenter.bean.LiveQADetailEntity;
import com.pribetia.livecenter.bean.LiveQAQusDeleteEntity;
import com.pribetia.livecenter.constant.LiveConstants;
import com.pribetia.livecenter.event.RefreshLiveQADetailNewEvent;
import com.pribetia.livecenter.network.interface4view.IDeleteLiveQAView;
import com.pribetia.livecenter.network.interface4view.ILiveQADetailView;
import com.pribetia.livecenter.network.interface4view.ILiveQAReportView;
import com.pribetia.livecenter.network.presenter.LiveQADetailPresenter;
import com.pribetia.livecenter.utils.PreferencesUtils;
import com.pribetia.livecenter.view.activity.base.BaseActivity;
import com.pribetia.livecenter.viewmodel.LiveQuestionViewVM;
import com.pribetia.widgets.LiveQuestionView;
import com.pribetia.widgets.audio.AudioPlayManager;
import com.pribetia.widgets.dialog.RejectReasonDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

public class LiveQADetailActivity extends BaseActivity implements ILiveQAReportView, ILiveQADetailView, IDeleteLiveQAView {
    /**
     * Intent extra key for the question code; start writes it and initView reads it.
     */
    public static final String DOUBT_CODE = "DOUBT_CODE";
    @BindView(R2.id.layout_title)
    BztTitleBar layoutTitle;
    @BindView(R2.id.v_split_blue)
    View vSplitBlue;
    @BindView(R2.id.tv_answer_number)
    TextView tvAnswerNumber;
    @BindView(R2.id.rcv_qa_answer)
    RecyclerView rcvQaAnswer;
    @BindView(R2.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R2.id.tv_answer_it)
    TextView tvAnswerIt;
    @BindView(R2.id.question_view)
    LiveQuestionView mLiveQuestionView;
    @BindView(R2.id.tv_user_info_tag_subject)
    TextView subject;
    /**
     * Adapter over liveQaList; refreshes clear and refill that same list instance and then notify,
     * so the adapter's reference stays valid.
     */
    private LiveQusDoubtListAdapter<LiveQAAnswerEntity.DataBean> adapter;
    private List<LiveQAAnswerEntity.DataBean> liveQaList = new ArrayList<>();
    private List<CommonPopDialogBean> dialogBeanList;
    /**
     * Three presenters for detail, report and delete, each built with a different view interface
     * so that only the matching callbacks reach this activity.
     */
    private LiveQADetailPresenter liveQADetailPresenter;
    private LiveQADetailPresenter reportPresenter;
    private LiveQADetailPresenter deletePresenter;
    private String doubtCode;
    /**
     * Last question entity that had data; only qaDetailBaseInfo sets it, and it is read when
     * answers arrive and when a report is sent.
     */
    private LiveQADetailEntity liveQADetailEntity;
    private String gradeCode, reportReason;
    private String sectionCode;
    private String qAUserCode;
    private CommonConstant.ServerType serverType;
    /**
     * True when the question's user code equals the stored current user code; it decides whether
     * the pop-up offers delete or report.
     */
    private boolean isSelf = false;
    private RejectReasonDialog rejectReasonDialog;
    /**
     * Built only after question details load; until then the title bar's right icon shows a toast
     * instead of a menu.
     */
    private CommonPopDialog commonPopDialog;
    /**
     * Solved status copied from the question and stamped onto every answer item.
     */
    private int solveStatus = 0;
    /**
     * Intent extra key for the nested bundle that carries the server type under SERVERTYPE.
     */
    public static final String IS_CITY = "isCity";
    public static final String SERVERTYPE = "serverType";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_qa_activity_ans_detail);
        setStatusBarFontIconDark(true);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so RefreshLiveQADetailNewEvent posts only
        // reach a living activity.
        EventBus.getDefault().register(this);
        // initView must run before initEvent, because initEvent attaches a listener to
        // rejectReasonDialog, which initView creates.
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check only guards the case where initView has not built the presenter; once it
        // has, every resume reloads the question and then its answers.
        if (liveQADetailPresenter != null) {
            liveQADetailPresenter.getLiveQADetail(doubtCode);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing question audio when the screen leaves the foreground.
        AudioPlayManager.getInstance().pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread for each posted RefreshLiveQADetailNewEvent and reloads the
     * question, then its answers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteSuccess(RefreshLiveQADetailNewEvent event){
        onRefreshData();
    }

    private void initView() {
        swipeRefresh.setColorSchemeColors(SkinCompatResources.getColor(this, R.color.studentres_color_city_main));
        doubtCode = getIntent().getStringExtra(DOUBT_CODE);
        // serverType stays null when the bundle or its key is missing; every CITY comparison below
        // is then false, so presenters and the question view work in non-city mode.
        if (null != getIntent().getBundleExtra(IS_CITY)) {
            Bundle bundle = getIntent().getBundleExtra(IS_CITY);
            if (bundle.containsKey(SERVERTYPE)){
                serverType = (CommonConstant.ServerType) bundle.getSerializable(SERVERTYPE);
            }
        }
        rejectReasonDialog = new RejectReasonDialog(this);
        adapter = new LiveQusDoubtListAdapter<LiveQAAnswerEntity.DataBean>(liveQaList, serverType);
        rcvQaAnswer.setAdapter(adapter);
        rcvQaAnswer.setNestedScrollingEnabled(false);
        rcvQaAnswer.setLayoutManager(new LinearLayoutManager(this));
        // Every answer row, including the first, gets a 16 pixel gap above it.
        rcvQaAnswer.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = 16;
            }
        });
        // The casts pick the presenter constructor that matches each view interface.
        reportPresenter = new LiveQADetailPresenter((Context) this, serverType == CommonConstant.ServerType.CITY, (ILiveQAReportView) this);
        liveQADetailPresenter = new LiveQADetailPresenter((Context) this, serverType == CommonConstant.ServerType.CITY, (ILiveQADetailView) this);
        deletePresenter = new LiveQADetailPresenter((Context) this, serverType == CommonConstant.ServerType.CITY, (IDeleteLiveQAView) this);
        // First load; onResume, which follows onCreate, requests the detail once more.
        liveQADetailPresenter.getLiveQADetail(doubtCode);
        subject.setVisibility(View.GONE);
    }

    private void initEvent() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });
        // The right icon opens the report/delete menu, which stays null until setUpPop has run
        // after a successful detail load.
        layoutTitle.setRightIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commonPopDialog == null) {
                    shortToast("初始化信息中");
                    return;
                }
                commonPopDialog.show();
            }
        });
        rejectReasonDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // A report is sent only when the dialog closes with a non-empty reason; closing
                // without one sends nothing. The stored question data goes with the code, source
                // types and reason.
                if (!TextUtils.isEmpty(rejectReasonDialog.getRejectReason())) {
                    reportReason = rejectReasonDialog.getRejectReason();
                    showLoadingDialog();
                    reportPresenter.report(doubtCode, liveQADetailEntity.getData(), LiveConstants.CHECK_SOURCE_TYPE_QUS, reportReason, LiveConstants.CHECK_SOURCE_TYPE_DETAIL_LIVE_DOUBT);
                }
            }
        });
    }

    /**
     * @param mContext   上下文实例
     * @param doubtCode  问题的id
     * @param serverType 区分是市还是区背包展开详情的
     */
    public static void start(Context mContext, String doubtCode, CommonConstant.ServerType serverType) {
        Intent intent = new Intent(mContext, LiveQADetailActivity.class);
        // The server type travels in a nested bundle under IS_CITY, which initView unwraps.
        Bundle bundle = new Bundle();
        bundle.putSerializable(SERVERTYPE, serverType);
        intent.putExtra(DOUBT_CODE, doubtCode);
        intent.putExtra(IS_CITY, bundle);
        mContext.startActivity(intent);
    }

    /**
     * 下拉刷新
     */
    private void onRefreshData() {
        // This is the same call as the first load; answers are fetched from its success callback,
        // so one call refreshes both parts.
        liveQADetailPresenter.getLiveQADetail(doubtCode);
    }


    private void qaDetailBaseInfo(LiveQADetailEntity detail) {
        // A null response or null data leaves earlier state untouched, so after a failed first
        // load liveQADetailEntity stays null and no answers are requested.
        if (detail == null || detail.getData() == null) return;
        liveQADetailEntity = detail;
        qAUserCode = detail.getData().getUserCode();
        // TextUtils.equals also returns true when both codes are null.
        isSelf = TextUtils.equals(detail.getData().getUserCode(),
                PreferencesUtils.getUserCode(LiveQADetailActivity.this));
        LiveQuestionView.QuestionViewConfig config = new LiveQuestionView.QuestionViewConfig();
        config.setAvatar(detail.getData().getAvatarsImg() == null ? "" : detail.getData().getAvatarsImg());
        config.setName(detail.getData().getUserName());
        solveStatus = detail.getData().getSolvedStatus();
        // The user line is the org name and the grade name joined by " · ".
        config.setUserOrg(String.format(Locale.CHINA, "%s · %s",
                detail.getData().getOrgName(), BaseInfoUtil.getGradeName(detail.getData().getGradeCode())));
        config.setViewType(LiveQuestionView.ViewType.QUESTION_DETAIL);
        config.setSubjectCode(detail.getData().getSubjectCode());
        // Only solved status 50 marks the question as resolved.
        config.setResolved(detail.getData().getSolvedStatus() == 50);
        config.setTextContent(detail.getData().getContent());
        // The submit time string is parsed to milliseconds and shown again as month-day and
        // 24-hour time (MM-dd HH:mm).
        config.setTime(TimeUtils.millis2String(TimeUtils.string2Millis(detail.getData().getSubmitTime()),
                new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)));
        config.setServerType(serverType);
        config.setBranchCode(detail.getData().getBranchCode());
        // Only the first attachment's type is tested to choose the media kind.
        if (detail.getData().getLiveCourseDoubtAttachmentVos() != null && detail.getData().getLiveCourseDoubtAttachmentVos().size() != 0) {
            List<LiveQADetailEntity.DataBean.LiveCourseDoubtAttachmentVosBean> list = detail.getData().getLiveCourseDoubtAttachmentVos();
            // Video is flagged even when the low path is null; the path is set only when present.
            if (list.get(0).getAttachmentType() == LiveConstants.QA_ATTACHMENT_VIDEO) {
                config.setHasVideo(true);
                if (list.get(0).getLowPath() != null) {
                    config.setVideoPath(list.get(0).getLowPath());
                    config.setHasVideo(true);
                }
            }
            if (list.get(0).getAttachmentType() == LiveConstants.QA_ATTACHMENT_AUDIO) {
                config.setAudioPath(list.get(0).getAudioPath());
                config.setMediaDurationMS(list.get(0).getMediaDurationMS());
                config.setHasAudio(true);
            }
            // For images, the object id of every attachment is collected, not just the first;
            // three image attachments give a three-entry list.
            if (list.get(0).getAttachmentType() == LiveConstants.QA_ATTACHMENT_IMAGE) {
                List<String> images = new ArrayList<>();
                for (LiveQADetailEntity.DataBean.LiveCourseDoubtAttachmentVosBean doubtAttachmentVosBean : list) {
                    images.add(doubtAttachmentVosBean.getObjectId());
                }
                config.setImgList(images);
            }
        }
        if (mLiveQuestionView != null) {
            // A fresh view model carrying the city flag and question code is attached on each
            // load.
            LiveQuestionViewVM vm = new LiveQuestionViewVM(this, serverType == CommonConstant.ServerType.CITY,
                    doubtCode, "", null);
            mLiveQuestionView.setQuestionViewVM(vm);
            mLiveQuestionView.initContent(config);
            // The question view's own answer count is hidden; this screen shows its count in
            // tvAnswerNumber.
            mLiveQuestionView.findViewById(R.id.tv_bottom_info_answer_count).setVisibility(View.GONE);
            TextView tvTextContent = (TextView) mLiveQuestionView.findViewById(R.id.tv_qa_component_text_content);
            // 999 lines lifts the line limit in practice, so the full question text shows.
            tvTextContent.setMaxLines(999);
        }
        // Rebuilt on each load so the menu follows the current isSelf.
        setUpPop();
    }

    private void setUpPop() {
        // The menu holds exactly one entry: delete (type 4) for one's own question, otherwise
        // report (type 5).
        dialogBeanList = new ArrayList<>();
        if (isSelf) {
            dialogBeanList.add(new CommonPopDialogBean(R.drawable.live_icon_delete_pop_up,
                    "删除问题", 4));
        } else {
            dialogBeanList.add(new CommonPopDialogBean(R.drawable.live_icon_report_pop_up,
                    "举报问题", 5));
        }
        commonPopDialog = new CommonPopDialog(mContext, dialogBeanList, new CommonPopDialog.OnItemClickListener() {
            @Override
            public void onClick(CommonPopDialogBean bean) {
                // These type codes must match the ones given to CommonPopDialogBean above.
                switch (bean.getType()) {
                    case 5:          //举报
                        rejectReasonDialog.show();
                        break;
                    case 4:          //删除
                        // Deletion needs a confirmation; on the positive button the request goes
                        // out, a loading dialog shows, and the result arrives in
                        // deleteLiveQASuccess or deleteLiveQAFailed.
                        new MaterialDialog.Builder(mContext)
                                .title("提示")
                                .content("是否确认删除？")
                                .positiveText("确认")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                                        deletePresenter.deleteLiveQA(doubtCode);
                                        showLoadingDialog("正在删除..");
                                    }
                                })
                                .show();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void getLiveQADetailSuccess(LiveQADetailEntity data) {
        // The spinner is stopped in every outcome callback, including the failure ones.
        swipeRefresh.setRefreshing(false);
        qaDetailBaseInfo(data);
        //获取到基本信息之后再去获取答案信息
        if (liveQADetailEntity != null) {
            liveQADetailPresenter.getLiveQADeatilList(doubtCode);
        }
    }

    @Override
    public void getLiveQADetailFailed(int failCode) {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void getLiveQADeatilListSuccess(LiveQAAnswerEntity entity) {
        swipeRefresh.setRefreshing(false);
        // The shared list is cleared and refilled in place, so the adapter sees the new rows after
        // notifyDataSetChanged.
        liveQaList.clear();
        liveQaList.addAll(entity.getData());
        for (LiveQAAnswerEntity.DataBean dataBean : liveQaList) {
            // Each answer copies the subject, section, solved status and asker's code from the
            // question, so each row item carries that context itself.
            dataBean.setSubjectCode(liveQADetailEntity.getData().getSubjectCode());
            dataBean.setSectionCode(liveQADetailEntity.getData().getSectionCode());
            dataBean.setSolvedStatue(solveStatus);
            dataBean.setQaUserCode(qAUserCode);
        }
        adapter.notifyDataSetChanged();
        // The count label uses the list size; for example, three answers give "3条回答".
        tvAnswerNumber.setText(String.format(Locale.CHINA, "%d条回答", liveQaList.size()));
    }

    @Override
    public void getLiveQADetailListFailed(int failCode) {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void reportSuccess(CheckEntity data) {
        dismissLoadingDialog();
        shortToast("举报成功！");
    }

    @Override
    public void reportFailed(int failCode) {
        dismissLoadingDialog();
        // Codes 1001 and 1002 show the report-failed toast; any other code shows the
        // already-reported toast.
        if (failCode == 1001 || failCode == 1002) {
            shortToast("举报失败！");
        } else {
            shortToast("已经举报过！");
        }
    }

    //我来解答
    @OnClick(R2.id.tv_answer_it)
    public void onViewClicked() {
        // Opens the answer screen with the question code, a null second argument, the server type
        // and its CITY flag.
        IAnswerItActivity.start(this, doubtCode, null, serverType, serverType == CommonConstant.ServerType.CITY);
    }

    @Override
    public void deleteLiveQASuccess(LiveQAQusDeleteEntity data) {

        dismissLoadingDialog();
        shortToast("删除成功！");
        // The screen closes after a successful delete.
        finish();
    }

    @Override
    public void deleteLiveQAFailed(int failCode) {

        dismissLoadingDialog();
        shortToast("删除失败！");
    }
}
