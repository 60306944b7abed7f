/*
 * Bridges ButterKnife's per-class binding lookup to the older generated binder. Both constructors
 * bind through LoginSearchSchoolActivity$$ViewBinder, and unbind forwards to the Unbinder that
 * bind returned.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Lets ButterKnife 8.8.1, which looks for LoginSearchSchoolActivity_ViewBinding, reach the old-format
 * LoginSearchSchoolActivity$$ViewBinder that binds this activity's views.
 */
public class LoginSearchSchoolActivity_ViewBinding implements Unbinder {
  private final Unbinder unbinder;

  @UiThread
  public LoginSearchSchoolActivity_ViewBinding(LoginSearchSchoolActivity target) {
    // The activity form uses the window's decor view as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSearchSchoolActivity_ViewBinding(LoginSearchSchoolActivity target, View source) {
    unbinder = new LoginSearchSchoolActivity$$ViewBinder<LoginSearchSchoolActivity>().bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    unbinder.unbind();
  }
}
