/*
 * Binds EditNoteActivity's views from its layout and forwards clicks on the close, add-image and
 * commit views to onViewClicked. The constructor looks up each required view by id and casts it to
 * the field's type, and unbind clears those fields and click listeners again.
 */
package com.pribetia.livecenter.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;
import com.pribetia.askquestions.views.widget.NoActionRecyclerView;

public class EditNoteActivity_ViewBinding implements Unbinder {
  private EditNoteActivity target;

  /**
   * Kept so that unbind can remove the click listeners from these views.
   */
  private View ivCloseView;
  private View ivAddImgView;
  private View tvCommitItView;

  @UiThread
  public EditNoteActivity_ViewBinding(EditNoteActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNoteActivity_ViewBinding(final EditNoteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a
    // double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.rcvAdviceImgList = Utils.findRequiredViewAsType(source, R.id.rcv_advice_img_list, "field 'rcvAdviceImgList'", NoActionRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_img, "field 'ivAddImg' and method 'onViewClicked'");
    target.ivAddImg = Utils.castView(view, R.id.iv_add_img, "field 'ivAddImg'", ImageView.class);
    ivAddImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit_it, "field 'tvCommitIt' and method 'onViewClicked'");
    target.tvCommitIt = Utils.castView(view, R.id.tv_commit_it, "field 'tvCommitIt'", TextView.class);
    tvCommitItView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNoteActivity target = this.target;
    // A second unbind call fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvTitle = null;
    target.rlTitle = null;
    target.viewDivider = null;
    target.rcvAdviceImgList = null;
    target.ivAddImg = null;
    target.tvCommitIt = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivAddImgView.setOnClickListener(null);
    ivAddImgView = null;
    tvCommitItView.setOnClickListener(null);
    tvCommitItView = null;
  }
}
