/*
 * Binds a report list item's check box and choose layout to the holder's fields, and releases them
 * in unbind(). The binding keeps the holder in target until unbind() clears both fields; unbind()
 * may run only once.
 */
package com.pribetia.askquestions.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.askquestions.R;

public class ReportListAdapter$ItemHolder_ViewBinding implements Unbinder {
  private ReportListAdapter.ItemHolder target;

  @UiThread
  public ReportListAdapter$ItemHolder_ViewBinding(ReportListAdapter.ItemHolder target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view has another type; the quoted text
    // names the field in that message.
    target.cbReportItem = Utils.findRequiredViewAsType(source, R.id.cb_report_item, "field 'cbReportItem'", CheckBox.class);
    target.llChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportListAdapter.ItemHolder target = this.target;
    // A second unbind() throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields ensures that any later call is caught by the check above.
    this.target = null;

    target.cbReportItem = null;
    target.llChoose = null;
  }
}
