/*
 * Finds the WebView, the pull-to-refresh frame and the loading view of StarWrongHomeworkFragment
 * by id in the inflated root and stores them in its @BindView fields; unbind sets them back to
 * null. The fragment's ButterKnife.bind call in onCreateView runs the constructor.
 */
package com.pribetia.studentmobile.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.widget.LVCircularJump;
import com.pribetia.studentmobile.widget.ObserveWebView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class StarWrongHomeworkFragment_ViewBinding implements Unbinder {
  private StarWrongHomeworkFragment target;

  @UiThread
  public StarWrongHomeworkFragment_ViewBinding(StarWrongHomeworkFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent or the
    // view has another type.
    target.wvStar = Utils.findRequiredViewAsType(source, R.id.wv_star_homework, "field 'wvStar'", ObserveWebView.class);
    target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_classic_frameLayout, "field 'ptrClassicFrameLayout'", PtrClassicFrameLayout.class);
    target.lvLoading = Utils.findRequiredViewAsType(source, R.id.lv_circular_jump, "field 'lvLoading'", LVCircularJump.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StarWrongHomeworkFragment target = this.target;
    // Clearing target first makes any later unbind call throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvStar = null;
    target.ptrClassicFrameLayout = null;
    target.lvLoading = null;
  }
}
