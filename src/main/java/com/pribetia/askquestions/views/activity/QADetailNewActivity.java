/*
 * Shows one question with its author, chapters, attached resources and a paged list of answers,
 * and lets the user like, delete, edit or adopt answers, re-sort them, answer the question, and
 * delete or report it. Every onResume and every pull-to-refresh asks QADetailPresenter for the
 * detail. Its callback onGetQADetail fills the header, builds the answer adapter on first use,
 * rebuilds the toolbar menu and then asks for page one of the answers, which arrive through
 * onGetAnswerList. The presenter reports results through the public callbacks here, and most write
 * actions end by reloading the detail or the answer list. pageNo, orderType and the shared answer
 * list tie the paging, sort and refresh paths together, and question changes are broadcast on
 * EventBus.
 */
package com.pribetia.askquestions.views.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.askquestions.R;
import com.pribetia.askquestions.adapter.QAAnswerAdapter;
import com.pribetia.askquestions.adapter.QADetailChapterAdapter;
import com.pribetia.askquestions.adapter.QAInsideResAdapter;
import com.pribetia.askquestions.common.BztImageLoader;
import com.pribetia.askquestions.common.Constants;
import com.pribetia.askquestions.common.utils.HandleUrlUtils;
import com.pribetia.askquestions.entity.QAChangeBus;
import com.pribetia.askquestions.entity.bean.ChapterKnowledgePointCodeNameBean;
import com.pribetia.common.entity.CommonPopDialogBean;
import com.pribetia.askquestions.entity.bean.QAAnswerEntity;
import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.askquestions.entity.bean.QAInsideResBean;
import com.pribetia.askquestions.entity.event.LiveDoubtEvent;
import com.pribetia.askquestions.presenter.QADetailPresenter;
import com.pribetia.askquestions.views.widget.CommonPopDialog;
import com.pribetia.askquestions.views.widget.NoActionRecyclerView;
import com.pribetia.base_widget.core.BaseAppActivity;
import com.pribetia.askquestions.views.fragment.BottomMenuListDialog;
import com.pribetia.utils.CommonUtils;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.utils.PreferencesUtils;
import com.pribetia.utils.SessionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QADetailNewActivity extends BaseAppActivity {
    @BindView(R.id.iv_return)
    ImageView ivReturn;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_more)
    ImageView toolbarMore;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Despite the float-button id, this view shows the asker's avatar loaded in onGetQADetail.
     */
    @BindView(R.id.v_float_btn)
    ImageView ivHead;
    @BindView(R.id.tv_tip_fantastic)
    TextView tvTipFantastic;
    @BindView(R.id.tv_tip_famous_teacher)
    TextView tvTipFamousTeacher;
    @BindView(R.id.btn_answer)
    Button btnAnswer;
    @BindView(R.id.tv_qa_content)
    TextView tvQaContent;
    @BindView(R.id.iv_solved)
    ImageView ivSolved;
    @BindView(R.id.tv_qa_status)
    TextView tvQaStatus;
    @BindView(R.id.tv_subject)
    TextView tvSubject;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_user_msg)
    TextView tvUserMsg;
    @BindView(R.id.tv_answer_num)
    TextView tvAnswerNum;
    @BindView(R.id.tv_doubt_type)
    TextView tvDoubtType;
    @BindView(R.id.rcv_chapter)
    RecyclerView rcvChapter;
    @BindView(R.id.rcv_qa_res)
    NoActionRecyclerView rcvQaRes;
    @BindView(R.id.tv_relate_res)
    TextView tvRelateRes;
    @BindView(R.id.tv_modify_chapter)
    TextView tvModifyChapter;
    @BindView(R.id.tv_qa_answer)
    TextView tvQaAnswer;
    //其他信息
    @BindView(R.id.ll_relate_res)
    LinearLayout llRelateRes;
    @BindView(R.id.ll_qa_detail_other_msg)
    LinearLayout llQADetailOtherMsg;
    @BindView(R.id.rl_chapter)
    RelativeLayout rlChapter;
    @BindView(R.id.tv_close_other_msg)
    TextView tvCloseOtherMsg;
    @BindView(R.id.tv_open_other_msg)
    TextView tvOpenOtherMsg;
    @BindView(R.id.tv_answer_sort)
    TextView tvAnswerSort;
    @BindView(R.id.tv_answer_number)
    TextView tvAnswerNumber;
    @BindView(R.id.rcv_qa_answer)
    RecyclerView rcvQaAnswer;
    @BindView(R.id.rl_open_other_msg)
    RelativeLayout rlOpenOtherMsg;

    /**
     * Read from the launching intent; when true the avatar placeholder is the teacher image and
     * the toolbar menu is hidden with no popup built.
     */
    private boolean isTeacherAsk;
    private boolean isShowRecord;
    /**
     * Question id from the intent, 0 when the extra is missing; every presenter call and outgoing
     * event uses it.
     */
    private int doubtId;
    public static final int QA_DETAIL_CODE = 1;
    public static final String DOUBT_ID = "doubt_id";
    public static final String CREATOR_USER_CODE = "creatorUserCode";
    public static final String IS_SHOW_RECORD = "isShowRecord";
    /**
     * One-based page index for the answer list; load-more increments it, loadMoreFail rolls it
     * back and resetFlag returns it to 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Sort key sent with each answer request: 11 for the answer-time order and 21 for the
     * like-count order, switched from the sort menu.
     */
    private int orderType = 11;
    private CommonPopDialog commonPopDialog;
    private List<CommonPopDialogBean> dialogBeanList;
    private QADetailPresenter presenter;
    private List<QADetailBean.DoubtChapterRelVosBean> chapterList;
    private QADetailChapterAdapter chapterAdapter;
    private List<QAInsideResBean> insideResList;
    private QAInsideResAdapter resAdapter;
    private QAAnswerAdapter adapter;
    /**
     * The same list instance is held by the answer adapter, so it is mutated in place and followed
     * by a notify call rather than replaced.
     */
    private List<QAAnswerEntity.DataBean> list;
    /**
     * Latest detail from the presenter; menus, click handlers and the answer adapter read it at
     * click time, so they always see the most recent load.
     */
    private QADetailBean entity;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.asks_activity_qa_detail_new, "问答详情", true, 0);
    }

    @Override
    protected void setUpView() {
        // Binding must run before initView, which configures the bound views.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the spinner at once; the detail request started here chains into an answer reload,
        // so returning from the answer, edit or comment screens refreshes everything.
        swipeRefresh.setRefreshing(true);
        getDetail();
    }

    private void initView() {
        // A very large line limit lets the whole question text show.
        tvQaContent.setMaxLines(999);
        tvQaAnswer.setVisibility(View.GONE);
        swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.colorPrimary));
        //知识点列表
        chapterList = new ArrayList<>();
        chapterAdapter = new QADetailChapterAdapter(chapterList);
        chapterAdapter.bindToRecyclerView(rcvChapter);
        rcvChapter.setLayoutManager(new LinearLayoutManager(mContext));
        rcvChapter.setAdapter(chapterAdapter);
        rcvChapter.setNestedScrollingEnabled(false);
        /*
         * 相关资源
         */
        insideResList = new ArrayList<>();
        // Related resources are shown in a three-column staggered grid built from insideResList,
        // which onGetQADetail refills on each load.
        resAdapter = new QAInsideResAdapter(insideResList, true, insideResList);
        rcvQaRes.setClickAble(true);
        rcvQaRes.setAdapter(resAdapter);
        rcvQaRes.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        presenter = new QADetailPresenter(this);

    }

    /**
     * Deferred until the first detail arrives, because the adapter needs the asker's user code
     * from entity.
     */
    private void initAnswerListRecyclerView() {
        list = new ArrayList<>();
        adapter = new QAAnswerAdapter(this, list, entity.getUserCode(), new QAAnswerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(QAAnswerEntity.DataBean bean) {
                // An answer opens as finished when the question is marked perfect or closed; each
                // flag is null-checked before comparing with 1.
                boolean isFinished = (entity.getFlagPerfect() != null && entity.getFlagPerfect() == 1)
                        || (entity.getFlagClose() != null && entity.getFlagClose() == 1);
                QACommentActivity.start(QADetailNewActivity.this, bean, isFinished, entity);
            }
        });
        // Paging, the load-more footer and child clicks all come from this BaseQuickAdapter, so
        // binding it to the RecyclerView comes before the listeners below.
        adapter.bindToRecyclerView(rcvQaAnswer);
        adapter.setAnswer(true);
        rcvQaAnswer.setLayoutManager(new LinearLayoutManager(mContext));
        rcvQaAnswer.setAdapter(adapter);
        rcvQaAnswer.setNestedScrollingEnabled(false);
        // 加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for the next page; if the request fails, loadMoreFail decrements pageNo so
                // a retry asks for the same page again.
                pageNo++;
                getAnswerList(true);

            }
        }, rcvQaAnswer);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // One listener handles every child view of an answer row and dispatches on the
                // clicked view's id.
                final QAAnswerEntity.DataBean qaAnswerEntity = (QAAnswerEntity.DataBean) baseAdapter.getItem(position);
                int viewId = view.getId();
                if (viewId == R.id.ll_like) {
                    // Acts as a toggle: a flag of 0 sends a like, any other value cancels it, and
                    // success reloads page one through onLikeModifySuccess.
                    if (qaAnswerEntity.getFlagGood() == 0) {
                        presenter.qaLike(qaAnswerEntity.getAnswerId());
                    } else {
                        presenter.qaCancelList(qaAnswerEntity.getAnswerId());
                    }
                } else if (viewId == R.id.tv_qa_answer_delete) {
                    // Deletion needs confirmation; the loading dialog shown on confirm is
                    // dismissed by deleteAnswerSuccess or by the no-argument onFail.
                    new MaterialDialog.Builder(mContext)
                            .title("提示")
                            .content("是否确定删除？")
                            .positiveText("确定")
                            .negativeText("取消")
                            .onPositive(new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    showLoadingDialog();
                                    presenter.qaDeleteAnswer(qaAnswerEntity.getAnswerId());
                                }
                            })
                            .show();
                } else if (viewId == R.id.tv_qa_answer_edit) {
                    // Passes the answer id as a string, its text and its attachments, cast to
                    // ArrayList, plus the whole question so the edit screen has its context.
                    ModifyAnswerActivity.start(QADetailNewActivity.this, qaAnswerEntity.getAnswerId() + "", qaAnswerEntity.getComment(), (ArrayList<QAInsideResBean>) qaAnswerEntity.getDoubtAttachmentVos(), null, entity);
                } else if (viewId == R.id.tv_qa_answer_adopt) {
                    // Adoption success only reloads the detail, which in turn reloads the answers.
                    presenter.adoptAnswer(qaAnswerEntity.getDoubtId(), qaAnswerEntity.getAnswerId());
                }
            }
        });
    }

    private void initEvent() {
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh resets paging and fetches both the detail and page one of the
                // answers.
                resetFlag();
                getDetail();
                getAnswerList(false);
            }
        });
    }

    @Override
    protected void setUpData(Bundle savedInstanceState) {
        doubtId = getIntent().getIntExtra(DOUBT_ID, 0);
        // start() does not put this extra, so launches through it read false.
        isTeacherAsk = getIntent().getBooleanExtra("isTeacherAsk", false);
        isShowRecord = getIntent().getBooleanExtra(QADetailNewActivity.IS_SHOW_RECORD, false);
    }

    private void resetFlag() {
        // Relies on the adapter created by the first detail load; it restarts paging at page one
        // and hands the shared list back to the adapter before a full reload.
        pageNo = 1;
        adapter.setNewData(list);
    }

    private void getAnswerList(boolean isLoadMore) {
        // Only full reloads show the pull-to-refresh spinner; load-more progress stays in the
        // adapter's footer.
        if (!isLoadMore) swipeRefresh.setRefreshing(true);
        presenter.getAnswerList(isLoadMore, doubtId, orderType, pageNo, pageSize);
    }

    private void getDetail() {
        presenter.getDetail(doubtId);
    }

    /**
     * Generic network failure: clears both the loading dialog and the spinner before showing the
     * network error toast.
     */
    public void onFail() {
        dismissLoadingDialog();
        swipeRefresh.setRefreshing(false);
        netErrorToast();
    }

    /**
     * Failure with a server message; it stops the spinner and shows the message as a toast.
     */
    public void onFail(String msg) {
        swipeRefresh.setRefreshing(false);
        shortToast(msg);
    }

    /**
     * Any like or unlike change reloads the answers from page one so counts and flags match the
     * server.
     */
    public void onLikeModifySuccess() {
        resetFlag();
        getAnswerList(false);
    }

    public void adoptSuccess() {
        getDetail();
    }

    /**
     * A returned question can no longer be viewed here, so the screen closes.
     */
    public void returnSuccess() {
        shortToast("退回成功");
        finish();
    }

    public void closeSuccess() {
        shortToast("关闭成功");
        getDetail();
    }

    public void onLikeModifyFail() {
        shortToast("操作失败");
    }

    /**
     * Notifies other screens through a LiveDoubtEvent carrying the question id as a string and the
     * code 2, then reloads the detail, which also reloads the answers.
     */
    public void deleteAnswerSuccess() {
        dismissLoadingDialog();
        shortToast("删除成功");
        EventBus.getDefault().post(new LiveDoubtEvent(String.valueOf(doubtId), 2));
        getDetail();
    }

    public void getDetailError(final String msg) {
        swipeRefresh.setRefreshing(false);
        // The dialog cannot be cancelled, so the user must confirm, and confirming always leaves
        // the screen.
        new MaterialDialog.Builder(mContext)
                .title("提示")
                .content(TextUtils.isEmpty(msg) ? "" : msg)
                .positiveText("确认")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // A message containing the deleted-question text is treated like a
                        // deletion, so lists elsewhere drop the item through the DELETE_QUES
                        // event; any other message just closes the screen.
                        if (!TextUtils.isEmpty(msg) && msg.contains("问题已被删除")) {
                            deleteQuesSuccess(doubtId);
                        } else {
                            finish();
                        }
                    }
                })
                .cancelable(false)
                .show();
    }

    /**
     * Broadcasts the removal so list screens can drop the question, then closes this one.
     */
    public void deleteQuesSuccess(int doubtId) {
        EventBus.getDefault().post(new QAChangeBus(QAChangeBus.DELETE_QUES, doubtId));
        finish();
    }

    public void onGetQADetail(QADetailBean entity) {
        // Status 5 marks a returned question: a non-cancellable dialog blocks the view, confirming
        // broadcasts a delete event, and nothing below runs.
        if (entity.getQuestionStatus() == 5) {
            new MaterialDialog.Builder(mContext)
                    .title("提示")
                    .content("该问题已被退回，无法查看！")
                    .positiveText("确认")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            deleteQuesSuccess(doubtId);
                        }
                    })
                    .cancelable(false)
                    .show();
            return;
        }
        // Other screens receive the fresh detail so their list item can update.
        EventBus.getDefault().post(new QAChangeBus(QAChangeBus.UPDATE_ITEM, entity));
        new BztImageLoader.Builder(mContext)
                .useCircleCrop()
                .disableCache()
                .useCircleCrop()
                .placeHolder(isTeacherAsk ? R.drawable.asks_common_img_teacher : R.drawable.asks_common_img_student)
                .error(isTeacherAsk ? R.drawable.asks_common_img_teacher : R.drawable.asks_common_img_student)
                .into(ivHead)
                .build()
                .load(HandleUrlUtils.getHeadUrl(this, entity.getAvatarsImg()));


        // Stored before the adapter is built, because the adapter and its listeners read this
        // field.
        this.entity = entity;
        // Builds the answer list only on the first detail load; later loads reuse the same adapter
        // and list.
        if (entity != null && adapter == null) {
            initAnswerListRecyclerView();
        }
        // The user line is name plus optional org and grade, each extra part prefixed with a
        // full-width comma; an empty name becomes the unknown label.
        String userName, orgText, gradeText;
        if (TextUtils.isEmpty(entity.getUserName())) {
            userName = "未知";
        } else {
            userName = entity.getUserName();
        }
        if (TextUtils.isEmpty(entity.getOrgName())) {
            orgText = "";
        } else {
            orgText = "，" + entity.getOrgName();
        }
        if (TextUtils.isEmpty(entity.getGradeName())) {
            gradeText = "";
        } else {
            gradeText = "，" + entity.getGradeName();
        }
        tvQaContent.setText(TextUtils.isEmpty(entity.getQuestionContent()) ? "" : entity.getQuestionContent());
        tvSubject.setText(CommonUtils.substringSubject(entity.getSubjectName()));
        tvTime.setText(DateUtils.getTimeText(entity.getCreateTime()));
        // When the asker matches the stored user code, the name gets a highlighted "（我）" marker.
        if (!TextUtils.isEmpty(entity.getUserCode()) && !TextUtils.isEmpty(PreferencesUtils.getUserCode(mContext))
                && entity.getUserCode().equals(PreferencesUtils.getUserCode(mContext))) {
            String meUserName = userName + "（我）";
            SpannableString string = new SpannableString(meUserName + orgText + gradeText);
            // The span covers the last three characters of meUserName, which is exactly the
            // marker; for a name "AB" the text is "AB（我）" of length 5, so characters 2 to 5 are
            // coloured.
            string.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary)), meUserName.length() - 3, meUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvUserMsg.setText(string);
        } else {
            tvUserMsg.setText(userName + orgText + gradeText);
        }
        // The record-type label appears only when the intent asked for it, the question has a live
        // course code and its push flag is 2.
        if (isShowRecord && !TextUtils.isEmpty(entity.getLiveCourseCode()) && entity.getFlagPush() == 2) {
            tvDoubtType.setVisibility(View.VISIBLE);
        } else {
            tvDoubtType.setVisibility(View.GONE);
        }
        tvAnswerNum.setText("");
        // Only a flag of exactly 1 counts as solved or perfect.
        final boolean isSolved = entity.getFlagSolve() == 1 ? true : false;
        final boolean isFlagPerfect = entity.getFlagPerfect() == 1 ? true : false;

        btnAnswer.setVisibility(isFlagPerfect ? View.GONE : View.VISIBLE);
        ivSolved.setVisibility(isSolved ? View.VISIBLE : View.GONE);
        tvTipFantastic.setVisibility(isFlagPerfect ? View.VISIBLE : View.GONE);
        // Settles the answer button: it ends visible only when the question is neither solved nor
        // perfect.
        if (!isSolved && !isFlagPerfect) {
            btnAnswer.setVisibility(View.VISIBLE);
        } else {
            btnAnswer.setVisibility(View.GONE);
        }

        // The answer rows are told the question is closed when it is solved or perfect.
        adapter.setSolved(isSolved);
        adapter.setClose((isSolved || isFlagPerfect) ? true : false);
        //知识点
        chapterList.clear();
        // A null chapter list leaves the list empty. The visibility check further down also allows
        // for null or empty.
        if (entity.getDoubtChapterRelVos() != null) {
            // Copies the chapters into the list the chapter adapter already holds.
            chapterList.addAll(entity.getDoubtChapterRelVos());
        }
        chapterAdapter.notifyDataSetChanged();
        //资源
        insideResList.clear();
        // Resources are refilled the same way, but the grid is notified only when the new detail
        // carries attachments.
        if (entity.getDoubtAttachmentVos() != null) {
            insideResList.addAll(entity.getDoubtAttachmentVos());
            resAdapter.notifyDataSetChanged();
        }
        //标记已读
        presenter.updateFlagRead("" + entity.getDoubtId());
        // Each load collapses the other-info section and hides its open row before the checks
        // below.
        tvRelateRes.setText(TextUtils.isEmpty(entity.getResName()) ? "" : entity.getResName());
        llQADetailOtherMsg.setVisibility(View.GONE);
        rlOpenOtherMsg.setVisibility(View.GONE);
        //设置相关信息是否显示
        if (TextUtils.isEmpty(entity.getResCode()) && (entity.getDoubtChapterRelVos() == null || entity.getDoubtChapterRelVos().size() == 0)) {
            // With no resource code and no chapters there is nothing to expand, so both the
            // section and its open row stay hidden.
            llQADetailOtherMsg.setVisibility(View.GONE);
            rlOpenOtherMsg.setVisibility(View.GONE);
        } else {
            // Otherwise the open row appears, and inside the section the resource and chapter
            // blocks each show only when they have content.
            rlOpenOtherMsg.setVisibility(View.VISIBLE);
            llRelateRes.setVisibility(TextUtils.isEmpty(entity.getResCode()) ? View.GONE : View.VISIBLE);
            if (entity.getDoubtChapterRelVos() == null || entity.getDoubtChapterRelVos().size() == 0) {
                rlChapter.setVisibility(View.GONE);
            } else {
                rlChapter.setVisibility(View.VISIBLE);
            }
        }
        // The menu depends on the detail, so it is rebuilt on every load, then answers are
        // reloaded from page one.
        setUpPop();
        resetFlag();
        getAnswerList(false);
    }

    /**
     * Called by the presenter for both full reloads and load-more; the spinner stops in both
     * cases.
     */
    public void onGetAnswerList(boolean isLoadMore, QAAnswerEntity answerEntity) {
        swipeRefresh.setRefreshing(false);
        if (answerEntity != null) {
            if (isLoadMore) {
                // An empty load-more page ends paging without touching the list or the answer
                // count.
                if (answerEntity.getData().size() == 0) {
                    // 加载更多返回为空，没有更多回答
                    adapter.loadMoreEnd(false);
                    return;
                } else {
                    // When the list already holds the server's total, the new page is dropped and
                    // paging ends; with total 23 and ten per page, the third page brings the list
                    // to 23 and the fourth ends paging.
                    if (list.size() >= answerEntity.getPage().getTotal()) {
                        adapter.loadMoreEnd(false);
                    } else {
                        list.addAll(answerEntity.getData());
                        adapter.loadMoreComplete();
                    }
                }
            } else {
                // A full reload replaces the list contents in place, keeping the instance the
                // adapter holds.
                list.clear();
                list.addAll(answerEntity.getData());
            }
        } else {
            // A null response clears the list, and the count below falls back to zero.
            list.clear();
        }
        adapter.notifyDataSetChanged();
        // The count label uses the server total, not the list size, so it stays right while pages
        // are still unloaded.
        if (answerEntity != null && answerEntity.getPage() != null && answerEntity.getPage().getTotal() != null) {
            tvAnswerNumber.setText(answerEntity.getPage().getTotal() + "个回答");
        } else {
            tvAnswerNumber.setText("0个回答");
        }
    }

    public void loadMoreFail() {
        // Undoes the increment from the load-more listener so the retry requests the same page.
        pageNo--;
        adapter.loadMoreFail();
    }

    @Override
    protected void setMoreOnClick(View view) {
        super.setMoreOnClick(view);
        // The popup exists only after setUpPop has run for a non-teacher view; before that a tap
        // shows a wait message.
        if (commonPopDialog == null) {
            shortToast("页面初始化中，请稍后再试");
            return;
        }
        commonPopDialog.show();
    }

    private void setUpPop() {
        // Teacher-asked questions get no menu; commonPopDialog stays null and the toolbar button
        // is hidden.
        if(isTeacherAsk) {
            toolbarMore.setVisibility(View.GONE);
            return;
        }
        // A fresh list on each load, so the popup reflects the current owner and flags.
        dialogBeanList = new ArrayList<>();
        //设置操作按钮
        if (!TextUtils.isEmpty(entity.getUserCode()) && !TextUtils.isEmpty(PreferencesUtils.getUserCode(mContext))
                && entity.getUserCode().equals(PreferencesUtils.getUserCode(mContext))) {
            // The owner can delete the question unless it is marked perfect, in which case the
            // toolbar button is hidden.
            if (entity.getFlagPerfect() == 1) {
                toolbarMore.setVisibility(View.GONE);
            } else {
                dialogBeanList.add(new CommonPopDialogBean(R.drawable.asks_more_icon_delete_question, "删除问题", 4));
            }
        } else {
            // Anyone other than the owner gets only a report entry.
            dialogBeanList.add(new CommonPopDialogBean(R.drawable.asks_more_icon_report_question, "举报问题", 5));
        }
        // Actions are chosen by each entry's type code; the delete and return cases ask for
        // confirmation before calling the presenter.
        commonPopDialog = new CommonPopDialog(mContext, dialogBeanList, new CommonPopDialog.OnItemClickListener() {
            @Override
            public void onClick(CommonPopDialogBean bean) {
                switch (bean.getType()) {
                    case 1:
                        presenter.qaSetBest(entity.getDoubtId());
                        break;
                    case 2:
                        presenter.qaCancelSetBest(entity.getDoubtId());
                        break;
                    case 3:
                        //退回
                        new MaterialDialog.Builder(mContext)
                                .title("提示")
                                .content("是否确认退回？")
                                .positiveText("确认")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        presenter.qaReturn(entity.getDoubtId());
                                    }
                                })
                                .show();
                        break;
                    case 4:
                        //删除
                        new MaterialDialog.Builder(mContext)
                                .title("提示")
                                .content("是否确认删除？")
                                .positiveText("确认")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        presenter.qaDelete(entity.getDoubtId());
                                    }
                                })
                                .show();
                        break;
                    // Opens the report screen with the question id, its text and the asker's code.
                    case 5:
                        //举报
                        ReportActivity.start(mContext, "20", doubtId + "", entity.getQuestionContent(), entity.getUserCode());
                        break;
                }
            }
        });
    }

    /**
     * Launches the screen with the question id and the record-label flag.
     */
    public static void start(Context context, int doubtId, boolean isShowRecord) {
        Intent intent = new Intent(context, QADetailNewActivity.class);
        intent.putExtra(DOUBT_ID, doubtId);
        intent.putExtra(IS_SHOW_RECORD, isShowRecord);
        context.startActivity(intent);
    }

    @OnClick({R.id.rl_open_other_msg, R.id.tv_relate_res, R.id.tv_close_other_msg, R.id.tv_answer_sort, R.id.btn_answer, R.id.tv_modify_chapter})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        // The open row and the close button swap visibility so only one of them shows at a time.
        if (viewId == R.id.rl_open_other_msg) {
            llQADetailOtherMsg.setVisibility(View.VISIBLE);
            rlOpenOtherMsg.setVisibility(View.GONE);
        } else if (viewId == R.id.tv_relate_res) {
            // Without a resource type or a link path there is nothing to open.
            if(entity.getResTypeL1()== null && TextUtils.isEmpty(entity.getLinkPath())) {
                shortToast("未知的资源类型");
                return;
            }
            // A missing type is treated as an external link, which the check above ensures is
            // non-empty.
            switch (entity.getResTypeL1() == null ? 90 : entity.getResTypeL1()) {
                case 50:
                    //单题
                    String questionUrl = "file://" + mContext.getFilesDir() + "/www/branch/student/resource/singleQuestion.html?questionCode=" + entity.getResCode() +
                            "&_sessionid4pad_=" + SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType);
                    // Single-question resources load a page from the app's files directory, given
                    // the resource code and the session id for the default server type.
                    CommonAgentWebViewActivity.startActivity((Activity) mContext, questionUrl);
                    break;
                case 90:
                    //外链
                    String linkPath = entity.getLinkPath();
                    CommonAgentWebViewActivity.startActivity((Activity) mContext, linkPath);
                    break;
                default:
                    // Any other type opens the preview screen with a relative path carrying the
                    // code, the type and the session id.
                    String viewUrl = ("resource/resPreview.html?"
                            + "resCode=" + entity.getResCode()
                            + "&resTypeL1=" + entity.getResTypeL1()
                            + "&_sessionid4pad_=" + SessionUtils.getSessionByServerType(mContext, Constants.defaultServerType));
                    ResPreviewActivity.start(mContext, viewUrl, entity.getResTypeL1());
                    break;
            }
        } else if (viewId == R.id.tv_close_other_msg) {
            llQADetailOtherMsg.setVisibility(View.GONE);
            rlOpenOtherMsg.setVisibility(View.VISIBLE);
        } else if (viewId == R.id.tv_answer_sort) {
            BottomMenuListDialog.BottomMenuBuilder builder = new BottomMenuListDialog.BottomMenuBuilder();
            // The current order is drawn in the primary colour with an empty click handler;
            // choosing the other order switches orderType, updates the label and reloads from page
            // one.
            if (orderType == 11) {
                //当前按回答时间排序
                builder.addItem("按回答时间排序", getResources().getColor(R.color.colorPrimary), true,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }
                        ).addItem("按点赞数排序", getResources().getColor(R.color.col_text_black), true,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderType = 21;
                                        tvAnswerSort.setText("按点赞数排序");
                                        resetFlag();
                                        getAnswerList(false);
                                    }
                                }
                        );
            } else {
                //当前按点赞数排序
                builder.addItem("按回答时间排序", getResources().getColor(R.color.col_text_black), true,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        orderType = 11;
                                        tvAnswerSort.setText("按回答时间排序");
                                        resetFlag();
                                        getAnswerList(false);
                                    }
                                }
                        ).addItem("按点赞数排序", getResources().getColor(R.color.colorPrimary), true,
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                }
                        );
            }
            // Every sort menu ends with a cancel entry that only closes the menu.
            builder.addItem("取消", getResources().getColor(R.color.col_text_black), true,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }
                    );
            builder.build().show(getSupportFragmentManager());
        } else if (viewId == R.id.btn_answer) {
            // Opens the answer screen for this question, passing the loaded detail; onResume
            // reloads everything when it comes back.
            MyAnswerActivity.start(this, doubtId + "", "", "0", entity);

        } else if (viewId == R.id.tv_modify_chapter) {
            List<ChapterKnowledgePointCodeNameBean> list = new ArrayList<>();
            for(QADetailBean.DoubtChapterRelVosBean bean:chapterList){
                list.add(new ChapterKnowledgePointCodeNameBean(bean.getTbcCode(),bean.getTbcName()));
            }
        }
    }

    protected MaterialDialog loadingDialog;

    @Override
    public void showLoadingDialog() {
        // Dismissing first keeps a single loading dialog on screen when calls overlap.
        dismissLoadingDialog();
        loadingDialog = new MaterialDialog.Builder(mContext)
                .content("加载中，请稍候")
                .progress(true, 0)
                .cancelable(false)
                .build();
        loadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        // Safe to call when no dialog was ever shown or it is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void setBestSuccess(boolean isBest) {
    }
}
