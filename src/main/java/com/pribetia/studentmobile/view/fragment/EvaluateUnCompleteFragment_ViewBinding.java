/*
 * Connects the five view fields of EvaluateUnCompleteFragment to views looked up by id in the
 * inflated root, and unbind releases them. The fragment calls ButterKnife.bind, which creates this
 * binding before the fragment uses any of those fields.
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

public class EvaluateUnCompleteFragment_ViewBinding implements Unbinder {
  private EvaluateUnCompleteFragment target;

  @UiThread
  public EvaluateUnCompleteFragment_ViewBinding(EvaluateUnCompleteFragment target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name in its message when the id is absent or the
    // view has a different type, so the layout must define every id used here.
    target.ptrUnComplete = Utils.findRequiredViewAsType(source, R.id.ptr_evaluate_unComplete, "field 'ptrUnComplete'", PtrClassicFrameLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.evaluate_unComplete_list, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.lv_circular_jump, "field 'loadingView'", LVCircularJump.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.image_empty, "field 'ivEmpty'", ImageView.class);
    target.btnAssembly = Utils.findRequiredViewAsType(source, R.id.btn_assembly, "field 'btnAssembly'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateUnCompleteFragment target = this.target;
    // unbind works once per binding: the first call sets target to null, and a repeated call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields keeps the fragment from holding its old views after release.
    target.ptrUnComplete = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.ivEmpty = null;
    target.btnAssembly = null;
  }
}
