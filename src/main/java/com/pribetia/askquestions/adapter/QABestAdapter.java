/*
 * Binds question records to question rows that show the asker's avatar, a name line built from the
 * user name, organization and grade, plus subject, time, answer count, content and an attachment
 * grid. The live-course tip, solved and returned badges, and the answer button are all worked out
 * from the item's own flags on each bind, so the adapter keeps no per-question state. The answer
 * button is the only view registered as a child click, so the screen's child-click listener
 * handles that action.
 */
package com.pribetia.askquestions.adapter;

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
 * 最佳回答
 */
public class QABestAdapter extends BaseQuickAdapter<QADetailBean, BaseViewHolder> {

    private QAInsideResAdapter insideResAdapter;

    public QABestAdapter(@Nullable List<QADetailBean> data) {
        super(data);
        mLayoutResId = R.layout.asks_item_qa;
    }


    @Override
    protected void convert(BaseViewHolder helper, QADetailBean item) {
        //是直播课提的问题的提示
        boolean liveVisible = false;
        // The live-course tip shows only when the item has a live course code and its push flag is
        // 2.
        if ((!TextUtils.isEmpty(item.getLiveCourseCode()) && item.getFlagPush() == 2)) {
            liveVisible = true;
        } else {
            liveVisible = false;
        }
        helper.setGone(R.id.tv_doubt_type, liveVisible);

        new BztImageLoader.Builder(mContext)
                .useCircleCrop().disableCache().placeHolder(R.drawable.studentres_common_img_student).error(R.drawable.studentres_common_img_student).into((ImageView) helper.getView(R.id.iv_head)).build().
                load(HandleUrlUtils.getHeadUrl(mContext, item.getAvatarsImg()));
        //名字
        String name = TextUtils.isEmpty(item.getUserName()) ? "未知" : item.getUserName();
        // Organization and grade carry a leading "，" only when present, so absent parts leave no
        // stray separator: "名，校，初一" or just "名".
        String orgName = TextUtils.isEmpty(item.getOrgName()) ? "" : "，" + item.getOrgName();
        String gradeName = TextUtils.isEmpty(item.getGradeName()) ? "" : "，" + item.getGradeName();
        helper.setText(R.id.tv_subject, CommonUtils.substringSubject(item.getSubjectName()));
        helper.setText(R.id.tv_time, DateUtils.getTimeText(item.getQuestionTime()));
        String answerNum = item.getAnswerNum() == null ? "0 回答" : item.getAnswerNum() + " 回答";
        helper.setText(R.id.tv_answer_num, answerNum);
        helper.setText(R.id.tv_qa_content, item.getQuestionContent());
        // The status text is cleared on every bind so a reused row keeps no old status.
        helper.setText(R.id.tv_qa_status, "");

        if (!TextUtils.isEmpty(item.getUserCode())
                && !TextUtils.isEmpty(PreferencesUtils.getUserCode(mContext)) &&
                (item.getUserCode().equals(PreferencesUtils.getUserCode(mContext)))) {
            // Only the "（我）" suffix is colored; the span ends at nameMy.length(), so the appended
            // organization and grade keep the default color.
            String nameMy = name + "（我）";
            SpannableString builder = new SpannableString(nameMy + orgName + gradeName);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorPrimary));
            builder.setSpan(foregroundColorSpan, nameMy.length() - 3, nameMy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_user_msg, builder);
        } else {
            helper.setText(R.id.tv_user_msg, name + orgName + gradeName);
        }
        //是否已采纳
        if (item.getFlagSolve() != null && item.getFlagSolve() == 1) {
            // A solve flag of exactly 1 shows the solved badge; null or any other value hides it.
            helper.setGone(R.id.iv_solved, true);
        } else {
            helper.setGone(R.id.iv_solved, false);
        }
        // Question status 5 shows the iv_return badge; null or any other status hides it.
        if (item.getQuestionStatus() != null && item.getQuestionStatus() == 5) {
            helper.setGone(R.id.iv_return, true);
        } else {
            helper.setGone(R.id.iv_return, false);
        }
        // The fantastic tip is hidden on every row.
        helper.setGone(R.id.tv_tip_fantastic, false);

        //是否是想解决问题或者回答问题  已采纳或已评优 则隐藏控件
        boolean solved = false;
        // solved and perfect both need their flag to be exactly 1, and null counts as not set.
        boolean perfect = false;
        if (item.getFlagSolve() != null && item.getFlagSolve() == 1) {
            solved = true;
        } else {
            solved = false;
        }
        if (item.getFlagPerfect() != null && item.getFlagPerfect() == 1) {
            perfect = true;
        } else {
            perfect = false;
        }
        // Once an answer is adopted or marked perfect, the answer button is hidden.
        helper.setGone(R.id.tv_qa_answer, !perfect && !solved);
        helper.addOnClickListener(R.id.tv_qa_answer);

        NoActionRecyclerView insideRes = helper.getView(R.id.rcv_qa_res);
        // Attachments follow the same rule as the answer rows: hidden when empty, otherwise the
        // first three go in a three-column grid and the full list goes to the inner adapter.
        List<QAInsideResBean> attachmentVos = item.getDoubtAttachmentVos();
        if (attachmentVos == null || attachmentVos.size() == 0) {
            insideRes.setVisibility(View.GONE);
        } else {
            List<QAInsideResBean> attachmentVosBeans = item.getDoubtAttachmentVos();
            List<QAInsideResBean> listCopy = item.getDoubtAttachmentVos();
            if (attachmentVosBeans.size() > 3) {
                attachmentVosBeans = attachmentVosBeans.subList(0, 3);
            }
            insideRes.setVisibility(View.VISIBLE);
            insideResAdapter = new QAInsideResAdapter(attachmentVosBeans, listCopy);
            insideRes.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            insideRes.setAdapter(insideResAdapter);
        }


    }

}
