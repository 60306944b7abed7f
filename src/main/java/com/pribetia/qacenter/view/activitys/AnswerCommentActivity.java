/*
 * Shows one answer, its follow-up comments and a like bar, loading them from the doubt code and
 * reply code carried by the launching Intent. onCreate binds the views, registers with EventBus,
 * then init reads the two codes, builds the comment list and three presenters, and calls getInfo.
 * The answer-info callback stores the result and fills the answer view, the comment list and the
 * like bar in that order. Replying, liking and cancelling a like all end in getInfo on success, so
 * the screen always re-reads from the server instead of patching local state. Any QAChangeEvent
 * also reloads, and DELETE_COMMENT events additionally drop the matching comment at once.
 */
package com.pribetia.qacenter.view.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.basecomponent.utils.BaseInfoUtil;
import com.pribetia.common.AndroidBug5497Workaround;
import com.pribetia.common.BottomItemDecoration;
import com.pribetia.qacenter.R;
import com.pribetia.qacenter.R2;
import com.pribetia.qacenter.adapter.CommonQuestionAdapter;
import com.pribetia.qacenter.base.BaseActivity;
import com.pribetia.qacenter.common.QAConstants;
import com.pribetia.qacenter.common.event.QAChangeEvent;
import com.pribetia.qacenter.common.util.QAAttachmentTransformUtil;
import com.pribetia.qacenter.entity.AnswerInfoEntity;
import com.pribetia.qacenter.entity.OperateGoodEntity;
import com.pribetia.qacenter.netBiz.iCall.IAnswerInfoView;
import com.pribetia.qacenter.netBiz.iCall.IGoodView;
import com.pribetia.qacenter.netBiz.iCall.IReplyView;
import com.pribetia.qacenter.netBiz.presenter.QaDetailInfoPresenter;
import com.pribetia.qacenter.netBiz.presenter.QaGoodPresenter;
import com.pribetia.qacenter.netBiz.presenter.QaReplyPresenter;
import com.pribetia.qacenter.view.widgets.InputView;
import com.pribetia.qacenter.view.widgets.QuestionView;
import com.pribetia.qacenter.viewmodel.impl.AnswerQuestionViewVM;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the view callback for all three presenters, so every network result for this screen
 * arrives through the overridden onGet, onReply and good methods below.
 */
public class AnswerCommentActivity extends BaseActivity implements IAnswerInfoView, IReplyView, IGoodView {
    //疑问code
    public static final String DOUBT_CODE = "doubtCode";
    //回复code
    public static final String DOUBT_REPLY_CODE = "doubtReplyCode";

    /**
     * Each presenter is built in init with this activity as both its context and its result
     * callback, so they must exist before getInfo or any click handler runs.
     */
    private QaDetailInfoPresenter presenter;
    private QaReplyPresenter replyPresenter;
    private QaGoodPresenter goodPresenter;

    @BindView(R2.id.iv_close)
    ImageView ivClose;

    @BindView(R2.id.question_view)
    QuestionView questionView;
    @BindView(R2.id.rcv_comment)
    RecyclerView rcvComment;
    @BindView(R2.id.m_input_view)
    InputView mInputView;

    @BindView(R2.id.ll_bottom_bar)
    LinearLayout llBottomBar;

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_comment)
    TextView tvComment;
    @BindView(R2.id.tv_bottom_good_count)
    TextView tvGoodCount;

    /**
     * Both codes default to an empty string when the Intent lacks the extra, and are passed
     * unchanged to every presenter call.
     */
    private String doubtCode;
    private String doubtReplyCode;
    /**
     * The same list instance is handed to commentAdapter in init, so it is only changed in place
     * and then followed by notifyDataSetChanged; assigning a new list would leave the adapter
     * showing the old one.
     */
    private List<AnswerInfoEntity.DataBean> commentList;
    private CommonQuestionAdapter<AnswerInfoEntity.DataBean> commentAdapter;
    /**
     * Holds the last non-null load result; it stays null until the first success, and
     * doGoodOperate ignores like clicks while it is null.
     */
    private AnswerInfoEntity.DataBean answerInfo;

    /**
     * Packs both codes into the extras that init reads back; the same enter and exit animation
     * pair is applied again when the screen closes in finish.
     */
    public static void start(Activity activity, String doubtCode, String doubtReplyCode) {
        Intent intent = new Intent(activity, AnswerCommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(DOUBT_CODE, doubtCode);
        bundle.putString(DOUBT_REPLY_CODE, doubtReplyCode);
        intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.qa_dialog_qa_in, R.anim.qa_dialog_qa_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qa_activity_answer_comment);
        AndroidBug5497Workaround.assistActivity(this);
        // Views must be bound before init, because init configures rcvComment and the presenters'
        // callbacks update bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        init();
        initEvent();
    }

    //问答数据改变逻辑处理事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChange(QAChangeEvent event) {
        // Runs for every QAChangeEvent type, including the DELETE_COMMENT events that handleEvent
        // also receives, so a delete both removes the item locally and triggers a full reload.
        getInfo();
    }

    /**
     * 广播处理
     */
    int delPos = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(QAChangeEvent event) {
        if (event.getType() == QAChangeEvent.DELETE_COMMENT) {  //删除评论
            delPos = -1;
            for (int i = 0; i < commentList.size(); i++) {
                // Takes the first comment whose reply code matches the event's ignoring case; for
                // a list of codes A, B, C and an event for b, delPos becomes 1 and B is removed.
                if (commentList.get(i).getDoubtReplyCode().equalsIgnoreCase(event.getDoubtReplyCode())) {
                    delPos = i;
                    break;
                }
            }
            if (delPos >= 0) {
                commentList.remove(delPos);
                commentAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in onCreate so the bus stops delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the closing transition uses the same animation pair that
        // start applied on opening.
        overridePendingTransition(R.anim.qa_dialog_qa_in, R.anim.qa_dialog_qa_out);
    }

    private void initEvent() {
        mInputView.setCallBack(new InputView.OnInputCallBack() {
            @Override
            public void onInput(String content) {
                // The loading dialog opened here is closed by onReplySuccess or onReplyFail; the
                // content is trimmed before sending and the comment label is cleared at once.
                showLoadingDialog();
                replyPresenter.saveReply(doubtCode, doubtReplyCode, content.trim(), null);
                tvComment.setText("");
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    /**
     * 初始化
     */
    private void init() {
        // Starts from empty strings so a missing extra never leaves a value from an earlier state.
        doubtCode = "";
        doubtReplyCode = "";
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(DOUBT_CODE)) {
            doubtCode = intent.getStringExtra(DOUBT_CODE);
        }
        if (intent != null && intent.hasExtra(DOUBT_REPLY_CODE)) {
            doubtReplyCode = intent.getStringExtra(DOUBT_REPLY_CODE);
        }
        commentList = new ArrayList<>();
        commentAdapter = new CommonQuestionAdapter<>(commentList);
        rcvComment.setLayoutManager(new LinearLayoutManager(mContext));
        rcvComment.addItemDecoration(new BottomItemDecoration(getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_space_important1), true));
        rcvComment.setAdapter(commentAdapter);

        rcvComment.setNestedScrollingEnabled(false);

        // All three presenters use the same default server type from QAConstants.
        presenter = new QaDetailInfoPresenter(this, this, QAConstants.defaultServerType);
        replyPresenter = new QaReplyPresenter(this, this, QAConstants.defaultServerType);
        goodPresenter = new QaGoodPresenter(this, this, QAConstants.defaultServerType);
        getInfo();

    }

    /**
     * Single entry point for reloading; the result comes back through onGetAnswerInfoSuc or
     * onGetAnswerInfoFail.
     */
    private void getInfo() {
        presenter.getAnswerInfo(doubtCode, doubtReplyCode);
    }


    @OnClick({R2.id.iv_close, R2.id.tv_bottom_good_count, R2.id.tv_comment})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_close) {
            finish();
        } else if (i == R.id.tv_bottom_good_count) {
            doGoodOperate();
        } else if (i == R.id.tv_comment) {
            showInputBar();
        }
    }

    private void doGoodOperate() {
        if (answerInfo == null) {
            return;
        }
        // A flag of 1 means the current user already likes the answer, so the click withdraws the
        // like; any other value adds one. Neither branch changes the flag locally: the success
        // callbacks reload to get the new count and flag.
        if (answerInfo.getFlagSelfGood() == 1) {
            goodPresenter.cancelGood(doubtCode, doubtReplyCode, null);
        } else {
            goodPresenter.operateGood(doubtCode, doubtReplyCode, null);
        }
    }

    private void showInputBar() {
        // Caps the comment input at 200 before showing it.
        mInputView.setContentMaxEms(200);
        mInputView.setInputVisible(View.VISIBLE);
    }

    /**
     * 初始化评论列表
     *
     * @param answerInfo
     */
    private void initCommentList(AnswerInfoEntity.DataBean answerInfo) {
        if (answerInfo == null) {
            return;
        }
        // Replaces the whole list on each load, so a refresh never duplicates comments; when
        // getGoOnReplyVos is null the list stays empty and the title reads "0条评论", while three
        // replies give "3条评论".
        commentList.clear();
        if (answerInfo.getGoOnReplyVos() != null) {
            commentList.addAll(answerInfo.getGoOnReplyVos());
        }
        tvTitle.setText(String.format(Locale.CHINA, "%d条评论", commentList.size()));
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * 底部的点赞布局
     *
     * @param answerInfo
     */
    private void initBottomView(AnswerInfoEntity.DataBean answerInfo) {
        if (answerInfo == null) {
            return;
        }
        // Prints the raw like count, for example 12 becomes "12", then picks the highlighted color
        // and icon only when the flag is 1.
        tvGoodCount.setText(String.format(Locale.CHINA, "%d", answerInfo.getGoodCount()));
        int color;
        Drawable drawable;
        if (answerInfo.getFlagSelfGood() == 1) {
            color = getResources().getColor(R.color.studentres_color_city_assist_1);
            drawable = getResources().getDrawable(R.drawable.qa_icon_like_selected);
        } else {
            color = getResources().getColor(R.color.studentres_color_city_text_2);
            drawable = getResources().getDrawable(R.drawable.qa_icon_like_no_selected);
        }
        // setCompoundDrawables draws a drawable only within its bounds, so the icon gets its
        // intrinsic minimum size here or it would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvGoodCount.setCompoundDrawables(drawable,null,null,null);
        tvGoodCount.setTextColor(color);
    }

    /**
     * 初始化回答布局
     *
     * @param dataBean
     */
    private void initAnswerView(AnswerInfoEntity.DataBean dataBean) {
        QuestionView.QuestionViewConfig qvcfg = new QuestionView.QuestionViewConfig();
        qvcfg.setAvatar(dataBean.getReplierAvatarsImg());
        qvcfg.setName(dataBean.getReplierName());
        // Role 20 shows the organisation followed by the grade, for example org X and grade Y give
        // "X  · Y", and an empty grade leaves just "X  "; role 10 shows only the organisation, and
        // any other role sets no organisation line.
        if (dataBean.getReplierRole() == 20) {
            String gradeName = BaseInfoUtil.getGradeName(dataBean.getGradeCode());
            qvcfg.setUserOrg(String.format(Locale.CHINA, "%s  %s", dataBean.getReplierOrgName(), TextUtils.isEmpty(gradeName) ? "" : "· " + gradeName));
        } else if (dataBean.getReplierRole() == 10) {
            qvcfg.setUserOrg(dataBean.getReplierOrgName());
        }
        // Adds the "(我)" marker only when the replier code is non-empty and equals the code of the
        // user saved in preferences.
        if (!TextUtils.isEmpty(dataBean.getReplierCode())
                && dataBean.getReplierCode().equals(PreferencesUtils.getUserCode(mContext))) {
            qvcfg.setUserMyself(" (我) ");
        }
        qvcfg.setViewType(QuestionView.ViewType.ANSWER);
        // Every role other than 20 is rendered as a teacher, including roles that got no
        // organisation line above.
        qvcfg.setUsertype(dataBean.getReplierRole() == 20 ? QuestionView.UserType.STUDENT : QuestionView.UserType.TEACHER);
        qvcfg.setSubjectCode(dataBean.getSubjectCode());
        qvcfg.setTextContent(dataBean.getContent());
        String time = null;
        // If the submit time cannot be parsed the exception is only printed and the time is passed
        // on as null.
        try {
            time = DateUtils.getMonthDayHourMinutes(dataBean.getSubmitTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        qvcfg.setTime(time);
        qvcfg.setAnswerCount(null);
        qvcfg.setGoodCount(dataBean.getGoodCount());
        qvcfg.setFlagSelfGood(dataBean.getFlagSelfGood());
        qvcfg.setFlagAdopt(dataBean.getFlagAdopt());

        // Images, video path, audio path and video cover are all pulled from the same attachment
        // list by the transform helper.
        qvcfg.setImgList(QAAttachmentTransformUtil.getImageList(dataBean.getAttachments()));
        CommonQuestionAdapter.setVideoAndAudioInfo(QAAttachmentTransformUtil.getVideoPath(dataBean.getAttachments()),
                QAAttachmentTransformUtil.getAudioPath(dataBean.getAttachments()), qvcfg);
        qvcfg.setCoverPath(QAAttachmentTransformUtil.getVideoCoverPath(dataBean.getAttachments()));

        // Hiding the answer count and the more button and raising the text to 999 lines happen
        // after initContent, so the full answer text shows on this screen without those list-only
        // controls.
        if (questionView != null) {
            questionView.setQuestionViewVM(new AnswerQuestionViewVM(mContext, dataBean.getDoubtCode(),
                    dataBean.getDoubtReplyCode(), dataBean.getDoubtReplyPcode(), null, dataBean.getReplierCode(), dataBean.getBranchCode()));
            questionView.initContent(qvcfg);
            questionView.findViewById(R.id.tv_bottom_info_answer_count).setVisibility(View.GONE);
            TextView textView = (TextView) questionView.findViewById(R.id.tv_qa_component_text_content);
            textView.setMaxLines(999);
            questionView.findViewById(R.id.iv_bottom_info_more).setVisibility(View.GONE);
        }
    }

    /**
     * 获取回答成功
     *
     * @param answerInfo
     */
    @Override
    public void onGetAnswerInfoSuc(AnswerInfoEntity.DataBean answerInfo) {
        // A null result opens a dialog that cannot be cancelled and closes the screen on confirm;
        // the stored answerInfo and the views are left untouched.
        if (answerInfo == null) {
            new MaterialDialog.Builder(mContext)
                    .title("提示")
                    .content("获取回答信息为空")
                    .positiveText("确定")
                    .cancelable(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            finish();
                        }
                    })
                    .show();
            return;
        }
        // Stored before rendering so that doGoodOperate sees the flag that matches what the like
        // bar shows.
        this.answerInfo = answerInfo;
        initAnswerView(answerInfo);
        initCommentList(answerInfo);
        initBottomView(answerInfo);
    }

    /**
     * 获取回答信息失败
     *
     * @param msg
     */
    @Override
    public void onGetAnswerInfoFail(String msg) {
        dismissLoadingDialog();
        // A null, empty or whitespace-only message falls back to the default failure text.
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(msg.trim())) {
            shortToast("获取回答信息失败");
        } else {
            shortToast(msg);
        }
    }

    /**
     * 删除成功,删除后，finishActivity为true，关闭当前activity，
     * 否则不关闭，更新该评论信息
     * @param finishActivity
     */
    public void deleteAnswerSuccess(boolean finishActivity){
        dismissLoadingDialog();
        ToastUtil.shortToast(mContext, "删除成功");
        if (finishActivity){
            finish();
        }else {
            getInfo();
        }
    }


    /**
     * 回复成功回调
     */
    @Override
    public void onReplySuccess() {
        // Clears and hides the input, closes the loading dialog from onInput and reloads; the
        // ON_REFRESH event posted next also reaches this activity's onChange, which calls getInfo
        // once more.
        mInputView.clearContent();
        mInputView.setInputVisible(View.GONE);
        dismissLoadingDialog();
        getInfo();
        //发送回复成功事件，刷新界面相关数据
        EventBus.getDefault().post(new QAChangeEvent(QAChangeEvent.ON_REFRESH, doubtCode, doubtReplyCode));
    }

    /**
     * 回复失败回调
     */
    @Override
    public void onReplyFail(String msg) {
        dismissLoadingDialog();
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(msg.trim())) {
            shortToast("保存失败，请重试");
        } else {
            shortToast(msg);
        }
    }

    /**
     * 点赞成功回调
     *
     * @param rst 点赞结果
     */
    @Override
    public void onOperateGoodSuc(OperateGoodEntity rst) {
        // Reloads instead of adjusting the count locally, so the shown count and flag come from
        // the server.
        dismissLoadingDialog();
        getInfo();
    }

    /**
     * 取消点赞成功回调
     *
     * @param rst 点赞结果
     */
    @Override
    public void onCancelGoodSuc(OperateGoodEntity rst) {
        // Same reload path as a successful like, so the bar switches back to the unselected icon
        // only after the server confirms.
        dismissLoadingDialog();
        getInfo();
    }

    /**
     * 点赞/取消点赞失败回调
     */
    @Override
    public void onGoodFail(String msg) {
        dismissLoadingDialog();
        // A null or blank message falls back to a generic retry prompt, the same pattern as the
        // other failure callbacks.
        if (TextUtils.isEmpty(msg) || TextUtils.isEmpty(msg.trim())) {
            shortToast("操作失败，请重试");
        } else {
            shortToast(msg);
        }
    }
}
