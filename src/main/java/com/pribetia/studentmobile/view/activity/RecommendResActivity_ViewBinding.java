/*
 * Connects six view fields of a RecommendResActivity to the views with matching ids, and clears
 * them on unbind. The one-argument constructor searches the whole window. The two-argument
 * constructor looks up each id under the source view and casts it to the field's declared type.
 * unbind drops the activity reference first, so a second call throws instead of running again.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.widget.LVCircularJump;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RecommendResActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, and the null check in unbind depends on it.
   */
  private RecommendResActivity target;

  @UiThread
  public RecommendResActivity_ViewBinding(RecommendResActivity target) {
    // The content view must already be set, because the lookups search the decor view's hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendResActivity_ViewBinding(RecommendResActivity target, View source) {
    this.target = target;

    // The quoted field name is used only for the error message when a required view is missing or
    // has the wrong type.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_recommend_res, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.lvRecommendRes = Utils.findRequiredViewAsType(source, R.id.lv_recommend_res, "field 'lvRecommendRes'", ListView.class);
    target.rlChange = Utils.findRequiredViewAsType(source, R.id.rl_change, "field 'rlChange'", RelativeLayout.class);
    target.loadingBar = Utils.findRequiredViewAsType(source, R.id.lv_loading, "field 'loadingBar'", LVCircularJump.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'empty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendResActivity target = this.target;
    // Rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the activity no longer holds them after unbind.
    target.rlBack = null;
    target.ptrFrameLayout = null;
    target.lvRecommendRes = null;
    target.rlChange = null;
    target.loadingBar = null;
    target.empty = null;
  }
}
