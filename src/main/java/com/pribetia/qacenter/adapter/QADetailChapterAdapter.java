/*
 * Lists the chapters of a question detail with a 1-based index and the chapter name. Delete taps
 * go to the base adapter's child-click listener.
 */
package com.pribetia.qacenter.adapter;

import android.support.annotation.Nullable;

import com.pribetia.qacenter.R;
import com.pribetia.qacenter.entity.QaDetailInfoEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 问答中心 详情界面 章节列表
 */

public class QADetailChapterAdapter extends BaseQuickAdapter<QaDetailInfoEntity.DataBean.DoubtChaptersBean, BaseViewHolder> {

    public QADetailChapterAdapter(@Nullable List<QaDetailInfoEntity.DataBean.DoubtChaptersBean> data) {
        super(data);
        mLayoutResId = R.layout.qa_item_qa_detail_chapter;
    }

    @Override
    protected void convert(BaseViewHolder helper, QaDetailInfoEntity.DataBean.DoubtChaptersBean item) {
        // The layout position is 0-based, so the first row shows "1"; concatenating with "" turns
        // the number into text for setText.
        helper.setText(R.id.tv_position, (helper.getLayoutPosition() + 1) + "");
        helper.setText(R.id.tv_chapter_name, item.getChapterName());

        // Only registers the delete view for child-click callbacks; removing the chapter is left
        // to whoever handles that click.
        helper.addOnClickListener(R.id.tv_delete);
    }
}
