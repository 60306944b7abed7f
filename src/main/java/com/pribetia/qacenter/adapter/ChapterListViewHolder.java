/*
 * Row view holder for a chapter list, holding a name label, an index label and a delete icon, all
 * filled by ButterKnife binding at construction time.
 */
package com.pribetia.qacenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.qacenter.R2;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChapterListViewHolder extends BaseViewHolder {

    @BindView(R2.id.tv_chapter_name)
            TextView tvChapterName;
    @BindView(R2.id.tv_chapter_index)
            TextView tvNum;
    @BindView(R2.id.iv_chapter_delete)
            ImageView ivChapterDelete;

    public ChapterListViewHolder(View view) {
        super(view);
        // Binding must run after super(view) so the fields are set before any adapter code reads
        // them.
        ButterKnife.bind(this, view);
    }

}
