/*
 * Assigns the close icon, reason list and commit button of the report dialog to its fields by id
 * and nulls them on unbind. The one-argument constructor searches the dialog's decor view, so the
 * report dialog's constructor sets its content view before binding. A view missing from the layout
 * stops binding with the quoted field name.
 */
package com.pribetia.livecenter.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class ReportHighDialog_ViewBinding implements Unbinder {
  private ReportHighDialog target;

  @UiThread
  public ReportHighDialog_ViewBinding(ReportHighDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportHighDialog_ViewBinding(ReportHighDialog target, View source) {
    this.target = target;

    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.rcvContent = Utils.findRequiredViewAsType(source, R.id.rcv_content, "field 'rcvContent'", RecyclerView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportHighDialog target = this.target;
    // A second unbind finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.rcvContent = null;
    target.tvCommit = null;
  }
}
