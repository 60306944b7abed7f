/*
 * Binds the picture list pager of an OnlineImgPreviewActivity from a view tree and clears it on
 * unbind. The lookup uses a literal numeric id, so it only finds the view while the resource table
 * keeps that value; otherwise the required lookup throws when the activity binds.
 */
package com.pribetia.askquestions.views.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

public class OnlineImgPreviewActivity_ViewBinding implements Unbinder {
  private OnlineImgPreviewActivity target;

  @UiThread
  public OnlineImgPreviewActivity_ViewBinding(OnlineImgPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnlineImgPreviewActivity_ViewBinding(OnlineImgPreviewActivity target, View source) {
    this.target = target;

    // 2131493385 = R.id.rv_pic_list (fixed by res/values/public.xml)
    target.rvPicList = Utils.findRequiredViewAsType(source, 2131493385, "field 'rvPicList'", RecyclerViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineImgPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the binding reference first so a second unbind throws rather than silently passing.
    this.target = null;

    target.rvPicList = null;
  }
}
