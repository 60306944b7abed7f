/*
 * Looks up four views of a result dialog by id and stores them in that dialog's package-visible
 * fields, then clears them again on unbind. The one-argument constructor searches the dialog
 * window's decor view, so the dialog's content view must already be set. Unbind may run only once,
 * because a second call finds the target cleared and throws.
 */
package com.pribetia.livecenter.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.base_widget.progress.HorizontalProgressBar;
import com.pribetia.livecenter.R;

public class ExerciseResultHighDialog_ViewBinding implements Unbinder {
  private ExerciseResultHighDialog target;

  @UiThread
  public ExerciseResultHighDialog_ViewBinding(ExerciseResultHighDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExerciseResultHighDialog_ViewBinding(ExerciseResultHighDialog target, View source) {
    this.target = target;

    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_result_desc, "field 'tvDesc'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_result, "field 'progressBar'", HorizontalProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseResultHighDialog target = this.target;
    // Clearing the target first makes any second unbind call fail here instead of touching the
    // dialog again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvConfirm = null;
    target.tvScore = null;
    target.tvDesc = null;
    target.progressBar = null;
  }
}
