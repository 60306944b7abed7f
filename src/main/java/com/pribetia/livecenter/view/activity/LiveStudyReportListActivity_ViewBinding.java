/*
 * Connects the term drop-down button, its option column and the dimming mask of
 * LiveStudyReportListActivity to views found by id, and casts the first two to the drop-down
 * types. The activity looks up its other views itself. unbind clears the three fields and throws
 * if it runs twice.
 */
package com.pribetia.livecenter.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

public class LiveStudyReportListActivity_ViewBinding implements Unbinder {
  private LiveStudyReportListActivity target;

  @UiThread
  public LiveStudyReportListActivity_ViewBinding(LiveStudyReportListActivity target) {
    // Searches the activity window's decor view for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveStudyReportListActivity_ViewBinding(LiveStudyReportListActivity target, View source) {
    this.target = target;

    target.dbTerm = Utils.findRequiredViewAsType(source, R.id.db_term, "field 'dbTerm'", DropdownButton.class);
    target.dcvTerm = Utils.findRequiredViewAsType(source, R.id.dcv_term, "field 'dcvTerm'", DropdownColumnView.class);
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveStudyReportListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dbTerm = null;
    target.dcvTerm = null;
    target.mask = null;
  }
}
