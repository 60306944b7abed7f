/*
 * Fills each @BindView field of CommentHighActivity by looking up its id under a root view.
 * ButterKnife's Utils fails with an IllegalStateException naming the field if a view is missing or
 * has the wrong type. unbind nulls every field again, and a second call throws because target is
 * already cleared.
 */
package com.pribetia.livecenter.view.activity.high;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;
import com.pribetia.livecenter.view.widget.RatingBar;

public class CommentHighActivity_ViewBinding implements Unbinder {
  private CommentHighActivity target;

  @UiThread
  public CommentHighActivity_ViewBinding(CommentHighActivity target) {
    // With only the activity given, lookups start at its window's decor view, so the layout has to
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentHighActivity_ViewBinding(CommentHighActivity target, View source) {
    this.target = target;

    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rb_comment_score, "field 'ratingBar'", RatingBar.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.llTitleBar = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitleBar'", LinearLayout.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // vLine is declared as a plain View, so no type cast is needed.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_live_comment_integral, "field 'constraintLayout'", ConstraintLayout.class);
    target.addIntegralPoints = Utils.findRequiredViewAsType(source, R.id.tv_add_integral_points, "field 'addIntegralPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentHighActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCommit = null;
    target.ratingBar = null;
    target.ivBack = null;
    target.tvComment = null;
    target.llTitleBar = null;
    target.rcvContent = null;
    target.etContent = null;
    target.vLine = null;
    target.constraintLayout = null;
    target.addIntegralPoints = null;
  }
}
