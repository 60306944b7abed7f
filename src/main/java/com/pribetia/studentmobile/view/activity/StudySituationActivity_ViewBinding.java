/*
 * Connects each @BindView field of StudySituationActivity to its layout view by id and type, and
 * nulls them all in unbind. ButterKnife.bind in that activity's onCreate creates this binding.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.widget.LVCircularJump;

public class StudySituationActivity_ViewBinding implements Unbinder {
    private StudySituationActivity target;

    @UiThread
    public StudySituationActivity_ViewBinding(StudySituationActivity activity) {
        // Binding against the decor view requires setContentView to have run first, as the
        // activity's onCreate does.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public StudySituationActivity_ViewBinding(StudySituationActivity target, View source) {
        this.target = target;
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.courseFilter = Utils.findRequiredViewAsType(source, R.id.ll_course_select, "field 'courseFilter'", LinearLayout.class);
        target.course = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'course'", TextView.class);
        target.arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'arrow'", ImageView.class);
        // The web view is found as a plain WebView, matching the field's declared type.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating, "field 'ratingBar'", RatingBar.class);
        target.like = Utils.findRequiredViewAsType(source, R.id.num_like, "field 'like'", TextView.class);
        target.remind = Utils.findRequiredViewAsType(source, R.id.num_remind, "field 'remind'", TextView.class);
        target.handUp = Utils.findRequiredViewAsType(source, R.id.num_hand_up, "field 'handUp'", TextView.class);
        target.HomeworkPreference = Utils.findRequiredViewAsType(source, R.id.homework_preference, "field 'HomeworkPreference'", TextView.class);
        // The loading spinner is the custom LVCircularJump widget; a missing view, or one of a
        // different type, makes binding throw.
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.lv_circular_jump, "field 'loadingView'", LVCircularJump.class);
    }

    @CallSuper
    public void unbind() {
        StudySituationActivity target = this.target;
        if (target != null) {
            // target is cleared before the fields, so a repeated unbind fails the null check
            // instead of nulling the fields twice.
            this.target = null;
            target.back = null;
            target.courseFilter = null;
            target.course = null;
            target.arrow = null;
            target.webView = null;
            target.ratingBar = null;
            target.like = null;
            target.remind = null;
            target.handUp = null;
            target.HomeworkPreference = null;
            target.loadingView = null;
            return;
        }
        // Thrown when unbind runs a second time on the same binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
