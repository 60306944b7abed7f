/*
 * Connects MyHighQuestionFragment's four view fields to views in the inflated layout, and detaches
 * them again. The constructor looks up each view by id and expected type. unbind nulls the same
 * fields and forgets the fragment, so it can run only once per binding.
 */
package com.pribetia.askquestions.views.fragment.high;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribetia.askquestions.R;

public class MyHighQuestionFragment_ViewBinding implements Unbinder {
    private MyHighQuestionFragment target;

    @UiThread
    public MyHighQuestionFragment_ViewBinding(MyHighQuestionFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if no view has this id or it has another type; the quoted
        // field name is used in that error message.
        target.mAsksRcvFragmentLiveList = Utils.findRequiredViewAsType(source, R.id.asks_rcv_myque_high_list, "field 'mAsksRcvFragmentLiveList'", RecyclerView.class);
        target.mRlEmptyView = Utils.findRequiredViewAsType(source, R.id.in_emptyView, "field 'mRlEmptyView'", RelativeLayout.class);
        target.tvEmptyInfo = Utils.findRequiredViewAsType(source, R.id.tv_empty_info, "field 'tvEmptyInfo'", TextView.class);
        target.ivEmptyView = Utils.findRequiredViewAsType(source, R.id.iv_empty_view, "field 'ivEmptyView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyHighQuestionFragment target = this.target;
        // A second unbind finds target already null and fails here, before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAsksRcvFragmentLiveList = null;
        target.mRlEmptyView = null;
        target.tvEmptyInfo = null;
        target.ivEmptyView = null;
    }
}
