/*
 * Fills the three view fields of a ChapterListViewHolder from the row view, and clears them again
 * on unbind.
 */
package com.pribetia.qacenter.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.qacenter.R;

/**
 * 视图绑定
 */
public class ChapterListViewHolder_ViewBinding implements Unbinder {

    private ChapterListViewHolder target;

    @UiThread
    public ChapterListViewHolder_ViewBinding(ChapterListViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name appears in that error.
        target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_chapter_index, "field 'tvNum'", TextView.class);
        target.ivChapterDelete = Utils.findRequiredViewAsType(source, R.id.iv_chapter_delete, "field 'ivChapterDelete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChapterListViewHolder target = this.target;
        // A second unbind call is rejected rather than silently ignored, because target has
        // already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so the holder is no longer kept reachable
        // through this binding.
        this.target = null;

        target.tvChapterName = null;
        target.tvNum = null;
        target.ivChapterDelete = null;
    }
}
