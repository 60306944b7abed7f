/*
 * Lists class names as filter chips and highlights one selected chip. The selection is kept only
 * as a position index, and convert compares each row's layout position against it.
 * setCurrentPosition stores a new index and rebinds every row, so the old chip loses its highlight
 * and the new one gains it.
 */
package com.pribetia.askquestions.adapter;

import android.support.annotation.Nullable;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.entity.bean.StudentClassEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
     * <p>班级筛选条件
     *
     * </p>
     */
    public class QAMyClassFilterAdapter extends BaseQuickAdapter<StudentClassEntity.DataBean,BaseViewHolder> {
        //记录当前选中的item位置
        private int currentPosition = 0;
        public QAMyClassFilterAdapter(@Nullable List<StudentClassEntity.DataBean> data) {
            super(data);
            mLayoutResId = R.layout.asks_item_my_question_answer_filter;
        }

        @Override
        protected void convert(BaseViewHolder helper, StudentClassEntity.DataBean item) {
            int position = helper.getLayoutPosition();
            helper.setText(R.id.tv_item,item.getTeachingClassName());

            // The index starts at 0, so the first class appears selected before any call. Both
            // branches set text colour and background, so a recycled row never keeps a stale
            // highlight.
            if (currentPosition == helper.getLayoutPosition()) {
                helper.setTextColor(R.id.tv_item,mContext.getResources().getColor(R.color.col_white));
                helper.setBackgroundRes(R.id.tv_item,R.drawable.asks_shape_my_qa_filter_selected);
            } else {
                helper.setTextColor(R.id.tv_item,mContext.getResources().getColor(R.color.col_text3));
                helper.setBackgroundRes(R.id.tv_item,R.drawable.asks_shape_my_qa_filter);
            }
        }

        public void setCurrentPosition(int currentPosition) {
            this.currentPosition = currentPosition;
            notifyDataSetChanged();
        }
    }
