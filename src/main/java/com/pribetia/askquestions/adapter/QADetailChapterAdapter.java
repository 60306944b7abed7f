/*
 * Shows the chapters linked to a question's detail, one row per entry, by writing its getTbcName()
 * into a single text view. The list passed in goes to the base adapter, which calls convert for
 * each row it shows.
 */
package com.pribetia.askquestions.adapter;

import android.support.annotation.Nullable;

import com.pribetia.askquestions.R;
import com.pribetia.askquestions.entity.bean.QADetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 问题详情中关联的章节
 */
public class QADetailChapterAdapter extends BaseQuickAdapter<QADetailBean.DoubtChapterRelVosBean, BaseViewHolder> {

    public QADetailChapterAdapter(@Nullable List<QADetailBean.DoubtChapterRelVosBean> data) {
        super(data);
        // The one-argument base constructor takes no layout, so setting mLayoutResId here supplies
        // the row layout; it has to be set before any row is created.
        mLayoutResId = R.layout.asks_item_qa_detail_chapter;
    }

    @Override
    protected void convert(BaseViewHolder helper, QADetailBean.DoubtChapterRelVosBean item) {
        // A null name reaches the TextView as null, which it shows as empty text.
        helper.setText(R.id.tv_chapter_name, item.getTbcName());
    }
}
