/*
 * Wires the nine @BindView fields of LiveMyRecordHighActivity to views found by id under a root
 * view, and unbind later clears them. ButterKnife's findRequired lookups throw when a view is
 * missing or has the wrong type.
 */
package com.pribetia.livecenter.view.activity.high;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

public class LiveMyRecordHighActivity_ViewBinding implements Unbinder {
    private LiveMyRecordHighActivity target;

    @UiThread
    public LiveMyRecordHighActivity_ViewBinding(LiveMyRecordHighActivity target) {
        // Uses the window's decor view as the search root, so the activity must already have its
        // content view set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveMyRecordHighActivity_ViewBinding(LiveMyRecordHighActivity target, View source) {
        this.target = target;

        target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_live_playback_title_bar, "field 'llTitle'", LinearLayout.class);
        target.dbFilter = Utils.findRequiredViewAsType(source, R.id.db_filter, "field 'dbFilter'", DropdownButton.class);
        target.dcFilter = Utils.findRequiredViewAsType(source, R.id.dc_filter, "field 'dcFilter'", DropdownColumnView.class);
        target.srlRecord = Utils.findRequiredViewAsType(source, R.id.srl_record, "field 'srlRecord'", SwipeRefreshLayout.class);
        target.rcvRecord = Utils.findRequiredViewAsType(source, R.id.rcv_record, "field 'rcvRecord'", RecyclerView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_live_playback_back, "field 'ivBack'", ImageView.class);
        target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
        target.dbTerm = Utils.findRequiredViewAsType(source, R.id.db_term, "field 'dbTerm'", DropdownButton.class);
        target.dcvTerm = Utils.findRequiredViewAsType(source, R.id.dcv_term, "field 'dcvTerm'", DropdownColumnView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveMyRecordHighActivity target = this.target;
        // unbind may run only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Drops the reference to the activity before nulling its fields, so the binding no longer
        // holds it.
        this.target = null;

        target.llTitle = null;
        target.dbFilter = null;
        target.dcFilter = null;
        target.srlRecord = null;
        target.rcvRecord = null;
        target.ivBack = null;
        target.mask = null;
        target.dbTerm = null;
        target.dcvTerm = null;
    }
}
