/*
 * Binds the five view fields of EvaluateCompletedFragment to views found by id under the given
 * root view, and unbind later sets those fields back to null.
 */
package com.pribetia.studentmobile.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.widget.LVCircularJump;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class EvaluateCompletedFragment_ViewBinding implements Unbinder {
  private EvaluateCompletedFragment target;

  @UiThread
  public EvaluateCompletedFragment_ViewBinding(EvaluateCompletedFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name in its message when the id is
    // missing or the view has another type, so the layout must contain all five ids.
    target.ptrCompleted = Utils.findRequiredViewAsType(source, R.id.ptr_evaluate_complete, "field 'ptrCompleted'", PtrClassicFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.evaluate_completed_list, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.lv_circular_jump, "field 'loadingView'", LVCircularJump.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'ivEmpty'", ImageView.class);
    target.btnAssembly = Utils.findRequiredViewAsType(source, R.id.btn_assembly, "field 'btnAssembly'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateCompletedFragment target = this.target;
    // A binding can be released only once: the first call clears target, and any later call finds
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its views once the binding is released.
    target.ptrCompleted = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.ivEmpty = null;
    target.btnAssembly = null;
  }
}
