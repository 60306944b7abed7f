/*
 * Wires NoteDetailActivity's view fields to their layout ids and routes clicks on the back and
 * share icons to onViewClicked. unbind undoes this: it nulls the fields and detaches both click
 * listeners.
 */
package com.pribetia.livecenter.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribetia.livecenter.R;
import com.pribetia.widgets.commonWebView.ObserveWebView;

public class NoteDetailActivity_ViewBinding implements Unbinder {
    private NoteDetailActivity target;

    @UiThread
    public NoteDetailActivity_ViewBinding(NoteDetailActivity target) {
        // With only the activity given, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NoteDetailActivity_ViewBinding(final NoteDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, and the message names
        // both the field and the click method bound to it.
        view = Utils.findRequiredView(source, R.id.iv_note_back, "field 'ivNoteBack' and method 'onViewClicked'");
        target.ivNoteBack = Utils.castView(view, R.id.iv_note_back, "field 'ivNoteBack'", ImageView.class);
        // backView and shareView are kept only so unbind can remove their click listeners.
        backView = view;
        // The debouncing listener filters out rapid repeated clicks, so a double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_note_share, "field 'ivNoteShare' and method 'onViewClicked'");
        target.ivNoteShare = Utils.castView(view, R.id.iv_note_share, "field 'ivNoteShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbarActivityNoteDetail = Utils.findRequiredViewAsType(source, R.id.toolbar_activity_note_detail, "field 'toolbarActivityNoteDetail'", LinearLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.wv_activity_note_detail, "field 'webView'", ObserveWebView.class);
        target.tvWebTitle = Utils.findRequiredViewAsType(source, R.id.tv_web_title, "field 'tvWebTitle'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        NoteDetailActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivNoteBack = null;
        target.ivNoteShare = null;
        target.toolbarActivityNoteDetail = null;
        target.webView = null;
        target.tvWebTitle = null;

        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;

    }


    private View backView;
    private View shareView;
}
