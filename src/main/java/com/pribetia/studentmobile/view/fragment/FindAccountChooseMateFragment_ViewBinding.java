package com.pribetia.studentmobile.view.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * Lets ButterKnife 8.8.1, which looks for FindAccountChooseMateFragment_ViewBinding, reach the old-format
 * FindAccountChooseMateFragment$$ViewBinder that binds this fragment's views.
 */
public class FindAccountChooseMateFragment_ViewBinding implements Unbinder {
  private final Unbinder unbinder;

  @UiThread
  public FindAccountChooseMateFragment_ViewBinding(FindAccountChooseMateFragment target, View source) {
    unbinder = new FindAccountChooseMateFragment$$ViewBinder<FindAccountChooseMateFragment>().bind(Finder.VIEW, target, source);
  }

  @Override
  public void unbind() {
    unbinder.unbind();
  }
}
