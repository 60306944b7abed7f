/*
 * Binds the six annotated view fields of LiveSearchHighActivity to views found by id, and clears
 * them again on unbind. The one-argument constructor searches the activity window's decor view, so
 * it must run after setContentView, as ButterKnife.bind does in onCreate.
 */
package com.pribetia.livecenter.view.activity.high;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;

public class LiveSearchHighActivity_ViewBinding implements Unbinder {
    private LiveSearchHighActivity target;

    @UiThread
    public LiveSearchHighActivity_ViewBinding(LiveSearchHighActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveSearchHighActivity_ViewBinding(LiveSearchHighActivity target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing or the view has
        // another type.
        target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", EditText.class);
        target.tvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
        target.rcvSearchHistory = Utils.findRequiredViewAsType(source, R.id.rcv_search_history, "field 'rcvSearchHistory'", RecyclerView.class);
        target.rcvSearchResult = Utils.findRequiredViewAsType(source, R.id.rcv_search_result, "field 'rcvSearchResult'", RecyclerView.class);
        target.rlResSearchClearKeyword = Utils.findRequiredViewAsType(source, R.id.rl_res_search_clear_keyword, "field 'rlResSearchClearKeyword'", RelativeLayout.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        LiveSearchHighActivity target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearchKeyword = null;
        target.tvSearchCancel = null;
        target.rcvSearchHistory = null;
        target.rcvSearchResult = null;
        target.rlResSearchClearKeyword = null;
        target.llTop = null;
    }
}
