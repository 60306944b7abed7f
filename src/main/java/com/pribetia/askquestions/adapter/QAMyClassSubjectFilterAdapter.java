/*
 * Applies the class filter's selection scheme to subject entries, each shown by name, with its own
 * colour and background set. One position index is stored, and each bind compares its layout
 * position to it. setCurrentPosition replaces the index and calls notifyDataSetChanged so all rows
 * restyle.
 */
package com.pribetia.askquestions.adapter;

import android.support.annotation.Nullable;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.entity.bean.QAFilterEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
     * <p>科目筛选</p>
     *
     */
    public class QAMyClassSubjectFilterAdapter extends BaseQuickAdapter<QAFilterEntity,BaseViewHolder> {
        //记录当前选中的item位置
        private int currentPosition = 0;
        public QAMyClassSubjectFilterAdapter(@Nullable List<QAFilterEntity> data) {
            super(data);
            mLayoutResId = R.layout.asks_item_my_question_answer_filter;
        }

        @Override
        protected void convert(BaseViewHolder helper, QAFilterEntity item) {
            int position = helper.getLayoutPosition();
            helper.setText(R.id.tv_item,item.getName());

            // The index defaults to 0, so the first subject is highlighted before any selection;
            // every bind sets both colour and background, which keeps recycled rows consistent.
            if (currentPosition == helper.getLayoutPosition()) {
                helper.setTextColor(R.id.tv_item,mContext.getResources().getColor(R.color.col_status1));
                helper.setBackgroundRes(R.id.tv_item,R.drawable.asks_shape_common_filter_selected);
            } else {
                helper.setTextColor(R.id.tv_item,mContext.getResources().getColor(R.color.color_bdbdbd_document_3));
                helper.setBackgroundRes(R.id.tv_item,R.drawable.asks_shape_common_filter);
            }
        }

        public void setCurrentPosition(int currentPosition) {
            this.currentPosition = currentPosition;
            notifyDataSetChanged();
        }
    }
