/*
 * Binds follow-up comments under an answer to comment rows: commentator name, organization, time,
 * text, like count and state, role badge and avatar. The solved and best flags are fixed when the
 * adapter is constructed and decide whether the signed-in user's own comments can be deleted.
 * Comments by anyone else can be reported through ReportActivity instead. Like and delete are
 * registered as child clicks for the screen to handle, and the adopt view is hidden on every row.
 */
package com.pribetia.askquestions.adapter;

import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.common.BztImageLoader;
import com.pribetia.askquestions.common.utils.HandleUrlUtils;
import com.pribetia.askquestions.entity.bean.QACommentEntity;
import com.pribetia.askquestions.views.activity.ReportActivity;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.utils.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class QACommentAdapter extends BaseQuickAdapter<QACommentEntity.DataBean.GoOnAnswerListVosBean, BaseViewHolder> {
    private boolean isComment;
    private boolean isSolved;//是否已采纳
    private boolean isBest;//是否已评优

    /**
     * The solved and best flags are only set here, so a change means building a new adapter.
     */
    public QACommentAdapter(@Nullable List<QACommentEntity.DataBean.GoOnAnswerListVosBean> data, boolean isSolved, boolean isBest) {
        super(data);
        mLayoutResId = R.layout.asks_item_qa_comment;
        this.isSolved = isSolved;
        this.isBest = isBest;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final QACommentEntity.DataBean.GoOnAnswerListVosBean entity) {
        helper.setText(R.id.tv_comment_content, entity.getComment());
        String name = TextUtils.isEmpty(entity.getCommentatorName()) ? "未知" : entity.getCommentatorName();
        String orgName = TextUtils.isEmpty(entity.getCommentatorOrgName()) ? "" : entity.getCommentatorOrgName();
        String grade = TextUtils.isEmpty(entity.getGradeName()) ? "" : entity.getGradeName();
        String subject = TextUtils.isEmpty(entity.getSubjectName()) ? "" : entity.getSubjectName();
        // A comment is the user's own only when both codes are non-empty and equal.
        if (!TextUtils.isEmpty(entity.getCommentatorCode())
                && !TextUtils.isEmpty(PreferencesUtils.getUserCode(mContext))
                && (entity.getCommentatorCode()
                .equals(PreferencesUtils.getUserCode(mContext)))) {
            helper.setGone(R.id.tv_qa_report, false); //是自己的评论不需要举报
            // Own comments can be deleted only while the answer is neither adopted nor rated best.
            if (!isSolved && !isBest) //已采纳和已评优的不可删除
                helper.setGone(R.id.tv_qa_answer_delete, true);
            else helper.setGone(R.id.tv_qa_answer_delete, false);

            String nameMy = name + "（我）";
            SpannableString builder = new SpannableString(nameMy);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary));
            // The span colors only the trailing "（我）", e.g. "王五（我）" has length 5, so the span
            // covers 2 to 5.
            builder.setSpan(foregroundColorSpan, nameMy.length() - 3, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_name, builder);
        } else {
            helper.setText(R.id.tv_name, name);
            helper.setGone(R.id.tv_qa_report, true);
            helper.setGone(R.id.tv_qa_answer_delete, false);
        }
        helper.setText(R.id.tv_org_name, orgName);
        helper.setText(R.id.tv_time, DateUtils.getTimeText(entity.getCommentTime()));
        helper.setText(R.id.tv_good_num, entity.getGoodCount() == null ? "0" : entity.getGoodCount() + "");
        //是否点赞
        if (entity.getFlagGood() == 0) {
            // A like flag of 0 shows the plain icon; any other value shows the selected icon.
            helper.setImageResource(R.id.iv_good, R.drawable.asks_comment_icon_like);
        } else {
            helper.setImageResource(R.id.iv_good, R.drawable.asks_comment_icon_like_selected);
        }
        int headDefaultId = 0;
        // Role 10 gets the teacher badge with no grade text, role 20 gets the student badge with
        // grade and subject joined; other roles leave the default avatar id at 0.
        if (entity.getCommentatorRole() == 10) {
            helper.setText(R.id.tv_tip, "教师");
            helper.setTextColor(R.id.tv_tip, mContext.getResources().getColor(R.color.col_2196f3));
            helper.setBackgroundRes(R.id.tv_tip, R.drawable.asks_shape_tip_blue);
            helper.setText(R.id.tv_grade_subject, "");
            headDefaultId = R.drawable.studentres_common_img_teacher;
        } else if (entity.getCommentatorRole() == 20) {
            helper.setText(R.id.tv_tip, "学生");
            helper.setTextColor(R.id.tv_tip, mContext.getResources().getColor(R.color.txt_color_20B928));
            helper.setBackgroundRes(R.id.tv_tip, R.drawable.asks_shape_tip_green);
            helper.setText(R.id.tv_grade_subject, grade + subject);

            headDefaultId = R.drawable.studentres_common_img_student;
        }

        // The avatar is circle-cropped and uncached, with the role's default image as placeholder
        // and error image.
        new BztImageLoader.Builder(mContext)
                .useCircleCrop().disableCache().placeHolder(headDefaultId).error(headDefaultId).into((ImageView) helper.getView(R.id.iv_head)).build().
                load(HandleUrlUtils.getHeadUrl(mContext, entity.getCommentatorAvatarsImg()));

        //回答点赞
        helper.addOnClickListener(R.id.ll_like);
        // Like and delete clicks go to the base adapter's child-click listener, so the hosting
        // screen performs those actions.
        helper.addOnClickListener(R.id.tv_qa_answer_delete);
        helper.getView(R.id.tv_qa_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Comment reports use type "22", unlike answer reports, and pass the comment's
                // answer id, text and commentator code.
                ReportActivity.start(mContext, "22", entity.getAnswerId() + "", entity.getComment(), entity.getCommentatorCode());
            }
        });
        // Comments can never be adopted, so this view is hidden on every row.
        helper.setGone(R.id.tv_qa_answer_adopt, false);

    }
}
