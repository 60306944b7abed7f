/*
 * Binds one row of the user's own question list: subject, ask time, answer count, question text,
 * last answer time, status badges and up to three attachment thumbnails. Each status flag is a
 * nullable Integer checked for null before comparison. Every badge is set in both branches, so
 * recycled rows carry nothing over. Delete and answer taps are registered as child clicks, so the
 * screen's child-click listener handles them by row position.
 */
package com.pribetia.askquestions.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.pribetia.askquestions.entity.bean.QAInsideResBean;
import com.pribetia.askquestions.views.widget.NoActionRecyclerView;
import com.pribetia.utils.CommonUtils;
import com.pribetia.livecenter.utils.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

    public class QAMyQaAdapter extends BaseQuickAdapter<QADetailBean,BaseViewHolder> {
        private QAInsideResAdapter insideResAdapter;
        public QAMyQaAdapter(@Nullable List<QADetailBean> data) {
            super(data);
            mLayoutResId = R.layout.asks_item_my_qa;
        }

        @Override
        protected void convert(final BaseViewHolder helper, QADetailBean item) {
            // The type label shows only when the question has a non-empty live course code and its
            // push flag equals 2.
            helper.setGone(R.id.tv_doubt_type,(!TextUtils.isEmpty(item.getLiveCourseCode()) && item.getFlagPush() == 2));
            helper.setText(R.id.tv_subject, CommonUtils.substringSubject(item.getSubjectName()));

            helper.setText(R.id.tv_time, DateUtils.getTimeText(item.getQuestionTime())+" 提问");
            // A null answer count is shown as "0".
            String answerNum = item.getAnswerNum() == null ? "0" : ""+item.getAnswerNum();
            helper.setText(R.id.tv_answer_num,answerNum);
            helper.setText(R.id.tv_qa_content,item.getQuestionContent());
            // Without a comment time the text is set empty, so a recycled row never shows a
            // previous question's latest answer time.
            helper.setText(R.id.tv_last_answer_time,TextUtils.isEmpty(item.getCommentTime()) ? "" : "，最新回答："+ DateUtils.getTimeText(item.getCommentTime()));

            if (item.getFlagSolve() != null && item.getFlagSolve() == 1) {
                helper.setGone(R.id.iv_solved,true);
            } else {
                helper.setGone(R.id.iv_solved,false);
            }

            if (item.getFlagPerfect() != null && item.getFlagPerfect() == 1) {
                helper.setGone(R.id.tv_tip_fantastic,true);
            } else {
                helper.setGone(R.id.tv_tip_fantastic,false);
            }

            // Status 5 also greys the whole row, so the else branch must restore the white
            // background or recycled rows would stay grey.
            if (item.getQuestionStatus() != null && item.getQuestionStatus() == 5 ) {
                //审核不通过显示退回标识和删除按钮
                helper.setGone(R.id.iv_return,true);
                helper.setGone(R.id.tv_qa_delete,true);
                helper.getView(R.id.ll_item_view).setBackgroundColor(mContext.getResources().getColor(R.color.col_un_enable_bg));
            } else {
                //正常显示背景色和隐藏退回标识
                helper.setGone(R.id.iv_return,false);
                helper.setGone(R.id.tv_qa_delete,false);
                helper.getView(R.id.ll_item_view).setBackgroundColor(mContext.getResources().getColor(R.color.col_white));
            }

            helper.setGone(R.id.v_notice,item.getFlagRedSpot() != null && item.getFlagRedSpot() == 1);

            helper.addOnClickListener(R.id.tv_qa_delete);
            helper.addOnClickListener(R.id.tv_qa_answer);

            NoActionRecyclerView rcvList = helper.getView(R.id.rcv_qa_res);
            if (item.getDoubtAttachmentVos() != null && item.getDoubtAttachmentVos().size() != 0) {

                List<QAInsideResBean> qaResList = item.getDoubtAttachmentVos();
                List<QAInsideResBean> qaResListAll = item.getDoubtAttachmentVos();
                // subList gives a view over the first three entries, while qaResListAll stays the
                // complete list. Example: with five attachments the grid shows three cells, but
                // tapping an image previews every image among all five.
                if (qaResList.size() > 3) {
                    qaResList = qaResList.subList(0,3);
                }
                rcvList.setVisibility(View.VISIBLE);
                // A new inner adapter and a three-column layout manager are created on every bind,
                // and this field keeps only the one from the latest bound row.
                insideResAdapter = new QAInsideResAdapter(qaResList,qaResListAll);
                StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                rcvList.setLayoutManager(layoutManager);
                rcvList.setAdapter(insideResAdapter);
            } else {
                rcvList.setVisibility(View.GONE);
            }
        }
    }
