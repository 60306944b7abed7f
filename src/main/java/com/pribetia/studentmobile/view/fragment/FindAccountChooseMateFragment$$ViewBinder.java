/*
 * Looks up the five views of the classmate-choosing fragment by ID and stores them in its fields,
 * then clears those fields again on unbind. bind builds an InnerUnbinder, whose constructor does
 * every lookup, so the fields are filled as soon as bind returns. Each lookup is required, so a
 * layout without one of these IDs, or with a view of another type, fails during binding. Unbinding
 * nulls the fields and then the holder's own reference.
 */
package com.pribetia.studentmobile.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.widget.LVCircularJump;

public class FindAccountChooseMateFragment$$ViewBinder<T extends FindAccountChooseMateFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FindAccountChooseMateFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // source is the inflated root view; the string names the field for the error raised when a
      // view is missing or has the wrong type.
      target.rvMate = finder.findRequiredViewAsType(source, R.id.rv_mate, "field 'rvMate'", RecyclerView.class);
      target.tvChange = finder.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
      target.btnNext = finder.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
      target.btnLastStep = finder.findRequiredViewAsType(source, R.id.btn_last_step, "field 'btnLastStep'", Button.class);
      target.mlvCircularJump = finder.findRequiredViewAsType(source, R.id.lv_loading, "field 'mlvCircularJump'", LVCircularJump.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and throws rather than clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.rvMate = null;
      target.tvChange = null;
      target.btnNext = null;
      target.btnLastStep = null;
      target.mlvCircularJump = null;

      // Dropping the reference lets the fragment be collected even if this unbinder is still held.
      this.target = null;
    }
  }
}
