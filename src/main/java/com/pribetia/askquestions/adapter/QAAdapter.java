/*
 * Binds one question card for the question list and the answer list. The card shows the asker's
 * avatar, name line, subject, time, answer count, text, status badges and up to three attachment
 * tiles. The constructor flag picks which timestamp is shown, and isShowOrgAndGrade decides
 * whether organisation and grade follow the name. When the question belongs to the signed-in user,
 * a coloured （我） marker follows the name. The answer button is registered as a child click so the
 * screen's item child click listener handles it, and each card builds its own QAInsideResAdapter
 * in a three-column grid.
 */
package com.pribetia.askquestions.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.common.BztImageLoader;
import com.pribetia.askquestions.common.utils.HandleUrlUtils;
import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.askquestions.entity.bean.QAInsideResBean;
import com.pribetia.askquestions.views.widget.NoActionRecyclerView;
import com.pribetia.utils.CommonUtils;
import com.pribetia.livecenter.utils.DateUtils;
import com.pribetia.utils.PreferencesUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 问答中心列表/回答问题中心列表适配器
 */
public class QAAdapter extends BaseQuickAdapter<QADetailBean, BaseViewHolder> {
    /**
     * When true, organisation and grade are appended to the user line.
     */
    private boolean isShowOrgAndGrade;
    /**
     * Reassigned on every bind that has attachments, so it refers to the adapter of the most
     * recently bound card.
     */
    private QAInsideResAdapter insideResAdapter;
    /**
     * True shows the comment time instead of the question time.
     */
    private boolean isMyAnswer;

    public QAAdapter(@Nullable List<QADetailBean> data, boolean openType) {
        super(data);
        isMyAnswer = openType;
        mLayoutResId = R.layout.asks_item_qa;
    }

    @Override
    protected void convert(BaseViewHolder helper, final QADetailBean item) {
        // The doubt type tag shows only when the question has a live course code and flagPush
        // equals 2.
        helper.setGone(R.id.tv_doubt_type, !TextUtils.isEmpty(item.getLiveCourseCode()) && item.getFlagPush() == 2);
        // The avatar loads with caching off and a circular crop, and the student drawable covers
        // both loading and failure.
        new BztImageLoader.Builder(mContext)
                .useCircleCrop()
                .disableCache()
                .placeHolder(R.drawable.studentres_common_img_student)
                .error(R.drawable.studentres_common_img_student)
                .into((ImageView) helper.getView(R.id.iv_head))
                .build()
                .load(HandleUrlUtils.getHeadUrl(mContext, item.getAvatarsImg()));
        String userName = TextUtils.isEmpty(item.getUserName()) ? "未知" : item.getUserName();
        String org = "";
        if (!TextUtils.isEmpty(item.getOrgName())) {
            // Organisation and grade carry a leading full-width comma so they can be appended
            // directly after the name.
            org = "，" + item.getOrgName();
        }
        String grade = "";
        if (!TextUtils.isEmpty(item.getGradeName())) {
            grade = "，" + item.getGradeName();
        }
        helper.setText(R.id.tv_subject, CommonUtils.substringSubject(item.getSubjectName()));
        String time = isMyAnswer ?  item.getCommentTime(): item.getQuestionTime();
        helper.setText(R.id.tv_time, DateUtils.getTimeText(time));
        // A null count is shown as "0 回答".
        String answerNum = item.getAnswerNum() == null ? "0 回答" : (item.getAnswerNum() + " 回答");
        helper.setText(R.id.tv_answer_num, answerNum);
        helper.setText(R.id.tv_qa_content, item.getQuestionContent());
        helper.setText(R.id.tv_qa_status, "");

        //是否是当前用户
        if (!TextUtils.isEmpty(item.getUserCode()) && !TextUtils.isEmpty(PreferencesUtils.getUserCode(mContext)) && item.getUserCode().equals(PreferencesUtils.getUserCode(mContext))) {
            String userStr = userName + "（我）";
            // The end index is taken before organisation and grade are appended, so the span
            // covers only the three-character marker; for example, "用户（我）" has length 5 and is
            // coloured from 2 to 5.
            int selfMarkEnd = userStr.length();
            if (isShowOrgAndGrade) {
                userStr += org + grade;
            }
            SpannableString spannableStringFont = new SpannableString(userStr);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary));
            spannableStringFont.setSpan(colorSpan, selfMarkEnd - 3, selfMarkEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_user_msg, spannableStringFont);
        } else {
            String userStr = userName;
            if (isShowOrgAndGrade) {
                userStr += org + grade;
            }
            helper.setText(R.id.tv_user_msg, userStr);
        }

        // Flags are Integer objects, so null is checked before comparing with 1 to avoid an
        // unboxing exception.
        if (item.getFlagSolve() != null && item.getFlagSolve() == 1) {
            helper.setGone(R.id.iv_solved, true);
        } else {
            helper.setGone(R.id.iv_solved, false);
        }
        // Question status 5 is the only value that shows the return badge.
        if (item.getQuestionStatus() != null && item.getQuestionStatus() == 5) {
            helper.setGone(R.id.iv_return, true);
        } else {
            helper.setGone(R.id.iv_return, false);
        }
        if (item.getFlagPerfect() != null && item.getFlagPerfect() == 1) {
            helper.setGone(R.id.tv_tip_fantastic, true);
        } else {
            helper.setGone(R.id.tv_tip_fantastic, false);
        }

        boolean isSolved = false;
        if (item.getFlagSolve() != null && item.getFlagSolve() == 1) {
            isSolved = true;
        }
        boolean isPerfect = false;
        if (item.getFlagPerfect() != null && item.getFlagPerfect() == 1) {
            isPerfect = true;
        }
        // The answer button is shown only when the question is neither solved nor marked perfect.
        if (isSolved || isPerfect) {
            //已解决或者精彩回答
            helper.setGone(R.id.tv_qa_answer, false);
        } else {
            //未解决&&非精彩回答
            helper.setGone(R.id.tv_qa_answer, true);
        }
        // Routes taps on the answer button to the adapter's item child click listener.
        helper.addOnClickListener(R.id.tv_qa_answer);

        //答疑附件列表
        NoActionRecyclerView rcvQAResouce = helper.getView(R.id.rcv_qa_res);
        if (item.getDoubtAttachmentVos() != null && item.getDoubtAttachmentVos().size() != 0) {
            List<QAInsideResBean> itemResList = item.getDoubtAttachmentVos();
            List<QAInsideResBean> itemResListAll = item.getDoubtAttachmentVos();
            // Only the first three attachments are shown; subList is a view of the bean's own
            // list, and the full list still goes to the inner adapter for preview.
            if (itemResList.size() > 3) {
                itemResList = itemResList.subList(0, 3);
            }
            rcvQAResouce.setVisibility(View.VISIBLE);
            // A new inner adapter and layout manager are created on every bind, replacing whatever
            // the recycled view held.
            insideResAdapter = new QAInsideResAdapter(itemResList, itemResListAll);
            StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
            rcvQAResouce.setLayoutManager(manager);
            rcvQAResouce.setAdapter(insideResAdapter);
        } else {
            rcvQAResouce.setVisibility(View.GONE);
        }
    }

    public boolean isShowOrgAndGrade() {
        return isShowOrgAndGrade;
    }

    public void setShowOrgAndGrade(boolean showOrgAndGrade) {
        // The setter does not notify the adapter, so only rows bound after this call show the
        // change.
        isShowOrgAndGrade = showOrgAndGrade;
    }
}
