/*
 * Binds chapter or knowledge-point strings into numbered rows, each with a delete icon.
 */
package com.pribetia.studentmobile.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.pribetia.studentmobile.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AssemblyChapterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public AssemblyChapterAdapter(@LayoutRes int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The number is one-based from the layout position at bind time, e.g. the first row shows
        // "1".
        helper.setText(R.id.tv_num, (helper.getLayoutPosition()+1) + "");
        helper.setText(R.id.tv_chapter_knowledge_point, item);
        // Registers the delete icon with BaseQuickAdapter's child-click mechanism, so deletion is
        // left to whoever sets the child-click listener.
        helper.addOnClickListener(R.id.iv_delete);
    }
}
