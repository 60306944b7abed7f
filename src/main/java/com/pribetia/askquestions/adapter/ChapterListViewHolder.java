/*
 * Holds one chapter row's name label, number label and delete icon, bound by ButterKnife from the
 * R2 ids so that ChapterListAdapter can fill them directly.
 */
package com.pribetia.askquestions.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribetia.askquestions.R2;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChapterListViewHolder extends BaseViewHolder {

    @BindView(R2.id.tv_chapter_name)
    TextView tvChapterName;
    @BindView(R2.id.iv_chapter_delete)
    ImageView ivChapterDelete;
    @BindView(R2.id.tv_number)
    TextView tvNum;

    public ChapterListViewHolder(View view) {
        super(view);
        ButterKnife.bind(this,view);

    }
}
