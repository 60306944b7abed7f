/*
 * Attaches the start screen's version label, hint container and update-hint text to the activity,
 * and releases them in unbind.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class StartActivity_ViewBinding implements Unbinder {
    private StartActivity target;

    @UiThread
    public StartActivity_ViewBinding(StartActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public StartActivity_ViewBinding(StartActivity target, View source) {
        this.target = target;
        target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_versionName, "field 'tvVersionName'", TextView.class);
        target.llHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
        // The field tvHint is wired to tv_update_hint; findRequiredViewAsType throws if that view
        // is absent or is not a TextView.
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_update_hint, "field 'tvHint'", TextView.class);
    }

    @CallSuper
    public void unbind() {
        StartActivity target = this.target;
        if (target != null) {
            // Clearing target first makes the null check above reject any later call.
            this.target = null;
            target.tvVersionName = null;
            target.llHint = null;
            target.tvHint = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
