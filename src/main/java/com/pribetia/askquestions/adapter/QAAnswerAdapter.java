/*
 * Binds each answer record to an answer row: commentator name, organization, time, content, like
 * and comment counts, a teacher or student badge, an avatar and up to three attachment thumbnails.
 * Which of the report, adopt, delete and edit actions a row shows depends on four things. These
 * are whether the row's commentator code equals the signed-in user's code from PreferencesUtils,
 * whether that user created the question (fixed in the constructor), and the close, answer and
 * solved flags that callers set through the setters. Those flags are read only while a row is
 * bound, so after changing them the caller has to refresh the adapter before shown rows change.
 * Like, delete, edit and adopt clicks are registered as child clicks on the base adapter, report
 * opens ReportActivity directly, and a tap on the whole row goes to the ItemClickListener.
 */
package com.pribetia.askquestions.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.common.BztImageLoader;
import com.pribetia.askquestions.common.utils.HandleUrlUtils;
import com.pribetia.askquestions.entity.bean.QAAnswerEntity;
import com.pribetia.askquestions.entity.bean.QAInsideResBean;
import com.pribetia.askquestions.views.activity.ReportActivity;
import com.pribetia.askquestions.views.widget.NoActionRecyclerView;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.utils.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * desc:回答/Answer
 */

public class QAAnswerAdapter extends BaseQuickAdapter<QAAnswerEntity.DataBean, BaseViewHolder> {
    private ItemClickListener listener;
    private QAInsideResAdapter insideResAdapter;
    private String creatorUserCode;//问题创建者code
    /**
     * When true, the signed-in user's own answers show neither delete nor edit.
     */
    private boolean isClose;
    /**
     * Only consulted for the signed-in user's own answers while not closed, where it turns on the
     * edit action.
     */
    private boolean isAnswer;
    private boolean isSolved;//是否已采纳
    private boolean isMyQuestion;//是否是自己提出的问题

    /**
     * The creator code is compared with the stored user code once here, so isMyQuestion does not
     * follow a later change of signed-in user.
     */
    public QAAnswerAdapter(@NonNull Context context, @Nullable List<QAAnswerEntity.DataBean> data, @NonNull String creatorUserCode, ItemClickListener listener) {
        super(data);
        this.creatorUserCode = creatorUserCode;
        // An empty creator code always gives false, so no adopt action can appear in that case.
        if (!TextUtils.isEmpty(creatorUserCode) && creatorUserCode.equals(PreferencesUtils.getUserCode(context))) {
            isMyQuestion = true;
        } else {
            isMyQuestion = false;
        }
        this.listener = listener;
        mLayoutResId = R.layout.asks_item_qa_answer;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final QAAnswerEntity.DataBean item) {

        // A missing commentator name falls back to "未知"; missing organization, grade and subject
        // become empty strings so no "null" text is shown.
        String name = TextUtils.isEmpty(item.getCommentatorName()) ? "未知" : item.getCommentatorName();
        String orgName = TextUtils.isEmpty(item.getCommentatorOrgName()) ? "" : item.getCommentatorOrgName();
        String grade = TextUtils.isEmpty(item.getGradeName()) ? "" : item.getGradeName();
        String subject = TextUtils.isEmpty(item.getSubjectName()) ? "" : item.getSubjectName();

        // The comment count is the size of the nested follow-up answer list, and a null list reads
        // as "0 评论".
        helper.setText(R.id.tv_comment_num, item.getGoOnAnswerListVos() == null ? "0 评论" : item.getGoOnAnswerListVos().size() + " 评论");
        helper.setText(R.id.tv_org_name, orgName);
        helper.setText(R.id.tv_time, DateUtils.getTimeText(item.getCommentTime()));
        helper.setText(R.id.tv_answer_content, item.getComment());
        // A null like count shows "0" rather than "null".
        helper.setText(R.id.tv_good_num, item.getGoodCount() == null ? "0" : item.getGoodCount() + "");
        //是否是最佳回答
        if (item.getFlagSolve() == null || item.getFlagSolve() == 0) {
            // A null or 0 solve flag hides the best-answer badge; any other value shows it.
            helper.setGone(R.id.iv_best_answer, false);
        } else {
            helper.setGone(R.id.iv_best_answer, true);
        }
        //是否是自己的回复
        if (!TextUtils.isEmpty(item.getCommentatorCode())
                && !TextUtils.isEmpty(PreferencesUtils.getUserCode(mContext))
                && (item.getCommentatorCode()
                .equals(PreferencesUtils.getUserCode(mContext)))) {
            // Own answers can be neither reported nor adopted by their author.
            helper.setGone(R.id.tv_qa_report, false); //是自己的评论不需要举报
            helper.setGone(R.id.tv_qa_answer_adopt, false);
            // While the question is open, delete is always offered on own answers, and edit only
            // when isAnswer is also set.
            if (!isClose) {
                helper.setGone(R.id.tv_qa_answer_delete, true);
                if (isAnswer) {
                    helper.setGone(R.id.tv_qa_answer_edit, true);//编辑
                }
            } else {
                helper.setGone(R.id.tv_qa_answer_delete, false);
                helper.setGone(R.id.tv_qa_answer_edit, false);//编辑
            }

            String nameMy = name + "（我）";
            SpannableString builder = new SpannableString(nameMy);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary));
            // The span covers only the last three characters, the "（我）" suffix: for a name "张三",
            // nameMy is "张三（我）" of length 5 and the span runs from 2 to 5.
            builder.setSpan(foregroundColorSpan, nameMy.length() - 3, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_name, builder);
        } else {
            // Adopt needs both that the signed-in user asked the question and that no answer has
            // been adopted yet.
            if (!isSolved && isMyQuestion) //问题是自己提出的，并且没有采纳过任何答案，才显示“采纳”
                helper.setGone(R.id.tv_qa_answer_adopt,
                        true);
            else helper.setGone(R.id.tv_qa_answer_adopt,
                    false); //不可采纳
            helper.setText(R.id.tv_name, name);
            helper.setGone(R.id.tv_qa_report, true);
            helper.setGone(R.id.tv_qa_answer_delete, false); //不是自己的评论不可删除
            helper.setGone(R.id.tv_qa_answer_edit, false);
        }

        // Roles 10 and 20 choose the badge text, colors and default avatar; any other role leaves
        // this id at 0.
        int headDefaultId = 0;
        if (item.getCommentatorRole() == 10) {
            helper.setText(R.id.tv_tip, "教师");
            helper.setText(R.id.tv_grade_subject, "");
            helper.setTextColor(R.id.tv_tip, mContext.getResources().getColor(R.color.col_2196f3));
            helper.setBackgroundRes(R.id.tv_tip, R.drawable.asks_shape_tip_blue);
            headDefaultId = R.drawable.studentres_common_img_teacher;
        } else if (item.getCommentatorRole() == 20) {
            helper.setText(R.id.tv_tip, "学生");
            // Grade and subject are joined with no separator, e.g. "初二" and "数学" give "初二数学".
            helper.setText(R.id.tv_grade_subject, grade + subject);
            helper.setTextColor(R.id.tv_tip, mContext.getResources().getColor(R.color.txt_color_20B928));
            helper.setBackgroundRes(R.id.tv_tip, R.drawable.asks_shape_tip_green);
            headDefaultId = R.drawable.studentres_common_img_student;
        }

        // The avatar is circle-cropped with caching disabled, and the role's default image is used
        // both while loading and on error.
        new BztImageLoader.Builder(mContext)
                .useCircleCrop().disableCache().placeHolder(headDefaultId).error(headDefaultId).into((ImageView) helper.getView(R.id.iv_head)).build().
                load(HandleUrlUtils.getHeadUrl(mContext, item.getCommentatorAvatarsImg()));

        //是否点赞
        if (item.getFlagGood() == null || item.getFlagGood() == 0) {
            helper.setImageResource(R.id.iv_good, R.drawable.asks_comment_icon_like);
        } else {
            helper.setImageResource(R.id.iv_good, R.drawable.asks_comment_icon_like_selected);
        }
        helper.getView(R.id.tv_qa_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports are filed with type "21", the answer id as text, the answer content and
                // the commentator code.
                ReportActivity.start(mContext, "21", item.getAnswerId() + "", item.getComment(), item.getCommentatorCode());
            }
        });
        NoActionRecyclerView insideRes = helper.getView(R.id.rcv_qa_res);
        List<QAInsideResBean> attachmentVos = item.getDoubtAttachmentVos();
        // With no attachments the grid is hidden, so a reused row never shows another answer's
        // thumbnails.
        if (attachmentVos == null || attachmentVos.size() == 0) {
            insideRes.setVisibility(View.GONE);
        } else {
            List<QAInsideResBean> attachmentVosBeans = item.getDoubtAttachmentVos();
            List<QAInsideResBean> listCopy = item.getDoubtAttachmentVos();
            // subList keeps the first three items, e.g. 5 attachments show items 0 to 2, while the
            // untrimmed list goes to the inner adapter as its second argument.
            if (attachmentVosBeans.size() > 3) {
                attachmentVosBeans = attachmentVosBeans.subList(0, 3);
            }
            insideRes.setVisibility(View.VISIBLE);
            // A new inner adapter is built on every bind, and the field only keeps the one from
            // the latest bound row.
            insideResAdapter = new QAInsideResAdapter(attachmentVosBeans, listCopy);
            // Three columns match the three-item cap, so the thumbnails fit in one row.
            insideRes.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            insideRes.setAdapter(insideResAdapter);
        }
//        回答点赞
        helper.addOnClickListener(R.id.ll_like);
        // These ids, together with ll_like, reach the base adapter's child-click listener, which
        // the screen has to handle.
        helper.addOnClickListener(R.id.tv_qa_answer_delete);
        helper.addOnClickListener(R.id.tv_qa_answer_edit);
        helper.addOnClickListener(R.id.tv_qa_answer_adopt);

//        条目单击
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener from the constructor receives the bound item; the adapter itself
                // does nothing on a row tap.
                listener.onItemClick(item);
            }
        });
    }


    /**
     * Callback for taps on a whole answer row, given that row's answer record.
     */
    public interface ItemClickListener {
        void onItemClick(QAAnswerEntity.DataBean item);
    }

    public boolean isClose() {
        return isClose;
    }

    /**
     * Takes effect only for rows bound afterwards; the caller must refresh the list.
     */
    public void setClose(boolean close) {
        isClose = close;
    }

    public boolean isAnswer() {
        return isAnswer;
    }

    /**
     * Like setClose, only read when a row is next bound.
     */
    public void setAnswer(boolean answer) {
        isAnswer = answer;
    }

    /**
     * Once set, no row offers adopt; rows already shown change only after they are rebound.
     */
    public void setSolved(boolean solved) {
        isSolved = solved;
    }

    public boolean isSolved() {
        return isSolved;
    }
}
