/*
 * Binds the scan screen's back button, title text and web view into the activity's fields, and
 * sends back-button taps to the activity's onViewClicked. unbind later clears those fields and the
 * listener so the views are no longer held.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;
import com.pribetia.studentmobile.widget.ObserveWebView;

public class ScanWithLessonIdActivity_ViewBinding implements Unbinder {
    private ScanWithLessonIdActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view it was set on.
     */
    private View ivBackView;

    @UiThread
    public ScanWithLessonIdActivity_ViewBinding(ScanWithLessonIdActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ScanWithLessonIdActivity_ViewBinding(final ScanWithLessonIdActivity target, View source) {
        this.target = target;
        // Looked up once as a plain View so it can both be cast into the field and receive the
        // click listener.
        View backView = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(backView, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.ivBackView = backView;
        // The debouncing listener ignores rapid repeat taps, so a double tap does not run
        // onViewClicked twice.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ObserveWebView.class);
    }

    @CallSuper
    public void unbind() {
        ScanWithLessonIdActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.tvTitle = null;
            target.webView = null;
            target.ivBack = null;
            this.ivBackView.setOnClickListener(null);
            this.ivBackView = null;
            return;
        }
        // A second unbind finds target already null and lands here, so each binding can be cleared
        // only once.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
