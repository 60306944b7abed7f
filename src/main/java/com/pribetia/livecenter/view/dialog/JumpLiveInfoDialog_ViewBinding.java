/*
 * Finds the open button, course name, cover and close views of the jump dialog by id and assigns
 * them to its fields; unbind nulls them again and may be called only once. The one-argument
 * constructor searches the dialog's decor view, so the content view must be set first, which the
 * dialog's constructor does before binding.
 */
package com.pribetia.livecenter.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class JumpLiveInfoDialog_ViewBinding implements Unbinder {
  private JumpLiveInfoDialog target;

  @UiThread
  public JumpLiveInfoDialog_ViewBinding(JumpLiveInfoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JumpLiveInfoDialog_ViewBinding(JumpLiveInfoDialog target, View source) {
    this.target = target;

    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_live_course_name, "field 'tvCourseName'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JumpLiveInfoDialog target = this.target;
    // A cleared target marks a repeated unbind, which is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOpen = null;
    target.tvCourseName = null;
    target.ivCover = null;
    target.ivClose = null;
  }
}
