package com.pribetia.studentmobile.view.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Lets ButterKnife 8.8.1, which looks for FindAccountUserMsgFragment_ViewBinding, reach the old-format
 * FindAccountUserMsgFragment$$ViewBinder that binds this fragment's views.
 */
public class FindAccountUserMsgFragment_ViewBinding implements Unbinder {
  private final Unbinder unbinder;

  @UiThread
  public FindAccountUserMsgFragment_ViewBinding(FindAccountUserMsgFragment target, View source) {
    unbinder = new FindAccountUserMsgFragment$$ViewBinder<FindAccountUserMsgFragment>().bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    unbinder.unbind();
  }
}
