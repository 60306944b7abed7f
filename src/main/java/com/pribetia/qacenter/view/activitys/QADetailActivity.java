/*
 * Shows one question's detail page for the question code passed through start(), with its header,
 * linked chapters and answer list. onCreate binds views, builds the list adapters and creates the
 * presenter, which loads the detail first. onGetQaDetailInfoSuc fills the header and chapters and
 * then requests the answers, which onGetAnsReplayListSuc puts into the list. EventBus events
 * received between initEvent and onDestroy reload the page or remove a deleted answer locally. An
 * author viewing their own question that is not flagged perfect gets a title-bar menu that deletes
 * the question after a confirmation dialog.
 */
package com.pribetia.qacenter.view.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.pribetia.basecomponent.utils.BaseInfoUtil;
import com.pribetia.askquestions.views.fragment.BottomMenuListDialog;
import com.pribetia.basecomponent.widgets.BztTitleBar;
import com.pribetia.common.BottomItemDecoration;
import com.pribetia.qacenter.R;
import com.pribetia.qacenter.R2;
import com.pribetia.qacenter.adapter.CommonQuestionAdapter;
import com.pribetia.qacenter.adapter.QADetailChapterAdapter;
import com.pribetia.qacenter.base.BaseActivity;
import com.pribetia.qacenter.common.QAConstants;
import com.pribetia.qacenter.common.event.ChapterEvent;
import com.pribetia.qacenter.common.event.QAChangeEvent;
import com.pribetia.qacenter.common.util.QAAttachmentTransformUtil;
import com.pribetia.qacenter.entity.AnsReplayListEntity;
import com.pribetia.common.entity.CommonPopDialogBean;
import com.pribetia.qacenter.entity.CommonResEntity;
import com.pribetia.qacenter.entity.QaDetailInfoEntity;
import com.pribetia.qacenter.netBiz.iCall.IQaDetailInfoView;
import com.pribetia.qacenter.netBiz.presenter.QaDetailInfoPresenter;
import com.pribetia.qacenter.view.widgets.CommonPopDialog;
import com.pribetia.qacenter.view.widgets.QuestionView;
import com.pribetia.qacenter.viewmodel.impl.AnswerQuestionViewVM;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.utils.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import skin.support.content.res.SkinCompatResources;

/**
 * 问题详情页面
 *
 */

public class QADetailActivity extends BaseActivity implements IQaDetailInfoView {

    /**
     * Intent extra key that start() writes and initView reads back, so both sides must use this
     * constant.
     */
    private static final String DOUBT_CODE = "DOUBT_CODE";

    @BindView(R2.id.layout_title)
    BztTitleBar layoutTitle;
    @BindView(R2.id.detail_question_view)
    QuestionView mQuestionView;
    @BindView(R2.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R2.id.rcv_chapter)
    RecyclerView rcvChapter;
    @BindView(R2.id.ll_qa_detail_other_msg)
    LinearLayout llQaDetailOtherMsg;
    @BindView(R2.id.tv_open_other_msg)
    TextView tvOpenOtherMsg;
    @BindView(R2.id.rl_open_other_msg)
    RelativeLayout rlOpenOtherMsg;
    @BindView(R2.id.tv_answer_number)
    TextView tvAnswerNumber;
    @BindView(R2.id.rcv_qa_answer)
    RecyclerView rcvQaAnswer;
    @BindView(R2.id.v_split_blue)
    View vSplitBlue;
    @BindView(R2.id.rl_chapter)
    RelativeLayout rlChapter;
    @BindView(R2.id.tv_answer_it)
    TextView tvAnswerIt;
    @BindView(R2.id.tv_answer_sort)
    TextView tvAnswerSort;

    private QADetailChapterAdapter mQADetailChapterAdapter;
    private CommonQuestionAdapter<AnsReplayListEntity.DataBean> answerAdapter;

    private String doubtCode;
    /**
     * Backing list owned by the chapter adapter; it is cleared and refilled in place so the
     * adapter keeps seeing the same instance.
     */
    private List<QaDetailInfoEntity.DataBean.DoubtChaptersBean> chapterList;
    /**
     * Backing list shared with answerAdapter, so click positions and removals index it directly.
     */
    private List<AnsReplayListEntity.DataBean> answerList;
    private QaDetailInfoPresenter mQaDetailInfoPresenter;
    /**
     * Latest detail response; initView sets an empty entity so the getData() null checks work
     * before the first response arrives.
     */
    private QaDetailInfoEntity mQaDetailInfoEntity;

    /**
     * Reset to 1 on every refresh; none of the presenter calls shown here pass it.
     */
    private int PAGE_NO = 1;
    private final int PAGE_SIZE = 15;
    /**
     * Sort code sent with getAnsReplayList: 11 when answers are sorted by answer time, 21 when
     * sorted by like count, switched in answerSort.
     */
    private int orderType = 11;

    /**
     * 弹出框
     **/
    private CommonPopDialog commonPopDialog;
    /**
     * Rebuilt from scratch on each setUpPop call; onSetPerfectSuc reads its first entry.
     */
    private List<CommonPopDialogBean> dialogBeanList;
    /**
     * 所属学科
     **/
    private String subjectCode;
    /**
     * Index of the answer removed by a DELETE_REPLy event, or -1 when no code matched.
     */
    int delPos = 0;

    /**
     * Order matters: ButterKnife.bind must run before initView touches bound views, and initView
     * must create answerAdapter before initEvent attaches its click listener; initPresenter starts
     * the first load, which needs swipeRefresh already bound.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qa_activity_ans_detail);
        setStatusBarFontIconDark(true);
        ButterKnife.bind(this);
        initView();
        initPresenter();
        initEvent();
    }

    private void initView() {
        doubtCode = getIntent().getStringExtra(DOUBT_CODE);
        mQaDetailInfoEntity = new QaDetailInfoEntity();
        chapterList = new ArrayList<>();
        mQADetailChapterAdapter = new QADetailChapterAdapter(chapterList);
        mQADetailChapterAdapter.bindToRecyclerView(rcvChapter);
        rcvChapter.setLayoutManager(new LinearLayoutManager(mContext));
        rcvChapter.setAdapter(mQADetailChapterAdapter);
        // Nested scrolling is turned off on both lists so they scroll with the enclosing page
        // instead of on their own.
        rcvChapter.setNestedScrollingEnabled(false);

        answerList = new ArrayList<>();
        answerAdapter = new CommonQuestionAdapter<>(answerList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rcvQaAnswer.setLayoutManager(manager);
        rcvQaAnswer.addItemDecoration(new BottomItemDecoration(getResources().getDimensionPixelOffset(R.dimen.studentres_dimen_city_space_important1), true));
        rcvQaAnswer.setAdapter(answerAdapter);
        rcvQaAnswer.setNestedScrollingEnabled(false);
    }


    private void initEvent() {
        EventBus.getDefault().register(this);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshData();
            }
        });

        layoutTitle.setRightIconListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is rebuilt from the current detail on every tap; commonPopDialog stays
                // null until a detail response with data has arrived, and in that case a toast is
                // shown and the build is tried again.
                setUpPop();
                if (commonPopDialog == null) {
                    shortToast("页面初始化中，请稍后再试");
                    setUpPop();
                } else {
                    commonPopDialog.show();
                }
            }
        });

        answerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               // The position indexes answerList directly, because answerAdapter was built on that
               // same list.
               AnsReplayListEntity.DataBean dataBean = answerList.get(position);
                AnswerCommentActivity.start(QADetailActivity.this, dataBean.getDoubtCode(), dataBean.getDoubtReplyCode());
            }
        });
    }

    /**
     * The presenter is created only once; the detail request then starts at once.
     */
    private void initPresenter() {
        if (mQaDetailInfoPresenter == null) {
            mQaDetailInfoPresenter = new QaDetailInfoPresenter(this, this, QAConstants.defaultServerType);
        }

        onRefreshData();
    }

    /**
     * Shows the spinner, resets the page number and requests the detail; the answers reload only
     * after the detail arrives with data, through onGetQaDetailInfoSuc.
     */
    public void onRefreshData() {
        if (!swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(true);
        }
        PAGE_NO = 1;
        mQaDetailInfoPresenter.getQaDetailInfo(doubtCode);
    }

    public static void start(Context context, String doubtCode) {
        Intent intent = new Intent(context, QADetailActivity.class);
        intent.putExtra(DOUBT_CODE, doubtCode);
        context.startActivity(intent);
    }

    /**
     * Stops the spinner only if it is showing; every presenter callback calls this.
     */
    public void dismissRefreshView() {
        if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onGetQaDetailInfoSuc(QaDetailInfoEntity qaDetailInfoEntity) {
        //获取问题详情成功
        dismissLoadingDialog();
        dismissRefreshView();
        // Stored before the null check, so later callbacks see this response even when it has no
        // data.
        mQaDetailInfoEntity = qaDetailInfoEntity;
        if (qaDetailInfoEntity.getData() == null) {
            return;
        }

        // The author comparison ignores case; for example the author viewing their own question
        // with flagPerfect 0 gets the menu icon, while with flagPerfect 1 all right-side title
        // controls are hidden.
        boolean isOwn = qaDetailInfoEntity.getData().getUserCode().equalsIgnoreCase(PreferencesUtils.getUserCode(mContext));
        boolean isPerfect = qaDetailInfoEntity.getData().getFlagPerfect() == 1;
        if (isOwn && !isPerfect) {
            layoutTitle.setRightTextVisible(false);
            layoutTitle.setRightIconVisible(true);
        } else {
            layoutTitle.findViewById(R.id.tv_title_bar_right).setVisibility(View.GONE);
            layoutTitle.setRightIconVisible(false);
            layoutTitle.setRightTextVisible(false);
        }

        qaDetailBaseInfo(qaDetailInfoEntity);
        otherResChapter(qaDetailInfoEntity);

        // Cleared first so repeated refreshes do not duplicate chapters; the chapter section is
        // hidden when the list is null or empty.
        chapterList.clear();
        if (qaDetailInfoEntity.getData().getDoubtChapters() != null && qaDetailInfoEntity.getData().getDoubtChapters().size() > 0) {
            chapterList.addAll(qaDetailInfoEntity.getData().getDoubtChapters());
            rlChapter.setVisibility(View.VISIBLE);
        } else {
            rlChapter.setVisibility(View.GONE);
        }

        mQADetailChapterAdapter.notifyDataSetChanged();

        // Requesting answers only after the detail means onGetAnsReplayListSuc can copy the
        // question's solved status and author code from mQaDetailInfoEntity.
        getAnswerList(false);
    }


    /**
     * Copies the detail fields into a QuestionViewConfig and hands it to the header view; returns
     * without changes when there is no data.
     */
    private void qaDetailBaseInfo(QaDetailInfoEntity qaDetailInfoEntity) {
        if (qaDetailInfoEntity == null || qaDetailInfoEntity.getData() == null) {
            return;
        }

        QuestionView.QuestionViewConfig contentViewConfig = new QuestionView.QuestionViewConfig();
        contentViewConfig.setAvatar(qaDetailInfoEntity.getData().getAvatarsImg());
        contentViewConfig.setName(qaDetailInfoEntity.getData().getUserName());
        // Joins the organisation and grade names, for example org "A" and grade name "B" give "A ·
        // B".
        contentViewConfig.setUserOrg(String.format(Locale.CHINA, "%s · %s", qaDetailInfoEntity.getData().getOrgName(), BaseInfoUtil.getGradeName(qaDetailInfoEntity.getData().getGradeCode())));

        contentViewConfig.setViewType(QuestionView.ViewType.QUESTION_DETAIL);
        contentViewConfig.setSubjectCode(qaDetailInfoEntity.getData().getSubjectCode());
        // The header is marked answered when flagSelfAnswer is 1 and resolved only when
        // solvedStatus equals 50.
        contentViewConfig.setHasAnswered(qaDetailInfoEntity.getData().getFlagSelfAnswer() == 1);
        contentViewConfig.setResolved(qaDetailInfoEntity.getData().getSolvedStatus() == 50);
        contentViewConfig.setTextContent(qaDetailInfoEntity.getData().getContent());
        contentViewConfig.setUserCode(qaDetailInfoEntity.getData().getUserCode());
        // Stays null when submitTime cannot be parsed, so the header is given a null time rather
        // than failing.
        String time = null;
        try {
            time = DateUtils.getMonthDayHourMinutes(qaDetailInfoEntity.getData().getSubmitTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        contentViewConfig.setTime(time);
        contentViewConfig.setFlagPerfect(qaDetailInfoEntity.getData().getFlagPerfect());

        if (qaDetailInfoEntity.getData() != null) {
            //设置配图
            contentViewConfig.setImgList(QAAttachmentTransformUtil.getImageList(qaDetailInfoEntity.getData().getAttachments()));
            //设置视频或每日一听
            CommonQuestionAdapter.setVideoAndAudioInfo(QAAttachmentTransformUtil.getVideoPath(qaDetailInfoEntity.getData().getAttachments()),
                    QAAttachmentTransformUtil.getAudioPath(qaDetailInfoEntity.getData().getAttachments()), contentViewConfig);
            contentViewConfig.setCoverPath(QAAttachmentTransformUtil.getVideoCoverPath(qaDetailInfoEntity.getData().getAttachments()));
        }

        if (mQuestionView != null) {
            // The view model gets only the question code; every other argument is null.
            mQuestionView.setQuestionViewVM(new AnswerQuestionViewVM(mContext, doubtCode, null, null, null, null, null));
            mQuestionView.initContent(contentViewConfig);
            // The answer count is hidden in the header because tvAnswerNumber shows it, and the
            // text limit is raised to 999 lines so the full question text shows.
            mQuestionView.findViewById(R.id.tv_bottom_info_answer_count).setVisibility(View.GONE);
            ((TextView) mQuestionView.findViewById(R.id.tv_qa_component_text_content)).setMaxLines(999);
        }
    }

    /**
     * Hides the extra-info panel and its opener when there are no chapters, otherwise leaves their
     * visibility as it is, and records the subject code.
     */
    private void otherResChapter(QaDetailInfoEntity qaDetailInfoEntity) {
        if (qaDetailInfoEntity.getData().getDoubtChapters() == null || qaDetailInfoEntity.getData().getDoubtChapters().size() == 0) {
            llQaDetailOtherMsg.setVisibility(View.GONE);
            rlOpenOtherMsg.setVisibility(View.GONE);
        }

        //获取所属学科
        subjectCode = qaDetailInfoEntity.getData().getSubjectCode();
    }

    /**
     * Builds a bottom menu with both sort orders: the current one is highlighted in the skin's
     * main colour and does nothing when tapped, while the other one switches orderType, updates
     * the label and reloads the page and answers; "取消" has no action of its own.
     */
    private void answerSort() {
        BottomMenuListDialog.BottomMenuBuilder optionBuilder = new BottomMenuListDialog.BottomMenuBuilder();
        if (orderType == 11) {
            optionBuilder.addItem("按回答时间排序", SkinCompatResources.getColor(this, R.color.studentres_color_city_main), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            }).addItem("按点赞数排序", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderType = 21;
                    tvAnswerSort.setText("按点赞数排序");
                    onRefreshData();
                    getAnswerList(false);
                }
            });
        } else {
            optionBuilder.addItem("按回答时间排序", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    orderType = 11;
                    tvAnswerSort.setText("按回答时间排序");
                    onRefreshData();
                    getAnswerList(false);
                }
            }).addItem("按点赞数排序", SkinCompatResources.getColor(this, R.color.studentres_color_city_main), true, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }

        optionBuilder.addItem("取消", getResources().getColor(R.color.col_text_black), true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        optionBuilder.build().show(getSupportFragmentManager());
    }

    /**
     * Shared failure path for all presenter requests: it stops both loading indicators and shows
     * the message.
     */
    @Override
    public void onDoFail(String msg) {
        dismissLoadingDialog();
        dismissRefreshView();
        shortToast(msg);
    }

    @Override
    public void onGetAnsReplayListSuc(AnsReplayListEntity ansReplayListEntity) {
        //获取答案列表成功
        dismissLoadingDialog();
        dismissRefreshView();

        // The whole list is replaced, not appended; on a null response or null data the previous
        // answers stay, but the stamping and count below still run.
        if (ansReplayListEntity != null && ansReplayListEntity.getData() != null) {
            answerList.clear();
            answerList.addAll(ansReplayListEntity.getData());
        }

        // Each answer is given the question's solved status and author code, taken from the stored
        // detail.
        for (AnsReplayListEntity.DataBean dataBean : answerList) {
            if (dataBean != null && mQaDetailInfoEntity != null && mQaDetailInfoEntity.getData() != null) {
                dataBean.setSolvedStatus(mQaDetailInfoEntity.getData().getSolvedStatus());
                dataBean.setDoubtUserCode(mQaDetailInfoEntity.getData().getUserCode());
            }
        }

        // For example, 3 answers give "3个回答".
        tvAnswerNumber.setText(String.format(Locale.CHINA, "%d个回答", answerList.size()));
        answerAdapter.notifyDataSetChanged();
    }

    /**
     * Flips flagPerfect locally between 1 and 0, then sets the first menu entry to type 2 when
     * flagged and type 1 otherwise, keeping the same icon. This depends on setUpPop having built
     * dialogBeanList and commonPopDialog.
     */
    @Override
    public void onSetPerfectSuc(CommonResEntity commonResEntity) {
        //设置精华成功
        dismissLoadingDialog();
        dismissRefreshView();
        if (mQaDetailInfoEntity.getData().getFlagPerfect() == 1) {
            mQaDetailInfoEntity.getData().setFlagPerfect(0);
        } else {
            mQaDetailInfoEntity.getData().setFlagPerfect(1);
        }

        if (dialogBeanList.get(0) != null) {
            CommonPopDialogBean popDialogBean = dialogBeanList.get(0);
            if (mQaDetailInfoEntity.getData().getFlagPerfect() == 1) {
                popDialogBean.setIconRes(R.drawable.qa_icon_boutique_big);
                popDialogBean.setType(2);
            } else {
                popDialogBean.setIconRes(R.drawable.qa_icon_boutique_big);
                popDialogBean.setType(1);
            }
            commonPopDialog.notifyAdapter();
            onRefreshData();
        }
    }

    @Override
    public void onDelAskSuc(CommonResEntity commonResEntity) {
        //删除问题成功
        dismissLoadingDialog();
        dismissRefreshView();

        if (commonResEntity != null && commonResEntity.getData() != null) {
            // Only a response carrying data counts as a deletion; the event lets other subscribers
            // drop this question, and then the page closes.
            EventBus.getDefault().post(new QAChangeEvent(QAChangeEvent.DELETE_QUES, doubtCode));
            finish();
        }
    }

    /**
     * When isRefresh is false the spinner is shown; every caller shown passes false. The request
     * uses the current orderType.
     */
    private void getAnswerList(boolean isRefresh) {
        if (!isRefresh) {
            swipeRefresh.setRefreshing(true);
        }

        mQaDetailInfoPresenter.getAnsReplayList(doubtCode, orderType);
    }

    @OnClick({R2.id.rl_open_other_msg, R2.id.tv_close_other_msg, R2.id.ll_qa_detail_other_msg, R2.id.tv_answer_it, R2.id.iv_doubt_one,
             R2.id.tv_answer_sort})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The open and close buttons toggle the extra-info panel and its opener in opposite
        // directions, so only one of the two is visible at a time.
        if (id == R.id.rl_open_other_msg) {
            //打开其他信息
            llQaDetailOtherMsg.setVisibility(View.VISIBLE);
            rlOpenOtherMsg.setVisibility(View.GONE);
        } else if (id == R.id.tv_close_other_msg) {
            //收起其他信息
            llQaDetailOtherMsg.setVisibility(View.GONE);
            rlOpenOtherMsg.setVisibility(View.VISIBLE);
        } else if (id == R.id.ll_qa_detail_other_msg) {
        } else if (id == R.id.tv_answer_it) {
            //我来解答
            String askText = "";
            if (mQaDetailInfoEntity != null && mQaDetailInfoEntity.getData() != null) {
                askText = mQaDetailInfoEntity.getData().getContent();
            }
            // Opens the answer screen with only the question code.
            IAnswerItActivity.start(this, doubtCode, null);
        } else if (id == R.id.tv_answer_sort) {
            //页面排序
            answerSort();
        }
    }

    //在主线程中执行，所以里面不能执行耗时操作
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(ChapterEvent event) {
        // Type 1 means chapter or catalogue data was saved, so the page reloads.
        if (event.getType() == 1) {
            //保存目录或章节信息成功，刷新页面
            onRefreshData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(QAChangeEvent event) {
        //提问，回答删除成功后，重新刷新页面
        int type = event.getType();
        // Removes the first answer whose reply code matches, ignoring case; for example codes [a,
        // b, c] with event b give delPos 1 and leave [a, c], while no match leaves the list
        // untouched.
        if (type == QAChangeEvent.DELETE_REPLy) {
            //删除回答成功
            delPos = -1;
            for (int i = 0; i < answerList.size(); i++) {
                if (answerList.get(i).getDoubtReplyCode().equalsIgnoreCase(event.getDoubtReplyCode())) {
                    delPos = i;
                    break;
                }
            }
            if (delPos >= 0) {
                answerList.remove(delPos);
                answerAdapter.notifyDataSetChanged();
            }
            return;
        }

        // ON_REFRESH reloads both the detail and the answer list.
        if (type == QAChangeEvent.ON_REFRESH) {
            //我的点赞数变化
            onRefreshData();
            getAnswerList(false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initEvent, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds a one-entry menu holding the delete item (type 4) only when detail data is present;
     * otherwise commonPopDialog keeps its previous value.
     */
    private void setUpPop() {
        dialogBeanList = new ArrayList<>();

        if (mQaDetailInfoEntity != null && mQaDetailInfoEntity.getData() != null) {
            dialogBeanList.add(new CommonPopDialogBean(R.drawable.qa_icon_delete_pop_up, "删除问题", 4));

            commonPopDialog = new CommonPopDialog(mContext, dialogBeanList, new CommonPopDialog.OnItemClickListener() {
                @Override
                public void onClick(CommonPopDialogBean dialogBean) {
                    // Type 4 opens a confirmation dialog; confirming calls deleteAsk with the code
                    // from the detail response, and the result arrives at onDelAskSuc or onDoFail.
                    if (dialogBean.getType() == 4) {
                        //删除问题
                        new MaterialDialog.Builder(mContext)
                                .title("提示")
                                .content("是否确认删除？")
                                .positiveText("确认")
                                .negativeText("取消")
                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        mQaDetailInfoPresenter.deleteAsk(mQaDetailInfoEntity.getData().getDoubtCode());
                                    }
                                })
                                .show();
                    }
                }
            });
        }
    }
}
