/*
 * Looks up the week-list screen's RecyclerView and back image, assigns them to the activity, and
 * clears both in unbind.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class StudySituationWeekListActivity_ViewBinding implements Unbinder {
    private StudySituationWeekListActivity target;

    @UiThread
    public StudySituationWeekListActivity_ViewBinding(StudySituationWeekListActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public StudySituationWeekListActivity_ViewBinding(StudySituationWeekListActivity target, View source) {
        this.target = target;
        target.rvWeekList = Utils.findRequiredViewAsType(source, R.id.rv_week_list, "field 'rvWeekList'", RecyclerView.class);
        // ivBack is bound to the id back, the same id used for the back button on the study
        // situation screen.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'ivBack'", ImageView.class);
    }

    @CallSuper
    public void unbind() {
        StudySituationWeekListActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.rvWeekList = null;
            target.ivBack = null;
            return;
        }
        // Repeated unbind calls end here because target is already null.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
