/*
 * Attaches the four widgets of the school-search screen to the activity's fields and detaches them
 * again. bind creates an InnerUnbinder whose constructor looks up each view by resource id through
 * the Finder; the quoted field name goes into the error raised when a required view is missing or
 * has the wrong type. unbind sets the same fields to null and then drops its own target reference.
 */
package com.pribetia.studentmobile.view.activity;

import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.pribetia.studentmobile.R;
import com.pribetia.askquestions.views.widget.LoadMoreListView;

public class LoginSearchSchoolActivity$$ViewBinder<T extends LoginSearchSchoolActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends LoginSearchSchoolActivity> implements Unbinder {
        protected T target;

        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearch'", EditText.class);
            target.rlClear = finder.findRequiredViewAsType(source, R.id.rl_search_clear_keyword, "field 'rlClear'", RelativeLayout.class);
            target.tvSearch = finder.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
            target.lvSchoolItems = finder.findRequiredViewAsType(source, R.id.lv_school_items, "field 'lvSchoolItems'", LoadMoreListView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind finds the target already null and throws, rather than doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.etSearch = null;
            target.rlClear = null;
            target.tvSearch = null;
            target.lvSchoolItems = null;

            // Clearing the reference last is what lets the guard above detect a repeated call.
            this.target = null;
        }
    }
}
