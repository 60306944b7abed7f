/*
 * Connects QACenterFragment to its layout. The constructor looks up each required view in the
 * inflated source, casts it to the field's type and assigns it to the fragment, then routes clicks
 * on four of those views to onViewClicked. References to the four clickable views are kept so that
 * unbind can later detach their listeners and clear every bound field. Each binding can be unbound
 * only once.
 */
package com.pribetia.askquestions.views.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.askquestions.R;

public class QACenterFragment_ViewBinding implements Unbinder {

    /**
     * unbind sets this to null, which is how a repeated unbind is detected.
     */
    private QACenterFragment target;

    /**
     * Held only so that unbind can remove the click listener installed on this view.
     */
    private View searchClickView;
    private View historyClickView;
    private View filterClickView;
    private View askClickView;

    @UiThread
    public QACenterFragment_ViewBinding(final QACenterFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the description string names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_qa_search, "field 'ivQaSearch' and method 'onViewClicked'");
        target.ivQaSearch = Utils.castView(view, R.id.iv_qa_search, "field 'ivQaSearch'", ImageView.class);
        this.searchClickView = view;
        // DebouncingOnClickListener drops a click that arrives before an earlier click has been
        // handled, so a fast double tap opens a screen or dialog only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_my_qa_history, "field 'ivMyQaHistory' and method 'onViewClicked'");
        target.ivMyQaHistory = Utils.castView(view, R.id.iv_my_qa_history, "field 'ivMyQaHistory'", ImageView.class);
        this.historyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The tab layout and the pager take no clicks, so each is found and cast in one call and
        // no reference is kept here.
        target.tlQaIndex = Utils.findRequiredViewAsType(source, R.id.tl_qa_index, "field 'tlQaIndex'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_qa_index_filter, "field 'tvQaIndexFilter' and method 'onViewClicked'");
        target.tvQaIndexFilter = Utils.castView(view, R.id.tv_qa_index_filter, "field 'tvQaIndexFilter'", TextView.class);
        this.filterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.vpQaIndex = Utils.findRequiredViewAsType(source, R.id.vp_qa_index, "field 'vpQaIndex'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.btn_ask_question, "field 'btnAskQuestion' and method 'onViewClicked'");
        target.btnAskQuestion = Utils.castView(view, R.id.btn_ask_question, "field 'btnAskQuestion'", ImageButton.class);
        this.askClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        QACenterFragment target = this.target;
        // A second call to unbind fails here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivQaSearch = null;
        target.ivMyQaHistory = null;
        target.tlQaIndex = null;
        target.tvQaIndexFilter = null;
        target.vpQaIndex = null;
        target.btnAskQuestion = null;

        // Removing the listeners stops these views from holding a reference back to the fragment.
        this.searchClickView.setOnClickListener(null);
        this.searchClickView = null;
        this.historyClickView.setOnClickListener(null);
        this.historyClickView = null;
        this.filterClickView.setOnClickListener(null);
        this.filterClickView = null;
        this.askClickView.setOnClickListener(null);
        this.askClickView = null;
    }
}
