/*
 * Connects LiveFamousAndSchoolHighFragment's view fields to the views in an inflated layout, and
 * later clears them. The constructor looks up each id in source and fails if a view is missing or
 * of the wrong type; unbind nulls every field and may run only once.
 */
package com.pribetia.livecenter.view.fragment.high;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

public class LiveFamousAndSchoolHighFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null in unbind so that a second call can be detected.
   */
  private LiveFamousAndSchoolHighFragment target;

  @UiThread
  public LiveFamousAndSchoolHighFragment_ViewBinding(LiveFamousAndSchoolHighFragment target,
      View source) {
    this.target = target;

    // Throws when the id is absent from source or the view is not of the given class; the quoted
    // field name appears in that error message.
    target.rcvLiveList = Utils.findRequiredViewAsType(source, R.id.rcv_live_list, "field 'rcvLiveList'", RecyclerView.class);
    target.srlLiveRefresh = Utils.findRequiredViewAsType(source, R.id.srl_live_refresh, "field 'srlLiveRefresh'", SwipeRefreshLayout.class);
    target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
    target.dbTerm = Utils.findRequiredViewAsType(source, R.id.db_term, "field 'dbTerm'", DropdownButton.class);
    target.dbGrade = Utils.findRequiredViewAsType(source, R.id.db_grade, "field 'dbGrade'", DropdownButton.class);
    target.dcvTerm = Utils.findRequiredViewAsType(source, R.id.dcv_term, "field 'dcvTerm'", DropdownColumnView.class);
    target.dcvGrade = Utils.findRequiredViewAsType(source, R.id.dcv_grade, "field 'dcvGrade'", DropdownColumnView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFamousAndSchoolHighFragment target = this.target;
    // A second unbind throws IllegalStateException, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected once the fragment no longer holds
    // them.
    target.rcvLiveList = null;
    target.srlLiveRefresh = null;
    target.mask = null;
    target.dbTerm = null;
    target.dbGrade = null;
    target.dcvTerm = null;
    target.dcvGrade = null;
  }
}
