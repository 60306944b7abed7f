/*
 * Looks up the ten views of the account-recovery input form by ID and stores them in its fields,
 * then clears them again on unbind. bind returns an InnerUnbinder whose constructor performs every
 * lookup, so all fields are set once bind returns. Every lookup is required: a missing ID or a
 * view of another type fails binding rather than leaving a null field. unbind nulls all ten fields
 * and then the unbinder's own reference to the fragment.
 */
package com.pribetia.studentmobile.view.fragment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pribetia.studentmobile.R;

public class FindAccountUserMsgFragment$$ViewBinder<T extends FindAccountUserMsgFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FindAccountUserMsgFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // The three RelativeLayouts are the tappable rows for school, class and code; their clicks
      // are wired in the fragment.
      target.rlSchool = finder.findRequiredViewAsType(source, R.id.rl_school, "field 'rlSchool'", RelativeLayout.class);
      target.rlClass = finder.findRequiredViewAsType(source, R.id.rl_class, "field 'rlClass'", RelativeLayout.class);
      target.rlCode = finder.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
      // The remaining lookups cover the name and code inputs, the Next button and the text views
      // that show school, grade, class and hint.
      target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
      target.tvSchoolName = finder.findRequiredViewAsType(source, R.id.tv_school_name, "field 'tvSchoolName'", TextView.class);
      target.tvClassName = finder.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
      target.tvGradeName = finder.findRequiredViewAsType(source, R.id.tv_grade_name, "field 'tvGradeName'", TextView.class);
      target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A repeated unbind throws because the first one already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rlSchool = null;
      target.rlClass = null;
      target.rlCode = null;
      target.etName = null;
      target.etCode = null;
      target.btnNext = null;
      target.tvSchoolName = null;
      target.tvClassName = null;
      target.tvGradeName = null;
      target.tvHint = null;

      // After this the unbinder no longer keeps the fragment reachable.
      this.target = null;
    }
  }
}
