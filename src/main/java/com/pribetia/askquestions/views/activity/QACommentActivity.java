/*
 * Shows one answer with its follow-up comments and attached resources; start() opens it with the
 * answer and the question detail in the intent. init reads those extras, binds two recycler
 * adapters to lists the activity owns, and asks the presenter for the comment detail. The
 * presenter reports back through onGetCommentInfo, replySuccess, likeSuccess, deleteAnswerSuccess
 * and onFail. Successful replies and likes, a successful adapter delete and each EventBus reply or
 * answer-update event call getInfo, which refetches and redraws the screen from the new entity.
 * qaCommentEntity stays null until the first result arrives, so the click handlers that read it
 * need that fetch to have completed.
 */
package com.pribetia.askquestions.views.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.askquestions.adapter.QACommentAdapter;
import com.pribetia.askquestions.adapter.QAInsideResAdapter;
import com.pribetia.askquestions.common.BztImageLoader;
import com.pribetia.askquestions.common.utils.HandleUrlUtils;
import com.pribetia.askquestions.entity.QAChangeBus;
import com.pribetia.askquestions.entity.bean.QAAnswerEntity;
import com.pribetia.askquestions.entity.bean.QACommentEntity;
import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.askquestions.entity.bean.QAInsideResBean;
import com.pribetia.askquestions.entity.event.QAUpdateAnswerEvent;
import com.pribetia.askquestions.presenter.QACommentPresenter;
import com.pribetia.qacenter.view.widgets.InputView;
import com.pribetia.askquestions.views.widget.NoActionRecyclerView;
import com.pribetia.livecenter.R;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * QA 评论框
 */
public class QACommentActivity extends BaseActivity {
    /**
     * Intent extra keys shared by start() and init(); both must use the same constants, or init
     * reads null or false.
     */
    public static final String QA_ANSWER_ENTITY = "qa_answer_entity";
    public static final String QA_DETAILA = "qa_detail";
    /**
     * The boolean stored under this key lands in isClose, and true hides the bottom input bar.
     */
    public static final String IS_COMMENT_ABLE = "is_comment_able";
    @BindView(R.style.LiveBaseDialogAnim)
    ImageView ivBestAnswer;
    @BindView(R.style.LiveBlueButtonEnable)
    ImageView ivClose;
    @BindView(R.style.LiveCheckBox)
    ImageView ivCommentGood;
    @BindView(com.pribetia.askquestions.R.style.MD_ActionButton)
    ImageView ivGood;
    @BindView(com.pribetia.askquestions.R.style.MD_ActionButton_Text)
    ImageView ivHead;
    @BindView(com.pribetia.studentmobile.R.style.mCheckboxTheme)
    RelativeLayout rlBottomBar;
    @BindView(com.pribetia.askquestions.R.style.ThemeOverlay_AppCompat_Dialog)
    InputView mInputView;
    @BindView(com.pribetia.askquestions.R.style.TextAppearance_AppCompat_Widget_DropDownItem)
    LinearLayout llGood;
    @BindView(com.pribetia.askquestions.R.style.TextAppearance_AppCompat_Widget_PopupMenu_Small)
    LinearLayout llLike;
    @BindView(com.pribetia.askquestions.R.style.TextAppearance_Widget_AppCompat_Toolbar_Title)
    LinearLayout llSelfModify;//指定评论处，自己的答案编辑删除
    @BindView(com.pribetia.askquestions.R.style.Widget_MaterialProgressBar_ProgressBar_Large_NoPadding)
    RecyclerView rcvComment;//评论列表
    @BindView(com.pribetia.askquestions.R.style.Widget_TabPageIndicator)
    NoActionRecyclerView rcvQaRes;
    protected MaterialDialog loadingDialog;
    @BindView(2131493498)
    TextView tvAnswerContent;
    @BindView(2131493527)
    TextView tvComment;
    @BindView(2131493529)
    TextView tvCommentGoodNum;
    @BindView(2131493530)
    TextView tvCommentNum;
    @BindView(2131493549)
    TextView tvGoodNum;
    @BindView(2131493551)
    TextView tvGradeSubject;
    @BindView(2131493556)
    TextView tvName;
    @BindView(2131493559)
    TextView tvOrgName;
    @BindView(2131493573)
    TextView tvQaReport;
    @BindView(2131493590)
    TextView tvTime;
    @BindView(2131493593)
    TextView tvTip;
    @BindView(2131493596)
    TextView tvTitle;
    /**
     * The answer passed in through the intent. getInfo and the report action read its ids, while
     * the redrawn views use qaCommentEntity.
     */
    private QAAnswerEntity.DataBean dataBean;
    private QACommentAdapter adapter;
    /**
     * Backing list for the comment adapter. onGetCommentInfo refills this same object in place
     * because the adapter was built around it.
     */
    private List<QACommentEntity.DataBean.GoOnAnswerListVosBean> list;
    /**
     * Backing list for the attachment grid, refilled in place for the same reason as list.
     */
    private List<QAInsideResBean> resBeanList;
    private QAInsideResAdapter insideResAdapter;
    private QACommentEntity.DataBean qaCommentEntity;//评论
    private QADetailBean qaDetail;//问题详情
    private QACommentPresenter presenter;
    /**
     * Read from the IS_COMMENT_ABLE extra; true hides rlBottomBar so no new comment can be
     * entered.
     */
    private boolean isClose;
    /**
     * Set only in initAnswerInfo, and only when the shown answer is the current user's; otherwise
     * it keeps its last value.
     */
    private boolean isSolvered;//问题是否已解决

    //UI模块
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pribetia.askquestions.R.layout.asks_dialog_qa_comment);
        // Binding must come before init(), which touches the bound views at once.
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the two subscriber methods fire only
        // while the activity exists.
        EventBus.getDefault().register(this);
        init();
        initEvent();
    }

    /**
     * 有评论
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReply(QAChangeBus qaChangeBus) {
        // Any posted reply event triggers a full reload rather than a local update.
        getInfo();
    }

    /**
     * 回答已更新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAnswer(QAUpdateAnswerEvent qaUpdateAnswerEvent) {
        getInfo();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the closing animation replaces the default one; it uses the
        // same pair start() uses when opening.
        overridePendingTransition(com.pribetia.askquestions.R.anim.asks_dialog_qa_in, com.pribetia.askquestions.R.anim.asks_dialog_qa_out);
    }

    private void initEvent() {
        //评论输入框
        mInputView.setCallBack(new InputView.OnInputCallBack() {
            @Override
            public void onInput(String inputText) {
                showLoadingDialog();
                //回复
                presenter.qaSaveAnswer(dataBean.getDoubtId(), dataBean.getAnswerId(), inputText.trim(), "", 0);
                // Only the tv_comment prompt is cleared here; the input view itself is cleared in
                // replySuccess once the server accepts the reply.
                tvComment.setText("");
            }

            @Override
            public void onDismiss() {

            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each child click resolves the row's item from the adapter by position, so the
                // like or delete targets that row's answer id, not the main answer.
                QACommentEntity.DataBean.GoOnAnswerListVosBean qaAnswerEntity = (QACommentEntity.DataBean.GoOnAnswerListVosBean) adapter.getItem(position);
                int i = view.getId();
                //赞 / 取消赞
                if (i == com.pribetia.askquestions.R.id.ll_like) {
                    // A flag of 0 means not yet liked, so the tap likes; any other value cancels.
                    // likeSuccess then reloads the list to show the new state.
                    if (0 == qaAnswerEntity.getFlagGood()) {
                        presenter.like(qaAnswerEntity.getAnswerId());
                    } else {
                        presenter.cancelLike(qaAnswerEntity.getAnswerId());
                    }
                    //删除
                } else if (i == com.pribetia.askquestions.R.id.tv_qa_answer_delete) {
                    new MaterialDialog.Builder(mContext)
                            .title("提示")
                            .content("是否确定删除？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    showLoadingDialog();
                                    // false marks this as a row delete, so deleteAnswerSuccess
                                    // reloads the list instead of closing the screen.
                                    presenter.qaDeleteAnswer(false, qaAnswerEntity.getAnswerId());
                                }
                            })
                            .show();
                }
            }
        });
    }

    private void init() {
        // A large line limit lets the full answer text show.
        tvAnswerContent.setMaxLines(999);
        dataBean = (QAAnswerEntity.DataBean) getIntent().getSerializableExtra(QA_ANSWER_ENTITY);
        isClose = getIntent().getBooleanExtra(IS_COMMENT_ABLE, false);
        qaDetail = (QADetailBean) getIntent().getSerializableExtra(QA_DETAILA);
        // The list must exist before the adapter is built, because the adapter keeps this
        // reference.
        list = new ArrayList<>();
        // qaDetail must be present in the intent. A null solve or perfect flag counts as not set.
        adapter = new QACommentAdapter(list, qaDetail.getFlagSolve() != null && qaDetail.getFlagSolve() == 1,
                qaDetail.getFlagPerfect() != null && qaDetail.getFlagPerfect() == 1);
        // The layout manager is set after binding, and nested scrolling is turned off so the list
        // scrolls with its parent.
        adapter.bindToRecyclerView(rcvComment);
        rcvComment.setLayoutManager(new LinearLayoutManager(mContext));
        rcvComment.setAdapter(adapter);
        rcvComment.setNestedScrollingEnabled(false);

        resBeanList = new ArrayList<>();
        // The same list is passed twice, so both constructor arguments see later refills.
        insideResAdapter = new QAInsideResAdapter(resBeanList, true, resBeanList);
        // Attachments are laid out as a three-column vertical staggered grid.
        rcvQaRes.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        rcvQaRes.setAdapter(insideResAdapter);
        rcvQaRes.setClickAble(true);
        rcvQaRes.setNestedScrollingEnabled(false);
        // The presenter is created before getInfo(), which calls it at once.
        presenter = new QACommentPresenter(this);
        // For example, start(activity, answer, true, detail) stores true, so the bar is GONE here.
        rlBottomBar.setVisibility(isClose ? View.GONE : View.VISIBLE);
        getInfo();
    }

    /**
     * Fills the header from qaCommentEntity. It runs after each fetch, so every view it touches is
     * reset, except tvTip and tvGradeSubject for roles other than 10 and 20.
     */
    private void initAnswerInfo() {
        // An empty name shows as 未知; empty org, grade and subject become empty strings so later
        // concatenation never shows "null".
        String name = TextUtils.isEmpty(qaCommentEntity.getCommentatorName()) ? "未知" : qaCommentEntity.getCommentatorName();
        String orgName = TextUtils.isEmpty(qaCommentEntity.getCommentatorOrgName()) ? "" : qaCommentEntity.getCommentatorOrgName();
        String gradeName = TextUtils.isEmpty(qaCommentEntity.getGradeName()) ? "" : qaCommentEntity.getGradeName();
        String subjectName = TextUtils.isEmpty(qaCommentEntity.getSubjectName()) ? "" : qaCommentEntity.getSubjectName();
        // The answer is the user's own only when both codes are non-empty and equal.
        if (!TextUtils.isEmpty(qaCommentEntity.getCommentatorCode()) && !TextUtils.isEmpty(PreferencesUtils.getUserCode(mContext)) && qaCommentEntity.getCommentatorCode().equals(PreferencesUtils.getUserCode(mContext))) {
            name = name + "（我）";
            SpannableString spannableString = new SpannableString(name);
            // The suffix （我） is three characters, so the span colours the last three. For example,
            // "Ann" becomes "Ann（我）" of length 6, coloured from index 3 to 6.
            spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(com.pribetia.askquestions.R.color.colorPrimary)), name.length() - 3, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvName.setText(spannableString);
            // Users cannot report their own answer, so the report link is hidden.
            tvQaReport.setVisibility(View.GONE);
            setSolvered(qaDetail.getFlagSolve() == null ? false : 1 == qaDetail.getFlagSolve());
            //问题是正在解决中才可以编辑删除，其他情况下一律不展示
            if (qaDetail.getFlagPerfect() != null && 1 == qaDetail.getFlagPerfect()) {
                llSelfModify.setVisibility(View.GONE);
            } else {
                llSelfModify.setVisibility(isSolvered ? View.GONE : View.VISIBLE);
            }
        } else {
            tvName.setText(name);
            // Other people's answers show the report link and never show edit or delete.
            tvQaReport.setVisibility(View.VISIBLE);
            llSelfModify.setVisibility(View.GONE);
        }

        // Stays 0 when the role is neither 10 nor 20, so the image loader gets no placeholder
        // resource.
        int defaultHead = 0;
        if (qaCommentEntity.getCommentatorRole() == 10) {
            tvTip.setText("教师");
            tvTip.setTextColor(mContext.getResources().getColor(com.pribetia.askquestions.R.color.col_2196f3));
            tvTip.setBackgroundResource(com.pribetia.askquestions.R.drawable.asks_shape_tip_blue);
            defaultHead = com.pribetia.askquestions.R.drawable.studentres_common_img_teacher;
        } else if (qaCommentEntity.getCommentatorRole() == 20) {
            tvTip.setText("学生");
            tvTip.setTextColor(mContext.getResources().getColor(com.pribetia.askquestions.R.color.txt_color_20B928));
            tvTip.setBackgroundResource(com.pribetia.askquestions.R.drawable.asks_shape_tip_green);
            // Grade and subject are joined with no separator and are set only for role 20.
            tvGradeSubject.setText(gradeName + subjectName);
            defaultHead = com.pribetia.askquestions.R.drawable.studentres_common_img_student;
        }

        new BztImageLoader.Builder(mContext).useCircleCrop().disableCache().placeHolder(defaultHead).error(defaultHead)
                .into(ivHead).build().load(HandleUrlUtils.getHeadUrl(this, qaCommentEntity.getCommentatorAvatarsImg()));

        tvOrgName.setText(orgName);
        tvTime.setText(DateUtils.getTimeText(qaCommentEntity.getCommentTime()));
        tvAnswerContent.setText(qaCommentEntity.getComment());
        // The same count feeds both like counters; a null count shows "0".
        tvCommentGoodNum.setText(qaCommentEntity.getGoodCount() == null ? "0" : qaCommentEntity.getGoodCount() + "");
        tvGoodNum.setText(qaCommentEntity.getGoodCount() == null ? "0" : qaCommentEntity.getGoodCount() + "");

        // A null flag counts as not liked. Both like icons switch together so the two like
        // controls stay consistent.
        if (qaCommentEntity.getFlagGood() == null || 0 == qaCommentEntity.getFlagGood()) {
            ivCommentGood.setImageResource(com.pribetia.askquestions.R.drawable.asks_comment_icon_like_5);
            ivGood.setImageResource(com.pribetia.askquestions.R.drawable.asks_comment_icon_like);
        } else {
            ivCommentGood.setImageResource(com.pribetia.askquestions.R.drawable.asks_comment_icon_like_selected_5);
            ivGood.setImageResource(com.pribetia.askquestions.R.drawable.asks_comment_icon_like_selected);
        }
//        0：未被采纳
//        1：已采纳
        if (qaCommentEntity.getFlagSolve() == null || 0 == qaCommentEntity.getFlagSolve()) {
            ivBestAnswer.setVisibility(View.GONE);
        } else {
            ivBestAnswer.setVisibility(View.VISIBLE);
        }

    }

    private void getInfo() {//获取评论详情
        // Always fetches by the intent answer's id, so every refresh reloads the same answer.
        presenter.getCommentInfo(dataBean.getAnswerId());
    }

    //Presenter实现模块
    public void onGetCommentInfo(QACommentEntity.DataBean qaCommentEntity) {
        this.qaCommentEntity = qaCommentEntity;
        list.clear();
        // addAll throws on a null collection, so the entity's comment and attachment lists must be
        // non-null.
        list.addAll(qaCommentEntity.getGoOnAnswerListVos());
        adapter.notifyDataSetChanged();
        resBeanList.clear();
        resBeanList.addAll(qaCommentEntity.getDoubtAttachmentVos());
        insideResAdapter.notifyDataSetChanged();
        // The title count is the size of the follow-up list just loaded, for example 3 items give
        // "3条评论".
        tvTitle.setText(list.size() + "条评论");
        initAnswerInfo();
    }

    public void replySuccess() {
        mInputView.clearContent();
        // Hides the input only after success, so a failed send leaves the typed text in place.
        mInputView.setInputVisible(View.GONE);
        dismissLoadingDialog();
        getInfo();
    }

    public void onFail() {
        dismissLoadingDialog();
        ToastUtil.shortToast(mContext, "连接失败，请稍后再试");
    }

    public void likeSuccess() {
        getInfo();
    }

    /**
     * isComment true closes the screen, since the main answer is gone; false reloads the list
     * after a comment row is deleted.
     */
    public void deleteAnswerSuccess(boolean isComment) {
        dismissLoadingDialog();
        ToastUtil.shortToast(mContext, "删除成功");
        if (isComment)
            finish();
        else
            getInfo();
    }

    //View模块
    @OnClick({2131493105, 2131493183, 2131493573, 2131493527, 2131493568, 2131493186, 2131493570})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == com.pribetia.askquestions.R.id.iv_close) {
            finish();
        } else if (i == com.pribetia.askquestions.R.id.ll_good) {
            // ll_good and ll_like run the same toggle on the main answer, both keyed on its like
            // flag with null treated as not liked.
            if (qaCommentEntity.getFlagGood() == null || 0 == qaCommentEntity.getFlagGood()) {
                presenter.like(qaCommentEntity.getAnswerId());
            } else {
                presenter.cancelLike(qaCommentEntity.getAnswerId());
            }

        } else if (i == com.pribetia.askquestions.R.id.ll_like) {
            if (qaCommentEntity.getFlagGood() == null || 0 == qaCommentEntity.getFlagGood()) {
                presenter.like(qaCommentEntity.getAnswerId());
            } else {
                presenter.cancelLike(qaCommentEntity.getAnswerId());
            }
        } else if (i == com.pribetia.askquestions.R.id.tv_comment) {
            showInputBar();
        } else if (i == com.pribetia.askquestions.R.id.tv_qa_report) {
            // Reports with the intent's answer data rather than the refreshed entity; the "21"
            // argument is passed through as given.
            ReportActivity.start(mContext, "21", dataBean.getAnswerId() + "", dataBean.getComment(), dataBean.getCommentatorCode());
        } else if (i == com.pribetia.askquestions.R.id.tv_qa_delete) {
            new MaterialDialog.Builder(mContext)
                    .title("提示")
                    .content("是否确定删除？")
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            showLoadingDialog();
                            // true makes deleteAnswerSuccess close the activity after the main
                            // answer is deleted.
                            presenter.qaDeleteAnswer(true, qaCommentEntity.getAnswerId());
                        }
                    })
                    .show();

        } else if (i == com.pribetia.askquestions.R.id.tv_qa_edit) {
            // Opens the editor with the current text and attachments. Changes come back as an
            // update event that triggers onUpdateAnswer and a reload.
            ModifyAnswerActivity.start(mContext, qaCommentEntity.getAnswerId() + "", qaCommentEntity.getComment(), (ArrayList) qaCommentEntity.getDoubtAttachmentVos(), null, qaDetail);
        }
    }

    private void showInputBar() {
        // Limits the input to 200 ems each time the bar is opened, then shows it.
        mInputView.setContentMaxEms(200);
        mInputView.setInputVisible(View.VISIBLE);
    }

    /**
     * Puts the two serializable extras in a bundle and the flag as a plain extra; init reads them
     * back by the same keys.
     */
    public static void start(Activity activity, @NonNull QAAnswerEntity.DataBean answer, @NonNull boolean isClose, QADetailBean qaDetailBean) {
        Intent intent = new Intent(activity, QACommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(QA_ANSWER_ENTITY, answer);
        bundle.putSerializable(QA_DETAILA, qaDetailBean);
        intent.putExtras(bundle);
        intent.putExtra(IS_COMMENT_ABLE, isClose);
        activity.startActivity(intent);
        activity.overridePendingTransition(com.pribetia.askquestions.R.anim.asks_dialog_qa_in, com.pribetia.askquestions.R.anim.asks_dialog_qa_out);
    }

    public boolean isSolvered() {
        return isSolvered;
    }

    public void setSolvered(boolean solvered) {
        isSolvered = solvered;
    }
}
