/*
 * Binds the four views that UnFinishedHomeWorkFragment marks with @BindView: the pull-to-refresh
 * frame, the list, the loading view and the empty image. The constructor looks up each id in the
 * source view and fails if a view is missing or has the wrong type. unbind sets those fields back
 * to null and clears target.
 */
package com.pribetia.studentmobile.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.widget.LVCircularJump;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class UnFinishedHomeWorkFragment_ViewBinding implements Unbinder {
  private UnFinishedHomeWorkFragment target;

  @UiThread
  public UnFinishedHomeWorkFragment_ViewBinding(UnFinishedHomeWorkFragment target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.unfinished_homework_list_frame, "field 'frameLayout'", PtrClassicFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.unfinished_homework_list, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.lv_circular_jump, "field 'loadingView'", LVCircularJump.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnFinishedHomeWorkFragment target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.ivEmpty = null;
  }
}
