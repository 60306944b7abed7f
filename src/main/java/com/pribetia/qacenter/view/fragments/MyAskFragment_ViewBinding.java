/*
 * Connects MyAskFragment's annotated fields and its click method to the inflated layout. The
 * constructor looks up each view by id and stores it in the fragment, and sets a debounced
 * listener on the time and reply sort rows that forwards to onViewClicked. unbind clears the
 * fragment's view fields, removes both listeners and can run only once.
 */
package com.pribetia.qacenter.view.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.qacenter.R;

import fj.dropdownmenu.lib.view.DropdownButton;
import fj.dropdownmenu.lib.view.DropdownColumnView;

public class MyAskFragment_ViewBinding implements Unbinder{
    private MyAskFragment target;

    /**
     * Kept so that unbind can remove the two rows' click listeners.
     */
    private View view2131493238;
    private View view2131493227;

    @UiThread
    public MyAskFragment_ViewBinding(final MyAskFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or has another type,
        // and its message names the field.
        target.btnDropSubject = Utils.findRequiredViewAsType(source, R.id.btnDropSubject, "field 'btnDropSubject'", DropdownButton.class);
        target.llDropDown = Utils.findRequiredViewAsType(source, R.id.ll_drop_down, "field 'llDropDown'", LinearLayout.class);
        target.tvQaIndexNum = Utils.findRequiredViewAsType(source, R.id.tv_qa_index_num, "field 'tvQaIndexNum'", TextView.class);
        target.tvQueCount = Utils.findRequiredViewAsType(source, R.id.tv_que_count, "field 'tvQueCount'", TextView.class);
        target.tvTimeSort = Utils.findRequiredViewAsType(source, R.id.tv_time_sort, "field 'tvTimeSort'", TextView.class);
        target.ivTimeSort = Utils.findRequiredViewAsType(source, R.id.iv_time_sort, "field 'ivTimeSort'", ImageView.class);
        // Both sort rows are bound as a field and as the onViewClicked source, which tells the
        // rows apart by view id.
        view = Utils.findRequiredView(source, R.id.ll_time_sort, "field 'llTimeSort' and method 'onViewClicked'");
        target.llTimeSort = Utils.castView(view, R.id.ll_time_sort, "field 'llTimeSort'", LinearLayout.class);
        view2131493238 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so one tap
        // triggers one sort change.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvReplySort = Utils.findRequiredViewAsType(source, R.id.tv_reply_sort, "field 'tvReplySort'", TextView.class);
        target.ivReplySort = Utils.findRequiredViewAsType(source, R.id.iv_reply_sort, "field 'ivReplySort'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_reply_sort, "field 'llReplySort' and method 'onViewClicked'");
        target.llReplySort = Utils.castView(view, R.id.ll_reply_sort, "field 'llReplySort'", LinearLayout.class);
        view2131493227 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rcvQaBoutique = Utils.findRequiredViewAsType(source, R.id.rcv_qa_boutique, "field 'rcvQaBoutique'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.mask = Utils.findRequiredView(source, R.id.mask, "field 'mask'");
        target.lvSubjectStatus = Utils.findRequiredViewAsType(source, R.id.lv_subjectStatus, "field 'lvSubjectStatus'", DropdownColumnView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyAskFragment target = this.target;
        // target is cleared before the fields, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.btnDropSubject = null;
        target.llDropDown = null;
        target.tvQaIndexNum = null;
        target.tvQueCount = null;
        target.tvTimeSort = null;
        target.ivTimeSort = null;
        target.llTimeSort = null;
        target.tvReplySort = null;
        target.ivReplySort = null;
        target.llReplySort = null;
        target.rcvQaBoutique = null;
        target.swipeRefresh = null;
        target.mask = null;
        target.lvSubjectStatus = null;

        // Detaching the listeners drops their references to the fragment.
        view2131493238.setOnClickListener(null);
        view2131493238 = null;
        view2131493227.setOnClickListener(null);
        view2131493227 = null;

    }

    }
