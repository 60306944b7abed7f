/*
 * Shows filter options as chips and highlights one selected index, held in currentPosition. The
 * index starts at 0, so the first option is highlighted before any choice is made.
 * setCurrentPosition stores a new index and redraws every row, so only one chip is ever shown as
 * selected.
 */
package com.pribetia.askquestions.adapter;

import android.support.annotation.Nullable;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.entity.bean.QAFilterEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * desc:我的问题/我的回答--筛选条件Adapter
 */

public class QAFilterAdapter extends BaseQuickAdapter<QAFilterEntity, BaseViewHolder> {
    /**
     * Index of the highlighted chip; 0 highlights the first option.
     */
    private int currentPosition = 0;

    public QAFilterAdapter(@Nullable List<QAFilterEntity> data) {
        super(data);
        mLayoutResId = R.layout.asks_item_my_question_answer_filter;

    }

    @Override
    protected void convert(BaseViewHolder helper, QAFilterEntity entity) {
        int position = helper.getLayoutPosition();
        helper.setText(R.id.tv_item, entity.getName());
        // The row's layout position is compared with the stored index, so the matching chip gets
        // the selected color and background and every other chip gets the plain style.
        if (currentPosition == helper.getLayoutPosition()) {
            helper.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.col_status1));
            helper.setBackgroundRes(R.id.tv_item, R.drawable.asks_shape_common_filter_selected);
        } else {
            helper.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.color_bdbdbd_document_3));
            helper.setBackgroundRes(R.id.tv_item, R.drawable.asks_shape_common_filter);
        }
    }

    /**
     * Every row is rebound here, so the old chip loses its highlight and the new one gains it; an
     * index with no row highlights nothing.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        notifyDataSetChanged();
    }
}
