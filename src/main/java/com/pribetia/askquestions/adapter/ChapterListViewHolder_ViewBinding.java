/*
 * ButterKnife binder for a chapter list row. The constructor looks up the name text, delete icon
 * and number text in the row view and stores them on the holder; unbind sets the three fields to
 * null.
 */
package com.pribetia.askquestions.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.askquestions.R;

public class ChapterListViewHolder_ViewBinding implements Unbinder {
  private ChapterListViewHolder target;

  @UiThread
  public ChapterListViewHolder_ViewBinding(ChapterListViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the row layout lacks the id or holds a
    // different view type.
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tv_chapter_name, "field 'tvChapterName'", TextView.class);
    target.ivChapterDelete = Utils.findRequiredViewAsType(source, R.id.iv_chapter_delete, "field 'ivChapterDelete'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChapterListViewHolder target = this.target;
    // The target reference is cleared on the first unbind, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChapterName = null;
    target.ivChapterDelete = null;
    target.tvNum = null;
  }
}
