/*
 * Looks up the eight view fields of WrongHomeworkFragment by id under the given root view and
 * nulls them again on unbind. Each lookup throws if the id is missing or the view has another
 * type. Any field added to the fragment needs a line both here and in unbind, and unbind may be
 * called only once.
 */
package com.pribetia.studentmobile.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class WrongHomeworkFragment_ViewBinding implements Unbinder {
  private WrongHomeworkFragment target;

  @UiThread
  public WrongHomeworkFragment_ViewBinding(WrongHomeworkFragment target, View source) {
    this.target = target;

    // The list comes from lv_wrong_homework although the field is named lvSubject; the id decides
    // which view is bound.
    target.lvSubject = Utils.findRequiredViewAsType(source, R.id.lv_wrong_homework, "field 'lvSubject'", ListView.class);
    target.ptrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_frame_wrong_homework, "field 'ptrFrameLayout'", PtrClassicFrameLayout.class);
    target.llGradePop = Utils.findRequiredViewAsType(source, R.id.ll_grade_type_select, "field 'llGradePop'", LinearLayout.class);
    target.mIvDropArrow = Utils.findRequiredViewAsType(source, R.id.iv_grade_type_arrow, "field 'mIvDropArrow'", ImageView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.img_empty, "field 'ivEmpty'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongHomeworkFragment target = this.target;
    // A second unbind throws, since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvSubject = null;
    target.ptrFrameLayout = null;
    target.llGradePop = null;
    target.mIvDropArrow = null;
    target.tvGrade = null;
    target.ivEmpty = null;
    target.llTitle = null;
    target.ivBack = null;
  }
}
