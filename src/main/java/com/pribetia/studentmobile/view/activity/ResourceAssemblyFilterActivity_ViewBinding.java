/*
 * Connects a ResourceAssemblyFilterActivity to its layout views. The constructor looks up the back
 * image, the complete text and the web view under the given root view and stores them in the
 * activity's fields. It also routes clicks on the first two views to the activity's onViewClicked.
 * unbind reverses this by clearing the activity fields and the listeners it set, and it may run
 * only once per binding.
 */
package com.pribetia.studentmobile.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.studentmobile.R;

public class ResourceAssemblyFilterActivity_ViewBinding implements Unbinder {
    private ResourceAssemblyFilterActivity target;

    /**
     * The looked-up views are kept here, apart from the activity fields, so unbind can remove the
     * click listeners it attached.
     */
    private View ivBackView;
    private View tvCompleteView;

    @UiThread
    public ResourceAssemblyFilterActivity_ViewBinding(ResourceAssemblyFilterActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResourceAssemblyFilterActivity_ViewBinding(final ResourceAssemblyFilterActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so a double tap reaches onViewClicked once. Both views share that handler,
        // which receives the clicked view to tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
        target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
        tvCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_res_assembly_filter, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ResourceAssemblyFilterActivity target = this.target;
        // A second call throws, because target is set to null by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvComplete = null;
        target.mWebView = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvCompleteView.setOnClickListener(null);
        tvCompleteView = null;
    }
}
