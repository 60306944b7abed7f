/*
 * Renders one filter chip per item for the question filter header, accepting status, section,
 * subject or grade entries through a single generic type. convert checks the item's runtime type,
 * shows its status name or name, and styles the chip as selected when its layout position equals
 * currentPosition. setCurrentPosition stores a new index and rebinds every row so the previous
 * chip loses its highlight.
 */
package com.pribetia.askquestions.adapter;

import android.support.annotation.Nullable;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.entity.bean.OrgGradeListEntity;
import com.pribetia.askquestions.entity.bean.OrgSubjectCodeListEntity;
import com.pribetia.askquestions.entity.bean.QAStatusEntity;
import com.pribetia.askquestions.entity.bean.SectionListEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 我的问答头部筛选适配器
 */
public class MyQAFilterAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    /**
     * Index of the highlighted chip; it starts at 0, so the first chip is selected before any
     * call. Because the field is public, a direct write skips the rebind that setCurrentPosition
     * performs.
     */
    public int currentPosition;

    public MyQAFilterAdapter(@Nullable List<T> data) {
        super(data);
        // The one-argument super constructor sets no layout, so the chip layout is assigned
        // through the inherited field.
        mLayoutResId = R.layout.asks_item_my_question_answer_filter;
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {
        // Each of the four branches does the same work for its type: white text on the selected
        // shape at the current position, and col_text3 text on the plain shape elsewhere. Items of
        // any other type are left as the recycled view had them.
        if (item instanceof QAStatusEntity) {
            QAStatusEntity qaStatusEntity = (QAStatusEntity) item;
            helper.setText(R.id.tv_item, qaStatusEntity.getStatusName());
            // Compared against the row's position in the RecyclerView layout rather than an index
            // in the data list.
            if (currentPosition == helper.getLayoutPosition()) {
                helper.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.col_white));
                helper.setBackgroundRes(R.id.tv_item, R.drawable.asks_shape_my_qa_filter_selected);
            } else {
                helper.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.col_text3));
                helper.setBackgroundRes(R.id.tv_item, R.drawable.asks_shape_my_qa_filter);
            }
        } else if (item instanceof SectionListEntity.DataBean) {
            SectionListEntity.DataBean sectionListEntity = (SectionListEntity.DataBean) item;
            helper.setText(R.id.tv_item, sectionListEntity.getName());
            if (currentPosition == helper.getLayoutPosition()) {
                helper.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.col_white));
                helper.setBackgroundRes(R.id.tv_item, R.drawable.asks_shape_my_qa_filter_selected);
            } else {
                helper.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.col_text3));
                helper.setBackgroundRes(R.id.tv_item, R.drawable.asks_shape_my_qa_filter);
            }
        } else if (item instanceof OrgSubjectCodeListEntity.DataBean) {
            OrgSubjectCodeListEntity.DataBean orgSubjectCodeList = (OrgSubjectCodeListEntity.DataBean) item;
            helper.setText(R.id.tv_item, orgSubjectCodeList.getName());
            if (currentPosition == helper.getLayoutPosition()) {
                helper.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.col_white));
                helper.setBackgroundRes(R.id.tv_item, R.drawable.asks_shape_my_qa_filter_selected);
            } else {
                helper.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.col_text3));
                helper.setBackgroundRes(R.id.tv_item, R.drawable.asks_shape_my_qa_filter);
            }
        } else if (item instanceof OrgGradeListEntity.DataBean) {
            OrgGradeListEntity.DataBean gradeListEntity = (OrgGradeListEntity.DataBean) item;
            helper.setText(R.id.tv_item, gradeListEntity.getName());
            if (currentPosition == helper.getLayoutPosition()) {
                helper.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.col_white));
                helper.setBackgroundRes(R.id.tv_item, R.drawable.asks_shape_my_qa_filter_selected);
            } else {
                helper.setTextColor(R.id.tv_item, mContext.getResources().getColor(R.color.col_text3));
                helper.setBackgroundRes(R.id.tv_item, R.drawable.asks_shape_my_qa_filter);
            }
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
        // Rebinding all rows is what clears the old highlight; without it only rows bound later
        // would reflect the change.
        notifyDataSetChanged();
    }
}
