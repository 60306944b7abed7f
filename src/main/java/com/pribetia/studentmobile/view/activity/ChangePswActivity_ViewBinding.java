/*
 * Connects ChangePswActivity's annotated view fields to the views in its layout, and later clears
 * them. The one-argument constructor searches the window's decor view; the two-argument one
 * searches any given root. In both cases it looks up each id and casts the view to the field's
 * type. unbind nulls every field and the held target, so a second call throws.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class ChangePswActivity_ViewBinding implements Unbinder {
  private ChangePswActivity target;

  @UiThread
  public ChangePswActivity_ViewBinding(ChangePswActivity target) {
    // The decor view is the window's root, so every view inflated by setContentView lies beneath
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePswActivity_ViewBinding(ChangePswActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is absent or the view found has
    // another type.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_changePsw_back, "field 'rlBack'", RelativeLayout.class);
    target.rlLoadingBar = Utils.findRequiredViewAsType(source, R.id.rl_loading_bar, "field 'rlLoadingBar'", RelativeLayout.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_index_loading, "field 'ivLoading'", ImageView.class);
    target.etOriginalPsw = Utils.findRequiredViewAsType(source, R.id.et_OriginalPsw, "field 'etOriginalPsw'", EditText.class);
    target.etNewPsw = Utils.findRequiredViewAsType(source, R.id.et_NewPsw, "field 'etNewPsw'", EditText.class);
    target.etMakeSureNewPsw = Utils.findRequiredViewAsType(source, R.id.et_makeSureNewPsw, "field 'etMakeSureNewPsw'", EditText.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_changePsw_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePswActivity target = this.target;
    // Clearing target below makes this null check the guard against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.rlLoadingBar = null;
    target.ivLoading = null;
    target.etOriginalPsw = null;
    target.etNewPsw = null;
    target.etMakeSureNewPsw = null;
    target.tvSave = null;
  }
}
