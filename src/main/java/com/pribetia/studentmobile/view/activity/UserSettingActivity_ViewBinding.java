/*
 * ButterKnife binder for UserSettingActivity that assigns its six view fields from the layout and
 * later clears them. The activity triggers it with ButterKnife.bind(this) after setContentView.
 * unbind() resets the fields to null and refuses a second call.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

/**
 * One binder instance serves one activity and allows a single unbind.
 */
public class UserSettingActivity_ViewBinding implements Unbinder {
  private UserSettingActivity target;

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // Uses the decor view as the search root, so it works only once the content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSettingActivity_ViewBinding(UserSettingActivity target, View source) {
    // Stored so unbind() can reach the fields and detect a repeat call.
    this.target = target;

    // A missing id or a view of another class makes this throw IllegalStateException, naming the
    // field given in the quoted text.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.rlCleanCache = Utils.findRequiredViewAsType(source, R.id.rl_cleanCache, "field 'rlCleanCache'", RelativeLayout.class);
    target.rlChangePsw = Utils.findRequiredViewAsType(source, R.id.rl_changePsw, "field 'rlChangePsw'", RelativeLayout.class);
    target.rlAboutUs = Utils.findRequiredViewAsType(source, R.id.rl_aboutUs, "field 'rlAboutUs'", RelativeLayout.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache, "field 'tvCache'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tvVersionName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSettingActivity target = this.target;
    // Non-null target is the precondition; a second unbind() fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that the guard stays correct.
    this.target = null;

    target.rlBack = null;
    target.rlCleanCache = null;
    target.rlChangePsw = null;
    target.rlAboutUs = null;
    target.tvCache = null;
    target.tvVersionName = null;
  }
}
