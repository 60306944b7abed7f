/*
 * Looks up seven views of MobileIsBindingedActivity by id, casts them to the field types and
 * assigns them; unbind sets them to null again. A missing view or a wrong type raises an exception
 * that names the field. Because unbind clears the stored target first, a second call throws.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class MobileIsBindingedActivity_ViewBinding implements Unbinder {
  private MobileIsBindingedActivity target;

  @UiThread
  public MobileIsBindingedActivity_ViewBinding(MobileIsBindingedActivity target) {
    // The decor view is the search root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MobileIsBindingedActivity_ViewBinding(MobileIsBindingedActivity target, View source) {
    this.target = target;

    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phoneNum, "field 'tvPhoneNum'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.btnChangePhoneNum = Utils.findRequiredViewAsType(source, R.id.btn_change_phoneNum, "field 'btnChangePhoneNum'", Button.class);
    target.btnUnBundling = Utils.findRequiredViewAsType(source, R.id.btn_unBundling, "field 'btnUnBundling'", Button.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MobileIsBindingedActivity target = this.target;
    // Checking target before clearing makes a repeated unbind fail at once instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvPhoneNum = null;
    target.tvTitle = null;
    target.tvHint = null;
    target.btnChangePhoneNum = null;
    target.btnUnBundling = null;
    target.ivImage = null;
  }
}
